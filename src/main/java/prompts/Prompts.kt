package prompts

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.phone.runtime.ChatActionContent
import androidx.lifecycle.lifecycleScope
import app.callerid.PushRegistrar
import app.dornerex.phone.MainActivity
import kotlinx.coroutines.launch
import app.settings.AppSettings
import paywall.PaywallState

/** Callbacks that take a value: 1 stores the chosen role, 2 takes the paywall's result. */
class ValueCallbacks(val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            1 -> AppSettings.setRole(value as String)
            else -> if (value == true) PaywallState.markCompleted()
        }
    }
}

/** The prompt's confirm button: sends the failure record with the last hour's log to the server, then closes the prompt. */
class PromptConfirmButton(
    val dismiss: () -> Unit,
    val activity: MainActivity,
    val prompt: String,
    val kind: Int,
) {
    @Composable
    fun Content() {
        TextButton(onClick = {
            activity.lifecycleScope.launch { PushRegistrar.instance.sendDiagnostics(prompt, 60) }
            dismiss()
        }) { ChatActionContent(0)(this, currentComposer, 0) }
    }
}
