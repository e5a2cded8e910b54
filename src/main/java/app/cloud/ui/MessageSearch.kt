package app.cloud.ui

import android.text.format.DateUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Every text the cache holds, newest first, as a row labelled with its thread's name, and the
 * thread of each row by its id. Texts of threads not listed are left out.
 */
internal fun messageSearchRows(threads: List<CloudThread>): Pair<List<CloudBubbleRow>, Map<String, CloudThread>> {
    val byKey = threads.associateBy { it.threadKey }
    val threadOf = HashMap<String, CloudThread>()
    val rows = MessageCache.cachedMessages.orEmpty().sortedByDescending { it.sentAt }.mapNotNull { m ->
        val thread = byKey[CloudMessageCache.threadKeyFor(m)] ?: return@mapNotNull null
        threadOf[m.id] = thread
        CloudBubbleRow(m.id, m.direction == "inbound", m.body, m.sentAt, m.mediaUrl, m.mediaType, false, thread.displayName)
    }
    return rows to threadOf
}

/** A text in a list of texts: its thread's name while searching, the text and when it was sent; a tap opens it. */
@Composable
internal fun MessageRow(row: CloudBubbleRow, searching: Boolean, onItemClick: (CloudBubbleRow) -> Unit) {
    Column(Modifier.fillMaxWidth().clickable { onItemClick(row) }.padding(horizontal = 16.dp, vertical = 10.dp)) {
        if (searching) row.senderLabel?.let { Text(it, style = MaterialTheme.typography.titleSmall) }
        Text(row.body, maxLines = 2, overflow = TextOverflow.Ellipsis)
        Text(
            DateUtils.getRelativeTimeSpanString(row.at, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString(),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/** Shown when there are no texts at all. */
@Composable
internal fun EmptyHint() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text("No texts yet", color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
