/*
 * Launched by branch 0 of ChangeListenerAdapter; calls a8.a_2.q with onResult and null.
 */
package app.ui.dispatch

suspend fun startSuspendTask(onResult: E.h0) {
    a8.a_2.q(onResult, null)
}
