/*
 * Builds the Compose screen for one message thread. ConversationScreen takes messages from the
 * pager once it follows the thread, otherwise from the view model once it has loaded the thread,
 * otherwise from ThreadMessageCache. It turns them into a newest-first list of message and
 * day-header items for a reversed LazyColumn, and wires the composer's callbacks to the pickers,
 * the camera, the voice recorder and the send paths. MessageBubble draws each message, with
 * LinkifiedText for bodies, decodeSampledBitmap for images and statusText for outgoing status.
 * ImageViewer, ContactPickerDialog and ConversationMenu are overlays driven by state held in
 * ConversationScreen. Drafts are kept in the "drafts" shared preferences under the thread id: they
 * are written on every edit and removed on send.
 */
@file:JvmName("ConversationKt")
@file:JvmMultifileClass

package app.attachments

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.ContactsContract
import android.provider.MediaStore
import android.telephony.PhoneNumberUtils
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.GetContent
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.TakePicture
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import app.contacts2.ContactCache
import app.core.DeferredAction
import app.contacts2.Contact as ContactHit
import app.contacts2.ContactRepository
import app.defaults.VoiceRecorder
import app.messages.Message
import app.messages.MessageStatus
import app.messages.ThreadMessageCache
import app.sms.MessageSender
import app.sync.SentMessageSync
import app.theme.StatusBarAppearance
import app.theme.useDarkTheme
import app.ui.SystemBarsEffect as ScreenEffects
import app.ui2.VoiceNoteBubble
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Matches URLs and phone-number-like sequences. */
val linkOrPhoneRegex = Regex(
    """https?://\S+|www\.\S+|\+?\(?\d[\d ().-]{5,}\d"""
)

/** Emojis shown in the quick emoji picker. */
val quickEmojis: List<String> = listOf(
    "😀", "😂", "🤣", "😊", "😍", "😘", "😎", "🤩", "😉", "🙂",
    "😅", "😇", "🥰", "😋", "😜", "🤔", "🤗", "🙄", "😴", "😭",
    "😢", "😡", "😱", "😳", "🥺", "😬", "🤯", "😤", "🤤", "😷",
    "👍", "👎", "👌", "🙏", "👏", "🙌", "💪", "🤝", "✌️", "🤞",
    "❤️", "🧡", "💛", "💚", "💙", "💜", "🖤", "💔", "💯", "🔥",
    "🎉", "🎊", "✨", "⭐", "🌟", "💥", "😈", "🤷", "🤦", "👀"
)

/**
 * Color(tint.toULong()) turns the packed bits back into a Color. MessageBubble packs its colours
 * with Color.value.toLong(), so the round trip gives back the same colours.
 */
@Composable
fun TimeRangeLabel(
    uri: String,
    tint: Long,
    iconTint: Long
) {
    // Called from Java with the colours as packed longs: tint is the bubble's tint and iconTint
    // the icon's.
    VoiceNoteBubble(uri = uri, tint = Color(tint.toULong()), iconTint = Color(iconTint.toULong()))
}

/** Message composer: notice strip, attachment preview, text field or recording bar, emoji grid. */
@Composable
fun ComposerRow(
    text: String,
    enabled: Boolean,
    attachment: Bitmap?,
    onRemoveAttachment: () -> Unit,
    onTextChange: (String) -> Unit,
    onPickImage: () -> Unit,
    onTakePhoto: () -> Unit,
    onPickFile: () -> Unit,
    onEmojiPicked: (String) -> Unit,
    onSend: () -> Unit,
    isRecording: Boolean,
    recordingSeconds: Int,
    amplitudes: List<Float>,
    onStartRecording: () -> Unit,
    onStopRecording: () -> Unit,
    onCancelRecording: () -> Unit,
    notice: String?,
    onNoticeClick: () -> Unit,
    onNoticeDismiss: () -> Unit,
) {
    val hasNotice = notice != null
    // isBlank makes whitespace-only text with no attachment count as empty, so the microphone
    // button shows instead of Send. canSend also needs enabled, which ConversationScreen sets to
    // false while a send is in progress.
    val hasContent = !text.isBlank() || attachment != null
    val canSend = enabled && hasContent
    // Both flags are plain remembered state owned by this row. Picking an emoji does not close the
    // grid, so several can be added in a row.
    var showEmojis by remember { mutableStateOf(false) }
    var showAttachMenu by remember { mutableStateOf(false) }
    Surface(tonalElevation = 2.dp) {
        Column(Modifier.fillMaxWidth()) {
            // The notice strip shows whatever text the caller passes in; ConversationScreen passes
            // the last text it sent. Tapping the strip and tapping its close button are separate
            // callbacks.
            if (hasNotice) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onNoticeClick)
                        .padding(horizontal = 12.dp, vertical = 2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // notice is String? and hasNotice is a separate val, so there is no smart cast
                    // here; orEmpty() supplies the non-null String that Text needs.
                    Text(
                        text = notice.orEmpty(),
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.labelMedium,
                        maxLines = 1
                    )
                    IconButton(onClick = onNoticeDismiss) {
                        Icon(Icons.Default.Close, contentDescription = "Dismiss")
                    }
                }
            }
            // The preview is a 96 dp cropped thumbnail of the attachment. The remove button at its
            // top end only reports the tap; the caller clears the attachment state.
            if (attachment != null) {
                Box(Modifier.padding(start = 12.dp, top = 8.dp)) {
                    Image(
                        bitmap = attachment.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier
                            .size(96.dp)
                            .clip(RoundedCornerShape(12.dp)),
                        contentScale = ContentScale.Crop
                    )
                    IconButton(
                        onClick = onRemoveAttachment,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(28.dp)
                    ) {
                        Icon(Icons.Default.Close, contentDescription = "Remove attachment")
                    }
                }
            }
            // While recording, this bar replaces the text row. The emoji grid sits in the else
            // branch, so it is hidden while recording.
            if (isRecording) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(onClick = onCancelRecording) {
                        Icon(Icons.Default.Delete, contentDescription = "Discard recording")
                    }
                    // Minutes and zero-padded seconds: 75 seconds gives "1:15", and 5 seconds
                    // gives "0:05".
                    Text("%d:%02d".format(recordingSeconds / 60, recordingSeconds % 60))
                    Spacer(Modifier.width(8.dp))
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .height(32.dp),
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Only the newest 40 samples are drawn, about 4 seconds at
                        // ConversationScreen's 100 ms sampling. Each sample is a fraction of the
                        // 32 dp row height, clamped to 0.05–1, so silence still draws a 1.6 dp bar
                        // and larger values are capped at full height.
                        amplitudes.takeLast(40).forEach { level ->
                            Box(
                                Modifier
                                    .width(3.dp)
                                    .fillMaxHeight(level.coerceIn(0.05f, 1f))
                                    .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(2.dp))
                            )
                        }
                    }
                    // This button ends the recording; ConversationScreen's onStopRecording stops
                    // the recorder and sends the file.
                    IconButton(onClick = onStopRecording) {
                        Icon(Icons.Default.Send, contentDescription = "Send recording")
                    }
                }
            } else {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 4.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The Box anchors the DropdownMenu to the attach button. Each item closes the
                    // menu before calling its callback.
                    Box {
                        IconButton(onClick = { showAttachMenu = true }) {
                            Icon(Icons.Default.Add, contentDescription = "Attach")
                        }
                        DropdownMenu(expanded = showAttachMenu, onDismissRequest = { showAttachMenu = false }) {
                            DropdownMenuItem(text = { Text("Gallery") }, onClick = {
                                showAttachMenu = false
                                onPickImage()
                            })
                            DropdownMenuItem(text = { Text("Camera") }, onClick = {
                                showAttachMenu = false
                                onTakePhoto()
                            })
                            DropdownMenuItem(text = { Text("File") }, onClick = {
                                showAttachMenu = false
                                onPickFile()
                            })
                        }
                    }
                    IconButton(onClick = { showEmojis = !showEmojis }) {
                        Icon(Icons.Default.Face, contentDescription = "Emoji")
                    }
                    // The field grows up to five lines. Every change goes straight to
                    // onTextChange, because the text itself is owned by the caller.
                    OutlinedTextField(
                        value = text,
                        onValueChange = onTextChange,
                        modifier = Modifier.weight(1f),
                        placeholder = { Text("Message") },
                        maxLines = 5,
                        shape = RoundedCornerShape(24.dp)
                    )
                    // With content, the button is Send and needs canSend. Without content, it is
                    // the microphone and needs only enabled.
                    if (hasContent) {
                        IconButton(onClick = onSend, enabled = canSend) {
                            Icon(Icons.Default.Send, contentDescription = "Send")
                        }
                    } else {
                        IconButton(onClick = onStartRecording, enabled = enabled) {
                            Text("🎙")
                        }
                    }
                }
                // The emoji grid opens under the text row and stays open until the Emoji button is
                // tapped again.
                if (showEmojis) {
                    EmojiPicker(onPick = onEmojiPicked)
                }
            }
        }
    }
}

/** Conversation thread screen: message list, composer, image viewer and dialogs. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConversationScreen(
    threadId: Long,
    address: String,
    title: String,
    recipients: List<String> = emptyList(),
    onBack: () -> Unit
) {
    ScreenEffects()
    // Blank entries are dropped; a thread without usable recipients falls back to its address.
    val activeRecipients: List<String> =
        recipients.map { it.trim() }.filter { it.isNotEmpty() }
            .ifEmpty { listOf(address) }

    // Worked case: recipients ["", " 555 "] clean up to ["555"], so the thread is not a group. An
    // all-blank list falls back to [address], which is also not a group.
    val isGroup: Boolean = activeRecipients.size > 1
    val darkTheme = useDarkTheme()
    val context = LocalContext.current
    val viewModel: ConversationViewModel = viewModel()
    val loadedMessages by viewModel.messages.collectAsState()
    val loadedThreadId by viewModel.loadedThreadId.collectAsState()
    // Older pages of this thread, loaded as the list is scrolled up to its oldest message; the pager
    // holds the newest page followed by them.
    val pager: ConversationViewModel2 = viewModel()
    val pagedMessages by pager.messagesState.collectAsState()
    // The effect restarts whenever the loaded thread id or the loaded list changes. The pager is
    // opened with the newest page only when the view model's loaded thread is this one.
    LaunchedEffect(loadedThreadId, loadedMessages) {
        if (loadedThreadId == threadId) pager.open(threadId, loadedMessages)
    }
    // Cached messages stand in until the view model has loaded this thread.
    val cachedMessages = remember(threadId) { ThreadMessageCache.messagesByThread[threadId] ?: emptyList() }
    // The view model's messages are used only once it reports this threadId as loaded, so a list
    // loaded for another thread is not shown here.
    // Once the pager follows this thread, its list (the same newest page, then older ones) is shown.
    val messages = if (pager.threadId == threadId && pagedMessages.isNotEmpty()) pagedMessages
        else if (loadedThreadId == threadId) loadedMessages else cachedMessages
    val sending = viewModel.isSending.collectAsState()
    val loading = viewModel.isLoading.collectAsState()
    // The draft is read synchronously from shared preferences once per threadId. Switching threads
    // re-reads it under the new key.
    var messageText by remember(threadId) {
        mutableStateOf(
            context.applicationContext.getSharedPreferences("drafts", Context.MODE_PRIVATE)
                .getString(threadId.toString(), "") ?: ""
        )
    }
    // Every edit of the field (typing, an emoji, text put back from the notice) keeps the draft.
    val editText: (String) -> Unit = {
        messageText = it
        context.applicationContext.getSharedPreferences("drafts", Context.MODE_PRIVATE)
            .edit().putString(threadId.toString(), it).apply()
    }
    val showMenu = remember { mutableStateOf(false) }
    // Keyed on address, so a new address starts as unknown until the lookup below finishes.
    val isKnownContact = remember(address) { mutableStateOf(false) }
    // For groups, && short-circuits, so the value is false without any lookup. Otherwise the
    // contact lookup runs on IO. The value decides whether the "Add" contact button shows.
    LaunchedEffect(address, isGroup) {
        isKnownContact.value = !isGroup &&
            withContext(Dispatchers.IO) { ContactCache.findNameByNumber(address) != null }
    }

    val listState = rememberLazyListState()
    // selected holds message keys rather than messages, and selection mode is simply "this set is
    // not empty".
    val selected = remember { mutableStateListOf<String>() }
    val showDeleteConfirm = remember { mutableStateOf(false) }
    // A non-null forwardMessage shows ContactPickerDialog, and a non-null viewerImage shows
    // ImageViewer. Setting either back to null closes its overlay.
    val forwardMessage = remember { mutableStateOf<Message?>(null) }
    val viewerImage = remember { mutableStateOf<String?>(null) }
    val selectionMode = selected.isNotEmpty()

    // Keyed on threadId only, so a change of address or isGroup alone does not reload the thread.
    LaunchedEffect(threadId) {
        viewModel.load(threadId, address, isGroup)
    }
    // Keyed on threadId, so switching threads disposes the old registration before the new one is
    // made. Groups pass their thread id; one-to-one threads pass -1L, together with the address.
    DisposableEffect(threadId) {
        // Clears this thread's notification, and keeps texts for it from alerting while it is open:
        // MessageNotifier holds it as the open conversation until the effect is disposed.
        DisposableRegistration(context, address, if (isGroup) threadId else -1L)(this) as DisposableEffectResult
    }
    // The effect restarts whenever the message count changes, so senders of newly arrived messages
    // are looked up too. distinct() keeps each number to a single lookup per run.
    LaunchedEffect(threadId, messages.size) {
        // Warms the contact-name cache for everyone in the thread.
        withContext(Dispatchers.IO) {
            (listOf(address) + messages.mapNotNull { it.address }).distinct()
                .forEach { ContactCache.findNameByNumber(it) }
        }
    }
    // Only while in selection mode does back clear the selection. Otherwise this handler is
    // disabled and back goes to the default handler.
    BackHandler(enabled = selectionMode) { selected.clear() }
    // Whenever the list changes, keys of messages no longer present (deleted or reloaded away) are
    // dropped. This keeps the count, Copy, Forward and Delete working on visible messages only.
    LaunchedEffect(messages) {
        val keys = messages.map { it.key }.toSet()
        selected.retainAll { it in keys }
    }
    // With reverseLayout, index 0 is the newest item, drawn at the bottom. Read receipts are sent
    // while the user is at the bottom, and again whenever the count changes while they stay there.
    val isAtBottom = remember { derivedStateOf { listState.firstVisibleItemIndex == 0 } }
    LaunchedEffect(isAtBottom.value, messages.size) {
        if (isAtBottom.value) viewModel.markRead(messages)
    }
    val showScrollToBottom = remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
    // Set when a new message arrives while the user is scrolled up; cleared by the effect below
    // once the user is back at the bottom.
    val hasNewBelow = remember { mutableStateOf(false) }
    LaunchedEffect(showScrollToBottom.value) {
        if (!showScrollToBottom.value) hasNewBelow.value = false
    }

    // The uptime at this thread's first composition, used as the start of a one-second grace
    // period after opening.
    val timeNow = remember(threadId) { SystemClock.uptimeMillis() }
    val newestKey = messages.firstOrNull()?.key
    // Keyed on the newest message's key, so it runs only when a different message becomes newest.
    // Example: a message arrives while the user sits at index 5, long after opening, so the badge
    // is set. At index 0 or 1, the list animates down instead.
    LaunchedEffect(newestKey) {
        if (messages.isEmpty()) return@LaunchedEffect
        // Right after opening, or while at the bottom, follow new messages; otherwise flag them.
        if (SystemClock.uptimeMillis() - timeNow < 1_000 || listState.firstVisibleItemIndex <= 1) {
            listState.animateScrollToItem(0)
        } else {
            hasNewBelow.value = true
        }
    }

    /**
     * Builds the list of UI items
     * (messages, date separators) consumed by the LazyColumn below.
     */
    val allItems: List<Any> = remember(messages, isGroup) {
        // messages.size + 8 is only the initial capacity. The list still grows past it when there
        // are more than eight day headers.
        buildList(messages.size + 8) {
            messages.forEachIndexed { index, message ->
                val next = messages.getOrNull(index + 1)
                // Worked case, newest first: A (today 10:00), B (today 9:00), C (yesterday). A's
                // next is B, on the same day, so no header. B's next is C, on another day, so
                // "Today" follows B. C has no next, so "Yesterday" follows C. In the reversed list
                // each header draws above its day's oldest message.
                val isLastOfDay = next == null || !isSameDay(next.date, message.date)
                // In groups, a run of incoming messages from one sender is labelled once, on its oldest message.
                val sender = message.address?.takeUnless {
                    !isGroup || !message.isIncoming ||
                        (!isLastOfDay && next != null && next.isIncoming && next.address == it)
                }
                val senderLabel = sender?.let {
                    // Label fallback order: the contact name, then the number formatted for the
                    // US, then the raw address.
                    ContactCache.findNameByNumber(it) ?: PhoneNumberUtils.formatNumber(it, "US") ?: it
                }
                add(MessageItem(message, senderLabel))
                if (isLastOfDay) {
                    // Determine label — "Today", "Yesterday", or weekday/month-day.
                    val today = Calendar.getInstance()
                    val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
                    val messageDate = Calendar.getInstance().apply { timeInMillis = message.date }
                    val label = when {
                        // Same calendar day → "Today"
                        isSameDay(message.date, today.timeInMillis) -> "Today"
                        // Same day minus one → "Yesterday"
                        isSameDay(message.date, yesterday.timeInMillis) -> "Yesterday"
                        // Same year → abbreviated weekday + month + day (e.g. "Mon, Jan 5")
                        messageDate.get(Calendar.YEAR) == today.get(Calendar.YEAR) ->
                            SimpleDateFormat("EEE, MMM d", Locale.getDefault()).format(Date(message.date))
                        // Different year → include year
                        else -> SimpleDateFormat("EEE, MMM d, yyyy", Locale.getDefault()).format(Date(message.date))
                    }
                    add(DayHeaderItem(label))
                }
            }
        }
    }

    // With reverseLayout the oldest item is the last one; once it shows, PagingLoader loads the page
    // before it.
    val canLoadMore = remember {
        // True when the last visible index is the last item, that is, the oldest message is on
        // screen. With an empty list, null is compared with -1, so this is false.
        derivedStateOf { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index == listState.layoutInfo.totalItemsCount - 1 }
    }
    // The effect restarts when canLoadMore or the message count changes. So after a page arrives
    // and the count grows, it runs again while the oldest item is still visible. The block passed
    // on other recompositions is ignored until a key changes.
    LaunchedEffect(canLoadMore.value, messages.size, block = PagingLoader(messages, pager, canLoadMore, null) as suspend CoroutineScope.() -> Unit)

    // scrollTarget is used as an index into allItems, clamped to its range. For example, a target
    // of 50 with 30 items scrolls to 29.
    val scrollTarget = viewModel.scrollTarget.collectAsState()
    val initialScrollDone = remember(threadId) { mutableStateOf(false) }
    LaunchedEffect(scrollTarget.value, allItems.isNotEmpty()) {
        // The jump happens at most once per thread, because initialScrollDone is keyed on
        // threadId. The empty check waits for the first non-empty list.
        if (allItems.isEmpty() || initialScrollDone.value) return@LaunchedEffect
        listState.scrollToItem(scrollTarget.value.coerceIn(0, allItems.lastIndex))
        initialScrollDone.value = true
    }

    val scope = rememberCoroutineScope()
    val pickedUri = remember { mutableStateOf<Uri?>(null) }
    val pickedBitmap = remember { mutableStateOf<Bitmap?>(null) }
    // The producer restarts whenever pickedUri changes. It decodes the picked image on IO to at
    // most about 1280 px steps, and clearing the uri clears the preview.
    val decodedAttachment = produceState<Bitmap?>(null, pickedUri.value) {
        val uri = pickedUri.value
        value = if (uri == null) null else withContext(Dispatchers.IO) { decodeSampledBitmap(context, uri, 1280) }
    }
    // pickedBitmap, when set, takes priority over the decoded uri. This preview bitmap is also
    // what gets sent.
    val attachmentPreview = pickedBitmap.value ?: decodedAttachment.value
    // A null uri means the picker was cancelled, so any current attachment stays in place.
    val pickMedia = rememberLauncherForActivityResult(PickVisualMedia()) { uri: Uri? ->
        if (uri != null) {
            pickedBitmap.value = null
            pickedUri.value = uri
        }
    }
    // Used for images only when the system photo picker is unavailable (see onPickImage).
    val getContent = rememberLauncherForActivityResult(GetContent()) { uri: Uri? ->
        if (uri != null) {
            pickedBitmap.value = null
            pickedUri.value = uri
        }
    }
    // rememberSaveable keeps the target uri if the activity is recreated while the camera app is
    // in front.
    val cameraUri = rememberSaveable { mutableStateOf<Uri?>(null) }
    // On failure, the empty MediaStore row inserted before launch is deleted and the saved uri is
    // forgotten.
    val takePicture = rememberLauncherForActivityResult(TakePicture()) { saved: Boolean ->
        if (saved) {
            pickedBitmap.value = null
            pickedUri.value = cameraUri.value
        } else {
            cameraUri.value?.let { context.contentResolver.delete(it, null, null) }
            cameraUri.value = null
        }
    }

    val recorder = remember { VoiceRecorder(context) }
    val isRecording = remember { mutableStateOf(false) }
    val recordingSeconds = remember { mutableStateOf(0) }
    val amplitudes = remember { mutableStateListOf<Float>() }
    LaunchedEffect(isRecording.value) {
        if (!isRecording.value) return@LaunchedEffect
        amplitudes.clear()
        recordingSeconds.value = 0
        val start = SystemClock.elapsedRealtime()
        // Samples the recorder every 100 ms; recordingSeconds counts the time since the start, so
        // it follows real seconds. The loop ends once isRecording turns false. The samples are
        // cleared only when a new recording starts.
        while (isRecording.value) {
            amplitudes.add(recorder.amplitude())
            delay(100)
            recordingSeconds.value = ((SystemClock.elapsedRealtime() - start) / 1_000).toInt()
        }
    }
    // Recording starts only after the permission result comes back granted. When the permission is
    // already held, the launcher reports true at once.
    val recordPermission = rememberLauncherForActivityResult(RequestPermission()) { granted: Boolean ->
        if (granted) {
            recorder.start()
            isRecording.value = true
        } else {
            showToast(context, "Microphone permission is needed to record")
        }
    }
    // Holds the last text sent through sendMessage. ComposerRow shows it as a notice, and tapping
    // the notice puts it back into the field.
    val lastSentText = remember { mutableStateOf<String?>(null) }
    // Leaving the screen while recording cancels the recorder, so no recording is left running.
    DisposableEffect(Unit) {
        onDispose {
            if (isRecording.value) {
                recorder.cancel()
                isRecording.value = false
            }
        }
    }
    // Files are sent as soon as they are picked, with no preview. The coroutine runs in the
    // screen's scope, so it is cancelled if the screen leaves composition.
    val pickFile = rememberLauncherForActivityResult(GetContent()) { uri: Uri? ->
        if (uri != null) {
            scope.launch {
                if (!MessageSender.sendAttachment(context, uri, activeRecipients)) showToast(context, "❌ File didn't send — please try again.")
            }
        }
    }

    Box(Modifier.fillMaxSize()) {
        StatusBarAppearance(darkTheme)
        // Dark theme uses pure black for both the container and the top bar.
        val containerColor = if (darkTheme) Color.Black else MaterialTheme.colorScheme.background
        Scaffold(
            modifier = Modifier.imePadding(),
            topBar = {
                val barColors = if (darkTheme) {
                    TopAppBarDefaults.topAppBarColors(containerColor = Color.Black)
                } else {
                    TopAppBarDefaults.topAppBarColors()
                }
                if (selectionMode) {
                    // Copy joins the selected bodies oldest first, one per line. Because messages
                    // are newest first, they are reversed before joining.
                    TopAppBar(
                        title = { Text("${selected.size} selected") },
                        navigationIcon = {
                            IconButton(onClick = { selected.clear() }) {
                                Icon(Icons.Default.Close, contentDescription = "Clear selection")
                            }
                        },
                        actions = {
                            TextButton(onClick = {
                                val copied = messages.filter { it.key in selected }.reversed()
                                    .joinToString("\n") { it.body }
                                (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                                    .setPrimaryClip(ClipData.newPlainText("messages", copied))
                                selected.clear()
                            }) { Text("Copy") }
                            // One selected message, such as a photo held down, can be forwarded.
                            if (selected.size == 1) {
                                // Forward is offered only for exactly one selected message. The
                                // dialog opens once forwardMessage is set.
                                TextButton(onClick = {
                                    forwardMessage.value = messages.firstOrNull { it.key in selected }
                                    selected.clear()
                                }) { Text("Forward") }
                            }
                            IconButton(onClick = { showDeleteConfirm.value = true }) {
                                Icon(Icons.Default.Delete, contentDescription = "Delete")
                            }
                        },
                        colors = barColors
                    )
                } else {
                    TopAppBar(
                        title = { Text(title, maxLines = 1) },
                        navigationIcon = {
                            IconButton(onClick = onBack) {
                                Icon(Icons.Default.ArrowBack, contentDescription = "Back")
                            }
                        },
                        actions = {
                            if (!isGroup && !isKnownContact.value) {
                                // Opens the contacts app's insert screen with this address filled
                                // in as the phone number. It is shown only for one-to-one threads
                                // whose number has no contact name.
                                TextButton(onClick = {
                                    context.startActivity(
                                        Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI)
                                            .putExtra(ContactsContract.Intents.Insert.PHONE, address)
                                    )
                                }) { Text("Add") }
                            }
                            Box {
                                IconButton(onClick = { showMenu.value = true }) {
                                    Icon(Icons.Default.MoreVert, contentDescription = "More")
                                }
                                // Deleting the conversation calls onBack straight away, without
                                // waiting for the delete to finish.
                                ConversationMenu(
                                    expanded = showMenu.value,
                                    address = address,
                                    onDismiss = { showMenu.value = false },
                                    onDelete = {
                                        viewModel.deleteConversation()
                                        onBack()
                                    }
                                )
                            }
                        },
                        colors = barColors
                    )
                }
            },
            bottomBar = {
                ComposerRow(
                    text = messageText,
                    enabled = !sending.value,
                    attachment = attachmentPreview,
                    onRemoveAttachment = {
                        pickedUri.value = null
                        pickedBitmap.value = null
                    },
                    onTextChange = editText,
                    onPickImage = {
                        if (PickVisualMedia.isPhotoPickerAvailable(context)) {
                            // The photo picker is limited to images, so videos cannot be picked
                            // here.
                            pickMedia.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
                        } else {
                            getContent.launch("image/*")
                        }
                    },
                    onTakePhoto = {
                        val uri = context.contentResolver.insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            ContentValues()
                        )
                        if (uri != null) {
                            // The MediaStore row is created before launch so the camera has a uri
                            // to write to. If insert returns null, nothing is launched.
                            cameraUri.value = uri
                            takePicture.launch(uri)
                        }
                    },
                    onPickFile = { pickFile.launch("*/*") },
                    onEmojiPicked = { editText(messageText + it) },
                    onSend = {
                        val text = messageText.trim()
                        val image = attachmentPreview
                        if (image != null) {
                            // An image is sent with the trimmed text as its caption, in the
                            // screen's scope. The attachment state is cleared at once, without
                            // waiting for the send to finish.
                            scope.launch { viewModel.sendImage(context, image, text, activeRecipients) }
                            pickedUri.value = null
                            pickedBitmap.value = null
                        } else {
                            // Plain text goes through sendMessage, which also records it as the
                            // notice text. The field and the stored draft are then cleared by
                            // setting messageText directly, not through editText.
                            sendMessage(context, threadId, activeRecipients, address, lastSentText, text)
                        }
                        messageText = ""
                        context.applicationContext.getSharedPreferences("drafts", Context.MODE_PRIVATE)
                            .edit().remove(threadId.toString()).apply()
                    },
                    isRecording = isRecording.value,
                    recordingSeconds = recordingSeconds.value,
                    amplitudes = amplitudes,
                    onStartRecording = { recordPermission.launch(Manifest.permission.RECORD_AUDIO) },
                    onStopRecording = {
                        isRecording.value = false
                        val file = recorder.stop()
                        if (file != null) {
                            // recorder.stop() may return null, and then nothing is sent.
                            // isRecording is cleared first, which ends the sampling loop.
                            scope.launch { viewModel.sendVoiceNote(context, file, activeRecipients) }
                        }
                    },
                    onCancelRecording = {
                        isRecording.value = false
                        recorder.cancel()
                    },
                    notice = lastSentText.value,
                    onNoticeClick = {
                        editText(lastSentText.value.orEmpty())
                        lastSentText.value = null
                    },
                    onNoticeDismiss = { lastSentText.value = null },
                )
            },
            containerColor = containerColor,
        ) { padding ->
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(padding)
            ) {
                // The spinner shows only while loading and when there is nothing at all to show.
                // Cached messages count as something to show.
                if (loading.value && messages.isEmpty()) {
                    CircularProgressIndicator(Modifier.align(Alignment.Center))
                }
                // reverseLayout puts index 0, the newest item, at the bottom and makes scrolling
                // up move toward older items.
                LazyColumn(
                    state = listState,
                    reverseLayout = true,
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    items(allItems) { item ->
                        when (item) {
                            is DayHeaderItem -> DayLabel(item.label)
                            is MessageItem -> {
                                val message = item.message
                                // Inside a bubble, a long press adds the message to the selection
                                // and a tap toggles it. The forward, image and retry callbacks
                                // close over this item's message.
                                MessageBubble(
                                    message = message,
                                    senderLabel = item.senderLabel,
                                    selectionMode = selectionMode,
                                    selected = message.key in selected,
                                    onToggleSelect = {
                                        if (message.key in selected) selected.remove(message.key)
                                        else selected.add(message.key)
                                    },
                                    onSelect = {
                                        if (message.key !in selected) selected.add(message.key)
                                    },
                                    onForward = { forwardMessage.value = message },
                                    onImageClick = { viewerImage.value = message.imageUri },
                                    onRetry = { scope.launch { viewModel.retry(context, message) } },
                                )
                            }
                        }
                    }
                }
                // The button scrolls back to index 0. It appears whenever the newest item is not
                // the first visible one.
                if (showScrollToBottom.value) {
                    SmallFloatingActionButton(
                        onClick = { scope.launch { listState.animateScrollToItem(0) } },
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(16.dp)
                    ) {
                        // The badge dot marks messages that arrived while the user was scrolled
                        // up.
                        BadgedBox(badge = { if (hasNewBelow.value) Badge() }) {
                            Icon(Icons.Default.KeyboardArrowDown, contentDescription = "Scroll to bottom")
                        }
                    }
                }
            }
        }
        // The viewer pages over every image in the loaded messages, newest first. If none is
        // found, for example after a reload, it shows just the tapped one.
        viewerImage.value?.let { current ->
            val images = messages.mapNotNull { it.imageUri }.distinct().ifEmpty { listOf(current) }
            ImageViewer(images, current, onDismiss = { viewerImage.value = null })
        }
    }

    if (showDeleteConfirm.value) {
        // count is read when the dialog composes, so the title matches the current selection.
        val count = selected.size
        AlertDialog(
            onDismissRequest = { showDeleteConfirm.value = false },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.deleteMessages(messages.filter { it.key in selected })
                    selected.clear()
                    showDeleteConfirm.value = false
                }) { Text("Delete") }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteConfirm.value = false }) { Text("Cancel") }
            },
            title = { Text(if (count == 1) "Delete message?" else "Delete $count messages?") },
            text = { Text("Deleted messages can't be recovered.") },
        )
    }

    // The dialog is closed before forwarding starts. The pager is passed to forward along with the
    // chosen number.
    forwardMessage.value?.let { message ->
        ContactPickerDialog(
            onDismiss = { forwardMessage.value = null },
            onInsertNumber = { number ->
                forwardMessage.value = null
                scope.launch { viewModel.forward(context, message, number, pager) }
            }
        )
    }
}

/** Sends [text] to [recipients], schedules its sync for [address] after a short delay and keeps it in [lastSent]. */
fun sendMessage(
    context: Context,
    threadId: Long,
    recipients: List<String>,
    address: String,
    lastSent: MutableState<String?>,
    text: String,
) {
    // The notice text is set first. Then the message goes to all recipients as one comma-separated
    // string, and the sync is scheduled with 600L for the thread's address.
    lastSent.value = text
    MessageSender.send(threadId, context, text, recipients.joinToString(","))
    SentMessageSync.schedule(address, text, recipients, 600L)
}

/** Centered day separator pill. */
@Composable
fun DayLabel(label: String) {
    // RoundedCornerShape(50) means 50 percent corners, which gives the pill its fully round ends.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        Surface(
            shape = RoundedCornerShape(50),
            color = MaterialTheme.colorScheme.surface.copy(alpha = 0.5f)
        ) {
            Text(
                text = label,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}

/**
 * Adaptive(44 dp) fits as many 44 dp columns as the width allows. The fixed 180 dp height makes
 * the 60 emojis scroll.
 */
@Composable
fun EmojiPicker(onPick: (String) -> Unit) {
    LazyVerticalGrid(
        columns = GridCells.Adaptive(44.dp),
        modifier = Modifier
            .fillMaxWidth()
            .height(180.dp)
            .padding(bottom = 6.dp)
    ) {
        items(quickEmojis) { emoji ->
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .clickable { onPick(emoji) },
                contentAlignment = Alignment.Center
            ) {
                Text(emoji, fontSize = 24.sp)
            }
        }
    }
}

/** Contact search dialog; picking a contact or confirming the typed text yields a number. */
@Composable
fun ContactPickerDialog(
    onDismiss: () -> Unit,
    onInsertNumber: (String) -> Unit
) {
    val context = LocalContext.current
    // The repository is created once per dialog composition.
    val repository = remember { ContactRepository(context) }
    var query by remember { mutableStateOf("") }
    var results by remember { mutableStateOf<List<ContactHit>>(emptyList()) }

    // Each change of query cancels the previous effect and starts a new search. The empty starting
    // query is searched too.
    LaunchedEffect(query) {
        results = repository.searchContacts(query)
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onInsertNumber(query.trim()) }, enabled = query.isNotBlank()) {
                Text("Use number")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancel") }
        },
        title = { Text("Choose recipient") },
        text = {
            Column {
                OutlinedTextField(
                    value = query,
                    onValueChange = { query = it },
                    singleLine = true,
                    placeholder = { Text("Name or number") },
                    modifier = Modifier.fillMaxWidth()
                )
                LazyColumn(Modifier.heightIn(max = 320.dp)) {
                    // Tapping a search hit passes its number, not its name.
                    items(results) { hit ->
                        Column(
                            Modifier
                                .fillMaxWidth()
                                .clickable { onInsertNumber(hit.number) }
                                .padding(vertical = 8.dp)
                        ) {
                            Text(hit.name)
                            Text(hit.number, style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }
            }
        }
    )
}

/** Full-screen pager over [images], opened at [initial], with pinch zoom. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ImageViewer(images: List<String>, initial: String, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    BackHandler { onDismiss() }
    // indexOf returns -1 when initial is not in images, and coerceAtLeast(0) turns that into the
    // first page.
    val pagerState = rememberPagerState(initialPage = images.indexOf(initial).coerceAtLeast(0)) { images.size }
    var scale by remember { mutableStateOf(1f) }
    var offset by remember { mutableStateOf(Offset.Zero) }
    // Moving to another page resets zoom and pan, so every page opens unzoomed.
    LaunchedEffect(pagerState.currentPage) {
        scale = 1f
        offset = Offset.Zero
    }
    // Scale is clamped to 1–5; for example, 4 × 2 = 8 becomes 5. Panning is kept only while zoomed
    // in, and at scale 1 the offset snaps back to zero.
    val transformState = rememberTransformableState { zoomChange, panChange, _ ->
        scale = (scale * zoomChange).coerceIn(1f, 5f)
        offset = if (scale > 1f) offset + panChange else Offset.Zero
    }
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black, RectangleShape)
    ) {
        // Paging is disabled while zoomed in so drags pan the image instead.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            userScrollEnabled = scale <= 1.01f
        ) { page ->
            val bitmap by produceState<Bitmap?>(null, images[page]) {
                // Each page decodes its own image on IO, at up to about 2048 px steps, whenever
                // its uri changes.
                value = withContext(Dispatchers.IO) { decodeSampledBitmap(context, Uri.parse(images[page]), 2048) }
            }
            // Only the current page takes the transform gesture and applies scale and offset, so
            // neighbouring pages are drawn unzoomed.
            val current = page == pagerState.currentPage
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .then(if (current) Modifier.transformable(transformState) else Modifier),
                contentAlignment = Alignment.Center
            ) {
                bitmap?.let {
                    Image(
                        bitmap = it.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .graphicsLayer {
                                if (current) {
                                    scaleX = scale
                                    scaleY = scale
                                    translationX = offset.x
                                    translationY = offset.y
                                }
                            },
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
        IconButton(
            onClick = onDismiss,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .statusBarsPadding()
                .padding(8.dp)
        ) {
            Icon(Icons.Default.Close, contentDescription = "Close", tint = Color.White)
        }
        // Saves the image shown to the gallery (SaveImageToGallery, through DeferredAction kind 3).
        TextButton(
            onClick = { DeferredAction({}, scope, context, images[pagerState.currentPage], 3).invoke() },
            modifier = Modifier
                .align(Alignment.TopStart)
                .statusBarsPadding()
                .padding(8.dp)
        ) {
            Text("Save to Photos", color = Color.White)
        }
        // The page counter is shown only when there is more than one image, e.g. "2 / 5".
        if (images.size > 1) {
            Text(
                text = "${pagerState.currentPage + 1} / ${images.size}",
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .statusBarsPadding()
                    .padding(top = 14.dp),
                color = Color.White
            )
        }
    }
}

/** Overflow menu of the conversation's top bar. */
@Composable
fun ConversationMenu(
    expanded: Boolean,
    address: String,
    onDismiss: () -> Unit,
    onDelete: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    DropdownMenu(expanded = expanded, onDismissRequest = onDismiss) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        DropdownMenuItem(text = { Text("Call") }, onClick = {
            onDismiss()
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", address, null)))
        })
        // The address is copied as plain text with the "number" label, and a toast confirms it.
        DropdownMenuItem(text = { Text("Copy number") }, onClick = {
            onDismiss()
            scope.launch {
                (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                    .setPrimaryClip(ClipData.newPlainText("number", address))
                showToast(context, "Number copied")
            }
        })
        // The menu closes first, and then the caller's delete runs.
        DropdownMenuItem(text = { Text("Delete conversation") }, onClick = {
            onDismiss()
            onDelete()
        })
    }
}

/** Text whose URLs and phone numbers become tappable links when [linkify] is set. */
@Composable
fun LinkifiedText(
    text: String,
    color: Color,
    linkify: Boolean,
    modifier: Modifier
) {
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    val linkColor = MaterialTheme.colorScheme.primary
    // The result is rebuilt only when the text, the linkify flag or the link colour changes. The
    // open and dial lambdas use the uriHandler and context from that build.
    val annotated = remember(text, linkify, linkColor) {
        if (!linkify) {
            AnnotatedString(text)
        } else {
            val openUrl: (String) -> Unit = { url ->
                uriHandler.openUri(if (url.startsWith("http", ignoreCase = true)) url else "https://$url")
            }
            val dial: (String) -> Unit = { number ->
                context.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)))
            }
            val linkStyle = SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)
            buildAnnotatedString {
                var cursor = 0
                // Example: "Call 555-1234 now" matches "555-1234", which has 7 digits and becomes
                // a dial link. "12-34-56" matches too, but has only 6 digits, so it is skipped. A
                // skipped match stays in the plain run, because the cursor does not move past it.
                for (match in linkOrPhoneRegex.findAll(text)) {
                    val value = match.value
                    val isUrl = value.startsWith("http", ignoreCase = true) ||
                        value.startsWith("www.", ignoreCase = true)
                    // Number-like matches need at least seven digits to become a link.
                    if (!isUrl && value.count { it.isDigit() } < 7) continue
                    // Appends the plain text between the previous link and this match.
                    append(text, cursor, match.range.first)
                    withLink(
                        LinkAnnotation.Clickable(
                            tag = value,
                            styles = TextLinkStyles(linkStyle),
                            linkInteractionListener = { if (isUrl) openUrl(value) else dial(value) }
                        )
                    ) {
                        append(value)
                    }
                    // range.last is inclusive, so the next plain run starts one character after
                    // it.
                    cursor = match.range.last + 1
                }
                // Appends whatever plain text follows the last link; for text with no links, this
                // is the whole string.
                append(text, cursor, text.length)
            }
        }
    }
    Text(annotated, modifier = modifier, color = color)
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MessageBubble(
    message: Message,
    senderLabel: String?,
    selectionMode: Boolean,
    selected: Boolean,
    onToggleSelect: () -> Unit,
    onSelect: () -> Unit,
    onForward: () -> Unit,
    onImageClick: () -> Unit,
    onRetry: () -> Unit,
) {
    // The menu and details flags belong to each bubble, so only the pressed bubble opens its menu.
    var showMenu by remember { mutableStateOf(false) }
    var showDetails by remember { mutableStateOf(false) }
    // The bubble's own scope, so a save started from its menu outlives the menu.
    val bubbleScope = rememberCoroutineScope()
    val isIncoming = message.isIncoming
    val status = message.status
    // Only outgoing messages can count as failed, and only failed ones retry on tap.
    val isFailed = !isIncoming && status == MessageStatus.FAILED
    val alignment = if (isIncoming) Alignment.CenterStart else Alignment.CenterEnd
    // The selection colour overrides the incoming and outgoing colours. The text colour does not
    // change with selection.
    val bubbleColor = when {
        selected -> MaterialTheme.colorScheme.tertiaryContainer
        isIncoming -> MaterialTheme.colorScheme.surfaceVariant
        else -> MaterialTheme.colorScheme.primaryContainer
    }
    val textColor = if (isIncoming) {
        MaterialTheme.colorScheme.onSurface
    } else {
        MaterialTheme.colorScheme.onPrimaryContainer
    }
    // The corner nearest the sender's side is tighter.
    val shape = if (isIncoming) {
        RoundedCornerShape(20.dp, 20.dp, 20.dp, 6.dp)
    } else {
        RoundedCornerShape(20.dp, 20.dp, 6.dp, 20.dp)
    }

    // A tap toggles selection in selection mode, retries a failed outgoing message, and otherwise
    // does nothing. A long press adds the message in selection mode, and otherwise opens the menu.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(
                onLongClick = { if (selectionMode) onSelect() else showMenu = true },
                onClick = {
                    if (selectionMode) onToggleSelect() else if (isFailed) onRetry()
                }
            ),
        contentAlignment = alignment
    ) {
        if (showMenu) {
            // The menu is composed only while showMenu is true, and it is always expanded while
            // shown.
            DropdownMenu(expanded = true, onDismissRequest = { showMenu = false }) {
                DropdownMenuItem(text = { Text("Forward") }, onClick = {
                    showMenu = false
                    onForward()
                })
                DropdownMenuItem(text = { Text("Select") }, onClick = {
                    showMenu = false
                    onSelect()
                })
                message.imageUri?.let { uri ->
                    val context = LocalContext.current
                    // Unlike ImageViewer's call, this one passes a lambda that closes this menu.
                    DropdownMenuItem(text = { Text("Save to Photos") }, onClick = {
                        DeferredAction({ showMenu = false }, bubbleScope, context, uri, 3).invoke()
                    })
                }
                DropdownMenuItem(text = { Text("Details") }, onClick = {
                    showMenu = false
                    showDetails = true
                })
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The checkbox sits on the side away from the bubble's edge: before outgoing bubbles,
            // and after incoming ones (see below).
            if (selectionMode && !isIncoming) {
                Checkbox(checked = selected, onCheckedChange = { onToggleSelect() })
            }
            Column(horizontalAlignment = if (isIncoming) Alignment.Start else Alignment.End) {
                if (senderLabel != null) {
                    Text(
                        text = senderLabel,
                        modifier = Modifier.padding(start = 6.dp, bottom = 2.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
                Surface(
                    modifier = Modifier.widthIn(max = 280.dp),
                    shape = shape,
                    color = bubbleColor
                ) {
                    Column(Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
                        // The thumbnail is decoded on IO at up to about 720 px steps. A long press
                        // on it always selects, so it enters selection mode directly. A tap opens
                        // the viewer, or toggles the selection when in selection mode.
                        message.imageUri?.let { uri ->
                            val context = LocalContext.current
                            val image by produceState<Bitmap?>(null, uri) {
                                value = withContext(Dispatchers.IO) {
                                    decodeSampledBitmap(context, Uri.parse(uri), 720)
                                }
                            }
                            Box(
                                modifier = Modifier
                                    .size(220.dp)
                                    .clip(RoundedCornerShape(12.dp))
                                    .combinedClickable(
                                        onLongClick = onSelect,
                                        onClick = { if (selectionMode) onToggleSelect() else onImageClick() }
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                image?.let {
                                    Image(
                                        bitmap = it.asImageBitmap(),
                                        contentDescription = null,
                                        modifier = Modifier.fillMaxSize(),
                                        contentScale = ContentScale.Crop
                                    )
                                }
                            }
                        }
                        // value.toLong() reinterprets the packed ULong bits, and TimeRangeLabel's
                        // toULong() restores them unchanged.
                        message.audioUri?.let { uri ->
                            // A voice note plays from its bubble; the play button takes the text
                            // colour, its icon the bubble's.
                            TimeRangeLabel(uri, textColor.value.toLong(), bubbleColor.value.toLong())
                        }
                        // Links are disabled in selection mode, so a tap on the text selects
                        // rather than opening a link.
                        if (message.body.isNotEmpty()) {
                            LinkifiedText(message.body, textColor, !selectionMode, Modifier)
                        }
                    }
                }
                // The status line is shown only for outgoing messages with a status other than
                // NONE. Failed messages get the retry hint in the error colour.
                if (!isIncoming && status != MessageStatus.NONE) {
                    Text(
                        text = if (isFailed) "Failed · tap to retry" else statusText(status),
                        modifier = Modifier.padding(top = 2.dp, end = 6.dp),
                        color = if (status == MessageStatus.FAILED) {
                            MaterialTheme.colorScheme.error
                        } else {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        },
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
            if (selectionMode && isIncoming) {
                Checkbox(checked = selected, onCheckedChange = { onToggleSelect() })
            }
        }
    }
    // The details list the sender address if there is one, the date and time in the device locale,
    // and the status for outgoing messages.
    if (showDetails) {
        AlertDialog(
            onDismissRequest = { showDetails = false },
            confirmButton = {
                TextButton(onClick = { showDetails = false }) { Text("OK") }
            },
            title = { Text("Message details") },
            text = {
                val lines = buildList {
                    message.address?.let { add(it) }
                    add(SimpleDateFormat("MMM d, yyyy h:mm a", Locale.getDefault()).format(Date(message.date)))
                    if (!message.isIncoming && message.status != MessageStatus.NONE) add(statusText(message.status))
                }
                Text(lines.joinToString("\n"))
            }
        )
    }
}

/**
 * Decodes the image at [uri], downsampled by the largest power of two that
 * keeps its longer edge at least [maxSize] pixels. Returns null when the
 * image can't be read.
 */
fun decodeSampledBitmap(context: Context, uri: Uri, maxSize: Int): Bitmap? = runCatching {
    // Worked case, 4000×3000 with maxSize 1280: 4000/2 = 2000 ≥ 1280 gives 2, then 4000/4 = 1000 <
    // 1280 stops, so the sample size is 2 and the result is about 2000×1500. An image whose longer
    // edge is already under maxSize decodes at full size.
    val resolver = context.contentResolver
    val bounds = BitmapFactory.Options()
    var sampleSize = 1
    // The first pass reads only the dimensions. The stream is opened again for the real decode
    // because the first one has been consumed.
    bounds.inJustDecodeBounds = true
    resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
    // If the bounds could not be read, the sizes stay non-positive, the loop never runs, and the
    // sample size stays 1. A null stream or any exception makes the function return null.
    val largest = max(bounds.outWidth, bounds.outHeight)
    while (largest / (sampleSize * 2) >= maxSize) {
        sampleSize *= 2
    }
    val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
    resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
}.getOrNull()

/** Label shown under an outgoing bubble for its send status. */
fun statusText(status: MessageStatus): String = when (status) {
    // NONE maps to an empty label; the callers here show a status only when it is not NONE. As an
    // expression, the when must cover every status.
    MessageStatus.NONE -> ""
    MessageStatus.SENDING -> "Sending…"
    MessageStatus.SENT -> "Sent"
    MessageStatus.DELIVERED -> "Delivered"
    MessageStatus.FAILED -> "Failed"
}

/**
 * Compares two timestamps to determine if they
 * refer to the same calendar day (year + day-of-year).
 * Used by ConversationScreen to detect day-boundary
 * groups when building the chat-bubble list.
 */
fun isSameDay(a: Long, b: Long): Boolean {
    // Both calendars use the device's default time zone, so the day boundary is local midnight.
    // Dec 31 and Jan 1 differ in YEAR, so they never count as the same day.
    val calA = Calendar.getInstance().apply { timeInMillis = a }
    val calB = Calendar.getInstance().apply { timeInMillis = b }
    return calA.get(Calendar.YEAR) == calB.get(Calendar.YEAR) &&
            calA.get(Calendar.DAY_OF_YEAR) == calB.get(Calendar.DAY_OF_YEAR)
}
