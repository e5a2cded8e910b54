package app.phone.runtime

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dornerex.phone.data.backend.AnnouncementDto

/** Renders the title (variant 0) or the scrollable message of an announcement. */
class AnnouncementContent(val variant: Int, val announcement: AnnouncementDto) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        val announcementDto = this.announcement
        when (this.variant) {
            0 -> {
                var title = announcementDto.title
                // A null title is replaced by a fixed fallback, so the title slot never shows
                // empty for a null.
                if (title == null) {
                    title = "A note from MessageSync"
                }
                Text(title)
            }
            else -> {
                // The message scrolls, unlike the title.
                // The message is passed without a null check, unlike the title.
                Text(announcementDto.message, Modifier.verticalScroll(rememberScrollState()))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
}
