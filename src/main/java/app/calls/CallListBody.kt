/*
 * Renders the call list area: with no calls it shows a centred placeholder whose wording depends
 * on whether the search query is blank, otherwise a scrolling column whose rows are built by
 * callListItems. Every input is fixed at construction. The query and scroll states are shared
 * objects read during composition, and the scroll state is handed to both the column and the row
 * builder.
 */
package app.calls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chrome.paddingFor

class CallListBody(
    private val calls: List<PhoneCall>,
    private val expanded: Boolean,
    private val items: List<String>,
    private val selectable: Boolean,
    private val multiSelect: Boolean,
    private val onItemClick: (PhoneCall) -> Unit,
    private val query: MutableState<String>,
    private val scrollState: LazyListState
) {
    /**
     * In both branches, padding is applied as outer padding. In the list branch,
     * paddingFor(expanded) adds further content padding inside the scroll area.
     */
    @Composable
    fun renderPadded(padding: PaddingValues) {
        // Emptiness is judged on calls, while the rows below are built from items. An empty calls
        // list therefore shows the placeholder even when items is not empty.
        if (calls.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentAlignment = Alignment.Center
            ) {
                // A query that is empty or only whitespace counts as no search, so the text
                // reports no calls at all rather than no matches.
                Text(
                    text = if (query.value.isBlank()) "No recent calls" else "No matches",
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        } else {
            // Expanded mode spaces rows 6 dp apart; collapsed mode packs them with no gap.
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding),
                state = scrollState,
                contentPadding = paddingFor(expanded),
                verticalArrangement = Arrangement.spacedBy(if (expanded) 6.dp else 0.dp)
            ) {
                callListItems(items, selectable, expanded, multiSelect, scrollState, onItemClick)
            }
        }
    }
}
