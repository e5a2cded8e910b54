/*
 * Suspends collecting the view model's events, handing each value to RequestRunnable with selector
 * 2.
 */
package app.card

private suspend fun CardViewModel.CollectChannelFlow() {
    events.collect(RequestRunnable(this, 2))
}
