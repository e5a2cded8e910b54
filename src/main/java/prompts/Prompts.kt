package prompts

import android.content.Intent
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.phone.runtime.ChatActionContent
import app.dornerex.phone.MainActivity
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

/** The prompt's confirm button: sends the failure record as a log, then closes the prompt. */
class PromptConfirmButton(
    val dismiss: () -> Unit,
    val activity: MainActivity,
    val prompt: String,
    val kind: Int,
) {
    @Composable
    fun Content() {
        TextButton(onClick = {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, prompt)
            activity.startActivity(Intent.createChooser(send, null))
            dismiss()
        }) { ChatActionContent(0)(this, currentComposer, 0) }
    }
}
