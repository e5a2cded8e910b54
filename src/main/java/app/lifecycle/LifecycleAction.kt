/*
 * Defines actions that run only once the host activity is resumed. Callers use awaitResumedAndRun,
 * which suspends in awaitResumed and then calls the subclass's runAfterResume. onEvent and reset
 * are optional hooks that do nothing unless overridden.
 */
package app.lifecycle

import app.activity.ResultCaller
import app.activity.ResultCallback
import app.parcel.PaymentState
import app.requests.ProductUsage
import app.viewmodel.extras.ActivityScope

abstract class LifecycleAction {

    open fun onEvent(caller: ResultCaller, callback: ResultCallback) {}
    abstract suspend fun runAfterResume(scope: ActivityScope, state: PaymentState, usage: ProductUsage)

    open fun reset() {}

    // Waits until the host activity is resumed before running the action.
    suspend fun awaitResumedAndRun(
        scope: ActivityScope,
        state: PaymentState,
        usage: ProductUsage
    ) {
        awaitResumed(scope.activity)
        runAfterResume(scope, state, usage)
    }
}
