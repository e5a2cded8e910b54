package app.contacts3

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.contacts2.PhoneContact
import kotlinx.coroutines.CoroutineScope

/**
 * Top bar action of the contact screen: a button running [SaveContactAction],
 * enabled only while [enabled] holds and neither [filterState] nor
 * [selectedState] is set.
 */
class ContactFilterBar(
    private val scope: CoroutineScope,
    private val contactId: Long?,
    private val context: Context,
    private val onSelect: (Boolean) -> Unit,
    private val enabled: Boolean,
    private val selectedState: MutableState<Boolean>,
    private val leftList: SnapshotStateList<PhoneContact>,
    private val rightList: SnapshotStateList<PhoneContact>,
    private val searchState: MutableState<String>,
    private  val filterState: MutableState<Boolean>
):  @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        // Only scope, contactId, context and onSelect are keys. New state or list instances passed
        // without a key change leave the old ones captured.
        val onClick = remember(scope, contactId, context, onSelect) {
            SaveContactAction(scope, selectedState, contactId, context, leftList, rightList, onSelect, searchState)
        }

        TextButton(
            onClick = { onClick() },
            enabled = enabled && !filterState.value && !selectedState.value,
        ) {
            Icon(Icons.Default.Check, contentDescription = null)
        }
    }

}
