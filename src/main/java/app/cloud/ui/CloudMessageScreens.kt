@file:JvmName("CloudMessageScreensKt")

package app.cloud.ui

import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.os.SystemClock
import android.text.format.DateUtils
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.AddPhotoAlternate
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.SaveAlt
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.attachments.quickEmojis
import app.contacts2.Contact
import app.contacts2.ContactCache
import app.defaults.VoiceRecorder
import app.dornerex.phone.data.backend.RemoteMessageDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Web addresses and phone numbers in message text; www. links open as https, numbers as tel:. */
@JvmField
val linkPattern = Regex("""https?://\S+|www\.\S+|\+?\d[\d ().-]{5,}\d""")

/**
 * The thread for an address typed or asked for: the listed thread with that thread key or number,
 * otherwise a new empty thread with that number.
 */
fun findContact(state: MutableState<*>, query: String): CloudThread {
    @Suppress("UNCHECKED_CAST")
    val threads = state.value as List<CloudThread>
    val number = CloudMessageCache.normalizePhoneNumber(query)
    return threads.firstOrNull { it.threadKey == query || (number.isNotEmpty() && CloudMessageCache.normalizePhoneNumber(it.counterparty) == number) }
        ?: CloudThread(
            threadKey = number,
            counterparty = query,
            displayName = ContactCache.findNameByNumber(query) ?: android.telephony.PhoneNumberUtils.formatNumber(query, "US") ?: query,
            preview = "",
            sentAt = 0L,
            newest = false,
            unreadCount = 0,
            draft = "",
            isGroup = false,
            participants = emptyList(),
        )
}

/**
 * The companion's Messages tab: the thread list, one open conversation, or the number field of a
 * new message. [query] is an address to open (from a notification); [onConsumed] clears it once
 * its thread is open.
 */
@Composable
fun CloudNavigation(query: String?, onConsumed: () -> Unit) {
    val viewModel = viewModel<MainViewModel>()
    val threads = remember { mutableStateOf<Any?>(emptyList<CloudThread>()) }
    val loading = remember { mutableStateOf<Any?>(true) }
    val selected = remember { mutableStateOf<Any?>(null) }
    val composing = remember { mutableStateOf<Any?>(false) }
    LaunchedEffect(viewModel) { viewModel.threadsFlow.collect { threads.value = it } }
    LaunchedEffect(viewModel) { viewModel.loadingFlow.collect { loading.value = it } }
    // An address asked for opens its thread once the list has loaded.
    LaunchedEffect(query, threads.value, loading.value) {
        (LoadItemsCoroutine(query, onConsumed, threads, loading, selected, composing, null) as suspend CoroutineScope.() -> Unit).invoke(this)
    }
    val screen = when {
        selected.value != null -> CardItemLambda(selected.value as CloudThread)
        composing.value == true -> ComposeVariant
        else -> ConversationListState
    }
    val body = remember(viewModel) { AnimatedContentBody(threads, viewModel, composing, selected, loading) }
    AnimatedContent(screen, label = "cloud") { state -> body.invoke(this, state, currentComposer, 0) }
}

/**
 * The thread list; pulling it down refreshes from the backend. While the first load runs it
 * shows placeholders. The button starts a new message ([onCompose]). A search typed above the
 * list shows the texts that hold it instead (MessageListContent).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConversationList(viewModel: MainViewModel, threads: List<CloudThread>, loading: Boolean, onOpen: (CloudThread) -> Unit, onCompose: () -> Unit) {
    Scaffold(
        floatingActionButton = {
            FloatingActionButton(onClick = onCompose) { Icon(Icons.Filled.Edit, "New message") }
        },
    ) { padding ->
        val query = remember { mutableStateOf("") }
        Column(Modifier.fillMaxSize().padding(padding)) {
            TextField(
                query.value,
                { query.value = it },
                Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
                placeholder = { Text("Search messages") },
                leadingIcon = { Icon(Icons.Filled.Search, null) },
                singleLine = true,
            )
            // While a search is typed, the texts that hold it stand in for the threads; a tap opens the text's thread.
            if (query.value.isNotBlank()) {
                val version by MessageCache.versionState.collectAsState()
                val (texts, threadOf) = remember(version, threads) { messageSearchRows(threads) }
                val found = texts.filter { it.body.contains(query.value.trim(), ignoreCase = true) }
                MessageListContent(PaddingValues(0.dp), texts, found, { row -> threadOf[row.id]?.let(onOpen) }, true, false, query)
            } else PullToRefreshBox(
                isRefreshing = loading && threads.isNotEmpty(),
                onRefresh = { viewModel.viewModelScope.launch { RefreshListContinuation(viewModel).invoke() } },
                modifier = Modifier.fillMaxSize(),
            ) {
                when {
                    threads.isEmpty() && loading -> LoadingPlaceholders()
                    threads.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text("Texts from your main phone appear here", color = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                    else -> LazyColumn(Modifier.fillMaxSize()) {
                        @Suppress("UNCHECKED_CAST")
                        val rowContent = ItemListContent(threads, onOpen as (Any?) -> Any?, true)
                        items(threads.size, key = { threads[it].threadKey }) { index ->
                            rowContent.invoke(this, index, currentComposer, 0)
                        }
                    }
                }
            }
        }
    }
}

/** Grey rows standing in for threads while the first load runs. */
@Composable
fun LoadingPlaceholders() {
    val shade = MaterialTheme.colorScheme.surfaceVariant
    Column(Modifier.fillMaxSize()) {
        repeat(6) {
            Row(Modifier.fillMaxWidth().padding(16.dp, 12.dp), verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.size(44.dp).clip(CircleShape).background(shade))
                Column(Modifier.padding(start = 16.dp).weight(1f)) {
                    Box(Modifier.fillMaxWidth(0.5f).height(14.dp).background(shade))
                    Spacer(Modifier.height(8.dp))
                    Box(Modifier.fillMaxWidth(0.8f).height(12.dp).background(shade))
                }
            }
        }
    }
}

/** One thread row; a thread with a saved draft shows the draft. */
@Composable
fun ContactCard(thread: CloudThread, selectable: Boolean, onClick: () -> Unit) {
    Box(Modifier.fillMaxWidth().clickable(enabled = selectable, onClick = onClick)) {
        ContentLambda(0, thread, thread.draft.isNotBlank()).invoke(currentComposer, 0)
    }
}

/** The round avatar of a thread: the first letter of its name, or a person icon for a bare number. */
@Composable
fun AsyncImage(number: String, name: String, size: Float) {
    val initial = name.firstOrNull { it.isLetter() }?.uppercaseChar()
    Box(
        Modifier.size(size.dp).clip(CircleShape).background(MaterialTheme.colorScheme.primaryContainer),
        contentAlignment = Alignment.Center,
    ) {
        if (initial != null) {
            Text(initial.toString(), color = MaterialTheme.colorScheme.onPrimaryContainer, style = MaterialTheme.typography.titleMedium)
        } else {
            Icon(Icons.Filled.Person, null, tint = MaterialTheme.colorScheme.onPrimaryContainer)
        }
    }
}

/** The number field of a new message; [onDone] gets the number typed. */
@Composable
fun SearchField(onBack: () -> Unit, onDone: (Any?) -> Any?) {
    val number = remember { mutableStateOf("") }
    val valid = number.value.any { it.isDigit() }
    BackHandler(onBack = onBack)
    Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
        TextField(
            number.value,
            { number.value = it },
            Modifier.weight(1f),
            placeholder = { Text("To: phone number") },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Go),
            keyboardActions = KeyboardActions(onGo = { if (valid) onDone(number.value.trim()) }),
        )
        IconButton(onClick = { onDone(number.value.trim()) }, enabled = valid) {
            Icon(Icons.AutoMirrored.Filled.ArrowForward, "Open conversation")
        }
    }
}

/**
 * One conversation: its messages as bubbles, oldest first under day headers, and the compose bar.
 * A reply goes to the backend, which has the main phone send it; it shows at once as pending and
 * the thread reloads from the backend once the main phone has had time to send it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConversationScreen(thread: CloudThread, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val key = thread.threadKey
    val messages = remember(key) { mutableStateOf(emptyList<RemoteMessageDto>()) }
    val isLoading = remember(key) { mutableStateOf(true) }
    val syncTick = remember(key) { mutableStateOf(0) }
    val loadVersion = remember(key) { mutableStateOf(0) }
    val pending = remember(key) { mutableStateListOf<PendingSend>() }
    val text = remember(key) { mutableStateOf(thread.draft) }
    val version by MessageCache.versionState.collectAsState()
    // One player for the thread's voice notes; [playing] holds the id of the one playing.
    val player = remember { MediaPlayer() }
    val playing = remember { mutableStateOf<String?>(null) }
    DisposableEffect(player) { onDispose { player.release() } }
    // Reloads on open, after each reply and whenever the cache changes.
    LaunchedEffect(key, syncTick.value, version) {
        loadVersion.value = version
        LoadCloudMessagesTask(key, MessageCache, syncTick, messages, isLoading, loadVersion).invoke(this)
    }
    // The unsent text is kept as the thread's draft as it is typed (TextInputCallback), under the
    // key MessageCache reads it from; sending removes it (SendDraftAction).
    val draftId = key.hashCode().toLong()
    val onTextChange = remember(key) { TextInputCallback(context, draftId, thread.counterparty, text) }
    val showEmojis = remember(key) { mutableStateOf(false) }
    BackHandler(onBack = onBack)
    // Opening the thread marks it read, here and on the backend, which clears its badge.
    LaunchedEffect(key) { SendMessageCoroutine(key, thread.counterparty, thread.isGroup).run() }
    // The message a bubble's menu is forwarding (ForwardMessageAction), and the forwards chosen
    // for it (sendForward), each an address and a message.
    @Suppress("UNCHECKED_CAST")
    val messageList = remember(messages) { messages as MutableState<Any?> }
    val forwarding = remember(key) { mutableStateOf<Any?>(null) }
    val forwards = remember(key) { mutableStateListOf<Any?>() }
    // A voice note records while [recording] is true; the recorder stops if the screen goes.
    val recorder = remember { VoiceRecorder(context.applicationContext) }
    val recording = remember(key) { mutableStateOf(false) }
    val recordTick = remember(key) { mutableStateOf(0) }
    val levels = remember(key) { mutableStateListOf<Float>() }
    @Suppress("UNCHECKED_CAST")
    DisposableEffect(recorder) { DisposableEffectFactory(recorder, recording as MutableState<Any?>, 0).invoke(this) }
    LaunchedEffect(recording.value) { AmplitudeSamplingTask(levels, recorder, recording, recordTick).invoke(this) }
    @Suppress("UNCHECKED_CAST")
    val micPermission = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        MicrophonePermissionHandler(recorder, context, recording) as (Boolean) -> Unit,
    )
    // A photo picked or taken for the reply, decoded by LoadBitmapCoroutine. The camera writes
    // to [cameraUri], which becomes the photo once it reports the picture taken.
    val photoUri = remember(key) { mutableStateOf<Uri?>(null) }
    val photo = remember(key) { mutableStateOf<Bitmap?>(null) }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri -> if (uri != null) photoUri.value = uri }
    val cameraUri = rememberSaveable(key) { mutableStateOf<Uri?>(null) }
    @Suppress("UNCHECKED_CAST")
    val taken = remember(key) { UriSetter(cameraUri as MutableState<Any?>, photoUri as MutableState<Any?>, 0) as (Boolean) -> Unit }
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture(), taken)
    // Clearing [photoUri] (sending the photo, removing it) clears the photo too.
    LaunchedEffect(photoUri.value) { LoadBitmapCoroutine(context, photoUri).run(photo) }
    // The rows newest first, drawn from the bottom up.
    val rows = buildRows(context, thread, messages.value, pending.toList()).asReversed()
    // The photo open in the viewer, by its media URL.
    val viewing = remember(key) { mutableStateOf<String?>(null) }
    val listState = rememberLazyListState()
    // A new row comes into view while the newest rows show (DraftPollCoroutine); a reader further up keeps their place.
    val openedAt = remember(key) { SystemClock.uptimeMillis() }
    LaunchedEffect(rows.size) { DraftPollCoroutine(rows, listState, openedAt).run(this) }

    Column(Modifier.fillMaxSize()) {
        TopAppBar(
            title = {
                Column {
                    Text(thread.displayName, maxLines = 1)
                    // A contact's name gets its number under it.
                    if (!thread.isGroup && thread.displayName.any { it.isLetter() }) {
                        Text(thread.counterparty, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                }
            },
            navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") } },
        )
        Box(Modifier.weight(1f).fillMaxWidth()) {
            if (rows.isEmpty() && !isLoading.value) {
                Text("No messages yet", Modifier.align(Alignment.Center), color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            LazyColumn(Modifier.fillMaxSize(), state = listState, reverseLayout = true) {
                items(rows.size, key = { rows[it].getKey() }) { index ->
                    when (val row = rows[index]) {
                        is CloudDayRow -> Text(
                            row.label,
                            Modifier.fillMaxWidth().padding(vertical = 8.dp),
                            style = MaterialTheme.typography.labelMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                        )
                        is CloudBubbleRow -> CloudBubble(row, player, playing, { viewing.value = it }) { expanded, showDetails ->
                            val onForward = { ForwardMessageAction(context, messageList, MessageBubble(row.id), forwarding).invoke() }
                            // A photo's menu saves or shares it; other messages are copied or shown in detail.
                            if (row.mediaUrl != null && row.mediaType?.startsWith("image") == true) {
                                val onClose = { expanded.value = false }
                                attachmentMenuItems({ onClose(); onForward() }, onClose, scope, context, row.mediaUrl)()
                            } else {
                                bubbleMenuItems(row, context, onForward, expanded, showDetails)()
                            }
                            if (row.incoming) MarkUnreadItem(thread, row, expanded, scope, onBack)
                        }
                    }
                }
            }
        }
        photo.value?.let { picked ->
            Box(Modifier.padding(start = 12.dp, top = 4.dp)) {
                Image(picked.asImageBitmap(), "Photo to send", Modifier.size(96.dp).clip(RoundedCornerShape(12.dp)), contentScale = ContentScale.Crop)
                IconButton(onClick = { photo.value = null; photoUri.value = null }, Modifier.align(Alignment.TopEnd)) {
                    Icon(Icons.Filled.Close, "Remove photo")
                }
            }
        }
        // The quick emojis; one picked is added to the end of the reply, which stays the draft.
        if (showEmojis.value && !recording.value) {
            val emojiCell = remember(key) { ListItemContent(TextInputCallback(text, context, draftId, thread.counterparty), 1) }
            LazyRow(Modifier.fillMaxWidth().padding(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(quickEmojis.size) { index -> with(emojiCell) { Item(index) } }
            }
        }
        Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            if (recording.value) {
                val cancel = remember(key) { ResetAction(recorder, recording, 0) }
                IconButton(onClick = { cancel.invoke() }) { Icon(Icons.Filled.Delete, "Cancel recording", tint = MaterialTheme.colorScheme.error) }
                Surface(Modifier.weight(1f), shape = RoundedCornerShape(26.dp), color = MaterialTheme.colorScheme.surfaceVariant) {
                    RecordingRow(levels, recordTick.value)
                }
            } else {
                val pick = remember(picker) { PickerLaunchAction(picker, 0) }
                val takePhoto = remember(camera) { CameraLauncher(context, camera, cameraUri, 0) }
                val attachMenu = remember { mutableStateOf(false) }
                Box {
                    IconButton(onClick = { attachMenu.value = true }) { Icon(Icons.Filled.AddPhotoAlternate, "Attach photo") }
                    DropdownMenu(attachMenu.value, { attachMenu.value = false }) {
                        DropdownMenuItem(text = { Text("Photo") }, onClick = { attachMenu.value = false; pick.invoke() })
                        DropdownMenuItem(text = { Text("Camera") }, onClick = { attachMenu.value = false; takePhoto() })
                    }
                }
                IconButton(onClick = { showEmojis.value = !showEmojis.value }) { Icon(Icons.Filled.Face, "Emoji") }
                Surface(Modifier.weight(1f), shape = RoundedCornerShape(26.dp), color = MaterialTheme.colorScheme.surfaceVariant) {
                    TextField(
                        text.value,
                        onTextChange,
                        Modifier.fillMaxWidth(),
                        placeholder = { Text("Text message") },
                        maxLines = 5,
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                        ),
                    )
                }
            }
            Spacer(Modifier.width(8.dp))
            // One button: it sends the voice note being recorded, else the photo with the text as
            // its caption or the text alone (SendDraftAction), else it starts recording (asking for
            // the microphone first).
            val send = remember(key) {
                SendDraftAction(context, draftId, scope, pending, photo, text, photoUri, MessageCache, thread.counterparty, thread.participants, syncTick)
            }
            val sendVoiceNote = remember(key) {
                SaveOrSendAction(recorder, scope, recording, context, pending, MessageCache, thread.counterparty, thread.participants, syncTick)
            }
            val record = remember(key) { PermissionAction(context, micPermission, recorder, recording, 0) }
            val hasContent = text.value.isNotBlank() || photo.value != null
            val action = ConditionalAction(recording.value, sendVoiceNote, hasContent, send, record)
            FilledIconButton(onClick = { action.invoke() }, modifier = Modifier.size(48.dp)) {
                VoiceNoteButtonLabel(recording.value, hasContent).invoke(currentComposer, 0)
            }
        }
    }
    forwarding.value?.let { ForwardDialog(forwarding, forwards, messageList, scope) }
    viewing.value?.let { url ->
        val photos = rows.filterIsInstance<CloudBubbleRow>().filter { it.mediaType?.startsWith("image") == true }.mapNotNull { it.mediaUrl }.asReversed()
        ImagePager(MessageCache, photos, url) { viewing.value = null }
    }
}

/**
 * The thread's photos full screen, [current] first shown: a swipe moves between them, a pinch
 * zooms the one shown (ControlAction), which can be saved or shared; [onClose] ends it.
 */
@Composable
fun ImagePager(repository: MessageCache, urls: List<String>, current: String, onClose: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val pagerState = rememberPagerState(urls.indexOf(current).coerceAtLeast(0)) { urls.size }
    val scale = remember { mutableStateOf(1f) }
    val offset = remember { mutableStateOf(Offset.Zero) }
    val zoom = remember { ControlAction(0, scale, offset) }
    val transform = rememberTransformableState { change, pan, rotation -> zoom.onTransform(change, pan, rotation) }
    val gate = remember(repository) { ThumbGate(repository) }
    // Each page opens unzoomed.
    LaunchedEffect(pagerState.currentPage) {
        scale.value = 1f
        offset.value = Offset.Zero
    }
    BackHandler(onBack = onClose)
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        HorizontalPager(pagerState, Modifier.fillMaxSize()) { page ->
            PagerPhotoItem(page, urls, gate, pagerState, transform, scale, offset)
        }
        Row(Modifier.fillMaxWidth().padding(4.dp)) {
            IconButton(onClick = onClose) { Icon(Icons.Filled.Close, "Close photo", tint = Color.White) }
            Spacer(Modifier.weight(1f))
            val url = urls.getOrNull(pagerState.currentPage) ?: current
            IconButton(onClick = { scope.launch { muteAttachment(context, url) } }) { Icon(Icons.Filled.SaveAlt, "Save to Photos", tint = Color.White) }
            IconButton(onClick = { pinAttachment(context, url) }) { Icon(Icons.Filled.Share, "Share", tint = Color.White) }
        }
    }
}

/** An icon in the content colour, for the Java composable lambdas, which can't pass a colour. */
@Composable
fun ContentIcon(vector: ImageVector, description: String?) = Icon(vector, description)

/** The compose bar while a voice note records: the microphone, the level of the last samples and the time so far. */
@Composable
private fun RecordingRow(levels: List<Float>, seconds: Int) {
    val loud = MaterialTheme.colorScheme.primary.value.toLong()
    val quiet = MaterialTheme.colorScheme.onSurfaceVariant.value.toLong()
    Row(Modifier.padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Filled.Mic, null, Modifier.size(20.dp), tint = MaterialTheme.colorScheme.error)
        Canvas(Modifier.weight(1f).height(24.dp).padding(horizontal = 10.dp)) {
            BarChartDrawer(loud, quiet, levels.ifEmpty { listOf(0f) }).invoke(this)
        }
        Text(DateUtils.formatElapsedTime(seconds.toLong()))
    }
}

/**
 * The menu item that marks the thread unread from an incoming message on; the list then shows,
 * its read marks taken again from the backend.
 */
@Composable
private fun MarkUnreadItem(thread: CloudThread, row: CloudBubbleRow, expanded: MutableState<Boolean>, scope: CoroutineScope, leave: () -> Unit) {
    val context = LocalContext.current
    DropdownMenuItem(text = { Text("Mark as unread") }, onClick = {
        expanded.value = false
        // Read marks are kept by number, a group's by "g:" and its key.
        val readKey = if (thread.isGroup) "g:${thread.threadKey}" else CloudMessageCache.normalizePhoneNumber(thread.counterparty)
        val onDone = {
            MessageCache.readStates = null
            leave()
        }
        scope.launch(Dispatchers.Main) { MarkAsUnreadTask(MessageCache, context, onDone, readKey, row.at).invoke(this) }
    })
}

/** The number a message is forwarded to; each forward goes through the backend as a new text. */
@Composable
private fun ForwardDialog(forwarding: MutableState<Any?>, forwards: androidx.compose.runtime.snapshots.SnapshotStateList<Any?>, messages: MutableState<Any?>, scope: CoroutineScope) {
    val context = LocalContext.current
    val number = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = { forwarding.value = null },
        title = { Text("Forward to") },
        text = {
            TextField(
                number.value,
                { number.value = it },
                placeholder = { Text("Phone number") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            )
        },
        confirmButton = {
            TextButton(onClick = {
                val to = number.value.trim()
                ForwardMessageAction(Contact(to, to, 0L), forwards, messages, forwarding).invoke()
                val chosen = forwards.toList()
                forwards.clear()
                for ((peer, message) in chosen.filterIsInstance<Pair<String, RemoteMessageDto>>()) {
                    scope.launch(Dispatchers.Main) { ForwardMessageCoroutine(MessageCache, peer, message, context).run() }
                }
            }, enabled = number.value.any { it.isDigit() }) { Text("Forward") }
        },
        dismissButton = { TextButton(onClick = { forwarding.value = null }) { Text("Cancel") } },
    )
}

/**
 * The thread's rows, oldest first, each day opened by a day row. A pending reply stays until an
 * outbound message with its text (a photo: with media), sent no earlier than 5 s before it, has
 * come back.
 */
private fun buildRows(context: android.content.Context, thread: CloudThread, msgs: List<RemoteMessageDto>, pending: List<PendingSend>): List<KeyedItem> {
    val built = msgs.map { m ->
        val sender = if (thread.isGroup && m.direction == "inbound") {
            ContactCache.findNameByNumber(m.counterparty) ?: m.counterparty
        } else null
        Built(CloudBubbleRow(m.id, m.direction == "inbound", m.body, m.sentAt, m.mediaUrl, m.mediaType, false, sender), sender)
    } + pending.filter { p ->
        msgs.none { it.direction != "inbound" && (if (p.media) it.mediaUrl != null else it.body == p.body) && it.sentAt >= p.at - 5000L }
    }
        .map { p -> Built(CloudBubbleRow(p.key, false, p.body, p.at, null, null, true, null), null) }
    val rows = ArrayList<KeyedItem>()
    val dayFormat = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_ALL
    val today = DateUtils.formatDateTime(context, System.currentTimeMillis(), dayFormat)
    var day: String? = null
    for (b in built.sortedBy { it.row.at }) {
        val date = DateUtils.formatDateTime(context, b.row.at, dayFormat)
        val label = if (date == today) "Today" else date
        if (label != day) {
            rows += CloudDayRow(label)
            day = label
        }
        rows += b.row
    }
    return rows
}

/**
 * One message bubble: incoming on the left, sent on the right; a pending reply shows faded. A long
 * press opens its [menu], given the menu's open state and that of the bubble's details; a tap on a
 * photo opens it ([onOpenPhoto]).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun CloudBubble(
    row: CloudBubbleRow,
    player: MediaPlayer,
    playing: MutableState<String?>,
    onOpenPhoto: (String) -> Unit,
    menu: @Composable ColumnScope.(MutableState<Boolean>, MutableState<Boolean>) -> Unit,
) {
    val photoUrl = row.mediaUrl?.takeIf { row.mediaType?.startsWith("image") == true }
    val expanded = remember { mutableStateOf(false) }
    val showDetails = remember { mutableStateOf(false) }
    val container = if (row.incoming) MaterialTheme.colorScheme.surfaceVariant else MaterialTheme.colorScheme.primary
    val contentColor = if (row.incoming) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onPrimary
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 2.dp),
        horizontalArrangement = if (row.incoming) Arrangement.Start else Arrangement.End,
    ) {
        Box {
            Surface(
                Modifier.widthIn(max = 300.dp).alpha(if (row.pending) 0.6f else 1f).clip(RoundedCornerShape(18.dp))
                    .combinedClickable(onClick = { photoUrl?.let(onOpenPhoto) }, onLongClick = { expanded.value = true }),
                shape = RoundedCornerShape(18.dp),
                color = container,
            ) {
                Column(Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
                    row.senderLabel?.let { Text(it, style = MaterialTheme.typography.labelSmall, color = contentColor) }
                    if (photoUrl != null) {
                        BubblePhoto(photoUrl, contentColor)
                    } else if (row.mediaUrl != null && row.mediaType?.startsWith("audio") == true) {
                        BubbleVoiceNote(row.id, row.mediaUrl, player, playing, contentColor)
                    } else if (row.mediaUrl != null) {
                        Text("Attachment", color = contentColor, fontStyle = FontStyle.Italic)
                    }
                    if (row.body.isNotBlank()) LinkifiedText(row.body, contentColor, Modifier)
                }
            }
            DropdownMenu(expanded.value, { expanded.value = false }) { menu(expanded, showDetails) }
        }
    }
    if (showDetails.value) BubbleDetails(row) { showDetails.value = false }
}

/** When a message was sent or received, who sent it in a group, and what it holds. */
@Composable
private fun BubbleDetails(row: CloudBubbleRow, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val format = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_YEAR
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Details") },
        text = {
            Column {
                Text((if (row.incoming) "Received " else "Sent ") + DateUtils.formatDateTime(context, row.at, format))
                row.senderLabel?.let { Text("From $it") }
                row.mediaType?.let { Text("Attachment: $it") }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text("OK") } },
    )
}

/** A photo of a message, fetched through the backend; a faint box with a spinner until it has loaded, or a tap to retry when it failed. */
@Composable
private fun BubblePhoto(mediaUrl: String, contentColor: Color) {
    val retry = remember(mediaUrl) { mutableStateOf(0) }
    val failed = remember(mediaUrl) { mutableStateOf(false) }
    val photo by produceState<Bitmap?>(null, mediaUrl, retry.value) {
        failed.value = false
        runCatching { LoadPhotoCoroutine(MessageCache, mediaUrl).run(this) }
            .onFailure { if (it is CancellationException) throw it }
        // A failed fetch gives no photo rather than throwing.
        failed.value = value == null
    }
    val shape = RoundedCornerShape(12.dp)
    val loaded = photo
    if (loaded != null) {
        Image(loaded.asImageBitmap(), "Photo", Modifier.widthIn(max = 240.dp).clip(shape), contentScale = ContentScale.FillWidth)
    } else {
        Box(Modifier.size(200.dp, 150.dp).clip(shape).background(contentColor.copy(alpha = 0.1f)).clickable(enabled = failed.value) { retry.value++ }, contentAlignment = Alignment.Center) {
            if (failed.value) Text("Photo didn't load. Tap to retry", color = contentColor)
            else CircularProgressIndicator(Modifier.size(22.dp), contentColor.copy(alpha = 0.5f), strokeWidth = 2.dp)
        }
    }
}

/** A voice note: tapping plays it (fetched through the backend and cached), tapping again pauses it. */
@Composable
private fun BubbleVoiceNote(id: String, mediaUrl: String, player: MediaPlayer, playing: MutableState<String?>, contentColor: Color) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val isPlaying = playing.value == id
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = {
            if (isPlaying) {
                runCatching { player.pause() }
                playing.value = null
            } else {
                scope.launch { VoiceNotePlayer(player, id, playing, context, MessageCache, mediaUrl).play() }
            }
        }) {
            Icon(
                if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                if (isPlaying) "Pause voice note" else "Play voice note",
                tint = contentColor,
            )
        }
        Text("Voice note", color = contentColor)
    }
}

/** Message text whose web addresses and phone numbers ([linkPattern]) open when tapped. */
@Composable
fun LinkifiedText(text: String, color: Color, modifier: Modifier) {
    val linked = remember(text) {
        buildAnnotatedString {
            var last = 0
            for (match in linkPattern.findAll(text)) {
                append(text.substring(last, match.range.first))
                val link = match.value
                val url = when {
                    link.startsWith("http") -> link
                    link.startsWith("www.") -> "https://$link"
                    else -> "tel:" + link.filter { it.isDigit() || it == '+' }
                }
                withLink(LinkAnnotation.Url(url, TextLinkStyles(SpanStyle(textDecoration = TextDecoration.Underline)))) { append(link) }
                last = match.range.last + 1
            }
            append(text.substring(last))
        }
    }
    Text(linked, modifier, color = color)
}
