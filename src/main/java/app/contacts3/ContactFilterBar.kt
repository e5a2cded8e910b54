/*
 * Provides the save action of the contact editor's top bar as a composable function object.
 * Invoked inside a row, it shows one check button whose click runs a SaveContactAction built once
 * from the editor's shared state holders. The holders for phone numbers, emails, name and the
 * saving flag go to that action. The loading flag only gates the button.
 */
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
 * enabled only while [enabled] holds and neither [isLoading] nor
 * [isSaving] is set.
 */
class ContactFilterBar(
    private val scope: CoroutineScope,
    private val contactId: Long?,
    private val context: Context,
    private val onSelect: (Boolean) -> Unit,
    private val enabled: Boolean,
    private val isSaving: MutableState<Boolean>,
    private val phoneNumbers: SnapshotStateList<PhoneContact>,
    private val emails: SnapshotStateList<PhoneContact>,
    private val nameState: MutableState<String>,
    private  val isLoading: MutableState<Boolean>
):  @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        // Only scope, contactId, context and onSelect are keys, so if new state holders are passed
        // while these stay equal, the kept action still holds the earlier ones.
        val onClick = remember(scope, contactId, context, onSelect) {
            SaveContactAction(scope, isSaving, contactId, context, phoneNumbers, emails, onSelect, nameState)
        }

        // Reading isLoading.value and isSaving.value during composition subscribes this button to
        // both, so it disables and re-enables as they change.
        TextButton(
            onClick = { onClick() },
            enabled = enabled && !isLoading.value && !isSaving.value,
        ) {
            Icon(Icons.Default.Check, contentDescription = null)
        }
    }

}
