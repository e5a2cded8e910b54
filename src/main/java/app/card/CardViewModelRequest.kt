/*
 * Suspends while collecting updates into a RequestRunnable bound to this view model.
 */
package app.card

suspend fun CardViewModel.requestCardState(
) {
    updates.collect(RequestRunnable(this, 0))
}
