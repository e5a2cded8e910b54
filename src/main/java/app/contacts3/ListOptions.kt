package app.contacts3

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.contacts2.Contact
import app.settings.AppSettings

/** The contacts list's options, which the search row's options menu sets. */
object ListSettings {
    /** "first" keeps the list in name order, "last" orders it by the last word of the name. */
    val sortMode get() = AppSettings.contactSort.state

    /** The view: true lists only the blocked contacts (AppSettings.blockedOnly), false all of them. */
    val viewMode get() = AppSettings.blockedOnly
}

/** [contacts] in the order [sortMode] names; contacts with the same key keep their name order. */
fun sortContacts(contacts: List<Contact>, sortMode: String): List<Contact> =
    if (sortMode == "last") contacts.sortedBy { it.displayName.trim().substringAfterLast(' ').lowercase() } else contacts

/** The search row's options button and its menu of sort orders and views. */
@Composable
fun ListOptions() {
    val sortMode by ListSettings.sortMode.collectAsState()
    val viewMode by ListSettings.viewMode.collectAsState()
    var expanded by remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { expanded = true }) {
            OptionsIcon(sortMode, viewMode)
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            OptionsMenu(sortMode, viewMode) { expanded = false }
        }
    }
}

/** The options button's icon, in the primary colour while the list is not in its first order and view. */
@Composable
fun OptionsIcon(sortMode: String, viewMode: Boolean) {
    val changed = sortMode == "last" || viewMode
    Icon(
        Icons.AutoMirrored.Filled.Sort,
        contentDescription = "List options",
        tint = if (changed) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
    )
}

/** The menu's items; the chosen order and view are checked. Each choice is stored, then [onDone] closes the menu. */
@Composable
fun OptionsMenu(sortMode: String, viewMode: Boolean, onDone: () -> Unit) {
    OptionItem("Sort by first name", sortMode != "last") { AppSettings.contactSort.set("first"); onDone() }
    OptionItem("Sort by last name", sortMode == "last") { AppSettings.contactSort.set("last"); onDone() }
    OptionItem("All contacts", !viewMode) { AppSettings.writeBoolean("blocked_only", false); onDone() }
    OptionItem("Blocked only", viewMode) { AppSettings.writeBoolean("blocked_only", true); onDone() }
}

@Composable
private fun OptionItem(text: String, checked: Boolean, onClick: () -> Unit) {
    DropdownMenuItem(
        text = { Text(text) },
        onClick = onClick,
        leadingIcon = { if (checked) Icon(Icons.Filled.Check, contentDescription = null) }
    )
}
