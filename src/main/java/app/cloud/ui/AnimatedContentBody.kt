package app.cloud.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import app.phone.runtime.StateUpdater

class AnimatedContentBody : (AnimatedContentScope, ScreenState, Composer, Int) -> Unit {

    val selectedKey: MutableState<Any?>
    val backAction: MainViewModel
    val clearError: MutableState<Any?>
    val sendDnd: MutableState<Any?>
    val sendInFlight: MutableState<Any?>

    constructor(updater: MutableState<Any?>, viewModel: MainViewModel, dismiss: MutableState<Any?>, showLoadingSpinner: MutableState<Any?>, content: MutableState<Any?>) {
        this.selectedKey = updater
        this.backAction = viewModel
        this.clearError = dismiss
        this.sendDnd = showLoadingSpinner
        this.sendInFlight = content
    }

    override fun invoke(it: AnimatedContentScope, active: ScreenState, composer: Composer, changed: Int) {
        // The compiler keeps the body as a ComposableLambda, which runs with an explicit composer.
        (body as ComposableLambda).invoke(it, active, composer, changed)
    }

    @Suppress("UNCHECKED_CAST")
    private val body: @Composable AnimatedContentScope.(ScreenState) -> Unit = { active ->
            when (active) {
                ComposeVariant -> {
                    // Created only on first composition, so later compositions reuse the same
                    // instance.
                    val onBackAction = remember { StateUpdater(clearError, 18) }
                    // Rebuilt when selectedKey changes, otherwise the stored instance is reused.
                    val onNewAction = remember(selectedKey) { ComposeActions(selectedKey, sendDnd, clearError, 0) }

                    SearchField({ onBackAction.invoke() }, onNewAction)
                }

                is CardItemLambda -> {
                    // Recreated whenever backAction changes, so the action never holds a stale
                    // backAction.
                    val action = remember(backAction) { ResetAndReloadAction(backAction, sendDnd, 1) }

                    ConversationScreen(active.conversation, { action.invoke() })
                }

                ConversationListState -> {
                    // selectedKey must hold a List and sendInFlight a Boolean here; any other type
                    // throws ClassCastException.
                    val messages = selectedKey.value as List<CloudThread>
                    val spinner = sendInFlight.value as Boolean

                    // Opening a thread stores it as the selection.
                    val onOpen = remember { { thread: CloudThread -> sendDnd.value = thread } }

                    val doRetry = remember { StateUpdater(clearError, 23) }

                    ConversationList(backAction, messages, spinner, onOpen, { doRetry.invoke() })
                }
            }
        }
}
