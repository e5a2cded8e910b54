/*
 * Renders one row of a lazy voicemail list by index. Header entries become section headers, and
 * message entries become a ConversationItem with play, select and remove handlers built from
 * shared states.
 */
package app.cloud.ui

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun LazyItemScope.VoicemailListItemContent(
    items: List<ConversationEntry>, repository: Contact, player: MediaPlayer, scope: CoroutineScope, context: Context,
    selectedState: MutableState<String?>,
    addressState: MutableState<String?>,
    busyState: MutableState<Boolean>,
    selectedUriState: MutableState<String?>,
    index: Int,
) {
    val item = items[index]
    when (item) {
        is HeaderEntry -> SectionHeader(item.label)
        is MessageEntry -> {
            val key = item.address
            // The row is highlighted only when both values are non-null and the item's address,
            // normalized with normalizeSearch, equals the stored address.
            val selected = addressState.value != null && key != null && normalizeSearch(key) == addressState.value
            // Each handler is remembered so recomposition reuses it. onPlay's keys leave out the
            // item because it receives none, and onRemove is rebuilt only when the item changes.
            val onPlay = remember(player, scope, context, repository) {
                VoicemailPlay(scope, addressState, player, context, repository)
            }
            val onSelect = remember(item, context, selectedState) {
                VoicemailSelect(context, selectedState, item, busyState)
            }
            val onRemove = remember(item) {
                VoicemailRemove(2, item, selectedUriState)
            }
            ConversationItem(
                item,
                repository,
                selected,
                onPlay,
                onSelect,
                onRemove,
            )
        }
    }
}
