/*
 * Suspends collecting payActionState, handing each value to RequestRunnable with selector 1.
 */
package app.card

private suspend fun CardViewModel.CollectPaymentFlow() {
    payActionState.collect(RequestRunnable(this, 1))
}
