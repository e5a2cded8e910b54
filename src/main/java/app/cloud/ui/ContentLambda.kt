package app.cloud.ui

import android.text.format.DateUtils
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Group
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Compose callback whose body is chosen by kind: 0 draws a thread row from a CloudThread payload.
 */
class ContentLambda(val kind: Int, val payload: Any?, val draft: Boolean) : Function2<Composer, Int, Unit> {

    override fun invoke(first: Composer, second: Int) {
        // The compiler keeps the content as a ComposableLambda, which runs with an explicit
        // composer.
        (content as ComposableLambda).invoke(first, second)
    }

    private val content: @Composable () -> Unit = {
        val draft = this.draft
        val payload = this.payload
        when (kind) {
            0 -> {
                val horizontalPadding = 16.dp
                Row(Modifier.fillMaxWidth().padding(horizontalPadding, 12.dp), verticalAlignment = Alignment.CenterVertically) {
                    val cloudThread = payload as CloudThread
                    AsyncImage(cloudThread.counterparty, cloudThread.displayName, 44f)
                    Column(Modifier.padding(start = horizontalPadding).weight(1.0f)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            if (cloudThread.isGroup) {
                                Icon(Icons.Filled.Group, "Group", Modifier.size(18.dp).padding(end = 4.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
                            }
                            val titleStyle = MaterialTheme.typography.titleMedium
                            val unread = cloudThread.newest
                            // Unread threads get Bold on the title and SemiBold on the preview; read
                            // threads use Normal for both.
                            val titleWeight = if (unread) FontWeight.Bold else FontWeight.Normal
                            Text(cloudThread.displayName, Modifier.weight(1.0f), fontWeight = titleWeight, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1, style = titleStyle)
                            // A draft row shows the literal "Draft" instead of the formatted sentAt,
                            // shows the draft text instead of preview, and uses the error color and
                            // italics in both places.
                            val timestamp = if (draft) "Draft" else DateUtils.getRelativeTimeSpanString(cloudThread.sentAt, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
                            val timestampColor = if (draft) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant
                            Text(timestamp, Modifier.padding(start = 8.dp), timestampColor, fontStyle = if (draft) FontStyle.Italic else null, style = MaterialTheme.typography.bodySmall)
                            // The badge appears only for a positive count; zero or a negative count adds
                            // nothing.
                            if (cloudThread.unreadCount > 0) {
                                Badge(Modifier.padding(start = 6.dp)) { Text(cloudThread.unreadCount.toString()) }
                            }
                        }
                        val preview = if (draft) cloudThread.draft else cloudThread.preview
                        val previewColor = if (draft) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant
                        Text(preview, color = previewColor, fontStyle = if (draft) FontStyle.Italic else null, fontWeight = if (cloudThread.newest) FontWeight.SemiBold else FontWeight.Normal, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1, style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
        }
    }
}
