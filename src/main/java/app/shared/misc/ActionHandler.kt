package app.shared.misc

import android.content.Context
import android.widget.Toast
import app.dornerex.phone.data.backend.VoicemailDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.voicemail.ui.ShareVoicemailAction

/**
 * The kind selects the branch, and target and param must have the types that branch casts to, or a
 * ClassCastException is thrown. Kind 2, a voicemail's share, is the app's; the library kinds
 * merged with it in the same class are left to their libraries.
 */
class ActionHandler(
    var target: Any?,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        when (kind) {
            2 -> {
                val context = param as Context
                val self = target as VoicemailDto
                val url = self.audioUrl
                // Without an audio URL there is nothing to share, and no toast is shown.
                if (url == null || url.isBlank()) return
                Toast.makeText(context, "Preparing to share…", Toast.LENGTH_SHORT).show()
                // The IO coroutine gets the application context, so the background share does not
                // keep the caller's context reachable.
                val appContext = context.applicationContext
                CoroutineScope(Dispatchers.IO).launch(
                    block = ShareVoicemailAction(self, appContext, url, null),
                )
            }
        }
    }
}
