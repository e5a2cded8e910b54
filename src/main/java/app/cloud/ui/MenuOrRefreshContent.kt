package app.cloud.ui

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.cloud.common.BoundAction
import app.cloud.components.ListContent
import app.auth.StateSetter
import app.cloud.platform.ItemsContent
import app.cloud.screens.StateAction
import app.attachments.Conversation
import app.cloud.threads.ConversationDetail
import app.cloud.threads.EmptyConversations
import app.cloud.threads.NoVisibleConversations
import app.cloud.threads.ShowHiddenToggle
import kotlinx.coroutines.CoroutineScope

/**
 * Each public constructor fills only the fields its variant reads and leaves the rest null. The !!
 * reads in Content depend on that pairing.
 */
class MenuOrRefreshContent private constructor(
    private val variant: Int,
    private val onRefresh: (() -> Unit)?,
    private val onDismiss: (() -> Unit)?,
    private val scope: CoroutineScope?,
    private val repository: app.cloud.ui.MessageCache?,
    private val title: String?,
    private val context: Context?,
    private val label: String?,
    private val launcher: g.h_2?,
    private val selectedThread: MutableState<Conversation?>?,
    private val isLoading: MutableState<Boolean>?,
    private val pendingThread: MutableState<*>?,
    private val threads: MutableState<List<Conversation>>?,
    private val filterEnabled: MutableState<Boolean>?,
    private val showHidden: MutableState<Boolean>?
) {
    /**
     * Variant 1 shows the conversation list or detail.
     */
    constructor(
        launcher: g.h_2,
        selectedThread: MutableState<Conversation?>,
        isLoading: MutableState<Boolean>,
        pendingThread: MutableState<*>,
        threads: MutableState<List<Conversation>>,
        filterEnabled: MutableState<Boolean>,
        showHidden: MutableState<Boolean>
    ) : this(
        1, null, null, null, null, null, null, null,
        launcher, selectedThread, isLoading, pendingThread, threads, filterEnabled, showHidden
    )

    /**
     * Variant 0 fills the menu.
     */
    constructor(
        onRefresh: () -> Unit,
        onDismiss: () -> Unit,
        scope: CoroutineScope,
        repository: app.cloud.ui.MessageCache,
        title: String,
        context: Context,
        label: String
    ) : this(
        0, onRefresh, onDismiss, scope, repository, title, context, label,
        null, null, null, null, null, null, null
    )

    // Variant 0 fills a DropdownMenu, any other variant fills a PullToRefreshBox
    @Composable
    fun Content(contentScope: Any) {
        if (variant == 0) {
            DropdownMenuItem(
                text = MenuItems.editContactAction,
                onClick = onRefresh!!
            )
            // Kept across recompositions until an input changes. The last argument, 0 here and 1
            // below, selects which action runs.
            val secondAction = remember(onDismiss, scope, repository, title, context, label) {
                MenuItemAction(onDismiss!!, scope!!, repository!!, title!!, context!!, label!!, 0)
            }
            DropdownMenuItem(
                text = MenuItems.saveToPhotosAction,
                onClick = secondAction
            )
            val thirdAction = remember(onDismiss, scope, repository, title, context, label) {
                MenuItemAction(onDismiss!!, scope!!, repository!!, title!!, context!!, label!!, 1)
            }
            DropdownMenuItem(
                text = MenuItems.shareAction,
                onClick = thirdAction
            )
        } else {
            val selected = selectedThread!!.value
            // Loading wins over a selected thread, and a selected thread wins over the list.
            if (isLoading!!.value) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            } else if (selected != null) {
                val onBack = remember { StateAction(selectedThread, 18) }
                // Rebuilt when the selection changes, so the action is bound to the current
                // thread.
                val onThreadAction = remember(selected) { BoundAction(22, selected, pendingThread!!) }
                ConversationDetail(selected, onBack, onThreadAction)
            } else if (threads!!.value.isEmpty()) {
                EmptyConversations()
            } else if (!filterEnabled!!.value) {
                // Keyed on launcher only; threads and selectedThread are passed as state holders,
                // not as their current values.
                val listContent = remember(launcher) { ListContent(launcher!!, threads, selectedThread, 12) }
                LazyColumn(modifier = Modifier.fillMaxSize(), content = listContent)
            } else {
                // Unless hidden messages are shown, they are removed and threads left empty are dropped
                val visibleThreads = if (showHidden!!.value) {
                    threads.value
                } else {
                    threads.value.mapNotNull { thread ->
                        val shown = thread.messages.filter { !it.hidden }
                        // Uses a copy, so the threads held in state keep their hidden messages.
                        if (shown.isEmpty()) null else thread.copy(messages = shown)
                    }
                }
                Column(modifier = Modifier.fillMaxSize()) {
                    val onToggle = remember { StateSetter(showHidden, 24) }
                    ShowHiddenToggle(showHidden.value, onToggle)
                    // Since threads is not empty here, an empty result means the filter removed
                    // every thread. The offered action turns on showing hidden messages.
                    if (visibleThreads.isEmpty()) {
                        val onShowHidden = remember { StateAction(showHidden, 15) }
                        NoVisibleConversations(onShowHidden)
                    } else {
                        // The filtered list is rebuilt on each recomposition, but list equality
                        // keeps the same ItemsContent while the contents are unchanged.
                        val itemsContent = remember(visibleThreads) { ItemsContent(visibleThreads, selectedThread, 8) }
                        LazyColumn(modifier = Modifier.fillMaxSize(), content = itemsContent)
                    }
                }
            }
        }
    }
}
