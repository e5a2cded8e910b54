/*
 * Supplies the contact screen's top bar actions as a composable function object: invoked inside a
 * row, it emits four icon buttons in a fixed order (back, share, delete, add). Back, delete and
 * add only call the callbacks passed in, while share runs a ContactActions object kept in
 * composition.
 */
package app.contacts3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.calls.ContactActions
import app.contacts2.Contact

/**
 * Action buttons of the contact screen's top bar.
 */
class ContactAppBar(
    private val onBackClick: () -> Unit,
    private val contactsState: MutableState<android.net.Uri?>,
    private val context: android.content.Context,
    private val onDeleteClick: () -> Unit,
    private val onAddClick: () -> Unit,
    private val showHelp: Boolean
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        // The back button shows SettingsLauncher, given showHelp, as its content instead of a
        // plain icon.
        IconButton(onClick = onBackClick) { SettingsLauncher(showHelp) }
        // Keyed on contactsState and context, so the same ContactActions object survives
        // recompositions and is rebuilt only when either of them changes.
        val onContactClick = remember(contactsState, context) { ContactActions(context, contactsState, 2) }
        IconButton(onClick = { onContactClick() }) { Icon(Icons.Default.Share, contentDescription = null) }
        IconButton(onClick = onDeleteClick) { Icon(Icons.Default.Delete, contentDescription = null) }
        IconButton(onClick = onAddClick) { Icon(Icons.Default.Add, contentDescription = null) }
    }
}
