/*
 * Draws the contact editor's form from state the caller owns: typing and the add and remove rows
 * change the name, phone and e-mail lists in place, so the caller reads them back when saving.
 * While isLoading is true only a spinner shows. After that, one LazyColumn shows the name field,
 * then the phone header, rows and add row, then the e-mail header, rows and add row.
 */
package app.contacts3

import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.contacts2.PhoneNumberEntry

/**
 * The contact editor's body: a spinner while [isLoading], then the name, the typed numbers and
 * the typed e-mail addresses, each list followed by a row that adds an empty entry.
 */
@Composable
fun EditContactContent(
    padding: PaddingValues,
    isLoading: MutableState<Boolean>,
    phoneNumbers: SnapshotStateList<PhoneNumberEntry>,
    emails: SnapshotStateList<PhoneNumberEntry>,
    name: MutableState<String>
) {
    // Returning here means no field is composed until isLoading turns false.
    if (isLoading.value) {
        Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        return
    }
    LazyColumn(Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp)) {
        item {
            OutlinedTextField(
                value = name.value,
                onValueChange = { name.value = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("Name") },
                singleLine = true
            )
        }
        item { HeaderText("Phone") }
        // Each row gets an IndexedItemSetter for this list at its index; removing a row shifts the
        // later entries down one index.
        itemsIndexed(phoneNumbers) { index, entry ->
            PhoneNumberItem(entry, allPhoneTypes, "Phone", KeyboardType.Phone, IndexedItemSetter(phoneNumbers, index, 0)) {
                phoneNumbers.removeAt(index)
            }
        }
        // A new number starts empty and typed as mobile; if left blank,
        // ContactOperations.buildInserts skips it.
        item { PhoneTypeRow("Add number") { phoneNumbers.add(PhoneNumberEntry("", Phone.TYPE_MOBILE)) } }
        item { HeaderText("Email") }
        // E-mail rows offer basicPhoneTypes instead of allPhoneTypes and open the e-mail keyboard.
        itemsIndexed(emails) { index, entry ->
            PhoneNumberItem(entry, basicPhoneTypes, "Email", KeyboardType.Email, IndexedItemSetter(emails, index, 0)) {
                emails.removeAt(index)
            }
        }
        item { PhoneTypeRow("Add email") { emails.add(PhoneNumberEntry("", Email.TYPE_HOME)) } }
    }
}
