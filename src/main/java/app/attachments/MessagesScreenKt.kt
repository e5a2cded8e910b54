/*
 * Compose screens for messaging: an inbox of conversations with search, multi-select and deletion,
 * a new-message screen that gathers recipients and sends the first text, and a host that switches
 * between inbox, thread and new-message with a fade. MessagesNavHost owns one
 * ConversationViewModel, loads it once, and keeps two states, the open Conversation and the
 * instant flag, that pick the route; each route's callbacks write those states back.
 * ConversationsScreen collects the view model's flows and filters the list locally. MessagesScreen
 * keeps recipients, query and message text and passes them to MessageComposerBar, which sends in a
 * coroutine and opens the new thread through onOpenThread.
 */
package app.attachments

import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.call.ui.IncallComposables
import app.chrome.ChromeComponents
import app.chrome.AvatarInitial
import app.contacts2.ContactCache
import app.contacts2.ContactRepository
import app.phone.runtime.ChatActionContent
import app.sms.Conversation
import app.sms.SmsMmsReader
import app.ui.SystemBarsEffect
import app.theme.useDarkTheme
import theme.AppTheme
import android.text.format.DateUtils
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.InputChip
import androidx.compose.ui.text.input.ImeAction
import android.content.Context
import kotlinx.coroutines.launch
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Badge
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Shared composable lambda instances
@JvmField val ThreadsBackgroundSlot =
    composableLambdaInstance(1448693578, false, IncallComposables(9,0))

/**
 * Each slot wraps a lambda object from IncallComposables, ChatActionContent or ScreenActionLambda
 * in a composable lambda instance; the integer is the key the composer uses to identify that
 * lambda.
 */
@JvmField val MessageRowSlot =
    composableLambdaInstance(902636977, false, IncallComposables(11,0))

@JvmField val LoadingPlaceholderList =
    composableLambdaInstance(1367252442, false, IncallComposables(23,0))

@JvmField val ThreadDividerSlot =
    composableLambdaInstance(269978398, false, ChatActionContent(21))

@JvmField val ComposeButtonSlot =
    composableLambdaInstance(1673847584, false, ChatActionContent(22))

@JvmField val SearchFieldSlot =
    composableLambdaInstance(-66431066, false, IncallComposables(24,0))

@JvmField val RecipientChipSlot =
    composableLambdaInstance(-116805828, false, ChatActionContent(23))

@JvmField val RecipientFieldSlot =
    composableLambdaInstance(172013562, false, ChatActionContent(24))

@JvmField val SendButtonSlot =
    composableLambdaInstance(1311609173, false, IncallComposables(25,0))

@JvmField val AttachmentSlot =
    composableLambdaInstance(-497621724, false, IncallComposables(27,0))

@JvmField val EmptyStateSlot =
    composableLambdaInstance(-1055605787, false, IncallComposables(20,0))

@JvmField val ErrorBannerSlot =
    composableLambdaInstance(99704732, false, IncallComposables(26,0))

@JvmField val ThreadTitleSlot =
    composableLambdaInstance(1750658387, false, IncallComposables(28,0))

@JvmField val ThreadSubtitleSlot =
    composableLambdaInstance(3640596, false, IncallComposables(29,0))

@JvmField val ReadReceiptSlot =
    composableLambdaInstance(1223200860, false, ChatActionContent(25))

@JvmField val SelectionToggleSlot =
    composableLambdaInstance(-1151461341, false, ScreenActionLambda(0))

@JvmField val ArchiveActionSlot =
    composableLambdaInstance(488274352, false, ScreenActionLambda(1))

@JvmField val DeleteActionSlot =
    composableLambdaInstance(-1260122880, false, ScreenActionLambda(2))

@JvmField val MuteActionSlot =
    composableLambdaInstance(181788329, false, ScreenActionLambda(3))

@JvmField val PinActionSlot =
    composableLambdaInstance(425325192, false, IncallComposables(10,0))

@JvmField val ForwardActionSlot =
    composableLambdaInstance(-954347290, false, IncallComposables(12,0))

@JvmField val ReplyActionSlot =
    composableLambdaInstance(69061069, false, IncallComposables(13,0))

@JvmField val CopyActionSlot =
    composableLambdaInstance(-1976720138, false, IncallComposables(14,0))

@JvmField val ShareActionSlot =
    composableLambdaInstance(-427762677, false, IncallComposables(15,0))

@JvmField val SettingsItemSlot =
    composableLambdaInstance(61180468, false, IncallComposables(16,0))

@JvmField val ProfileItemSlot =
    composableLambdaInstance(-1360022729, false, IncallComposables(17,0))

@JvmField val NotificationItemSlot =
    composableLambdaInstance(1758940651, false, IncallComposables(18,0))

@JvmField val PrivacyItemSlot =
    composableLambdaInstance(1782268462, false, IncallComposables(19,0))

@JvmField val HelpItemSlot =
    composableLambdaInstance(-941693012, false, IncallComposables(21,0))

@JvmField val AboutItemSlot =
    composableLambdaInstance(-918365201, false, IncallComposables(22,0))

@JvmField val EmptyThreadSlot =
    composableLambdaInstance(21550898, false, ChatActionContent(20))

@JvmField val ImageViewerSlot =
    composableLambdaInstance(777937796, false, ScreenActionLambda(4))

@JvmField val VideoViewerSlot =
    composableLambdaInstance(-1421193949, false, ScreenActionLambda(5))

@JvmField val AudioPlayerSlot =
    composableLambdaInstance(-687798006, false, ChatActionContent(26))

@JvmField val FilePickerSlot =
    composableLambdaInstance(1683918860, false, ChatActionContent(27))

/**
 * ContactPickerSlot is the one slot used in this file, as the body text of the delete dialog in
 * ConversationsScreen, cast there to a plain composable.
 */
@JvmField val ContactPickerSlot =
    composableLambdaInstance(-1138077294, false, ScreenActionLambda(6))

@JvmField val LocationPickerSlot =
    composableLambdaInstance(1380296668, false, ScreenActionLambda(7))

@JvmField val CameraLauncherSlot =
    composableLambdaInstance(1847996540, false, ScreenActionLambda(8))

@JvmField val GallerySlot =
    composableLambdaInstance(-352920288, false, ScreenActionLambda(9))

@JvmField val EmojiPickerSlot =
    composableLambdaInstance(545635776, false, ScreenActionLambda(10))

@JvmField val StickerPickerSlot =
    composableLambdaInstance(-1613271711, false, ScreenActionLambda(11))

@JvmField val GifPickerSlot =
    composableLambdaInstance(-192481408, false, ScreenActionLambda(12))

@JvmField val VoiceNoteSlot =
    composableLambdaInstance(-1342409883, false, ScreenActionLambda(13))

/**
 * Draws a 44 dp round contact photo for a number, and an initial avatar built from the label
 * whenever no bitmap is available.
 */
@Composable
fun ShowAttachmentImage(
    phone: String?,
    label: String?
) {
    val context = LocalContext.current
    // The state starts at null and is keyed on phone only, so a new number cancels the running
    // lookup and starts another, while a new label alone does not.
    val bitmap by produceState<Bitmap?>(null, phone) {
        // Null phone or label become empty strings before the lookup, which runs on Dispatchers.IO
        // so the read stays off the main thread; its result, possibly null, becomes the bitmap.
        value = withContext(Dispatchers.IO, ContactPhotoLookup(context, null, phone.orEmpty(), label.orEmpty()) as suspend CoroutineScope.() -> Bitmap?)
    }

    // Copying the delegated state into a local lets the null check smart-cast it for the Image
    // call.
    val bmp = bitmap
    if (bmp != null) {
        Image(
            bmp.asImageBitmap(),
            null,
            Modifier.size(44.dp).clip(CircleShape),
            contentScale = ContentScale.Crop
        )
    } else {
        // Shown both while the lookup is running and when it yields null.
        AvatarInitial(label.orEmpty(), size = 44.dp)
    }
}

/**
 * The inbox: search field, conversation list, multi-select by long press, and a confirm dialog for
 * deleting the selected threads.
 */
@Composable
fun ConversationsScreen(
    vm: ConversationViewModel,
    onOpenThread: (Conversation) -> Unit,
    onNewMessage: () -> Unit
) {
    // When the feature flag is on, the Scaffold is transparent so the app background drawn behind
    // it shows through.
    val base = ChromeComponents.isFeatureEnabled()
    val conversations by vm.conversations.collectAsState()
    val isLoading = vm.loadingFlow.collectAsState()
    val matchingThreadIds by vm.refreshSignalFlow.collectAsState()

    // Query, selected thread ids and the dialog flag use remember, so they last across
    // recompositions but not across a configuration change.
    val query = remember { mutableStateOf("") }
    val selection = remember { mutableStateListOf<Long>() }
    val showDeleteDialog = remember { mutableStateOf(false) }

    // Selection mode has no flag of its own: it is on exactly while at least one thread id is
    // selected, so clearing the selection also ends the mode.
    val selectionMode = selection.isNotEmpty()

    // Each change of the query restarts this effect, cancelling the previous one, so vm.search is
    // called with every new value, a blank one included.
    LaunchedEffect(query.value) {
        vm.search(query.value)
    }

    // Recomputed only when the list, the query or the collected thread-id set changes; a blank
    // query returns the list unfiltered.
    val items: List<Conversation> = remember(conversations, query.value, matchingThreadIds) {
        if (query.value.isBlank()) {
            conversations
        } else {
            // Compare phone numbers by their digits only
            val digits = query.value.filter { it.isDigit() }
            // A conversation stays if its name or snippet contains the query ignoring case, its
            // address digits contain the query digits, or its threadId is in the set collected
            // from refreshSignalFlow.
            conversations.filter { conversation ->
                conversation.displayName.contains(query.value, ignoreCase = true) ||
                    conversation.snippet.contains(query.value, ignoreCase = true) ||
                    (digits.isNotEmpty() && conversation.address.filter { it.isDigit() }.contains(digits)) ||
                    matchingThreadIds.contains(conversation.threadId)
            }
        }
    }

    // Enabled only in selection mode, where back clears the selection instead of leaving the
    // screen.
    BackHandler(selectionMode) { selection.clear() }

    Box(Modifier.fillMaxSize()) {
        ChromeComponents.AppBackground(base)
        val containerColor = if (base) Color.Transparent else MaterialTheme.colorScheme.background
        Scaffold(
            topBar = { MessagesTopBar(selectionMode, selection, items, showDeleteDialog, query) },
            floatingActionButton = { NewMessageButton(selectionMode, onNewMessage) },
            containerColor = containerColor
        ) { padding ->
            ConversationListContent(
                padding,
                items,
                base,
                selectionMode,
                onOpenThread,
                isLoading.value,
                query.value,
                selection
            )
        }
    }

    // The count is read as the dialog composes, so the title follows the selection size.
    if (showDeleteDialog.value) {
        val count = selection.size
        AlertDialog(
            onDismissRequest = { setBooleanState(showDeleteDialog, false) },
            confirmButton = { DeleteConversationsButton(vm, selection, showDeleteDialog) },
            dismissButton = { DismissDialogButton(showDeleteDialog) },
            title = { DeleteConversationsTitle(count) },
            text = ContactPickerSlot as @Composable () -> Unit
        )
    }
}

/**
 * Small setter used by many callbacks so they can flip a Boolean state without a lambda body of
 * their own.
 */
fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// Loading placeholder: eight skeleton rows
@Composable
fun ConversationActionButton(extras: PaddingValues) {
    // surfaceVariant gives the placeholder shapes one muted fill.
    val colors = MaterialTheme.colorScheme.surfaceVariant

    Column(
        modifier = Modifier.fillMaxSize().padding(extras),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each skeleton row uses the padding and 44 dp circle of a real row in
        // ConversationRowContent, so the layout does not jump when the list arrives.
        repeat(8) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(Modifier.size(44.dp).clip(CircleShape).background(colors))
                Column(
                    modifier = Modifier.padding(start = 16.dp).fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The 45% and 80% bars take the places of the name line and the snippet line.
                    Box(
                        Modifier.fillMaxWidth(0.45f).height(12.dp)
                            .clip(RoundedCornerShape(6.dp)).background(colors)
                    )
                    Spacer(Modifier.height(8.dp))
                    Box(
                        Modifier.fillMaxWidth(0.8f).height(10.dp)
                            .clip(RoundedCornerShape(5.dp)).background(colors)
                    )
                }
            }
        }
    }
}

/**
 * Wraps one conversation's row in the shared action-button chrome, passing the frosted look, the
 * selected state and both click handlers.
 */
@Composable
fun ActionButtonRow(
    conversation: Conversation,
    frosted: Boolean,
    selectionMode: Boolean,
    selected: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit
) {
    // Any positive unread count marks the row unread, which bolds the name and shows the badge.
    val unread = conversation.unreadCount > 0

    ChromeComponents.ActionButton(frosted, false, selected, onClick, onLongClick) {
        // onClick is passed on again so the row's checkbox acts exactly like tapping the row.
        ConversationRowContent(conversation, selectionMode, selected, onClick, unread)
    }
}

/**
 * Hosts the inbox, an open thread and the new-message screen, choosing among them from two pieces
 * of state instead of a navigation graph.
 */
@Composable
fun MessagesNavHost(
    address: String?,
    onConsumed: () -> Unit
) {
    // viewModel() returns the same instance for this owner, so the inbox route and the
    // pending-address logic share one view model.
    val vm: ConversationViewModel = viewModel()

    // Keyed on Unit, so load runs once when the host enters composition, not on recomposition.
    LaunchedEffect(Unit) {
        vm.load()
    }

    val context = LocalContext.current
    // Holds the open conversation; null means no thread is open.
    val selectedConversationId = remember { mutableStateOf<Conversation?>(null) }
    // True while the new-message screen is shown.
    val instant = remember { mutableStateOf(false) }

    val conversations = vm.conversations.collectAsState()
    val isLoading = vm.loadingFlow.collectAsState()

    // Rerun whenever the pending address, the list or the loading flag changes, so the address can
    // still be handled once loading has filled the list; it receives both route states and can
    // change the route.
    LaunchedEffect(address, conversations.value, isLoading.value) {
        handlePendingAddress(
            address,
            onConsumed,
            conversations.value,
            isLoading.value,
            selectedConversationId,
            instant,
            context
        )
    }

    val current = selectedConversationId.value
    // Only one back handler is active, new-message before thread, and back on the inbox falls
    // through to whatever encloses this host.
    if (instant.value) {
        BackHandler { setBooleanState(instant, false) }
    } else if (current != null) {
        BackHandler { selectedConversationId.value = null }
    }

    // The route follows the same order: with instant true and a conversation also set, the
    // new-message screen wins; with neither, the inbox shows.
    val route: Any = if (instant.value) {
        NewMessageRoute
    } else if (current != null) {
        ThreadRoute(current)
    } else {
        InboxRoute
    }

    // Every change of route fades the old screen out while the new one fades in.
    AnimatedContent(
        targetState = route,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "messages-nav"
    ) { target ->
        MessagesNavContent(target, vm, instant, selectedConversationId)
    }
}

/**
 * The new-message screen: recipient chips and contact suggestions in the body, the message field
 * and send button in the bottom bar.
 */
@Composable
fun MessagesScreen(
    onBack: () -> Unit,
    onOpenThread: (Long, String, String, List<String>) -> Unit
) {
    SystemBarsEffect()

    val isGlass = ChromeComponents.isFeatureEnabled()

    val vm: ThreadsViewModel = viewModel()
    val status = vm.status.collectAsState()

    // Recipients are kept as plain strings, typed numbers or numbers picked from suggestions.
    val recipients = remember { mutableStateListOf<String>() }
    val query = remember { mutableStateOf("") }
    val message = remember { mutableStateOf("") }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Repository and reader are created once per composition and shared by the search effect and
    // the send path.
    val contactRepository = remember { ContactRepository(context) }
    val smsMmsReader = remember { SmsMmsReader(context) }
    val suggestions = remember { mutableStateOf<List<String>>(emptyList()) }

    // Every query change restarts the search, cancelling the previous one, and its result replaces
    // the suggestion list.
    LaunchedEffect(query.value) {
        suggestions.value = contactRepository.search(query.value)
    }

    Box(Modifier.fillMaxSize()) {
        ChromeComponents.AppBackground(isGlass)
        val containerColor = if (isGlass) Color.Transparent else MaterialTheme.colorScheme.background
        // imePadding lifts the scaffold above the keyboard so the composer bar stays visible while
        // typing.
        Scaffold(
            modifier = Modifier.imePadding(),
            topBar = { NewMessageTopBar(isGlass, onBack) },
            bottomBar = {
                MessageComposerBar(
                    recipients,
                    status.value,
                    vm,
                    onOpenThread,
                    scope,
                    context,
                    smsMmsReader,
                    message,
                    query
                )
            },
            containerColor = containerColor
        ) { padding ->
            RecipientSuggestions(padding, recipients, query, suggestions)
        }
    }
}

/**
 * Adds one recipient from text typed or picked, then resets the "To" input and the suggestions.
 */
fun appendRecipient(
    recipients: MutableList<String>,
    query: MutableState<String>,
    suggestions: MutableState<List<String>>,
    input: String
) {
    // Whitespace is trimmed first, so "  5551234 " is stored as "5551234".
    val trimmed = input.trim()
    // Empty input and a recipient already in the list are ignored, so each address appears once.
    if (!trimmed.isEmpty() && !recipients.contains(trimmed)) {
        recipients.add(trimmed)
    }

    // Query and suggestions are cleared even when nothing was added.
    query.value = ""
    suggestions.value = emptyList()
}

// The routes of MessagesNavHost: the open thread, the new-message screen, or the inbox.
@Composable
fun MessagesNavContent(
    target: Any,
    vm: ConversationViewModel,
    instant: MutableState<Boolean>,
    selectedConversationId: MutableState<Conversation?>
) {
    when (target) {
        // The thread draws black under the dark theme, so it takes its dark scheme.
        is ThreadRoute -> AppTheme(useDarkTheme()) { ConversationScreen(
            threadId = target.conversation.threadId,
            address = target.conversation.address,
            title = target.conversation.displayName,
            recipients = target.conversation.recipients,
            onBack = { selectedConversationId.value = null }
        ) }
        // After the first send, a Conversation is built from the returned values with an empty
        // snippet, the current time and zero unread, and clearing instant then turns the route
        // into that thread.
        NewMessageRoute -> MessagesScreen(
            onBack = { setBooleanState(instant, false) },
            onOpenThread = { threadId, address, label, recipients ->
                // A group thread opens with all its recipients, so replies go to each of them.
                val group = if (recipients.size > 1) recipients else emptyList()
                selectedConversationId.value = Conversation(threadId, address, label, "", System.currentTimeMillis(), 0, group)
                setBooleanState(instant, false)
            }
        )
        else -> {
            // Back in the inbox, the list is read again so that a draft left in a thread shows.
            LaunchedEffect(Unit) { vm.refreshConversations() }
            // Opening a row sets the conversation, which switches the route to its thread; the
            // button sets instant, which switches it to the new-message screen.
            ConversationsScreen(vm, onOpenThread = { selectedConversationId.value = it }, onNewMessage = { setBooleanState(instant, true) })
        }
    }
}

// The inbox bar: title and search field, or in selection mode the count, select all and delete.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MessagesTopBar(
    selectionMode: Boolean,
    selection: SnapshotStateList<Long>,
    items: List<Conversation>,
    showDeleteDialog: MutableState<Boolean>,
    query: MutableState<String>
) {
    if (selectionMode) {
        // "Select all" adds only the ids of the listed items, which are the filtered ones while a
        // search is active, and skips ids already selected.
        TopAppBar(
            title = { Text("${selection.size} selected") },
            navigationIcon = {
                IconButton(onClick = { selection.clear() }) { Icon(Icons.Default.Close, contentDescription = "Close") }
            },
            actions = {
                TextButton(onClick = { items.forEach { if (it.threadId !in selection) selection.add(it.threadId) } }) { Text("Select all") }
                IconButton(onClick = { setBooleanState(showDeleteDialog, true) }) { Icon(Icons.Default.Delete, contentDescription = "Delete") }
            }
        )
    } else {
        // Outside selection mode the bar is a title over the search field, whose edits drive the
        // filter in ConversationsScreen.
        Column(Modifier.statusBarsPadding().padding(horizontal = 16.dp, vertical = 8.dp)) {
            Text("Messages", style = MaterialTheme.typography.headlineMedium)
            OutlinedTextField(
                value = query.value,
                onValueChange = { query.value = it },
                placeholder = { Text("Search") },
                leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

// Starts a new message; hidden while conversations are selected.
@Composable
fun NewMessageButton(selectionMode: Boolean, onNewMessage: () -> Unit) {
    // Hidden in selection mode, where the top bar carries the actions.
    if (!selectionMode) {
        FloatingActionButton(onClick = onNewMessage) { Icon(Icons.Default.Edit, contentDescription = "New message") }
    }
}

// The inbox list: skeleton rows while the first load runs, a hint when nothing is listed.
@Composable
fun ConversationListContent(
    padding: PaddingValues,
    items: List<Conversation>,
    base: Boolean,
    selectionMode: Boolean,
    onOpenThread: (Conversation) -> Unit,
    isLoading: Boolean,
    query: String,
    selection: SnapshotStateList<Long>
) {
    // The skeleton shows only while loading with nothing to list; once items exist they stay
    // visible through later loads.
    if (isLoading && items.isEmpty()) {
        ConversationActionButton(padding)
    } else if (items.isEmpty()) {
        Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
            // An empty list reads "No results" when a search is active and "No conversations"
            // otherwise.
            Text(if (query.isBlank()) "No conversations" else "No results")
        }
    } else {
        // Rows are keyed by threadId so their state stays with the right thread when the list
        // reorders or shrinks.
        LazyColumn(Modifier.fillMaxSize(), contentPadding = padding) {
            items(items, key = { it.threadId }) { conversation ->
                val selected = conversation.threadId in selection
                // The lambda ends in Unit because add and remove return Booleans, and it must fit
                // a () -> Unit parameter.
                val toggle = {
                    if (selected) selection.remove(conversation.threadId) else selection.add(conversation.threadId)
                    Unit
                }
                // In selection mode a tap toggles the row; a long press always does.
                ActionButtonRow(conversation, base, selectionMode, selected, { if (selectionMode) toggle() else onOpenThread(conversation) }, toggle)
            }
        }
    }
}

// One inbox row: avatar, name, date or "Draft", the draft or snippet, the unread count.
@Composable
fun ConversationRowContent(
    conversation: Conversation,
    selectionMode: Boolean,
    selected: Boolean,
    onClick: () -> Unit,
    unread: Boolean
) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        // The checkbox appears only in selection mode and calls onClick, which there toggles the
        // row.
        if (selectionMode) Checkbox(checked = selected, onCheckedChange = { onClick() })
        ShowAttachmentImage(conversation.address, conversation.displayName)
        Column(Modifier.weight(1f).padding(start = 16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    conversation.displayName,
                    Modifier.weight(1f),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    fontWeight = if (unread) FontWeight.Bold else FontWeight.Normal
                )
                // A pending draft replaces the date with "Draft"; otherwise the date is shown
                // relative to now at minute resolution.
                Text(
                    if (conversation.draft != null) "Draft"
                    else DateUtils.getRelativeTimeSpanString(conversation.date, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString(),
                    style = MaterialTheme.typography.labelSmall
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The draft text takes the place of the last message snippet when one exists.
                Text(conversation.draft ?: conversation.snippet, Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis)
                if (unread) Badge { Text("${conversation.unreadCount}") }
            }
        }
    }
}

// Deletes the selected conversations and closes the dialog.
@Composable
fun DeleteConversationsButton(vm: ConversationViewModel, selection: SnapshotStateList<Long>, showDeleteDialog: MutableState<Boolean>) {
    // The view model gets a copy of the selected ids, so clearing the selection next does not
    // empty what it received; the dialog closes last.
    TextButton(onClick = {
        vm.deleteConversations(selection.toList())
        selection.clear()
        setBooleanState(showDeleteDialog, false)
    }) { Text("Delete") }
}

@Composable
fun DismissDialogButton(showDeleteDialog: MutableState<Boolean>) {
    TextButton(onClick = { setBooleanState(showDeleteDialog, false) }) { Text("Cancel") }
}

@Composable
fun DeleteConversationsTitle(count: Int) {
    // One item gives "Delete conversation?", three give "Delete 3 conversations?".
    Text(if (count == 1) "Delete conversation?" else "Delete $count conversations?")
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NewMessageTopBar(frosted: Boolean, onBack: () -> Unit) {
    TopAppBar(
        title = { Text("New message") },
        navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
        }
    )
}

// The "To" field: a chip per recipient (a tap removes it), the typed name or number, and the
// contacts that match it.
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RecipientSuggestions(
    padding: PaddingValues,
    recipients: MutableList<String>,
    query: MutableState<String>,
    suggestions: MutableState<List<String>>
) {
    // Chips and the text field share one column with the suggestion list below them.
    Column(Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp)) {
        FlowRow {
            for (address in recipients) {
                // Tapping a chip removes that recipient; the list is a snapshot list, so the row
                // recomposes without it.
                InputChip(
                    selected = false,
                    onClick = { recipients.remove(address) },
                    label = { Text(address) },
                    trailingIcon = { Icon(Icons.Default.Close, contentDescription = "Remove", Modifier.size(16.dp)) },
                    modifier = Modifier.padding(end = 6.dp)
                )
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = query.value,
                onValueChange = { query.value = it },
                label = { Text("To") },
                placeholder = { Text("Name or phone number") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { appendRecipient(recipients, query, suggestions, query.value) }),
                modifier = Modifier.weight(1f)
            )
            IconButton(onClick = { appendRecipient(recipients, query, suggestions, query.value) }) {
                Icon(Icons.Default.PersonAdd, contentDescription = "Add recipient")
            }
        }
        LazyColumn {
            // Each suggestion is a number string as returned by the contact search.
            items(suggestions.value) { number ->
                // A contact's name shows above its number.
                val name = remember(number) { ContactCache.findNameByNumber(number) }
                // Tapping a suggestion adds its number, not the displayed name.
                Column(Modifier.fillMaxWidth().clickable { appendRecipient(recipients, query, suggestions, number) }.padding(vertical = 12.dp)) {
                    if (name != null) Text(name)
                    Text(number, style = if (name != null) MaterialTheme.typography.bodySmall else LocalTextStyle.current)
                }
            }
        }
    }
}

// The message field and its send button. A number still typed in the "To" field joins the
// recipients; the first send opens the new thread.
@Composable
fun MessageComposerBar(
    recipients: MutableList<String>,
    status: String?,
    vm: ThreadsViewModel,
    onOpenThread: (Long, String, String, List<String>) -> Unit,
    scope: CoroutineScope,
    context: Context,
    smsMmsReader: SmsMmsReader,
    message: MutableState<String>,
    query: MutableState<String>
) {
    Column(Modifier.fillMaxWidth().padding(8.dp)) {
        // The status line shows only while a status is set, for example "Sending…" during a send.
        if (status != null) Text(status, style = MaterialTheme.typography.labelSmall)
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = message.value,
                onValueChange = { message.value = it },
                placeholder = { Text("Text message") },
                modifier = Modifier.weight(1f)
            )
            // Sending needs no status in progress, non-blank text, and either a recipient or text
            // still in the "To" field; for example, typed "5551234" with an empty chip list is
            // enough.
            val canSend = status == null && message.value.isNotBlank() && (recipients.isNotEmpty() || query.value.isNotBlank())
            IconButton(enabled = canSend, onClick = {
                if (query.value.isNotBlank()) appendRecipient(recipients, query, mutableStateOf(emptyList()), query.value)
                val to = recipients.toList()
                val text = message.value.trim()
                vm.status.value = "Sending…"
                scope.launch {
                    // The task runs in this coroutine's scope; its callback clears the message
                    // field and opens the thread, with a null address passed on as an empty
                    // string.
                    SendMessageTask2(context, { threadId, address, label, sentTo ->
                        message.value = ""
                        onOpenThread(threadId, address ?: "", label, sentTo)
                    }, to, text, smsMmsReader)(this)
                    // The status is cleared once the task returns, which re-enables the send
                    // button.
                    vm.status.value = null
                }
            }) {
                Icon(Icons.AutoMirrored.Filled.Send, contentDescription = "Send")
            }
        }
    }
}
