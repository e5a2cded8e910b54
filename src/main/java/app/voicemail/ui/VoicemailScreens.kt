@file:JvmName("VoicemailScreens")

package app.voicemail.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.media.AudioManager
import android.text.format.DateUtils
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.selection.selectable
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.util.UnstableApi
import app.callerid.Services
import app.components.LocalAccountState
import app.dornerex.phone.data.backend.ForwardingSteps
import app.dornerex.phone.data.backend.UpgradePreviewResponse
import app.dornerex.phone.data.backend.VoicemailDto
import app.dornerex.phone.data.backend.VoicemailStatusResponse
import app.ui.pause.pauseIcon
import app.ui.play.playIcon
import java.io.IOException
import java.time.Instant
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import player.Player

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

/**
 * The mailbox answered inactive: its setup, the shell's plan dialog (AppChrome.onOpenPlan, whose
 * done brings the Voicemail tab back, reloaded on resume), or a retry.
 */
@Composable
fun ErrorState(onRetry: () -> Unit) {
    val chrome = LocalAccountState.current
    Column(
        modifier = Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("Voicemail isn't active", style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
        Text("Your mailbox isn't set up on this number yet.", style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
        Button(onClick = chrome.onOpenPlan) { Text("Set up voicemail") }
        TextButton(onClick = onRetry) { Text("Try again") }
    }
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
        app.ui2.speechPlayer(context).also { exo ->
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // A failed play reloads the list, which brings fresh audio addresses.
            exo.addListener(VoicemailPlayerListener(restoreVolume, playing, audioManager, exo, url, context, WrappedAction(viewModel, 0)))
        }
    }
    DisposableEffect(player) {
        onDispose { player.release() }
    }
    val toggle = remember(player, url) { DispatchingAction(21, player, url) }
    // Where playback stands and what is left, polled while it plays.
    val position = remember { mutableStateOf<Long?>(null) }
    val remaining = remember { mutableStateOf<Long?>(null) }
    val source = remember(player) { Player(player) }
    LaunchedEffect(source, playing.value) { pollPlaybackPosition(source, playing, position, remaining) }
    IconButton(onClick = {
        onMarkRead()
        onPlayingChanged()
        toggle()
    }) {
        Icon(if (playing.value) pauseIcon else playIcon, if (playing.value) "Pause" else "Play voicemail")
    }
    position.value?.let { at ->
        val left = remaining.value?.let { " / -" + clock(it) } ?: ""
        Text(clock(at) + left, style = MaterialTheme.typography.bodySmall)
    }
}

/** Settings → Your plan: [VoicemailScreenContent] over the server's voicemail status, loaded on open. */
@Composable
fun VoicemailPlanRoute(onBack: () -> Unit) {
    val loading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf<String?>(null) }
    val status = remember { mutableStateOf<VoicemailStatusResponse?>(null) }
    val showPlan = remember { mutableStateOf(false) }
    // The status whose setup is open (ForwardingScreenBody sets it).
    val setupFor = remember { mutableStateOf<VoicemailStatusResponse?>(null) }
    val scope = rememberCoroutineScope()
    val load = remember { LoadPlanAction(loading, status, error) }
    LaunchedEffect(load) { load.run() }
    BackHandler(onBack = onBack)
    val onRetry: () -> Unit = {
        loading.value = true
        error.value = null
        scope.launch { load.run() }
    }
    VoicemailScreenContent(0, onBack, loading, error, status, onRetry, scope, showPlan, setupFor)
}

/** One card of the plan page. */
@Composable
fun SectionCard(content: @Composable ColumnScope.() -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp), content = content)
    }
}

/** The plan page's first card: MessageSync, which is free. */
@Composable
fun PlanIntro() {
    Text("MessageSync", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
    Text("Your texts on all your devices.", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
    Text("Free", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleSmall)
}

/**
 * The plan page's voicemail card. An active mailbox shows its number, plan, delivery, the call
 * forwarding steps and, where the server offers Pro, the upgrade; an inactive one offers setup,
 * which shows while [planState] holds the status it was opened from.
 */
@Composable
fun ForwardingScreenBody(
    status: VoicemailStatusResponse,
    onRetry: () -> Unit,
    scope: CoroutineScope,
    showPlan: MutableState<Boolean>,
    planState: MutableState<VoicemailStatusResponse?>,
    statusState: MutableState<VoicemailStatusResponse?>,
) {
    Text("Voicemail", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
    if (status.active) {
        Text("Active" + (status.number?.let { " on $it" } ?: ""))
        val cents = if (status.plan == "pro") status.proPriceMonthlyCents else status.priceMonthlyCents
        Text("${status.plan.replaceFirstChar { it.uppercase() }} plan · ${formatCents(cents)}/month", color = MaterialTheme.colorScheme.onSurfaceVariant)
        // Delivery, which the one-time prompt says can change here: each choice goes to the server,
        // and the page shows the status it took (text only where the plan allows it).
        val switching = remember { mutableStateOf(false) }
        Text("Voicemails arrive", color = MaterialTheme.colorScheme.onSurfaceVariant)
        DeliveryOption("In the app", status.deliveryMode != "text", !switching.value) {
            scope.launch { SendAppVoicemailAction(status, switching, statusState) }
        }
        DeliveryOption("As text messages", status.deliveryMode == "text", !switching.value && status.canUseText) {
            scope.launch { SendTextVoicemailAction(status, switching, statusState) }
        }
        status.forwarding?.let { ForwardingInstructions(status.carrier ?: it.carrier, it, onRetry) }
        if (status.plan != "pro" && status.proAvailable) {
            Button(onClick = { showPlan.value = true }) { Text("Upgrade to Pro") }
        }
    } else {
        Text("Voicemail isn't active")
        Text(
            "${formatCents(status.priceMonthlyCents)}/month after a ${status.trialDays}-day free trial.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Button(onClick = { planState.value = status }) { Text("Set up voicemail") }
    }
    if (planState.value != null) {
        // Done reloads the page's status.
        VoicemailSetupScreen({ planState.value = null }, {
            planState.value = null
            onRetry()
        })
    }
}

/** A delivery mode to pick: a radio button beside its name; the whole row takes the tap. */
@Composable
fun DeliveryOption(title: String, selected: Boolean, enabled: Boolean, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().selectable(selected, enabled, Role.RadioButton, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected, null, enabled = enabled)
        Text(title, Modifier.padding(start = 6.dp), style = MaterialTheme.typography.bodyLarge)
    }
}

/** How to forward unanswered calls to the mailbox on [carrier]; [onDone] checks again. */
@Composable
fun ForwardingInstructions(carrier: String, steps: ForwardingSteps, onDone: () -> Unit) {
    Text("Forward unanswered calls" + (if (carrier.isBlank()) "" else " on $carrier"), fontWeight = FontWeight.SemiBold)
    steps.steps.forEachIndexed { i, step -> Text("${i + 1}. $step") }
    if (steps.cancel.isNotBlank()) {
        Text("To stop forwarding: ${steps.cancel}", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
    }
    TextButton(onClick = onDone) { Text("Check again") }
}

/**
 * Voicemail setup: the plan (prices and trial from the server), carrier and email, then the e-mail
 * checkout ([SubmitEmailAction]): a valid address goes on to [setupVoicemail], which hands the
 * server's card-entry secret to CardEntryActivity. When card entry comes back the confirm step asks
 * the server whether the setup is paid; its yes is [onDone].
 */
@Composable
fun VoicemailSetupScreen(onDismiss: () -> Unit, onDone: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val proAvailable = remember { mutableStateOf<Boolean?>(null) }
    val standardQuota = remember { mutableStateOf(299) }
    val proQuota = remember { mutableStateOf(999) }
    val trialDays = remember { mutableStateOf(7) }
    val email = remember { mutableStateOf("") }
    val carrier = remember { mutableStateOf<String?>("") }
    val plan = remember { mutableStateOf("basic") }
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    // Card entry was opened and its setup waits for the server's confirm; then the setup is done.
    val pending = remember { mutableStateOf(false) }
    val done = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { FetchVoicemailStatusAction(proAvailable, standardQuota, proQuota, trialDays, email).fetch() }
    // Whatever card entry answers, the server holds whether a card was added: the confirm step asks.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        scope.launch { BeginSetup(loading, error, pending, done).run() }
    }
    LaunchedEffect(done.value) { if (done.value) onDone() }
    val submit = remember(launcher) {
        val host = CheckoutHost(plan, proQuota, standardQuota, launcher)
        SubmitEmailAction(scope, pending, loading, error, pending, done, carrier, email, host, context, loading, pending, error)
    }
    // Read here, so a change recomposes this caller and hands the dialog new content.
    val picked = plan.value
    val canPickPro = proAvailable.value == true
    val basicLine = "${formatCents(standardQuota.value)}/month · ${trialDays.value}-day free trial"
    val proLine = "${formatCents(proQuota.value)}/month"
    val carrierText = carrier.value.orEmpty()
    val emailText = email.value
    val failed = error.value
    val busy = loading.value
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Set up voicemail") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                PlanOption("Basic", basicLine, picked == "basic", true) { plan.value = "basic" }
                PlanOption("Pro", proLine, picked == "pro", canPickPro) { plan.value = "pro" }
                OutlinedTextField(carrierText, { carrier.value = it }, label = { Text("Carrier") }, singleLine = true)
                OutlinedTextField(
                    emailText, { email.value = it }, label = { Text("Email") }, singleLine = true,
                    supportingText = { Text("For your receipts and account notices.") },
                )
                failed?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            }
        },
        confirmButton = {
            TextButton(enabled = !busy, onClick = submit) { Text("Continue") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}

/**
 * The confirm step after card entry: asks the server whether the setup card entry was opened for is
 * paid. A yes ends the checkout and sets [done]; a no ends it with a message, so Continue starts a
 * new one; when the server can't be asked, the checkout stays [pending] and Continue asks again.
 */
suspend fun confirmVoicemailSetup(
    loading: MutableState<Boolean>,
    pending: MutableState<Boolean>,
    done: MutableState<Boolean>,
    error: MutableState<String?>,
) {
    val paid = try {
        Services.getLookupService().confirmVoicemail().ok
    } catch (e: Exception) {
        loading.value = false
        error.value = ErrorMessages.messageOf(e)
        return
    }
    loading.value = false
    pending.value = false
    if (paid) done.value = true else error.value = "No card was added, so voicemail isn't set up yet."
}

/** A plan to pick: a radio button beside its name and price. */
@Composable
fun PlanOption(title: String, subtitle: String, selected: Boolean, enabled: Boolean, onClick: () -> Unit) {
    Row(Modifier.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected, onClick, enabled = enabled)
        Column(Modifier.padding(start = 6.dp)) {
            Text(title, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyLarge)
            Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * The Pro upgrade: the monthly price, what the server says today's charge is, then
 * [PerformUpgradeAction]; [onChosen] runs once the server has moved the plan to Pro.
 */
@Composable
fun PlanUpgradeDialog(activateCents: Int, onDismiss: () -> Unit, onChosen: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val preview = remember { mutableStateOf<UpgradePreviewResponse?>(null) }
    val loading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf<String?>(null) }
    val upgrading = remember { mutableStateOf(false) }
    val upgradeError = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) { FetchUpgradePreviewAction(preview, error, loading) }
    // Read here, so a change recomposes this caller and hands the dialog new content.
    val loaded = preview.value
    val isLoading = loading.value
    val priceError = error.value
    val isUpgrading = upgrading.value
    val failed = upgradeError.value
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Upgrade to Pro") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("Pro is ${formatCents(activateCents)}/month.")
                if (isLoading) {
                    Text("Checking your price\u2026", color = MaterialTheme.colorScheme.onSurfaceVariant)
                } else if (loaded != null) {
                    Text("You'll be charged ${formatCents(loaded.amount)} today" + (if (loaded.then.isBlank()) "" else ", ${loaded.then}") + ".", fontWeight = FontWeight.Medium)
                } else {
                    Text(priceError ?: "Couldn't load the price. Please try again.", color = MaterialTheme.colorScheme.error)
                }
                failed?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            }
        },
        confirmButton = {
            TextButton(enabled = loaded != null && !isUpgrading, onClick = {
                scope.launch { PerformUpgradeAction(context, onChosen, upgrading, upgradeError) }
            }) { Text(if (isUpgrading) "Upgrading\u2026" else "Confirm & pay") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}

/** Milliseconds as minutes and seconds: 75_400 gives "1:15". */
private fun clock(ms: Long) = "%d:%02d".format(ms / 60_000, ms / 1000 % 60)

/** Cents as dollars: 299 gives "$2.99". */
private fun formatCents(cents: Int) = "$%d.%02d".format(cents / 100, cents % 100)

/** The text shown for a failed backend call. */
object ErrorMessages {
    fun messageOf(e: Throwable): String = when (e) {
        is retrofit2.HttpException -> "The server answered ${e.code()}. Please try again."
        is IOException -> "Couldn't reach the server. Check your connection."
        else -> e.message ?: "Something went wrong. Please try again."
    }
}
