package app.contacts

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.contacts2.Contact
import app.contacts2.ContactRepository
import app.contacts3.AccountDetailScreen
import app.contacts3.BlockListViewModel
import app.contacts3.EditPhoneNumber
import kotlinx.coroutines.launch
import app.theme.isPureBlackTheme
import theme.AppTheme

/**
 * A contact opened from a call: [contactId] is the contact found for [number] (0 when none was
 * found), [name] the name the call showed. It shows the contacts page's details, with their call,
 * message, mail, map, favourite, share, delete, add, edit and block; edit makes a new contact for a
 * number that has none.
 */
@Composable
fun ContactDetailsScreen(contactId: Long, number: String, name: String, onBack: () -> Unit) {
    val viewModel: BlockListViewModel = viewModel()
    val blockedNumbers by viewModel.blockedNumbers.collectAsState()
    val context = LocalContext.current
    val contact = remember(contactId, number, name) { Contact(contactId, name, number, emptyList()) }
    var editing by remember { mutableStateOf(false) }
    var deleting by remember { mutableStateOf(false) }
    if (editing) {
        BackHandler { editing = false }
        // The editor and the details draw black under the dark theme, so they take its dark scheme.
        AppTheme(isPureBlackTheme()) {
            EditPhoneNumber(contactId.takeIf { it != 0L }, number) { saved ->
                viewModel.saveNumber(saved)
                editing = false
            }
        }
        return
    }
    if (deleting) {
        AlertDialog(
            onDismissRequest = { deleting = false },
            confirmButton = {
                TextButton(onClick = {
                    // The view model's scope, so leaving the details doesn't stop the delete.
                    viewModel.viewModelScope.launch { viewModel.removeContact(context, contact) }
                    deleting = false
                    onBack()
                }) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = { deleting = false }) { Text(stringResource(android.R.string.cancel)) }
            },
            title = { Text(stringResource(android.R.string.dialog_alert_title)) },
            text = { Text(name) }
        )
    }
    AppTheme(isPureBlackTheme()) {
        AccountDetailScreen(
            contact = contact,
            enabled = ContactRepository.normalize(number) in blockedNumbers,
            onBack = onBack,
            onSelect = { context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$it"))) },
            onDismiss = { context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$it"))) },
            onAction = { editing = true },
            onEdit = { deleting = true },
            onRemove = { viewModel.toggleBlocked(contact) }
        )
    }
}
