/*
 * PlaylistContent renders the conversation list inside the padding it receives. While loading with
 * no items yet, it shows only a centered progress spinner. Otherwise it draws a LazyColumn whose
 * items come from ConversationListItems, which is given the list, the cache, the player, the
 * scope, the context and several mutable UI states.
 */
package app.cloud.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class PlaylistContent(
    private val items: List<Conversation>,
    private val listState: androidx.compose.foundation.lazy.LazyListState,
    private val repository: MessageCache,
    private val player: android.media.MediaPlayer,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val context: android.content.Context,
    private val query: androidx.compose.runtime.MutableState<Any>,
    private val loading: androidx.compose.runtime.MutableState<Boolean>,
    private val selection: androidx.compose.runtime.MutableState<Set<Long>>,
    private val sortOrder: androidx.compose.runtime.MutableState<String>,
    private val filter: androidx.compose.runtime.MutableState<Int>,
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        val loadingv = loading.value
        val list = items
        // When items are already present, a reload keeps the list on screen instead of replacing
        // it with the spinner.
        if (loadingv && list.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxSize()
                    .padding(padding),
                contentAlignment = Alignment.Center
            ) { CircularProgressIndicator() }
        } else {
            // reverseLayout anchors the content to the bottom edge, so index 0 is drawn nearest
            // the bottom, and items are spaced 6dp apart inside 12dp content padding.
            LazyColumn(
                modifier = Modifier.fillMaxSize()
                    .padding(padding),
                state = listState,
                contentPadding = PaddingValues(12.dp),
                reverseLayout = true,
                verticalArrangement = Arrangement.spacedBy(6.dp),
                content = remember(list, repository, player, scope, context, query) {
                    ConversationListItems(list, repository, player, scope, context, query, selection, sortOrder, filter)
                }
            )
        }
    }
}
