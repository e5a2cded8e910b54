/*
 * Renders a text button that hands the update's apkUrl to the system as an ACTION_VIEW intent,
 * then clears the activity's appVersion state so the update dialog closes.
 */
package buttons

import android.content.Intent
import android.net.Uri
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.phone.runtime.ChatActionContent
import app.dornerex.phone.MainActivity
import app.dornerex.phone.data.backend.AppVersionResponse

/** The update dialog's confirm button: opens the new version's download and closes the dialog. */
class ActivityButtons(val kind: Int, val activity: MainActivity, val update: AppVersionResponse) {
    @Composable
    fun Content() {
        // The intent is built from the update this button holds, so clearing appVersion afterwards
        // does not affect which URL opens.
        TextButton(onClick = {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(update.apkUrl)))
            activity.appVersion.value = null
        }) { ChatActionContent(6)(this, currentComposer, 0) }
    }
}
