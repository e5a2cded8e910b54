/*
 * Builds the contact edit screen and its parts. EditPhoneNumber keeps the name, the phone and
 * email lists, and the loading and saving flags in remembered state. It hands that same state to
 * ContactDataLoader in an effect keyed on id, to ContactFilterBar for the top bar actions and to
 * EditContactContent for the body. PhoneNumberItem and PhoneTypeSelector edit an entry by
 * reporting a replacement entry rather than changing it. The type lists pair contract constants
 * with the labels shown for them.
 */
package app.contacts3

import android.provider.ContactsContract
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.contacts2.PhoneNumberEntry
import app.theme.SystemBarsColor
import app.theme.isPureBlackTheme
import app.ui.SystemBarsEffect
import kotlinx.coroutines.launch

/**
 * Phone type constants from ContactsContract paired with their labels; when the list is passed to
 * PhoneTypeSelector, this order becomes the menu order.
 */
val allPhoneTypes = listOf(
    ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE to "Mobile",
    ContactsContract.CommonDataKinds.Phone.TYPE_HOME to "Home",
    ContactsContract.CommonDataKinds.Phone.TYPE_WORK to "Work",
    ContactsContract.CommonDataKinds.Phone.TYPE_OTHER to "Other"
)

/**
 * Same shape as allPhoneTypes, but built from the Email type constants and with no mobile choice.
 */
val basicPhoneTypes = listOf(
    ContactsContract.CommonDataKinds.Email.TYPE_HOME to "Home",
    ContactsContract.CommonDataKinds.Email.TYPE_WORK to "Work",
    ContactsContract.CommonDataKinds.Email.TYPE_OTHER to "Other"
)

/**
 * clip comes before clickable so the press ripple keeps the rounded corners. padding comes after
 * it so the padded area is part of the touch target.
 */
@Composable
fun PhoneTypeRow(txt: String, onClick: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 4.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(Icons.Filled.Add, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        Text(text = txt, modifier = Modifier.padding(start = 12.dp), color = MaterialTheme.colorScheme.primary)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditPhoneNumber(id: Long?, txt: String?, onDone: (Boolean) -> Unit) {
    SystemBarsEffect()
    val context = LocalContext.current
    val pureBlack = isPureBlackTheme()
    val coroutineScope = rememberCoroutineScope()
    val name = remember { mutableStateOf("") }
    // remember keeps this list across recompositions. A null txt becomes an empty number rather
    // than skipping the entry.
    val phoneNumbers = remember {
        mutableStateListOf<PhoneNumberEntry>().also { list ->
            // A new contact starts with the given number as a mobile entry
            if (id == null) {
                list.add(PhoneNumberEntry(txt.orEmpty(), ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE))
            }
        }
    }
    val emails = remember { mutableStateListOf<PhoneNumberEntry>() }
    // Loading starts true only when an existing contact is to be read, so a new contact never
    // begins in the loading state.
    val isLoading = remember { mutableStateOf(id != null) }
    val isSaving = remember { mutableStateOf(false) }
    // The effect is keyed on id, so it restarts if the screen is shown for another contact and is
    // cancelled when the screen leaves composition.
    LaunchedEffect(id) {
        ContactDataLoader(id, context, phoneNumbers, emails, name, isLoading).invoke(this)
    }
    // Saving needs a name or at least one non-blank number
    val canSave = name.value.isNotBlank() || phoneNumbers.any { it.number.isNotBlank() }
    Box(Modifier.fillMaxSize()) {
        SystemBarsColor(pureBlack)
        // The scaffold and the top bar use this one colour so the bar blends with the page;
        // pure-black themes use black for both.
        val containerColor = if (pureBlack) Color.Black else MaterialTheme.colorScheme.background
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(onClick = { onDone(false) }) {
                            // Closing reports false through onDone and does not save.
                            Icon(Icons.Filled.Close, contentDescription = null)
                        }
                    },
                    // Save (SaveContactAction), enabled while canSave holds and nothing loads or saves.
                    actions = {
                        ContactFilterBar(
                            coroutineScope, id, context, onDone, canSave, isSaving, phoneNumbers, emails, name, isLoading
                        )(this)
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = containerColor)
                )
            },
            containerColor = containerColor
        ) { padding ->
            EditContactContent(padding, isLoading, phoneNumbers, emails, name)
        }
    }
}

/**
 * Section header, used by the list builder for "Favorites" and "All"; the muted colour and top
 * padding set it apart from the rows.
 */
@Composable
fun HeaderText(text: String) {
    Text(
        text,
        Modifier.padding(top = 8.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.titleSmall
    )
}

/**
 * Entries are never changed in place. Both the type menu and the text field report a whole new
 * PhoneNumberEntry through onNumType, keeping the other field as it was. For example, with "55"
 * shown and a 5 typed, the field reports "555" and onNumType gets PhoneNumberEntry("555",
 * entry.type).
 */
@Composable
fun PhoneNumberItem(
    entry: PhoneNumberEntry,
    basic: List<Pair<Int, String>>,
    t: String,
    numType: KeyboardType,
    onNumType: (PhoneNumberEntry) -> Unit,
    onRemove: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        PhoneTypeSelector(entry.type, basic) { type -> onNumType(PhoneNumberEntry(entry.number, type)) }
        OutlinedTextField(
            value = entry.number,
            onValueChange = { number -> onNumType(PhoneNumberEntry(number, entry.type)) },
            modifier = Modifier.weight(1f),
            placeholder = { Text(t) },
            keyboardOptions = KeyboardOptions(keyboardType = numType),
            singleLine = true
        )
        // Removal is left to the caller through onRemove; the row holds no list of its own.
        IconButton(onClick = onRemove) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }
    }
}

/**
 * The dropdown shows the label for currentType and reports the type the user picks. It does not
 * store the choice, so the label changes only when the caller passes a new currentType.
 */
@Composable
fun PhoneTypeSelector(
    currentType: Int,
    types: List<Pair<Int, String>>,
    onTypeSelected: (Int) -> Unit
) {
    val expanded = remember { mutableStateOf(false) }
    Box(Modifier) {
        TextButton(onClick = { expanded.value = true }, modifier = Modifier.width(90.dp)) {
            // The label comes from the first pair whose constant equals currentType; a type
            // missing from types leaves the button text empty.
            Text(types.firstOrNull { it.first == currentType }?.second ?: "")
        }
        // Picking an item reports the type first and then closes the menu; dismissing only closes
        // it.
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            types.forEach { (type, label) ->
                DropdownMenuItem(
                    text = { Text(label) },
                    onClick = {
                        onTypeSelected(type)
                        expanded.value = false
                    }
                )
            }
        }
    }
}
