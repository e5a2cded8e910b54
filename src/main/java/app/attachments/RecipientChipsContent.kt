/*
 * Renders the content of a row-scoped container, chosen by kind: kind 0 draws an unselected
 * InputChip for each address string, kind 1 draws a selected, end-padded chip for each
 * SelectedItem, and any other kind draws a Send label. Because recipients is a snapshot list,
 * reading it here lets the row recompose when entries are added or removed.
 */
package app.attachments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.InputChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core.ItemAction
import app.core.ItemLabel
import app.selection.SelectedItem
import app.selection.SelectionIcons
import app.ui.AddressContent

/**
 * RecipientChipsContent: FlowRow chips for the recipients, FlowRow chips for the selected items, or the send button label.
 */
class RecipientChipsContent(
    private val recipients: SnapshotStateList<Any?>,
    private val kind: Int
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        when (kind) {
            0 -> { // FlowRow: one unselected chip per recipient address
                for (entry in recipients) {
                    // For kind 0 every entry must be a String, and for kind 1 a SelectedItem; any
                    // other type throws ClassCastException.
                    val address = entry as String
                    // remember keyed on the address keeps one click handler per address across
                    // recompositions and creates a new one only when the address changes.
                    InputChip(
                        selected = false,
                        onClick = remember(address) { RecipientChipClick(recipients, address) },
                        label = { AddressContent(address, 15)() },
                        trailingIcon = { AddressContent(address, 16)() }
                    )
                }
            }

            1 -> { // FlowRow: one selected chip per item
                for (entry in recipients) {
                    val item = entry as SelectedItem
                    val modifier = Modifier.padding(end = 6.dp)
                    InputChip(
                        selected = true,
                        onClick = remember(item) { ItemAction(25, item, recipients) },
                        label = { ItemLabel(item, 24)() },
                        modifier = modifier,
                        trailingIcon = SelectionIcons.trailingIcon
                    )
                }
            }

            else -> { // Button: send label
                // Three recipients give "Send to 3", while one or none give plain "Send".
                Text(if (recipients.size > 1) "Send to ${recipients.size}" else "Send")
            }
        }
    }
}
