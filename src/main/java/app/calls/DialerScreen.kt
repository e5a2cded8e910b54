/*
 * Compose screens for the calls tab: a router keeps one destination state and swaps between the
 * call log, a dial pad, call details and a contact page. The log loads through CallLogViewModel,
 * filters by the search query, groups rows under day headers and supports deleting several
 * selected calls. The dial pad composables keep the typed number, key feedback, the last outgoing
 * number and contact suggestions in their own state. The shared onDialKey handler is set in a
 * DisposableEffect by the screen being shown, and on dispose it is cleared only if it still holds
 * that screen's handler.
 */
package app.calls

import android.content.Intent
import android.media.AudioManager
import android.media.ToneGenerator
import android.net.Uri
import android.provider.CallLog
import android.provider.ContactsContract
import android.telecom.TelecomManager
import android.view.KeyEvent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Backspace
import androidx.compose.material.icons.automirrored.filled.CallMade
import androidx.compose.material.icons.automirrored.filled.CallMissed
import androidx.compose.material.icons.automirrored.filled.CallReceived
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Dialpad
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.SelectAll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.chrome.ChromeComponents
import app.contacts.ContactDetailsScreen
import app.calllog.CallLogEntry
import app.calllog.CallType
import app.contacts2.Contact
import app.contacts2.ContactRepository
import app.defaults.Dialer
import app.ui2.onDialKey
import app.auth.StateSetter
import app.state.CallLogState
import app.ui.SystemBarsEffect
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * With a body, the caller's content fills the scaffold and the top bar carries the Contact action.
 * Without one, a plain column shows the call type icon, name and number with Call and Contact
 * buttons. Back and Contact are reported through the callbacks, so the caller decides where they
 * lead.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CallDetailsScreen(entry: CallLogEntry, onBack: () -> Unit, onOpenContact: () -> Unit, body: (@Composable (PaddingValues) -> Unit)? = null) {
    SystemBarsEffect()
    val context = LocalContext.current
    val isGlass = ChromeComponents.isFeatureEnabled()

    Box(modifier = Modifier.fillMaxSize()) {
        ChromeComponents.ScreenBackground(isGlass)
        // When `isGlass` is set, the transparent scaffold lets ScreenBackground show through.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(
                                Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = null,
                                tint = MaterialTheme.colorScheme.onSurface
                            )
                        }
                    },
                    // A given body has no Contact button of its own, so the bar carries it.
                    actions = {
                        if (body != null) IconButton(onClick = onOpenContact) {
                            Icon(Icons.Filled.Person, contentDescription = "Contact", tint = MaterialTheme.colorScheme.onSurface)
                        }
                    }
                )
            },
            containerColor = if (isGlass) Color.Transparent else MaterialTheme.colorScheme.background
        ) { padding ->
            val (icon, tint) = getCallTypeIcon(entry.type)
            if (body != null) body(padding) else Column(
                modifier = Modifier.fillMaxSize().padding(padding).padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(icon, contentDescription = callLabel(entry.type), tint = tint)
                Text(entry.displayName, style = MaterialTheme.typography.headlineSmall)
                Text(entry.number, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Spacer(Modifier.height(24.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                    CallActionButton(Icons.Filled.Call, "Call") {
                        // ACTION_DIAL opens a dialer with the number filled in rather than placing
                        // the call. Uri.fromParts encodes the number as the scheme-specific part,
                        // so a '#' in it stays part of the number instead of starting a fragment.
                        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", entry.number, null)))
                    }
                    CallActionButton(Icons.Filled.Person, "Contact", onOpenContact)
                }
            }
        }
    }
}

/**
 * Shows the call log with a search field, day headers and a dial pad button. A long press starts
 * selection mode, in which taps toggle rows and the top bar offers select-all and delete.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CallLogScreen(onOpenDialPad: () -> Unit, onCallClick: (CallLogEntry) -> Unit) {
    val vm: CallLogViewModel = viewModel()
    // The effect runs each time this screen enters composition. CallsScreen removes the log while
    // another destination is shown, so the log is loaded again whenever the user returns to it.
    LaunchedEffect(Unit) { vm.load() }
    val context = LocalContext.current
    val isGlass = ChromeComponents.isFeatureEnabled()
    // The loading flag comes from the global CallLogState, while the entries come from the view
    // model.
    val isLoading = CallLogState.isLoading.collectAsState().value
    val calls by vm.state.collectAsState()
    var query by remember { mutableStateOf("") }
    // Selection holds the entries themselves, so every membership test and removal below goes
    // through CallLogEntry's equals.
    val selected = remember { mutableStateListOf<CallLogEntry>() }
    var showDeleteDialog by remember { mutableStateOf(false) }
    // One derived flag drives all selection behaviour: the top bar, the hidden FAB, tap handling
    // and the back handler.
    val selectionMode = selected.isNotEmpty()

    // Name matches ignore case; number matches compare digits only.
    val filtered = remember(calls, query) {
        // Example: the query "(555) 12" gives the digits "55512". The number "+1 555-123-4567"
        // reduces to "15551234567", which contains them, so it matches. A query such as "ann" has
        // no digits and matches only by name, for example "Anna". The isNotEmpty check matters
        // because an empty digit string is contained in every number and would match every row.
        if (query.isBlank()) calls else {
            val q = query
            val digits = q.filter { it.isDigit() }
            calls.filter {
                it.displayName.contains(q, true) || (digits.isNotEmpty() && it.number.filter { c -> c.isDigit() }.contains(digits))
            }
        }
    }

    // Calls grouped under day headers.
    val items = remember(filtered) {
        // The list mixes HeaderItem and CallItem. A header is added only when it differs from the
        // previous one, so the entries must arrive grouped by day. If they were not sorted by
        // time, the same day header could appear more than once.
        buildList<Any> {
            var lastHeader: String? = null
            filtered.forEach { entry ->
                val cal = java.util.Calendar.getInstance()
                val callCal = java.util.Calendar.getInstance().apply { timeInMillis = entry.time }
                // DAY_OF_YEAR alone would repeat every year, so a call made on this calendar day
                // last year would read "Today" without the year check.
                val sameYear = cal.get(java.util.Calendar.YEAR) == callCal.get(java.util.Calendar.YEAR)
                val sameDay = cal.get(java.util.Calendar.DAY_OF_YEAR) == callCal.get(java.util.Calendar.DAY_OF_YEAR)
                // Subtracting one day from a clone rolls the year as well. On January 1,
                // "yesterday" becomes December 31 of the previous year, and comparing both fields
                // catches that case.
                val yesterday = cal.clone() as java.util.Calendar
                yesterday.add(java.util.Calendar.DAY_OF_YEAR, -1)
                val isYesterday = yesterday.get(java.util.Calendar.YEAR) == callCal.get(java.util.Calendar.YEAR) &&
                        yesterday.get(java.util.Calendar.DAY_OF_YEAR) == callCal.get(java.util.Calendar.DAY_OF_YEAR)

                val header = when {
                    sameYear && sameDay -> "Today"
                    isYesterday -> "Yesterday"
                    else -> {
                        // Days other than today and yesterday get a weekday, month and day in the
                        // default locale. Calls from another year also get the year appended.
                        val fmt = if (sameYear) "EEEE, MMM d" else "EEEE, MMM d, yyyy"
                        SimpleDateFormat(fmt, Locale.getDefault()).format(Date(entry.time))
                    }
                }
                // Example: entries from today, today and yesterday become [Today, call, call,
                // Yesterday, call].
                if (header != lastHeader) {
                    add(HeaderItem(header)); lastHeader = header
                }
                add(CallItem(entry))
            }
        }
    }

    // Like the load above, this runs again each time the log is shown.
    LaunchedEffect(Unit) {
        // Clearing the telecom missed-call notification is only allowed for privileged or
        // default-dialer apps. Otherwise it throws SecurityException, which MissedCallCanceller
        // discards; it also clears the app's own missed-call notifications.
        MissedCallCanceller(context)()
    }

    // While rows are selected, back clears the selection instead of leaving the screen. Once the
    // selection is empty, this handler turns itself off.
    BackHandler(enabled = selectionMode) { selected.clear() }

    Box(modifier = Modifier.fillMaxSize()) {
        ChromeComponents.ScreenBackground(isGlass)
        Scaffold(
            topBar = {
                if (selectionMode) {
                    TopAppBar(
                        title = { Text("${selected.size}") },
                        navigationIcon = {
                            IconButton(onClick = { selected.clear() }) {
                                Icon(Icons.Filled.Close, contentDescription = null)
                            }
                        },
                        actions = {
                            IconButton(onClick = { selected.clear(); selected.addAll(filtered) }) {
                                Icon(Icons.Filled.SelectAll, contentDescription = null)
                            }
                            IconButton(onClick = { showDeleteDialog = true }) {
                                Icon(Icons.Filled.Delete, contentDescription = null)
                            }
                        }
                    )
                } else {
                    // Outside selection mode, the search field takes the top bar's place.
                    // statusBarsPadding keeps it below the status bar.
                    OutlinedTextField(
                        value = query,
                        onValueChange = { query = it },
                        modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(16.dp),
                        singleLine = true,
                        leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) }
                    )
                }
            },
            floatingActionButton = {
                if (!selectionMode) {
                    FloatingActionButton(onClick = onOpenDialPad) {
                        Icon(Icons.Filled.Dialpad, contentDescription = null)
                    }
                }
            },
            containerColor = if (isGlass) Color.Transparent else MaterialTheme.colorScheme.background
        ) { padding ->
            if (isLoading && filtered.isEmpty()) {
                Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            } else {
                LazyColumn(contentPadding = padding) {
                    // A call row counts as first when the item before it is a header or missing,
                    // and as last when the item after it is a header or missing. Example: for
                    // [Header, Call, Call, Header, Call], index 1 is first, index 2 is last, and
                    // index 4 is both. SelectableCard receives these flags.
                    itemsIndexed(items) { index, item ->
                        when (item) {
                            is HeaderItem -> Text(
                                item.title,
                                style = MaterialTheme.typography.titleSmall,
                                modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp)
                            )
                            is CallItem -> CallLogRow(
                                item.entry,
                                isFirst = items.getOrNull(index - 1) !is CallItem,
                                isLast = items.getOrNull(index + 1) !is CallItem,
                                isSelected = item.entry in selected,
                                onClick = {
                                    if (selectionMode) {
                                        // Removing the last selected entry empties the list and so
                                        // ends selection mode.
                                        if (item.entry in selected) selected.remove(item.entry) else selected.add(item.entry)
                                    } else {
                                        onCallClick(item.entry)
                                    }
                                },
                                onLongClick = { if (item.entry !in selected) selected.add(item.entry) }
                            )
                        }
                    }
                }
            }
        }
    }

    if (showDeleteDialog) {
        // The count is read as the dialog composes and appears in its title.
        val size = selected.size
        AlertDialog(
            onDismissRequest = { showDeleteDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    vm.delete(selected.toList())
                    selected.clear()
                    showDeleteDialog = false
                }) { Text("Delete") }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDialog = false }) { Text("Cancel") }
            },
            title = { Text("Delete $size calls?") },
            text = { Text("The selected calls will be removed from the call log.") }
        )
    }
}

/**
 * A card with the call type icon, the name and the type label; the number is not shown.
 * SelectableCard handles the first and last edges, the selected look, and both click kinds.
 */
@Composable
fun CallLogRow(
    entry: CallLogEntry,
    isFirst: Boolean,
    isLast: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit
) {
    val context = LocalContext.current
    ChromeComponents.SelectableCard(isFirst, isLast, isSelected, onClick, onLongClick) {
        val (icon, tint) = getCallTypeIcon(entry.type)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, contentDescription = callLabel(entry.type), tint = tint)
            Spacer(Modifier.width(12.dp))
            Column {
                Text(
                    entry.displayName,
                    color = MaterialTheme.colorScheme.onSurface
                )
                Text(callLabel(entry.type), color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
}

/**
 * Looks up the contact ID for the number and then shows ContactDetailsScreen, with a spinner while
 * the lookup is still running.
 */
@Composable
fun ContactScreen(number: String, name: String, onBack: () -> Unit) {
    SystemBarsEffect()
    val context = LocalContext.current
    val isGlass = ChromeComponents.isFeatureEnabled()
    // null until the contact lookup has finished
    val contactId = produceState<Long?>(initialValue = null, number) {
        value = withContext(Dispatchers.IO) {
            runCatching {
                context.contentResolver.query(
                    Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                    arrayOf(ContactsContract.PhoneLookup._ID), null, null, null
                )?.use { cursor -> if (cursor.moveToFirst()) cursor.getLong(0) else 0L } ?: 0L
            }.getOrDefault(0L)
        }
    }.value

    if (contactId == null) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            ChromeComponents.ScreenBackground(isGlass)
            CircularProgressIndicator()
        }
    } else {
        ContactDetailsScreen(contactId, number, name, onBack = onBack)
    }
}

/**
 * Routes between the calls sub-screens through one destination state. It also opens the dial pad
 * when an initial number is handed in.
 */
@Composable
fun CallsScreen(initialNumber: String, onInitialNumberHandled: () -> Unit) {
    // Plain remember, not rememberSaveable, so the destination goes back to the log when the
    // activity is recreated.
    val destination = remember { mutableStateOf<CallsDestination>(CallLogDestination) }

    // Back from any other destination goes straight to the log, not to the previous screen. For
    // example, a contact opened from call details returns to the log.
    BackHandler(enabled = destination.value != CallLogDestination) { destination.value = CallLogDestination }

    // Keyed on the number, so handing in the same non-empty number again does nothing unless it
    // changes in between. Calling onInitialNumberHandled lets the caller reset it to empty, and
    // that rerun of the effect also does nothing.
    LaunchedEffect(initialNumber) {
        if (initialNumber.isNotEmpty()) {
            destination.value = DialPadDestination(initialNumber)
            onInitialNumberHandled()
        }
    }

    // The registration lives inside the if, so it leaves composition and is disposed as soon as
    // the destination changes.
    if (destination.value == CallLogDestination) {
        DisposableEffect(Unit) {
            // Digits typed on a hardware keyboard reach MainActivity.onKeyDown, which hands them
            // to onDialKey: on the log, they open the dial pad holding the digit.
            val onKey = StateSetter(destination)
            onDialKey = onKey
            // The dialer sets its own handler. Clearing only when the field still holds this
            // handler works in either dispose order, so this dispose never erases the dialer's
            // handler.
            onDispose { if (onDialKey == onKey) onDialKey = null }
        }
    }

    when (val value = destination.value) {
        CallLogDestination -> CallLogScreen(
            onOpenDialPad = { destination.value = DialPadDestination("") },
            onCallClick = { destination.value = CallDetailsDestination(it) }
        )
        is DialPadDestination -> DialerContent(value.number, onClose = { destination.value = CallLogDestination })
        is CallDetailsDestination -> CallDetailsScreen(
            value.entry,
            onBack = { destination.value = CallLogDestination },
            onOpenContact = { destination.value = ContactDestination(value.entry.number, value.entry.displayName) }
        ) { padding ->
            // The rich details; Message opens the number's thread the way the app's smsto: intent does.
            val context = LocalContext.current
            PhoneNumberNormalizer(value.entry, context, { context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", value.entry.number, null))) }, 0)(padding)
        }
        is ContactDestination -> ContactScreen(value.number, value.name, onBack = { destination.value = CallLogDestination })
    }
}

/**
 * A 60dp circular tonal button above a centred label. The label also serves as the icon's content
 * description.
 */
@Composable
fun CallActionButton(icon: ImageVector, label: String, onClick: () -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        FilledTonalIconButton(onClick = onClick, modifier = Modifier.size(60.dp), shape = CircleShape) {
            Icon(icon, contentDescription = label)
        }
        Spacer(Modifier.height(8.dp))
        Text(label, textAlign = TextAlign.Center, style = MaterialTheme.typography.labelLarge)
    }
}

/**
 * As a RowScope extension, weight(1f) splits the row evenly between the keys, and fillMaxHeight
 * takes the row's height. A null onLongClick disables long press. Setting the line height to the
 * digit size keeps the digit's box tight. Keys with empty letters (1, * and #) show only the
 * digit.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RowScope.DialKey(
    digit: String,
    letters: String,
    digitSize: TextUnit,
    lettersSize: TextUnit,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?
) {
    Box(
        modifier = Modifier
            .weight(1f)
            .fillMaxHeight()
            .padding(4.dp)
            .clip(RoundedCornerShape(22.dp))
            .background(Color.White.copy(alpha = 0.5f))
            .combinedClickable(onClick = onClick, onLongClick = onLongClick),
        contentAlignment = Alignment.Center
    ) {
        Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                digit,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = digitSize,
                fontWeight = FontWeight.Medium,
                lineHeight = digitSize
            )
            if (letters.isNotEmpty()) {
                Spacer(Modifier.height(2.dp))
                Text(
                    letters,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = lettersSize,
                    letterSpacing = 0.5.sp
                )
            }
        }
    }
}

/**
 * An alternate dial pad with its own number state, key feedback, last outgoing number and
 * contact-name suggestions. It reads hardware keys through a key listener on the host view instead
 * of onDialKey.
 */
@Composable
internal fun DialPadSheet(
    phoneNumber: String,
    onClose: () -> Unit
) {

    val context = LocalContext.current
    val number = remember { mutableStateOf(phoneNumber) }
    // The flag starts false only when the starting number is exactly one character. For example,
    // "5" gives false, while "" and "555" give true. Every key entry below sets it to true.
    val isNumberEdited = remember { mutableStateOf(phoneNumber.length != 1) }
    val view = LocalView.current
    // getSystemService can return null, which is why playKeyFeedback takes a nullable
    // AudioManager.
    val audioManager = remember { context.getSystemService(AudioManager::class.java) }
    val tone = remember {
        // The ToneGenerator constructor throws when it cannot set up the tone player. runCatching
        // turns that into null, and feedback is then haptic only. The 60 is the volume on the
        // 0–100 scale.
        runCatching { ToneGenerator(AudioManager.STREAM_DTMF, 60) }.getOrNull()
    }
    DisposableEffect(Unit) {
        // Releases the generator's native resources when the pad leaves composition.
        onDispose { tone?.release() }
    }
    SystemBarsEffect()

    // Digits typed on a hardware keyboard go into the number as well.
    DisposableEffect(Unit) {
        // The view is made focusable in touch mode so it can keep focus and receive key events
        // while the user is also touching the screen.
        view.isFocusableInTouchMode = true
        view.setOnKeyListener { _, _, event ->
            val key = event.number.takeIf { event.action == KeyEvent.ACTION_DOWN && it in "0123456789*#" }?.toString()
            if (key != null) {
                playKeyFeedback(view, audioManager, tone, key)
                number.value += key
                isNumberEdited.value = true
            }
            // Handled keys are consumed. Any other key, such as back, returns false and passes on.
            key != null
        }
        onDispose { view.setOnKeyListener(null) }
    }

    // Without call-log access, or on any other failure, this stays null and no last number is
    // shown.
    val lastDialed = produceState<String?>(initialValue = null) {
        value = withContext(Dispatchers.IO) {
            runCatching { CallLog.Calls.getLastOutgoingCall(context) }.getOrNull()
        }
    }
    // Each change to the number restarts the producer and cancels the lookup in progress. An empty
    // number returns an empty list without a query, and only the first name found is displayed.
    val suggestions = produceState(emptyList<String>(), number.value) {
        val query = number.value
        value = if (query.isEmpty()) emptyList() else withContext(Dispatchers.IO) {
            runCatching {
                context.contentResolver.query(
                    Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(query)),
                    arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME), null, null, null
                )?.use { cursor -> buildList { while (cursor.moveToNext()) add(cursor.getString(0)) } }
            }.getOrNull().orEmpty()
        }
    }

    // The pairs are a key and its letters. chunked(3) later turns the twelve keys into four rows.
    val keys = listOf(
        "1" to "", "2" to "ABC", "3" to "DEF",
        "4" to "GHI", "5" to "JKL", "6" to "MNO",
        "7" to "PQRS", "8" to "TUV", "9" to "WXYZ",
        "*" to "", "0" to "+", "#" to ""
    )
    val isGlass = ChromeComponents.isFeatureEnabled()

    Box(modifier = Modifier.fillMaxSize()) {
        ChromeComponents.ScreenBackground(isGlass)
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier.fillMaxSize().padding(16.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // While the field is empty, the last outgoing number shows in its place.
                Text(
                    number.value.ifEmpty { lastDialed.value.orEmpty() },
                    style = MaterialTheme.typography.headlineMedium
                )
                suggestions.value.firstOrNull()?.let {
                    Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                Spacer(Modifier.height(16.dp))
                keys.chunked(3).forEach { row ->
                    Row(modifier = Modifier.fillMaxWidth().height(this@BoxWithConstraints.maxHeight / 8)) {
                        row.forEach { (digit, letters) ->
                            DialKey(
                                digit, letters, 28.sp, 11.sp,
                                onClick = {
                                    playKeyFeedback(view, audioManager, tone, digit)
                                    number.value += digit
                                    isNumberEdited.value = true
                                },
                                onLongClick = {
                                    // long press on 0 enters '+'
                                    if (digit == "0") {
                                        playKeyFeedback(view, audioManager, tone, digit)
                                        number.value += "+"
                                        isNumberEdited.value = true
                                    }
                                }
                            )
                        }
                    }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                    IconButton(onClick = onClose) {
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                    // dropLast on an empty string returns an empty string, so backspace on an
                    // empty field is harmless.
                    IconButton(onClick = { number.value = number.value.dropLast(1) }) {
                        Icon(Icons.AutoMirrored.Filled.Backspace, contentDescription = null)
                    }
                    // Places the call to the typed number and clears it; nothing happens while it
                    // is empty.
                    IconButton(onClick = { ContactActions(context, number, 0)() }) {
                        Icon(Icons.Filled.Call, contentDescription = "Call")
                    }
                }
            }
        }
    }

}

/**
 * The full dialer: [ColumnScope.DialerContent] with the states DialPadSheet keeps (the number, key
 * feedback, the last outgoing number, the contacts matching the number). Takes the same number and
 * close action as DialPadSheet; PanelContent kind 0 names it DialerScreenKt.DialerContent(title,
 * content).
 */
@Composable
internal fun DialerContent(phoneNumber: String, onClose: () -> Unit) {
    val context = LocalContext.current
    val number = remember { mutableStateOf(phoneNumber) }
    val keypadVisible = remember { mutableStateOf(true) }
    val view = LocalView.current
    val audioManager = remember { context.getSystemService(AudioManager::class.java) }
    val tone = remember { runCatching { ToneGenerator(AudioManager.STREAM_DTMF, 60) }.getOrNull() }
    DisposableEffect(Unit) {
        onDispose { tone?.release() }
    }
    SystemBarsEffect()
    // One handler serves both on-screen keys and hardware keys arriving through onDialKey, so both
    // give the same feedback and edit the same field.
    val onKeyPress: (String) -> Unit = { key ->
        playKeyFeedback(view, audioManager, tone, key)
        number.value += key
    }
    // Digits typed on a hardware keyboard reach MainActivity.onKeyDown, which hands them to
    // onDialKey while the dialer is shown.
    DisposableEffect(Unit) {
        // Returns true for every character, so any character handed in is consumed and appended as
        // it is.
        val onKey: (Char) -> Boolean = { onKeyPress(it.toString()); true }
        onDialKey = onKey
        onDispose { if (onDialKey == onKey) onDialKey = null }
    }
    val lastDialed = produceState<String?>(initialValue = null) {
        value = withContext(Dispatchers.IO) {
            runCatching { CallLog.Calls.getLastOutgoingCall(context) }.getOrNull()
        }
    }
    // The repository is created once and reused while the dialer stays in composition.
    val repository = remember { ContactRepository(context) }
    // Contacts whose name or number digits contain the number; an empty number finds none.
    val suggestions = produceState(emptyList<Contact>(), number.value) {
        // Restarts on every change to the number. A failing search yields an empty list.
        value = runCatching { repository.searchContacts(number.value) }.getOrNull().orEmpty()
    }
    val keys = listOf(
        "1" to "", "2" to "ABC", "3" to "DEF",
        "4" to "GHI", "5" to "JKL", "6" to "MNO",
        "7" to "PQRS", "8" to "TUV", "9" to "WXYZ",
        "*" to "", "0" to "+", "#" to ""
    )

    Box(modifier = Modifier.fillMaxSize()) {
        ChromeComponents.ScreenBackground(ChromeComponents.isFeatureEnabled())
        Column {
            DialerContent(
                keypadVisible = keypadVisible.value,
                phoneNumber = number.value,
                suggestions = suggestions.value,
                // The last number is the fallback that lets Call work on an empty field.
                contactName = lastDialed.value,
                keypadKeys = keys,
                onKeyPress = onKeyPress,
                onDelete = { number.value = number.value.dropLast(1) },
                // The router's ActionCallback kinds 6 and 7 (not compiled: that file merges
                // library lambdas) do what these two do: an empty field is refilled with the last
                // number, any other text is called and cleared; a suggestion is called and the
                // field cleared.
                onCallClick = {
                    if (number.value.isEmpty()) {
                        // Example: with an empty field and a last number, the first Call press
                        // fills the field and a second press places the call. With no last number,
                        // the press does nothing.
                        lastDialed.value?.let { number.value = it }
                    } else {
                        Dialer.placeCall(context, number.value)
                        number.value = ""
                    }
                },
                onContactClick = { contact ->
                    Dialer.placeCall(context, contact.number)
                    number.value = ""
                },
                onToggleKeypad = { keypadVisible.value = !keypadVisible.value },
                onClose = onClose,
                onCreateContact = { ContactActions(context, number, 1)() },
                // long press on 0 enters '+'; the tone is the one of "0".
                onZeroLongPress = {
                    playKeyFeedback(view, audioManager, tone, "0")
                    number.value += "+"
                },
                onClear = { number.value = "" }
            )
        }
    }
}

/**
 * Haptic feedback always runs. The tone plays only in normal ringer mode, and a null AudioManager
 * makes the ringer mode null, which also means no tone. The key must be a digit, "*" or "#",
 * because anything else reaches toInt.
 */
fun playKeyFeedback(view: android.view.View, audio: AudioManager?, tone: ToneGenerator?, key: String) {
    view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP) // system haptic
    val ringer = audio?.ringerMode
    val allow = (ringer == AudioManager.RINGER_MODE_NORMAL) // no sound in Vibrate/Silent
    if (!allow) return
    val tc = when (key) {
        "*" -> ToneGenerator.TONE_DTMF_S
        "#" -> ToneGenerator.TONE_DTMF_P
        else -> key.toInt()
    }
    // The tone lasts 80 ms. A failing startTone is ignored, so the haptic still runs.
    runCatching { tone?.startTone(tc, 80) }
}

/**
 * Each call type gets an icon and a tint. OTHER reuses the incoming icon in grey.
 */
fun getCallTypeIcon(type: CallType): Pair<ImageVector, Color> = when (type) {
    CallType.INCOMING -> Icons.AutoMirrored.Filled.CallReceived to Color(0xFF1E8E3E)
    CallType.OUTGOING -> Icons.AutoMirrored.Filled.CallMade to Color(0xFF2563EB)
    CallType.MISSED   -> Icons.AutoMirrored.Filled.CallMissed to Color(0xFFD93025)
    CallType.OTHER    -> Icons.AutoMirrored.Filled.CallReceived to Color(0xFF5F6368)
}

fun callLabel(t: CallType): String = when (t) {
    CallType.INCOMING -> "Incoming"
    CallType.OUTGOING -> "Outgoing"
    CallType.MISSED -> "Missed"
    CallType.OTHER -> "Call"
}
