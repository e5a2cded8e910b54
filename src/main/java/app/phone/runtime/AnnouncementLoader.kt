package app.phone.runtime

import android.content.Context
import app.callerid.Services
import app.dornerex.phone.MainActivity

/**
 * Fetches the current announcement and publishes it to the activity unless its id
 * or message is blank or the user already dismissed that id. A failed fetch is ignored.
 */
class AnnouncementLoader(private val activity: MainActivity) {
    /**
     * A failed fetch or a missing announcement returns quietly, and nothing is published.
     */
    suspend fun load() {
        val announcement = runCatching {
            Services.getLookupService().getAnnouncement()
        }.getOrNull()?.announcement ?: return
        if (announcement.id.isBlank() || announcement.message.isBlank()) return
        val dismissed = activity.getSharedPreferences("announce", Context.MODE_PRIVATE)
            .getString("dismissed_id", null)
        // A null stored id never equals a real id, so the announcement shows until its id is
        // dismissed.
        if (announcement.id != dismissed) {
            activity.pendingCompose.value = announcement
        }
    }
}
