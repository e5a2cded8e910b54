/*
 * Installs the press handler on `$target`. In state 0 it takes the Scope it was invoked with,
 * builds a CollectStateCoroutine from that scope and the four captured values, and hands it to
 * GestureLoops.repeatGestures. State 1 only rethrows a failure from that loop, and both paths
 * complete with Unit.
 */
package app.dialer.flow

import async.Scope
import callable.Callable2
import callbacks.PointCallback
import completion.Completion
import input.PointerHost
import outcome.Outcomes
import signals.SuspendSignal
import suspension.SuspendBlock
import textui.PressAction

class RunCollectCoroutine(
    val `$target`: PointerHost,
    val `$context`: PressAction,
    val `$onCancel`: PointCallback,
    val `$onStart`: PressSession,
    completion: Completion?
) : SuspendBlock(2, completion), Callable2 {

    var label: Int = 0

    var result: Any? = null

    override fun create(value: Any?, completion: Completion): Completion {
        val coroutine = RunCollectCoroutine(
            `$target`,
            `$context`,
            `$onCancel`,
            `$onStart`,
            completion
        )
        // The invocation receiver is kept so state 0 can read it as the Scope that every press
        // coroutine launches into.
        coroutine.result = value
        return coroutine
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Completion) as RunCollectCoroutine)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        val COROUTINE_SUSPENDED = SuspendSignal.COROUTINE_SUSPENDED

        when (label) {
            0 -> {
                Outcomes.throwOnFailure(`$result`)

                val scope = result as Scope

                val context = `$context`
                val onCancel = `$onCancel`
                val onStart = `$onStart`

                // Each gesture is handled by a fresh press coroutine.
                val block = CollectStateCoroutine(
                    scope, context, onCancel, onStart, null
                )

                // Set before the call so that a suspended repeatGestures resumes into state 1; if
                // the call returns without suspending, control falls through to return Unit.
                label = 1
                if (GestureLoops.repeatGestures(`$target`, block, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                Outcomes.throwOnFailure(`$result`)
            }
            else -> {
                // Reached only when label holds a value that neither branch ever sets.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        return Unit
    }
}
