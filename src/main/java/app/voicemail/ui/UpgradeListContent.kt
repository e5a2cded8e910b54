package app.voicemail.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

/**
 * Lazy list content where every row shares the same flags, state and callbacks.
 */
class UpgradeListContent(
    val items: MutableState<List<VoicemailDto>>,
    val isPro: Boolean,
    val isLoading: Boolean,
    val listState: D0.s_2,
    val callbacks: VoicemailViewModel,
    val loading: MutableState<Boolean>,
    val error: MutableState<String?>
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        // The list is read once; key and content use this snapshot
        val list = items.value
        // Ids are the row keys, so they must be unique; Compose rejects duplicate keys.
        scope.items(
            list.size,
            { index -> list[index].id },
            { null },
            { index ->
                val item = list[index]
                VoicemailItemContent(
                    item = item,
                    isPro = isPro,
                    isLoading = isLoading,
                    listState = listState,
                    callbacks = callbacks,
                    loading = loading,
                    error = error
                )
            }
        )
    }
}
