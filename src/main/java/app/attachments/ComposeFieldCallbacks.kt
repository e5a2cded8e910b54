package app.attachments

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.lists.ItemKey

/**
 * ComposeFieldCallbacks: Key action lambda (onDone) and LazyColumn content lambda.
 */
class ComposeFieldCallbacks(
    private val queryState: MutableState<*>,
    private val recipients: SnapshotStateList<Any?>,
    private val listState: MutableState<*>,
    private val kind: Int
) : (Any?) -> Any {
    /**
     * Kind 0 expects a KeyboardActionScope; any other kind expects a LazyListScope.
     */
    override fun invoke(receiver: Any?): Any {
        when (kind) {
            0 -> { // OnDone key action: add the typed text when it is not blank
                receiver as KeyboardActionScope
                // Empty or whitespace-only text is ignored, and nothing is added.
                if (!(queryState.value as String).isBlank())
                    ComposeViewStyle.addRecipient(recipients, queryState, listState, queryState.value as String)
                return Unit
            }

            else -> { // LazyColumn content: one item per entry of the list held in queryState
                val lazyScope = receiver as LazyListScope
                // For kinds other than 0, queryState must hold a List, not the typed text.
                val suggestions = queryState.value as List<*>
                val keyOf = ItemKey(19)
                val rowContent = SuggestionItemContent(suggestions, recipients, listState, queryState)
                // LazyColumn rejects duplicate keys, so ItemKey(19) must map each suggestion to a
                // distinct key.
                lazyScope.items(
                    count = suggestions.size,
                    key = { i: Int -> keyOf(suggestions[i]) },
                    contentType = { _: Int -> null },
                    itemContent = { i -> rowContent(this, i) }
                )
                return Unit
            }
        }
    }
}
