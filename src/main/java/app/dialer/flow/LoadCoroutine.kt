/*
 * Two-state coroutine that drains the controller's deltaQueue. State 0 runs QueueDrainCoroutine
 * through Launcher.runInScope. State 1 rethrows any failure and otherwise returns the value the
 * drain resumed with.
 */
package app.dialer.flow

import async.Launcher
import callable.Callable2
import channels.Queue
import completion.Completion
import outcome.Outcomes
import signals.SuspendSignal
import suspension.SuspendBlock

class LoadCoroutine(
    val state: ScrollController,
    completion: Completion?
) : SuspendBlock(2, completion), Callable2 {

    var label: Int = 0

    override fun create(value: Any?, completion: Completion): Completion {
        return LoadCoroutine(state, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Completion) as LoadCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        val COROUTINE_SUSPENDED = SuspendSignal.COROUTINE_SUSPENDED

        when (label) {
            0 -> {
                Outcomes.throwOnFailure(`$result`)

                val queue: Queue = state.deltaQueue
                // label is set before the call so that, if runInScope suspends, the resume lands
                // in state 1 and returns its result.
                label = 1

                // When runInScope completes without suspending, its value is returned directly and
                // state 1 is never entered.
                return Launcher.runInScope(
                    QueueDrainCoroutine(queue, null),
                    this
                ).also {
                    if (it === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                Outcomes.throwOnFailure(`$result`)
                return `$result`
            }
            else -> {
                throw IllegalStateException(
                    "call to 'resume' before 'invoke' with coroutine"
                )
            }
        }
    }
}
