/*
 * Runs a single press as a resumable state machine whose label records where to continue. Label 0
 * launches a WaitForJobCoroutine job on `$statusBarManager` in `$network` and then awaits the
 * first pointer down. Label 1 consumes that down and, unless `$media` is TapGestures.NO_PRESS,
 * launches PressStartCoroutine with the job. Label 2 awaits release or cancel and then launches
 * PressCancelCoroutine or PressReleaseCoroutine with the same job. The job is held in loadJob
 * across the first suspension and in result across the second, so every follow-up launch is handed
 * it.
 */
package app.dialer.flow

import async.Launcher
import async.Scope
import async.StartMode
import async.Task
import async.TaskHandle
import callable.Callable2
import callbacks.PointCallback
import completion.Completion
import geometry.PointBox
import input.PointerChange
import input.PointerPass
import input.PointerScope
import outcome.Outcomes
import signals.SuspendSignal
import suspension.RestrictedSuspendBlock
import textui.PressAction

/**
 * Handles one press: resets the session, reports the press, then waits for the pointer to be
 * released or cancelled and reports the outcome.
 */
class CollectStateCoroutine(
    val `$network`: Scope,
    val `$media`: PressAction,
    val `$mediaSession`: PointCallback,
    val `$statusBarManager`: PressSession,
    completion: Completion?
) : RestrictedSuspendBlock(2, completion), Callable2 {

    /**
     * Job started in state 0, kept only while awaitDown may suspend; it is cleared once it moves
     * into result.
     */
    var loadJob: Task? = null

    var label: Int = 0

    /**
     * Slot whose type depends on label: the PointerScope receiver for states 0 and 1, then the
     * reset job for state 2.
     */
    var result: Any? = null

    override fun create(value: Any?, completion: Completion): Completion {
        val coroutine = CollectStateCoroutine(
            `$network`,
            `$media`,
            `$mediaSession`,
            `$statusBarManager`,
            completion
        )
        // The receiver passed in by the gesture loop is stored here, and state 0 reads it back as
        // the PointerScope.
        coroutine.result = value
        return coroutine
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Completion) as CollectStateCoroutine)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        val COROUTINE_SUSPENDED = SuspendSignal.COROUTINE_SUSPENDED

        var outcome = `$result`
        val session = `$statusBarManager`
        val scope = `$network`
        val finishedJob: TaskHandle
        // Labels 0 and 1 share the path up to awaitUpOrCancel, and label 2 goes straight to
        // handling the release; any other label means the frame was resumed without being started.
        if (label != 0 && label != 1) {
            if (label != 2) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            finishedJob = result as TaskHandle
            Outcomes.throwOnFailure(outcome)
        } else {
            val job: Task
            val state: PointerScope
            if (label != 0) {
                job = loadJob!!
                state = result as PointerScope
                Outcomes.throwOnFailure(outcome)
            } else {
                Outcomes.throwOnFailure(outcome)
                state = result as PointerScope
                val start = StartMode.DEFAULT
                // The reset job is launched before awaiting the down, so it is already running
                // when the press arrives.
                job = Launcher.launch(scope, null, WaitForJobCoroutine(session, null), 1)
                result = state
                loadJob = job
                label = 1
                val down = TapGestures.awaitDown(state, this, 3)
                if (down === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                outcome = down
            }

            val snapshot = outcome as PointerChange
            snapshot.consume()

            val noPress = TapGestures.NO_PRESS
            if (`$media` !== noPress) {
                // The start callback is launched with the reset job and captures the consumed down
                // change as its snapshot.
                TapGestures.launchAfterReset(scope, job, PressStartCoroutine(`$media`, session, snapshot, null))
            }

            // Setting result, clearing loadJob and setting label before suspending lets a later
            // resume enter the label-2 branch with the job restored as finishedJob.
            result = job
            loadJob = null
            label = 2

            outcome = TapGestures.awaitUpOrCancel(
                state,
                PointerPass.Main,
                this
            )

            if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            finishedJob = job
        }

        // A null change means the pointer was cancelled instead of released, so only the release
        // path consumes a change and reports its position to `$mediaSession`.
        val up = outcome as PointerChange?
        if (up == null) {
            TapGestures.launchAfterReset(scope, finishedJob, PressCancelCoroutine(session, null))
        } else {
            up.consume()
            TapGestures.launchAfterReset(scope, finishedJob, PressReleaseCoroutine(session, null))
            `$mediaSession`.invoke(PointBox(up.position))
        }

        return Unit
    }
}
