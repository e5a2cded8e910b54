package dialogs

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.dornerex.phone.MainActivity
import app.dornerex.phone.data.backend.AnnouncementDto
import app.dornerex.phone.data.backend.AppVersionResponse
import app.dornerex.phone.data.backend.MsgsyncStatusResponse

/** Dialog actions on the activity; 4 dismisses an announcement for good, remembering its id. */
class ActivityActions(val kind: Int, val activity: MainActivity, val value: Any?) : () -> Unit {
    override fun invoke() {
        val announcement = value as AnnouncementDto
        activity.getSharedPreferences("announce", Context.MODE_PRIVATE).edit()
            .putString("dismissed_id", announcement.id).apply()
        activity.announcement.value = null
    }
}

/** A dialog's text from a server response: 4 the MessageSync notice, 5 the update's version and notes. */
class ResponseText(val response: Any, val kind: Int) {
    @Composable
    fun Content() {
        when (kind) {
            4 -> Text((response as MsgsyncStatusResponse).message)
            else -> {
                val update = response as AppVersionResponse
                Text(listOf("Version ${update.versionName} is available.", update.notes).filter { it.isNotBlank() }.joinToString("\n\n"))
            }
        }
    }
}
