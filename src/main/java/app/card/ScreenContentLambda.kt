package app.card

import events.EventTracker
import payment.PaymentState
import payment.ResultHandler
import screens.Screen
import text.ResolvableString
import ui.ScreenContent
import viewmodel.ScreenViewModel

/**
 * Composes [ScreenContent] again with the arguments it was first called with.
 */
private fun ScreenContentLambda(
    viewModel: ScreenViewModel,
    title: ResolvableString,
    paymentState: PaymentState,
    resultHandler: ResultHandler,
    subtitle: ResolvableString,
    screen: Screen,
    eventTracker: EventTracker,
    changed: Int,
): (p0.G_2, Int) -> Unit = { composer, _ ->
    val flags = p0.p_2.J(changed or 1)
    ScreenContent(viewModel, title, paymentState, resultHandler, subtitle, screen, eventTracker, composer, flags)
}
