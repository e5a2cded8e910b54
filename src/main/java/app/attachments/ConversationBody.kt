/*
 * Shows a conversation's message area: a centered progress spinner while selection mode is on and
 * recipients is empty, otherwise a reverse-laid-out LazyColumn filled by a remembered
 * ConversationListBuilder. When canScrollDown is true, a floating button scrolls back to the
 * newest item. The button launches its scroll in the isGroup coroutine scope, and listState is
 * shared by the list and the button.
 */
package app.attachments

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.sms.Message2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ConversationBody(padding: PaddingValues, recipients: List<String>, selectionModeEnabled: MutableState<Boolean>, listState: LazyListState, visible: List<String>, showHeader: Boolean, context: Context, isGroup: CoroutineScope, listOfDates: List<Message2>, useContactGrouping: Boolean, isWiped: ConversationViewModel2, repository: String, photosTitle: LazyListState, configuration: MutableState<String>, tabIndex: MutableState<Set<Long>>, canScrollDown: State<Boolean>, scrollToLatestText: MutableState<String>) {
    // The spinner needs both conditions, so a non-empty recipients list shows the conversation
    // even in selection mode.
    if ((selectionModeEnabled.value) && recipients.isEmpty()) Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    else {
        Box(Modifier.fillMaxSize().padding(padding)) {
            // photosTitle, configuration and tabIndex are passed to the builder but are not
            // remember keys, so replacing only those objects keeps the earlier builder.
            val builder = remember(visible, showHeader, context, isGroup, listOfDates, useContactGrouping, isWiped, repository) {
                ConversationListBuilder(visible, showHeader, photosTitle, context, isGroup, listOfDates, useContactGrouping, isWiped, repository, configuration, tabIndex)
            }
            // Newest items sit at the bottom
            LazyColumn(modifier = Modifier.fillMaxSize(), state = listState, contentPadding = PaddingValues(12.dp), reverseLayout = true, verticalArrangement = Arrangement.spacedBy(6.dp), content = builder)
            // With reverseLayout, item 0 sits at the bottom, so scrolling to index 0 reaches the
            // newest message.
            if (canScrollDown.value) {
                // Keying on the scope and list state keeps the same onClick lambda across
                // recompositions.
                val scrollToLatest = remember<() -> Unit>(isGroup, listState) { { isGroup.launch { listState.animateScrollToItem(0) } } }
                FloatingActionButton(onClick = scrollToLatest, modifier = Modifier.align(Alignment.BottomEnd).padding(16.dp)) { CallScreenContent(state = scrollToLatestText, index = 7) }
            }
        }
    }
}
