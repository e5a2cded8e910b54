/*
 * Acts as the content lambda for a LazyColumn and adds one item per entry in visible. Each item is
 * drawn by AttachmentListItem, which receives the entry's string along with all of the builder's
 * constructor values unchanged.
 */
package app.attachments

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.sms.Message2
import kotlinx.coroutines.CoroutineScope

class ConversationListBuilder(private val visible: List<String>, private val showHeader: Boolean, private val listState: LazyListState, private val context: Context, private val contentPadding: CoroutineScope, private val isGroup: List<Message2>, private val viewModel: Boolean, private val uiState: ConversationViewModel2, private val repository: String, private val configuration: MutableState<String>, private val attached: MutableState<Set<Long>>) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Each string is used as both the item key and the content type, so visible must not
        // contain duplicates, because Compose rejects repeated keys. Each distinct string also
        // becomes its own content type.
        scope.items(visible.size, { idx -> visible[idx] }, { idx -> visible[idx] }) { date ->
                AttachmentListItem(date, visible, showHeader, listState, context, contentPadding, isGroup, viewModel, uiState, repository, configuration, attached)
            }
    }
}
