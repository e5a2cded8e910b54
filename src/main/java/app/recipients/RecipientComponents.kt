/*
 * Builds the full-screen dialog for sending a shared image by MMS: it decodes the image, takes a
 * message, and lets the user pick recipients from contact search results or from recent
 * conversations. Both lists read and change one snapshot list of recipients keyed by number, so a
 * number picked in one list shows as selected in the other when the strings are equal. The contact
 * search restarts whenever the query changes, while recent conversations load once when the dialog
 * enters composition. Pressing Send hands a copy of the chosen numbers to the sender and closes
 * the dialog at once.
 */
@file:JvmName("RecipientComponents")

package app.recipients

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.RadioButtonChecked
import androidx.compose.material.icons.outlined.RadioButtonUnchecked
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.chrome.AvatarInitial
import app.chrome.GradientBackground
import app.chrome.isFeatureEnabled
import app.contacts2.Contact
import app.contacts2.ContactRepository
import app.sms.SmsConversation
import app.sms.SmsMmsReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

/**
 * Compares by exact string equality and ignores the name, so the same phone written with other
 * spacing or a prefix counts as a different recipient.
 */
internal fun containsNumber(list: SnapshotStateList<Recipient>, number: String): Boolean {
    return list.any { it.number == number }
}

// Removes the recipient with this number if present, otherwise adds it.
internal fun toggleRecipient(list: SnapshotStateList<Recipient>, name: String, number: String) {
    // As long as every change to the list goes through this function, each number is in it at most
    // once, so removing the first match removes the only one.
    val idx = list.indexOfFirst { it.number == number }
    // The name is used only when adding: pick "Ann" at 555 from search, then tap a recent
    // conversation with address 555, and Ann is removed rather than a second entry added.
    if (idx >= 0) list.removeAt(idx) else list.add(Recipient(name, number))
}

/**
 * Holds no state of its own: the caller passes the selection flag and the click handler, and a tap
 * anywhere on the row triggers the handler.
 */
@Composable
internal fun SelectableRecipientRow(
    name: String,
    number: String,
    avatarName: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the touch area includes the padding around the content.
    Row(
        modifier = Modifier
            .then(
                Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClick)
                    .padding(horizontal = 16.dp, vertical = 10.dp)
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both callers in this file pass the display name again as the avatar name.
        AvatarInitial(avatarName, size = 44.dp)
        // weight(1f) gives the text column the width left over by the avatar and the icon, which
        // pushes the icon to the row's end.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .weight(1f)
        ) {
            Text(name, maxLines = 1, style = MaterialTheme.typography.titleSmall)
            // A blank number leaves out the second line rather than drawing an empty one, so that
            // row is shorter.
            if (!number.isBlank()) {
                Text(
                    number,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        // The description changes with the state, so a screen reader announces whether the row is
        // selected.
        Icon(
            imageVector = if (selected) Icons.Filled.RadioButtonChecked else Icons.Outlined.RadioButtonUnchecked,
            contentDescription = if (selected) "Selected" else "Not selected",
            tint = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline,
        )
    }
}

/**
 * Label drawn above the recent conversations.
 */
@Composable
internal fun RecentHeader() {
    Text(
        "Recent conversations",
        modifier = Modifier.padding(start = 20.dp, top = 8.dp, bottom = 4.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelLarge,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ImagePreviewDialog(imageUri: Uri?, onClose: () -> Unit) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Search query; each change restarts the suggestion effect below.
    val query = remember { mutableStateOf("") }
    // The state object itself is passed to the sender, which reads its value at send time.
    val text = remember { mutableStateOf("") }
    // Starts empty each time the dialog enters composition and lasts across recompositions.
    val selected = remember { mutableStateListOf<Recipient>() }
    // Keyed on imageUri, so a new uri restarts decoding; the value stays null until decoding
    // finishes, and it also stays null if decoding fails.
    val bitmap by produceState<Bitmap?>(null, imageUri) { loadUriBitmap(this, ctx, imageUri) }
    // The reader and the repository are created once when the dialog enters composition and are
    // reused across recompositions.
    val mmsReader = remember { SmsMmsReader(ctx) }
    val recentGroups = remember { mutableStateOf<List<SmsConversation>>(emptyList()) }
    // Keyed on Unit, so conversations load once and are not refreshed while the dialog stays open.
    LaunchedEffect(Unit) { loadRecipients(mmsReader, recentGroups) }
    val repo = remember { ContactRepository(ctx) }
    val suggestions = remember { mutableStateOf<List<Contact>>(emptyList()) }
    // Each new query cancels the previous run's coroutine and starts a new one with the latest
    // text.
    LaunchedEffect(query.value) { loadSuggestions(repo, query, suggestions) }

    // Read once per composition and shared by the background, the scaffold and the app bar, so all
    // three switch together.
    val useGradient = isFeatureEnabled()
    Box(modifier = Modifier.fillMaxSize()) {
        // Drawn first inside the Box so it lies beneath the scaffold.
        GradientBackground(useGradient)
        // The gradient shows through the scaffold when enabled.
        val containerColor = if (useGradient) Color.Transparent else MaterialTheme.colorScheme.background
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("Send image") },
                    navigationIcon = {
                        IconButton(onClick = onClose) {
                            Icon(Icons.Filled.Close, contentDescription = "Close")
                        }
                    },
                    colors = if (useGradient) {
                        TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
                    } else {
                        TopAppBarDefaults.topAppBarColors()
                    },
                )
            },
            containerColor = containerColor,
        ) { padding ->
            Column(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize()
            ) {
                // The preview appears only once a bitmap exists, so the content below moves down
                // by 200 dp when decoding finishes.
                bitmap?.let {
                    Image(
                        it.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(200.dp),
                    )
                }
                // The message goes unchanged to every recipient.
                OutlinedTextField(
                    value = text.value,
                    onValueChange = { text.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    label = { Text("Message") },
                )
                // Typing here changes query, which is the key of the suggestion effect.
                OutlinedTextField(
                    value = query.value,
                    onValueChange = { query.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    label = { Text("Search contacts") },
                )
                // weight(1f) gives the list only the height left between the fields and the Send
                // button, so the button stays on screen however long the list is.
                LazyColumn(modifier = Modifier.weight(1f)) {
                    // Search results come first, and a blank query leaves this part empty.
                    items(suggestions.value) { contact ->
                        SelectableRecipientRow(
                            contact.name,
                            contact.number,
                            contact.name,
                            containsNumber(selected, contact.number),
                        ) { toggleRecipient(selected, contact.name, contact.number) }
                    }
                    // The header and the conversation rows appear only if at least one
                    // conversation loaded; a failed read leaves the list empty through
                    // loadRecipients' fallback.
                    if (recentGroups.value.isNotEmpty()) {
                        item { RecentHeader() }
                        // Conversations are selected by their address, which goes to the sender as
                        // the number.
                        items(recentGroups.value) { conversation ->
                            SelectableRecipientRow(
                                conversation.name,
                                conversation.address,
                                conversation.name,
                                containsNumber(selected, conversation.address),
                            ) { toggleRecipient(selected, conversation.name, conversation.address) }
                        }
                    }
                }
                // The numbers and the current bitmap are copied before launching, so the send
                // works from what was selected when the button was pressed. With the order of
                // steps shown, onClose runs right after the launch and does not wait for the send;
                // the send runs apart from the dialog's scope, which closing the dialog cancels.
                Button(
                    onClick = {
                        val numbers = ArrayList(selected.map { it.number })
                        val image = bitmap
                        scope.launch(Dispatchers.IO + NonCancellable) { sendImageToRecipients(numbers, ctx, image, text) }
                        onClose()
                    },
                    enabled = selected.isNotEmpty(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                ) {
                    // The button is disabled while no recipient is selected, so the sender is
                    // never started with an empty list from here.
                    Text("Send")
                }
            }
        }
    }
}
