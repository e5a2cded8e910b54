/*
 * Supplies the body of a lazy voicemail list. When invoked with a LazyListScope, it adds one keyed
 * row per voicemail. Each row is drawn by VoicemailItemContent with the shared flags, state
 * holders and view model.
 */
package app.voicemail.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.dornerex.phone.data.backend.VoicemailDto

class UpgradeListContent(
    val items: State<List<VoicemailDto>>,
    val isPro: Boolean,
    val isLoading: Boolean,
    val listState: SnapshotStateList<String>,
    val callbacks: VoicemailViewModel,
    val loading: MutableState<String?>,
    val error: MutableState<String?>
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        // The list is read once; key and content use this snapshot
        val list = items.value
        // Rows are keyed by voicemailId, so row state follows its item when the list changes
        // order. Ids must be unique because lazy lists reject duplicate keys. The content type is
        // null for every row.
        scope.items(
            list.size,
            { index -> list[index].voicemailId },
            { null },
            { index ->
                VoicemailItemContent(
                    list,
                    isPro,
                    isLoading,
                    listState,
                    callbacks,
                    loading,
                    error
                )(this, index)
            }
        )
    }
}
