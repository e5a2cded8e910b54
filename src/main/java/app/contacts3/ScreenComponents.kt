/*
 * Compose screens for searching a contact list and showing one contact's details, with the row and
 * card pieces they use. SearchScreen holds the navigation state and composes only one view at a
 * time: a non-null edit entry shows the number editor, otherwise a selected contact shows
 * AccountDetailScreen, otherwise the filtered, sorted list is drawn with one ResultSheet per
 * contact. Contacts, blocked numbers and favourites come from BlockListViewModel as state flows.
 * Blocked and favourite checks compare ContactRepository.normalize of a contact's phoneNumber
 * against those collections. AccountDetailScreen loads the extra numbers, emails, addresses, vCard
 * URI and photo itself, keyed by contact id, and passes taps back to SearchScreen through its
 * callbacks.
 */
@file:JvmName("ScreenComponents")

package app.contacts3

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.calls.ContactActions
import app.contacts2.Contact
import app.contacts2.ContactRepository
import app.contacts2.PhoneEntry
import app.chrome.ActionButton
import app.chrome.frostedBorder
import app.chrome.tileColor
import app.settings.AppSettings
import app.theme.StatusBarAppearance
import app.theme.isPureBlackTheme
import app.ui.SystemBarsEffect
import kotlinx.coroutines.launch

/**
 * Draws one contact row inside ActionButton, whose tap calls onCall. The trailing area holds
 * either a single overflow button or four action buttons.
 */
@Composable
fun ResultSheet(
    contact: Contact,
    selected: Boolean,
    selectionMode: Boolean,
    expanded: Boolean,
    onCall: () -> Unit,
    onMore: () -> Unit,
    onEdit: () -> Unit,
    onRemove: () -> Unit,
    onDismiss: () -> Unit
) {
    // Local to this row. Once the overflow is tapped, the four buttons stay shown until the last
    // one is tapped, even when the caller passes expanded as false, as SearchScreen does.
    var menuExpanded by remember { mutableStateOf(false) }
    ActionButton(selected, selectionMode, false, onCall) {
        // Padded as the chrome's selectable card pads its content.
        Row(Modifier.padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the name and number the remaining width, so the icons keep their
            // size at the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = contact.displayName, style = MaterialTheme.typography.bodyLarge)
                Text(
                    text = contact.phoneNumber,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium
                )
            }
            // Either flag shows the actions. SearchScreen always passes expanded as false, so
            // there only the overflow tap opens them.
            if (expanded || menuExpanded) {
                // The Delete icon calls onEdit, the Edit icon calls onMore and the Lock icon calls
                // onRemove. In SearchScreen these open the removal dialog, open the number editor
                // and toggle blocking.
                IconButton(onClick = onEdit) {
                    Icon(Icons.Default.Delete, contentDescription = "Delete")
                }
                IconButton(onClick = onMore) {
                    Icon(Icons.Default.Edit, contentDescription = "Edit")
                }
                IconButton(onClick = onRemove) {
                    Icon(Icons.Default.Lock, contentDescription = "Block")
                }
                // Only this last button resets the local flag, before onDismiss runs. The other
                // three leave the actions shown.
                IconButton(onClick = {
                    menuExpanded = false
                    onDismiss()
                }) {
                    Icon(Icons.Default.Call, contentDescription = "Call")
                }
            } else {
                IconButton(onClick = { menuExpanded = true }) {
                    Icon(Icons.Default.MoreVert, contentDescription = null)
                }
            }
        }
    }
}

/**
 * Shows one contact: the photo in the top bar, then the name, every phone number as a DetailCard,
 * and each email and address as an InfoRow. enabled only sets the Lock icon's tint. The cards get
 * their frosted tile style from the pure-black theme instead.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountDetailScreen(
    contact: Contact,
    enabled: Boolean,
    onBack: () -> Unit,
    onSelect: (String) -> Unit,
    onDismiss: (String) -> Unit,
    onAction: () -> Unit,
    onEdit: () -> Unit,
    onRemove: () -> Unit
) {
    SystemBarsEffect()
    val context = LocalContext.current
    val pureBlack = isPureBlackTheme()
    // Not keyed by the contact, so the same repository serves every contact this screen shows
    // while it stays composed.
    val repository = remember { ContactRepository(context) }
    val contactId = contact.id
    // Keyed by contactId, so opening another contact starts from empty lists and no photo rather
    // than the previous contact's data. They are held as MutableState objects so the load job can
    // write into them.
    val phoneEntryState = remember(contactId) { mutableStateOf<List<PhoneEntry>>(emptyList()) }
    val emailState = remember(contactId) { mutableStateOf<List<String>>(emptyList()) }
    val addressState = remember(contactId) { mutableStateOf<List<String>>(emptyList()) }
    val phoneEntries by phoneEntryState
    val emails by emailState
    val addresses by addressState
    var photo by remember(contactId) { mutableStateOf<Bitmap?>(null) }
    // What the bar's share hands on: null until it loads, and when the contact has no lookup key.
    val vCardUri = remember(contactId) { mutableStateOf<Uri?>(null) }
    // The bar's star shows and toggles the view model's favourites; its Add opens the app's own
    // editor with this number, as Add contact does.
    val viewModel: BlockListViewModel = viewModel()
    val favorites by viewModel.favorites.collectAsState()
    // Keyed by the whole contact rather than its id, so a changed contact with the same id resets
    // the number handed to the editor.
    val newContactNumber = remember(contact) { mutableStateOf(contact.phoneNumber) }
    // Restarts when contactId changes. The photo is fetched only after the job's invoke returns.
    LaunchedEffect(contactId) {
        // Numbers, emails, addresses and the vCard URI; a failed load leaves its list empty.
        ContactLoadJob(repository, contact, phoneEntryState, emailState, addressState, vCardUri).invoke(this)
        photo = repository.getPhoto(contact)
    }
    // Without loaded entries the contact's own number is shown
    val numbers = phoneEntries.ifEmpty { listOf(PhoneEntry(contact.phoneNumber, "")) }
    Box(modifier = Modifier.fillMaxSize()) {
        StatusBarAppearance(pureBlack)
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {
                        photo?.let { bitmap ->
                            Image(
                                bitmap = bitmap.asImageBitmap(),
                                contentDescription = null,
                                modifier = Modifier.size(40.dp).clip(CircleShape)
                            )
                        }
                    },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(Icons.Default.ArrowBack, contentDescription = null)
                        }
                    },
                    actions = {
                        IconButton(onClick = onAction) {
                            Icon(Icons.Default.Edit, contentDescription = null)
                        }
                        // Favourite, share, delete (onEdit) and add.
                        ContactAppBar(
                            { viewModel.toggleFavorite(contact) }, vCardUri, context, onEdit,
                            { ContactActions(context, newContactNumber, 1)() },
                            ContactRepository.normalize(contact.phoneNumber) in favorites
                        )(this)
                        IconButton(onClick = onRemove) {
                            // SearchScreen passes enabled as true when the contact's normalized
                            // number is in the blocked set. That gives the error colour, and the
                            // tint changes after onRemove toggles it.
                            Icon(
                                Icons.Default.Lock,
                                contentDescription = null,
                                tint = if (enabled) {
                                    MaterialTheme.colorScheme.error
                                } else {
                                    MaterialTheme.colorScheme.onSurfaceVariant
                                }
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = if (pureBlack) Color.Black else MaterialTheme.colorScheme.surface
                    )
                )
            },
            // On black, as on the theme's background, the content takes the background's text colour.
            contentColor = MaterialTheme.colorScheme.onBackground,
            containerColor = if (pureBlack) Color.Black else MaterialTheme.colorScheme.background
        ) { padding ->
            LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
                // The display name heads the list as a small title.
                item {
                    SectionFooter(text = contact.displayName)
                }
                // A card's Call icon passes its number to onSelect and its Email icon passes it to
                // onDismiss. SearchScreen turns these into dial and SMS intents.
                items(numbers) { entry ->
                    DetailCard(
                        enabled = pureBlack,
                        title = entry.number,
                        subtitle = entry.label,
                        onClick = { onSelect(entry.number) },
                        onLongClick = { onDismiss(entry.number) }
                    )
                }
                // The value is empty, so only the address shows. Tapping the row or its icon
                // starts a SENDTO intent with a mailto: URI.
                items(emails) { email ->
                    InfoRow(
                        enabled = pureBlack,
                        label = email,
                        value = "",
                        icon = Icons.Default.Email,
                        action = email,
                        onClick = {
                            context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
                        }
                    )
                }
                // The address is URI-encoded into the q parameter of a geo:0,0 URI, so spaces and
                // commas survive. The receiving app searches for the text rather than showing
                // those coordinates.
                items(addresses) { address ->
                    InfoRow(
                        enabled = pureBlack,
                        label = address,
                        value = "",
                        icon = Icons.Default.Place,
                        action = address,
                        onClick = {
                            context.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address)))
                            )
                        }
                    )
                }
            }
        }
    }
}

/**
 * A row with a label, an optional smaller value above it and a trailing icon button. Tapping the
 * row or the button calls the same onClick. enabled switches on the rounded, tinted, bordered tile
 * look and its inner padding.
 */
@Composable
fun InfoRow(
    enabled: Boolean,
    label: String,
    value: String,
    icon: ImageVector,
    action: String,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(16.dp)
    // clip comes before background, so the tile colour is rounded too. When not enabled, no shape,
    // colour or border is applied.
    val cardModifier = if (enabled) {
        Modifier.clip(shape).background(tileColor(enabled, false)).frostedBorder(
            enabled,
            shape
        )
    } else {
        Modifier
    }
    // clickable comes after the card modifier, so the ripple is clipped to the rounded shape. It
    // comes before the padding, so the padded edge is tappable as well.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(cardModifier)
            .clickable(onClick = onClick)
            .then(if (enabled) Modifier.padding(horizontal = 12.dp, vertical = 8.dp) else Modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            // An empty or whitespace-only value omits the line. AccountDetailScreen always passes
            // "".
            if (!value.isBlank()) {
                Text(
                    text = value,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium
                )
            }
            Text(text = label, style = MaterialTheme.typography.bodyLarge)
        }
        IconButton(onClick = onClick) {
            // action doubles as the icon's content description. In AccountDetailScreen that is the
            // email or address text itself.
            Icon(imageVector = icon, contentDescription = action)
        }
    }
}

/**
 * Like InfoRow, but the row itself takes no clicks. Only the two trailing buttons act: the Call
 * icon calls onClick and the Email icon calls onLongClick. The padding is part of the card
 * modifier, so it applies only when enabled.
 */
@Composable
fun DetailCard(
    enabled: Boolean,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    onLongClick: () -> Unit
) {
    val shape = RoundedCornerShape(16.dp)
    val cardModifier = if (enabled) {
        Modifier.clip(shape).background(tileColor(enabled, false)).frostedBorder(
            enabled,
            shape
        ).padding(horizontal = 12.dp, vertical = 8.dp)
    } else {
        Modifier
    }
    Row(
        modifier = Modifier.fillMaxWidth().then(cardModifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            // A blank subtitle, such as the empty label of the fallback entry, leaves only the
            // title.
            if (!subtitle.isBlank()) {
                Text(
                    text = subtitle,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium
                )
            }
            Text(text = title, style = MaterialTheme.typography.bodyLarge)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            IconButton(onClick = onClick) {
                // Both icons take the title as their content description. In AccountDetailScreen
                // that is the phone number.
                Icon(Icons.Default.Call, contentDescription = title)
            }
            IconButton(onClick = onLongClick) {
                Icon(Icons.Default.Email, contentDescription = title)
            }
        }
    }
}

/**
 * A small, padded title in the variant text colour, used as the contact name header in
 * AccountDetailScreen.
 */
@Composable
fun SectionFooter(
    text: String
) {
    Text(
        text = text,
        modifier = Modifier.padding(start = 8.dp, top = 12.dp, bottom = 4.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.titleSmall
    )
}

/**
 * Entry screen for the contact list. A non-blank query from the caller opens the number editor
 * prefilled with it, and onQueryChange is then called. Each early return below means the editor,
 * the detail screen and the list never compose together.
 */
@Composable
fun SearchScreen(
    query: String,
    onQueryChange: () -> Unit
) {
    val viewModel: BlockListViewModel = viewModel()
    // The key never changes, so contacts are loaded once each time this screen enters composition.
    LaunchedEffect(Unit) {
        viewModel.loadContacts()
    }
    val pureBlack = isPureBlackTheme()
    val blockedOnly by AppSettings.blockedOnly.collectAsState()
    val contacts by viewModel.contacts.collectAsState()
    val blockedNumbers by viewModel.blockedNumbers.collectAsState()
    val favorites by viewModel.favorites.collectAsState()
    val sortMode by ListSettings.sortMode.collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var searchText by remember { mutableStateOf("") }
    var selectedContact by remember { mutableStateOf<Contact?>(null) }
    // The pair is an optional contact id with the number to edit. null to text means a new number,
    // and id to number means an existing contact.
    var editEntry by remember { mutableStateOf<Pair<Long?, String>?>(null) }
    var pendingContact by remember { mutableStateOf<Contact?>(null) }
    // For example, a query of "555" sets editEntry to null to "555". A blank query does nothing
    // and onQueryChange is not called.
    LaunchedEffect(query) {
        if (query.isNotBlank()) {
            editEntry = null to query
            onQueryChange()
        }
    }
    // Matches by name, or by the digits of the number when the search text has digits
    val filteredContacts = remember(contacts, searchText) {
        if (searchText.isBlank()) {
            contacts
        } else {
            val digits = searchText.filter { it.isDigit() }
            contacts.filter { contact ->
                contact.displayName.contains(searchText, ignoreCase = true) ||
                    (digits.isNotEmpty() && contact.phoneNumber.filter { it.isDigit() }.contains(digits))
            }
        }
    }
    // Taken from the filtered list, so the search text also narrows the blocked-only view.
    val blockedContacts = remember(blockedNumbers, filteredContacts) {
        filteredContacts.filter { contact ->
            blockedNumbers.contains(ContactRepository.normalize(contact.phoneNumber))
        }
    }
    // Confirming launches the removal in a coroutine and clears both states at once, without
    // waiting for it. The detail screen therefore closes straight away and the list shows.
    pendingContact?.let { contact ->
        AlertDialog(
            onDismissRequest = { pendingContact = null },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        viewModel.removeContact(context, contact)
                    }
                    pendingContact = null
                    selectedContact = null
                }) {
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { pendingContact = null }) {
                    Text(text = stringResource(android.R.string.cancel))
                }
            },
            title = {
                Text(text = stringResource(android.R.string.dialog_alert_title))
            },
            text = {
                Text(text = contact.displayName)
            }
        )
    }
    // Copied to a local so the null check smart-casts. The delegated state cannot be smart-cast.
    val entry = editEntry
    if (entry != null) {
        // Back closes only the editor. selectedContact is untouched, so an editor opened from the
        // detail screen returns there.
        BackHandler { editEntry = null }
        EditPhoneNumber(entry.first, entry.second) { saved ->
            viewModel.saveNumber(saved)
            // Saving clears both states, so the list shows next even when the editor was opened
            // from a contact's details.
            editEntry = null
            selectedContact = null
        }
        return
    }
    val detailContact = selectedContact
    if (detailContact != null) {
        BackHandler { selectedContact = null }
        // Recomputed on each recomposition, so the Lock tint follows toggleBlocked as
        // blockedNumbers updates.
        val isBlocked = blockedNumbers.contains(ContactRepository.normalize(detailContact.phoneNumber))
        AccountDetailScreen(
            contact = detailContact,
            enabled = isBlocked,
            onBack = { selectedContact = null },
            onSelect = { number ->
                context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
            },
            onDismiss = { number ->
                context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$number")))
            },
            onAction = { editEntry = detailContact.id to detailContact.phoneNumber },
            onEdit = { pendingContact = detailContact },
            onRemove = { viewModel.toggleBlocked(detailContact) }
        )
        return
    }
    Box(modifier = Modifier.fillMaxSize()) {
        StatusBarAppearance(pureBlack)
        Scaffold(
            topBar = {
                // The search field, then the list's sort and view options.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    OutlinedTextField(
                        value = searchText,
                        onValueChange = { searchText = it },
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                        singleLine = true
                    )
                    ListOptions()
                }
            },
            floatingActionButton = {
                FloatingActionButton(onClick = { editEntry = null to "" }) {
                    Icon(Icons.Default.Add, contentDescription = null)
                }
            },
            containerColor = if (pureBlack) Color.Black else MaterialTheme.colorScheme.background
        ) { padding ->
            // The blockedOnly setting chooses which list is shown. Selection highlighting is
            // applied either way. The favourites come first, under their own header.
            val (favoriteContacts, otherContacts) = sortContacts(if (blockedOnly) blockedContacts else filteredContacts, sortMode)
                .partition { ContactRepository.normalize(it.phoneNumber) in favorites }
            // Each row is a ResultSheet. Its selected flag is the blocked state and selectionMode
            // follows the pure-black theme. Tapping a row opens its details, and its Call icon
            // dials the stored number directly.
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding),
                content = PhoneNumberListBuilder(
                    favoriteContacts, otherContacts, true, pureBlack, context, { contact ->
                        ResultSheet(
                            contact = contact,
                            selected = blockedNumbers.contains(ContactRepository.normalize(contact.phoneNumber)),
                            selectionMode = pureBlack,
                            expanded = false,
                            onCall = { selectedContact = contact },
                            onMore = { editEntry = contact.id to contact.phoneNumber },
                            onEdit = { pendingContact = contact },
                            onRemove = { viewModel.toggleBlocked(contact) },
                            onDismiss = {
                                context.startActivity(
                                    Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact.phoneNumber))
                                )
                            }
                        )
                    },
                    // The builder's own states are read by nothing in it.
                    mutableStateOf(0), mutableStateOf(""), mutableStateOf(true), mutableStateOf(true)
                )
            )
        }
    }
}
