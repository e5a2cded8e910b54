/*
 * Two-state coroutine that calls supervisor.reset and completes with Unit. State 0 sets label to 1
 * before the call, so a suspended reset resumes into state 1, which only rethrows a failure. A
 * reset that returns at once falls through without a second entry. CollectStateCoroutine launches
 * this as the job its press callbacks receive.
 */
package app.dialer.flow

import callable.Callable2
import completion.Completion
import outcome.Outcomes
import signals.SuspendSignal
import suspension.SuspendBlock

class WaitForJobCoroutine(
    val supervisor: PressSession,
    completion: Completion?
) : SuspendBlock(2, completion), Callable2 {

    var label: Int = 0

    override fun create(value: Any?, completion: Completion): Completion {
        return WaitForJobCoroutine(supervisor, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Completion) as WaitForJobCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        val COROUTINE_SUSPENDED = SuspendSignal.COROUTINE_SUSPENDED

        when (label) {
            0 -> {
                Outcomes.throwOnFailure(`$result`)
                label = 1
                if (supervisor.reset(this) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                Outcomes.throwOnFailure(`$result`)
            }
            else -> {
                throw IllegalStateException(
                    "call to 'resume' before 'invoke' with coroutine"
                )
            }
        }

        return Unit
    }
}
