package app.shared.misc

import android.content.Context
import android.widget.Toast
import app.dornerex.phone.data.backend.VoicemailDto
import com.clerk.api.log.ClerkLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.voicemail.ui.ShareVoicemailAction

/**
 * The kind selects the branch, and target and param must have the types that branch casts to, or a
 * ClassCastException is thrown.
 */
class ActionHandler(
    var target: Any?,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * Kind 1 with no target, so the flag update is skipped until target is set.
     */
    constructor() : this(null, 1)

    override fun invoke(param: Any?) {
        when (kind) {
            1 -> {
                val flag = param as Boolean
                ((target as Y0.z_2?) ?: return).c = flag
            }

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

            0 -> {
                // Forwards the matrix to the node's owner while the node is attached.
                val values = (param as M0.C_2).a
                val self = target as c1.w_2
                if (self.u()) {
                    c1.z_2.h(self).M(self, values)
                }
            }

            3 -> {
                val projectId = target as Long
                ClerkLog.d("Integrity token preparation was cancelled for project $projectId")
            }

            else -> {
                (target as p0.d_2).cancel()
            }
        }
    }
}
