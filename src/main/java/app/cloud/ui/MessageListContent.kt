/*
 * Picks one of three states for the message list: the empty hint, a centred message, or a lazy
 * list of the filtered rows. The caller does the filtering and supplies both lists.
 */
package app.cloud.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.listContentPadding

// ── Content ────────────────────────────────────────────────────────────────────

@Composable
internal fun MessageListContent(
    padding: PaddingValues,
    messages: List<CloudBubbleRow>,
    filteredMessages: List<CloudBubbleRow>,
    onItemClick: (CloudBubbleRow) -> Unit,
    searching: Boolean,
    showEmptyHint: Boolean,
    query: MutableState<String>,
) {
    Column(Modifier.fillMaxSize().padding(padding)) {
        when {
            // The hint wins only when there are no messages at all and showEmptyHint is true. With
            // the hint turned off, an empty list falls through to the centred text.
            messages.isEmpty() && showEmptyHint -> EmptyHint()
            filteredMessages.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // A blank query means nothing is filtered out, so the text explains where messages
                // come from. Otherwise the search simply found no matches.
                Text(
                    if (query.value.isBlank()) "Texts from your main phone appear here" else "No matches",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            else -> LazyColumn(
                Modifier.fillMaxSize(),
                contentPadding = listContentPadding(false),
                verticalArrangement = Arrangement.spacedBy(0.dp),
            ) {
                // Each row gets the searching flag and the click callback unchanged.
                items(filteredMessages) { row -> MessageRow(row, searching, onItemClick) }
            }
        }
    }
}
