package app.cloud.ui

import androidx.compose.runtime.MutableState
import app.phone.runtime.StateUpdater
import app.auth.StateSetter

class AnimatedContentBody : (B.p_2, ScreenState, p0.G_2, Int) -> Unit {

    val selectedKey: MutableState<Any?>
    val backAction: CardLambdaA
    val clearError: MutableState<Any?>
    val sendDnd: MutableState<Any?>
    val sendInFlight: MutableState<Any?>

    constructor(updater: MutableState<Any?>, viewModel: CardLambdaA, dismiss: MutableState<Any?>, showLoadingSpinner: MutableState<Any?>, content: MutableState<Any?>) {
        this.selectedKey = updater
        this.backAction = viewModel
        this.clearError = dismiss
        this.sendDnd = showLoadingSpinner
        this.sendInFlight = content
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: B.p_2, active: ScreenState, composer: p0.G_2, changed: Int) {
        var localChanged = changed
        // Records whether the state argument changed since the last composition.
        if ((localChanged and 0x30) == 0) {
            // Adds 32 to localChanged when the state check reports a change, 16 when it does not;
            // bit 0x40 picks which check is used.
            localChanged = localChanged or if (if ((localChanged and 0x40) == 0) composer.f(active) else composer.h(active)) 32 else 16
        }

        // 144 is 0x80 plus 0x10; composer.S decides whether the body runs, otherwise composer.V is
        // called.
        val flags = (localChanged and 0x91) != 144
        if (composer.S(localChanged and 1, flags)) {
            when (active) {
                ComposeVariant -> {
                    // Each branch opens a group with its own key and closes it with p(false).
                    composer.b0(-1166994750)
                    var rememberParamExpr = composer.P()
                    val emptyMarker = p0.j_2.a
                    // Created only on first composition and stored with m0, so later compositions
                    // reuse the same instance.
                    if (rememberParamExpr == emptyMarker) {
                        rememberParamExpr = StateUpdater(clearError, 18)
                        composer.m0(rememberParamExpr)
                    }
                    val onBackAction = rememberParamExpr as mb.a_2

                    val retryExpr = composer.f(selectedKey)
                    rememberParamExpr = composer.P()
                    // Rebuilt when selectedKey reports a change, otherwise the stored instance is
                    // reused.
                    if (retryExpr || rememberParamExpr == emptyMarker) {
                        rememberParamExpr = ComposeActions(selectedKey, sendDnd, clearError, 0)
                        composer.m0(rememberParamExpr)
                    }
                    val onNewAction = rememberParamExpr as Function1<Any?, Any?>

                    SearchField(onBackAction, onNewAction, composer, 6)
                    composer.p(false)
                }

                is CardItemLambda -> {
                    composer.b0(-1166986553)
                    val conv = active as CardItemLambda
                    val rememberKey = composer.h(backAction)
                    var rememberParamExpr = composer.P()
                    // Recreated whenever backAction reports a change, so the action never holds a
                    // stale backAction.
                    if (rememberKey || rememberParamExpr == p0.j_2.a) {
                        rememberParamExpr = ResetAndReloadAction(backAction, sendDnd, 1)
                        composer.m0(rememberParamExpr)
                    }
                    val action = rememberParamExpr as mb.a_2

                    ConversationScreen(conv.conversation, action, composer, 8)
                    composer.p(false)
                }

                ConversationListState -> {
                    composer.b0(-1166981245)
                    // selectedKey must hold a List and sendInFlight a Boolean here; any other type
                    // throws ClassCastException.
                    val messages = selectedKey.value as List<*>
                    val spinner = sendInFlight.value as Boolean

                    var key = composer.P()
                    if (key == p0.j_2.a) {
                        key = StateSetter(sendDnd, 8)
                        composer.m0(key)
                    }
                    val onOpen = key as Function1<Any?, Any?>

                    var rememberParamExpr = composer.P()
                    if (rememberParamExpr == p0.j_2.a) {
                        rememberParamExpr = StateUpdater(clearError, 23)
                        composer.m0(rememberParamExpr)
                    }
                    val doRetry = rememberParamExpr as mb.a_2

                    ConversationList(backAction, messages, spinner, onOpen, doRetry, composer, 27656)
                    composer.p(false)
                }

                else -> {
                    composer.b0(-1166995774)
                    composer.p(false)
                    // The group is closed before throwing so every b0 stays matched by a p(false).
                    throw NoWhenBranchMatchedException()
                }
            }
        } else {
            composer.V()
        }
    }
}
