@file:JvmName("VoicemailScreens")

package app.voicemail.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.media.AudioManager
import android.text.format.DateUtils
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Message
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.SelectAll
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import app.components.LocalAccountState
import app.dornerex.phone.data.backend.VoicemailDto
import app.ui.pause.pauseIcon
import app.ui.play.playIcon
import io.github.anilbeesetti.nextlib.media3ext.ffdecoder.NextRenderersFactory
import java.time.Instant
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The Voicemail tab: the inbox of [VoicemailViewModel], reloaded when the account signs in and on
 * every resume, with a selection bar while voicemails are picked by long press.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VoicemailRoute() {
    val signInState = LocalAccountState.current
    val viewModel: VoicemailViewModel = viewModel()
    val voicemails = viewModel.voicemailsFlow.collectAsState()
    val isLoading = viewModel.isLoadingFlow.collectAsState()
    val wasActive = viewModel.wasActiveFlow.collectAsState()
    val error = viewModel.errorFlow.collectAsState()
    // Ids picked by long press; while any is picked, a tap toggles instead of opening.
    val selectedIds = remember { mutableStateListOf<String>() }
    // The one open card, and the voicemail that last reported playing.
    val selectedId = remember { mutableStateOf<String?>(null) }
    val playingId = remember { mutableStateOf<String?>(null) }
    val isSelectionMode = selectedIds.isNotEmpty()
    val confirmBulkDelete = remember { mutableStateOf(false) }
    val deliveryAsked = viewModel.deliveryAskedFlow.collectAsState()

    LaunchedEffect(signInState.signedIn, block = RefreshCoroutine(signInState, viewModel, null) as suspend CoroutineScope.() -> Unit)
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on the flag, not the chrome, so a new chrome with the same sign-in state keeps the
    // observer (adding one to a resumed lifecycle replays ON_RESUME, which reloads).
    DisposableEffect(lifecycle, signInState.signedIn, viewModel) {
        val observer = LifecycleEventHandler(0, signInState, viewModel)
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }

    // isEditable, the cards' isPro, is false: the inbox holds no plan (the cards draw the same).
    val content = remember(signInState, viewModel, isSelectionMode) {
        VoicemailScreenContent2(signInState, viewModel, isLoading, voicemails, false, isSelectionMode, wasActive, error, selectedIds, selectedId, playingId)
    }
    Scaffold(
        topBar = {
            if (isSelectionMode) {
                TopAppBar(
                    title = { Text("${selectedIds.size} selected") },
                    navigationIcon = {
                        IconButton(onClick = { selectedIds.clear() }) { Icon(Icons.Filled.Close, "Cancel selection") }
                    },
                    actions = {
                        val selectAll = remember(voicemails) { DispatchingAction(1, selectedIds, voicemails) }
                        IconButton(onClick = { selectAll() }) { Icon(Icons.Filled.SelectAll, "Select all") }
                        IconButton(onClick = { confirmBulkDelete.value = true }) { Icon(Icons.Filled.Delete, "Delete selected") }
                    },
                )
            }
        },
        content = content as @Composable (PaddingValues) -> Unit,
    )
    if (confirmBulkDelete.value) {
        AlertDialog(
            onDismissRequest = { confirmBulkDelete.value = false },
            title = { Text("Delete ${selectedIds.size} voicemails?") },
            text = { Text("The audio and transcript will be permanently removed.") },
            confirmButton = {
                TextButton(onClick = {
                    val ids = selectedIds.toList()
                    // An empty selection skips removal, but the selection is still cleared and
                    // the dialog closed.
                    if (!ids.isEmpty()) {
                        val voicemails = viewModel.voicemails
                        val removed = voicemails.value.filter { ids.contains(it.voicemailId) }
                        // The list is filtered before the delete task starts, so the UI drops the
                        // items at once; DeleteVoicemails puts back those the backend refuses.
                        voicemails.update { current -> current.filter { !ids.contains(it.voicemailId) } }
                        viewModel.onVoicemailsChanged(voicemails.value)
                        viewModel.viewModelScope.launch(block = DeleteVoicemails(removed, viewModel, null))
                    }
                    selectedIds.clear()
                    confirmBulkDelete.value = false
                }) { Text("Delete") }
            },
            dismissButton = { TextButton(onClick = { confirmBulkDelete.value = false }) { Text("Cancel") } },
        )
    }
    // Asked once when the mailbox is live but delivers by text (RefreshVoicemails).
    if (deliveryAsked.value) {
        AlertDialog(
            onDismissRequest = { viewModel.onDeliveryChoice("text") },
            title = { Text("Where do you want your voicemails?") },
            text = { Text("You currently get each voicemail as a text message. Now that you have the app, you can keep it that way \u2014 or have voicemails arrive only here in the app. You can change this anytime in Settings → Your plan.") },
            confirmButton = { TextButton(onClick = { viewModel.onDeliveryChoice("app") }) { Text("In the app") } },
            dismissButton = { TextButton(onClick = { viewModel.onDeliveryChoice("text") }) { Text("Keep texting me") } },
        )
    }
}

/** A centred title and text, with a button when [actionLabel] and [onAction] are given. */
@Composable
fun MessageState(title: String, body: String, actionLabel: String? = null, onAction: (() -> Unit)? = null) {
    Column(
        modifier = Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(title, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
        Text(body, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
        if (actionLabel != null && onAction != null) {
            Button(onClick = onAction) { Text(actionLabel) }
        }
    }
}

/** The mailbox answered inactive (or the load failed before any result): a retry. */
@Composable
fun ErrorState(onRetry: () -> Unit) {
    MessageState("Voicemail isn't active", "Your mailbox isn't set up on this number yet.", "Try again", onRetry)
}

/**
 * One voicemail: caller, time and length, transcript. A tap opens it (and marks it heard) or, in
 * selection mode, picks it; an open card has the player, call back and message, share, delete
 * (after a confirmation) and save.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun VoicemailCard(
    voicemail: VoicemailDto,
    isPro: Boolean,
    selected: Boolean,
    selectionMode: Boolean,
    checked: Boolean,
    onToggle: () -> Unit,
    onLongPress: () -> Unit,
    onMarkRead: () -> Unit,
    onDelete: (String) -> Unit,
    onSave: () -> Unit,
    onShare: (Context) -> Unit,
    onPlayingChanged: () -> Unit,
) {
    val context = LocalContext.current
    val confirmDelete = remember { mutableStateOf<String?>(null) }
    Card(
        modifier = Modifier.fillMaxWidth().combinedClickable(
            onClick = {
                onToggle()
                if (!selectionMode) onMarkRead()
            },
            onLongClick = onLongPress,
        ),
    ) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            if (selectionMode) Checkbox(checked = checked, onCheckedChange = { onToggle() })
            Column(Modifier.weight(1f)) {
                Text(
                    voicemail.name ?: voicemail.from ?: "Unknown caller",
                    fontWeight = if (voicemail.read) FontWeight.Normal else FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                val whenText = voicemail.at?.let { at ->
                    runCatching { DateUtils.getRelativeTimeSpanString(Instant.parse(at).toEpochMilli()).toString() }.getOrNull()
                }
                val lengthText = voicemail.duration?.let { "%d:%02d".format(it / 60, it % 60) }
                Text(
                    listOfNotNull(whenText, lengthText).joinToString(" · "),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                voicemail.transcript?.let {
                    Text(
                        it,
                        style = MaterialTheme.typography.bodyMedium,
                        maxLines = if (selected) Int.MAX_VALUE else 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
            if (!voicemail.read) {
                Text("New", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelMedium)
            }
        }
        if (selected) {
            Row(Modifier.padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                voicemail.audioUrl?.let { url -> VoicemailPlayer(url, onMarkRead, onPlayingChanged) }
                voicemail.from?.let { number ->
                    IconButton(onClick = { context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))) }) {
                        Icon(Icons.Filled.Call, "Call back", Modifier.size(22.dp))
                    }
                    IconButton(onClick = { context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$number"))) }) {
                        Icon(Icons.AutoMirrored.Filled.Message, "Message", Modifier.size(22.dp))
                    }
                }
                IconButton(onClick = { onShare(context) }) { Icon(Icons.Filled.Share, "Share", Modifier.size(22.dp)) }
                IconButton(onClick = { confirmDelete.value = voicemail.voicemailId }) { Icon(Icons.Filled.Delete, "Delete", Modifier.size(22.dp)) }
                TextButton(onClick = onSave) { Text(if (voicemail.saved) "Unsave" else "Save") }
            }
        }
    }
    confirmDelete.value?.let { id ->
        AlertDialog(
            onDismissRequest = { confirmDelete.value = null },
            title = { Text("Delete voicemail?") },
            text = { Text("The audio and transcript will be permanently removed.") },
            confirmButton = {
                TextButton(onClick = {
                    onDelete(id)
                    confirmDelete.value = null
                }) { Text("Delete") }
            },
            dismissButton = { TextButton(onClick = { confirmDelete.value = null }) { Text("Cancel") } },
        )
    }
}

/** Play/pause for one voicemail's audio, through the same player set-up as voice notes. */
@OptIn(UnstableApi::class)
@Composable
private fun VoicemailPlayer(url: String, onMarkRead: () -> Unit, onPlayingChanged: () -> Unit) {
    val context = LocalContext.current
    val viewModel: VoicemailViewModel = viewModel()
    val playing = remember { mutableStateOf(false) }
    val restoreVolume = remember { AtomicBoolean(false) }
    val player = remember(url) {
        ExoPlayer.Builder(
            context,
            NextRenderersFactory(context)
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
        ).build().also { exo ->
            exo.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
                    .build(),
                false,
            )
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // A failed play reloads the list, which brings fresh audio addresses.
            exo.addListener(VoicemailPlayerListener(restoreVolume, playing, audioManager, exo, url, context, WrappedAction(viewModel, 0)))
        }
    }
    DisposableEffect(player) {
        onDispose { player.release() }
    }
    val toggle = remember(player, url) { DispatchingAction(21, player, url) }
    IconButton(onClick = {
        onMarkRead()
        onPlayingChanged()
        toggle()
    }) {
        Icon(if (playing.value) pauseIcon else playIcon, if (playing.value) "Pause" else "Play voicemail")
    }
}
