/*
 * Shows the missed calls reported by the backend as one row per caller, with a detail view for a
 * single caller and a dialog to call back or message. MissedCallsRoute holds every piece of screen
 * state in remembered MutableStates, seeding the list from MissedCallsCache so a return visit
 * shows the last result at once. Two LaunchedEffects trigger reloads, and loadMissedCalls does the
 * loading. It fetches the backend list and, when call-log access is granted, checks each call
 * against the local call log to decide whether it rang. It then groups calls by a ten-digit key
 * and writes the result to both the state and the cache. MissedCallsList picks between the detail
 * view and the filtered list, and the route draws the dialog above both.
 */
@file:JvmName("MissedCallsScreen")

package app.missedcalls.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.telephony.PhoneNumberUtils
import android.text.format.DateUtils
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CallMissed
import androidx.compose.material.icons.filled.Voicemail
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.backend.backendApi
import app.calllog.CallLogSource
import app.chrome.GradientBackground
import app.components.LocalAccountState
import app.components.PhoneContactAvatar
import app.components.useGradientBackground
import app.logging.DebugLog
import kotlin.math.abs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Missed Calls lists the calls the backend recorded as missed, grouped per caller. When call-log access is
 * granted, each call is marked as having rung this phone or as having gone straight to voicemail.
 * Tapping a caller opens its calls; from there a dialog offers to call back or send a message.
 */
@Composable
fun MissedCallsRoute() {
    // LocalAccountState supplies the signed-in flag that keys the first reload effect below.
    val context = LocalContext.current
    val account = LocalAccountState.current
    val gradient = useGradientBackground()

    // loading starts true only when the cache holds nothing, so the progress bar appears on a
    // first visit but not when cached groups can be shown straight away.
    val groups = remember { mutableStateOf(MissedCallsCache.groups) }
    val loading = remember { mutableStateOf(MissedCallsCache.groups.isEmpty()) }
    val refreshing = remember { mutableStateOf(false) }
    // selected swaps the body to one caller's call list, while dialogGroup, when non-null, opens
    // the call-back dialog over whatever body is shown; the two are independent.
    val selected = remember { mutableStateOf<MissedGroup?>(null) }
    val dialogGroup = remember { mutableStateOf<MissedGroup?>(null) }
    // The filter lives only in remembered state, so it starts at all calls each time the route
    // enters composition.
    val voicemailOnly = remember { mutableStateOf(false) }

    // Read call log must be granted
    val hasPermission = remember {
        // Read once on first composition; after that only the launcher callback below changes it.
        mutableStateOf(
            context.checkSelfPermission(Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED
        )
    }
    // A plain counter whose changes restart the second LaunchedEffect; that effect also runs once
    // with the starting value 0 when the route first composes.
    val refreshKey = remember { mutableStateOf(0) }
    val permLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        hasPermission.value = granted
        // Bumped for both answers, so a denial also reloads and the calls are then rebuilt without
        // call-log matching.
        refreshKey.value++
    }

    // Reloads when the sign-in state changes, while signed in. Loading stays false after the first
    // pass, even if it failed.
    LaunchedEffect(account.signedIn) {
        checkEmptyCoroutine(account, groups, loading, hasPermission, context, selected, refreshing)
    }
    // Reload after the call-log permission answer or a pull.
    LaunchedEffect(refreshKey.value) {
        countPositiveCoroutine(refreshKey, refreshing, hasPermission, context, groups, selected)
    }

    // Back is intercepted only while a caller is open, closing the detail view; with nothing
    // selected, back reaches the activity as usual.
    BackHandler(enabled = selected.value != null) { selected.value = null }

    Box(modifier = Modifier.fillMaxSize()) {
        // Drawn first so it sits behind the Scaffold, whose container is made transparent when the
        // gradient is on.
        GradientBackground(gradient)
        Scaffold(
            topBar = {
                Text(
                    "Missed calls",
                    modifier = Modifier.padding(16.dp),
                    style = MaterialTheme.typography.titleLarge,
                )
            },
            containerColor = if (gradient) Color.Transparent else MaterialTheme.colorScheme.background,
        ) { padding ->
            // Pull-to-refresh around the list; the list's own states ride in the other slots.
            MissedGroupContent(groups, refreshing, selected, dialogGroup, permLauncher, refreshKey, hasPermission, voicemailOnly, loading, 0)(padding)
        }
    }

    // Copied to a local val so the intent lambdas keep a non-null group even after they set
    // dialogGroup back to null.
    val dialog = dialogGroup.value
    if (dialog != null) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call; SENDTO
        // with an smsto URI opens a messaging app. Each action closes the dialog after starting
        // its activity.
        MissedCallDialog(
            dialog,
            onDismiss = { dialogGroup.value = null },
            onCall = {
                context.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", dialog.number, null)))
                dialogGroup.value = null
            },
            onMessage = {
                context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", dialog.number, null)))
                dialogGroup.value = null
            },
        )
    }
}

/**
 * The Scaffold body under the pull-to-refresh box: one caller's calls while one is selected,
 * otherwise the access prompt, the filter and the callers. The states come through
 * [MissedGroupContent]'s slots, typed as [MissedCallsRoute] made them.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun MissedCallsList(
    launcher: ActivityResultLauncher<*>,
    hasPermissionState: MutableState<*>,
    voicemailOnlyState: MutableState<*>,
    loadingState: MutableState<*>,
    groupsState: MutableState<*>,
    selectedState: MutableState<*>,
    dialogGroupState: MutableState<*>,
) {
    // These casts are unchecked for the generic type, so they rely on MissedCallsRoute passing
    // states of exactly these types; a mismatch would only surface as a ClassCastException when a
    // value is read.
    val permLauncher = launcher as ActivityResultLauncher<String>
    val hasPermission = hasPermissionState as MutableState<Boolean>
    val voicemailOnly = voicemailOnlyState as MutableState<Boolean>
    val loading = loadingState as MutableState<Boolean>
    val groups = groupsState as MutableState<List<MissedGroup>>
    val selected = selectedState as MutableState<MissedGroup?>
    val dialogGroup = dialogGroupState as MutableState<MissedGroup?>
    // Read once so the detail view and its callbacks all refer to the same group during this
    // composition.
    val current = selected.value
    if (current != null) {
        MissedCallDetail(
            current,
            onBack = { selected.value = null },
            onCall = { dialogGroup.value = current },
        )
    } else {
        Column(modifier = Modifier.fillMaxSize()) {
            // The prompt sits above the filter only until access is granted; its button goes
            // through the route's launcher, whose callback updates hasPermission.
            if (!hasPermission.value) {
                AllowCallAccessPrompt(onAllow = { permLauncher.launch(Manifest.permission.READ_CALL_LOG) })
            }
            FilterChip(voicemailOnly.value) { voicemailOnly.value = it }
            if (loading.value) {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            }
            // A caller is kept if any of its calls did not ring, and the kept group still carries
            // all its calls, including the ones that rang.
            val shown = if (voicemailOnly.value) {
                groups.value.filter { group -> group.calls.any { !it.rang } }
            } else {
                groups.value
            }
            when {
                // Branch order matters. While loading with no groups, this falls through to the
                // empty LazyColumn under the progress bar, so the empty message appears only once
                // loading has finished. With groups present but none unrung and the filter on, the
                // second branch shows the voicemail message instead.
                groups.value.isEmpty() && !loading.value -> NoMissedCallsMessage()
                shown.isEmpty() && voicemailOnly.value ->
                    NothingWentToVoicemail(onReset = { voicemailOnly.value = false })
                else -> LazyColumn(modifier = Modifier.weight(1f)) {
                    // Rows are keyed only by position, and tapping one stores the group, which
                    // switches this body to MissedCallDetail.
                    items(shown) { group ->
                        MissedCallItem(group) { selected.value = group }
                    }
                }
            }
        }
    }
}

/** Every call of one caller. */
@Composable
fun MissedCallDetail(group: MissedGroup, onBack: () -> Unit, onCall: () -> Unit) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // The header reuses the caller row, but its click is onCall, which in MissedCallsList
        // opens the call-back dialog rather than selecting again.
        item { MissedCallItem(group, onClick = onCall) }
        // The calls arrive newest first, already sorted by loadMissedCalls.
        items(group.calls) { call ->
            val (icon, tint) = missedCallIcon(call.rang)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(icon, contentDescription = null, modifier = Modifier.size(16.dp), tint = tint)
                // The leading spaces give the gap between the icon and the label.
                Text("  ${call.timeLabel}", style = MaterialTheme.typography.bodyMedium)
            }
        }
        item {
            TextButton(onClick = onBack, modifier = Modifier.padding(16.dp)) { Text("Back") }
        }
    }
}

/**
 * One row per caller: avatar, name, status of the latest call and when it came.
 */
@Composable
fun MissedCallItem(group: MissedGroup, onClick: () -> Unit) =
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PhoneContactAvatar(displayName = group.display, modifier = Modifier.size(44.dp))
        Column(modifier = Modifier.weight(1f).padding(start = 12.dp)) {
            Text(
                group.display,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyLarge,
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // first() would throw on an empty list; loadMissedCalls creates a group only while
                // adding a call to it, so every group has at least one.
                val latest = group.calls.first()
                val (icon, tint) = missedCallIcon(latest.rang)
                Icon(icon, contentDescription = null, modifier = Modifier.size(16.dp), tint = tint)
                val statusText = buildString {
                    // For example, three calls give "3 missed calls" whether or not they rang,
                    // while a single call that did not ring gives "Didn't reach your phone".
                    if (group.calls.size > 1) append("${group.calls.size} missed calls")
                    else {
                        if (latest.rang) append("Missed call") else append("Didn't reach your phone")
                    }
                }
                Text(
                    "  $statusText",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        // This is the newest call's label, which is empty when that call had no usable timestamp.
        Text(
            text = group.calls.first().timeLabel,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium,
        )
    }

/** Call back / message choice for one caller. */
@Composable
fun MissedCallDialog(group: MissedGroup, onDismiss: () -> Unit, onCall: () -> Unit, onMessage: () -> Unit) {
    // Cancel and Message share the dismiss slot; tapping outside the dialog or pressing back also
    // calls onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onCall) { Text("Call back") }
        },
        dismissButton = {
            Row {
                TextButton(onClick = onDismiss) { Text("Cancel") }
                TextButton(onClick = onMessage) { Text("Message") }
            }
        },
        title = { Text(group.display) },
        text = { Text("Call back or send a message?") },
    )
}

/**
 * Shown by MissedCallsList only when loading has finished with no groups at all.
 */
@Composable
fun NoMissedCallsMessage() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(28.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            Icons.Filled.CallMissed,
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Text(
            text = "No missed calls",
            modifier = Modifier.padding(top = 12.dp),
            style = MaterialTheme.typography.titleMedium,
        )
        Text(
            text = "Calls you miss will show here — whether they rang your phone or went straight to voicemail.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Shown when the voicemail filter is on and no caller has a call that failed to ring; the button
 * clears the filter.
 */
@Composable
fun NothingWentToVoicemail(onReset: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(28.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            Icons.Filled.Voicemail,
            contentDescription = null,
            modifier = Modifier.size(44.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Text(
            text = "Nothing went straight to voicemail",
            modifier = Modifier.padding(top = 12.dp),
            style = MaterialTheme.typography.titleMedium,
        )
        Text(
            text = "These are calls that never rang your phone. Every recent missed call did ring — tap “All missed calls” to see them.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        TextButton(onClick = onReset, modifier = Modifier.padding(top = 14.dp)) { Text("All missed calls") }
    }
}

/** Shown until READ_CALL_LOG has been granted. */
@Composable
fun AllowCallAccessPrompt(onAllow: () -> Unit) {
    // onAllow starts the system permission request, and the answer is handled by the route's
    // launcher rather than here.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
    ) {
        Text(
            text = "Allow call access to see which calls actually rang your phone.",
            style = MaterialTheme.typography.bodyMedium,
        )
        TextButton(onClick = onAllow, modifier = Modifier.padding(top = 8.dp)) {
            Text("Allow access")
        }
    }
}

/** Two-way switch between all missed calls and only those that went straight to voicemail. */
@Composable
fun FilterChip(voicemailOnly: Boolean, onSelect: (Boolean) -> Unit) =
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        shape = RoundedCornerShape(11.dp),
        color = MaterialTheme.colorScheme.surfaceVariant,
    ) {
        // Both halves take equal width, and exactly one is marked selected because their flags are
        // complements.
        Row(modifier = Modifier.padding(2.dp)) {
            TextToggleButton(
                text = "All missed calls",
                selected = !voicemailOnly,
                modifier = Modifier.weight(1f),
            ) { onSelect(false) }
            TextToggleButton(
                text = "Straight to voicemail",
                selected = voicemailOnly,
                modifier = Modifier.weight(1f),
            ) { onSelect(true) }
        }
    }

/**
 * The selected half is drawn on the surface colour with a slight shadow. The unselected one is
 * transparent, letting the chip's surfaceVariant show through.
 */
@Composable
fun TextToggleButton(text: String, selected: Boolean, modifier: Modifier, onClick: () -> Unit) =
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(9.dp),
        color = if (selected) MaterialTheme.colorScheme.surface else Color.Transparent,
        shadowElevation = if (selected) 1.dp else 0.dp,
    ) {
        Text(
            text,
            modifier = Modifier.padding(vertical = 8.dp),
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            textAlign = TextAlign.Center,
        )
    }

/**
 * Loads the missed calls from the backend and groups them by phone number, latest first.
 *
 * With call-log access, a call counts as having rung this phone when the call log holds a call from the same
 * number within 5 minutes of it; without access every call counts as having rung.
 */
suspend fun loadMissedCalls(
    hasPermission: MutableState<Boolean>,
    context: Context,
    missedCallGroups: MutableState<List<MissedGroup>>,
    selectedGroup: MutableState<MissedGroup?>,
) {
    // A failed backend request leaves the shown list and the cache as they are. A cancelled load
    // stops here.
    val calls = runCatching { backendApi().getMissedCalls().missedCalls }.getOrElse {
        // runCatching also catches coroutine cancellation, so cancellation is rethrown here rather
        // than swallowed.
        if (it is CancellationException) throw it
        return
    }
    // The call log is read on the IO dispatcher, and a failure yields an empty list. With access
    // granted but no entries, no call finds a match, so every call counts as not having rung.
    val localMissed = if (hasPermission.value) {
        runCatching {
            withContext(Dispatchers.IO) { CallLogSource(context).missedCalls(300) }
        }.getOrDefault(emptyList())
    } else {
        emptyList()
    }
    // Logs the sizes of both sources and the access flag, which is enough to tell a backend
    // problem from a call-log one.
    DebugLog.log("Missed", "server=${calls.size} localCalls=${localMissed.size} hasLog=${hasPermission.value}")

    // Per number -> every missed call
    val grouped = LinkedHashMap<String, MutableList<MissedCall>>()
    // Caller name looked up by the backend, per number
    val names = HashMap<String, String>()
    // Number as the backend sent it, per number
    val numbers = HashMap<String, String>()

    for (dto in calls) {
        // A missing or unparseable timestamp gives 0, which also produces an empty time label
        // below.
        val atMs = dto.at?.let { parseMillis(it) } ?: 0L
        // Picks the local entry with the same ten-digit key that lies nearest in time, whether it
        // came before or after.
        val closest = if (hasPermission.value) {
            localMissed
                .filter { digitsOnly(it.number) == digitsOnly(dto.from) }
                .minByOrNull { abs(it.timestampMs - atMs) }
        } else {
            null
        }
        // && binds tighter than ||, so without access this is always true. For a backend time of
        // 14:00:00, a log entry at 14:03 is 180000 ms away and counts as rung, while one at 14:06
        // is 360000 ms away and does not.
        val rang = !hasPermission.value || closest != null && abs(closest.timestampMs - atMs) < 300_000L
        // A number with no digits is keyed by its raw text, and a null number by "", so all such
        // calls share one group.
        val digits = digitsOnly(dto.from).ifEmpty { dto.from ?: "" }
        // putIfAbsent keeps the number and name from the first call seen for each key, which is
        // the first in backend order; later calls never replace them.
        numbers.putIfAbsent(digits, dto.from ?: "")
        // A name is taken only when nameLooked is set and the name is not blank.
        dto.name?.takeIf { dto.nameLooked }?.takeUnless { it.isBlank() }?.let { names.putIfAbsent(digits, it) }
        // The label is relative to the moment of loading, for example "5 minutes ago", so it stays
        // fixed until the next load.
        val timeLabel = if (atMs > 0) {
            DateUtils.getRelativeTimeSpanString(atMs, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
        } else {
            ""
        }
        grouped.getOrPut(digits) { mutableListOf() }.add(MissedCall(atMs, timeLabel, rang, dto.spam))
    }

    // newest first so the user sees the missed call that just happened first.
    val groups = grouped.map { (digits, list) ->
        val fullNumber = numbers[digits] ?: digits
        // The display text prefers the backend name, then the number formatted with US rules, and
        // finally the raw number when formatting returns null.
        val displayNumber = names[digits] ?: PhoneNumberUtils.formatNumber(fullNumber, "US") ?: fullNumber
        // Calls inside a group are sorted newest first, and the groups are then ordered by that
        // newest call.
        MissedGroup(number = fullNumber, calls = list.sortedByDescending { it.atMs }, display = displayNumber)
    }.sortedByDescending { it.calls.first().atMs }

    // The state and the cache are written together, so the next time the route is entered it
    // starts from this list.
    missedCallGroups.value = groups
    MissedCallsCache.groups = groups
    // The selection is looked up again by number so an open detail view shows the fresh calls; if
    // that caller is gone it becomes null and the list returns.
    selectedGroup.value = selectedGroup.value?.let { cur -> groups.find { it.number == cur.number } }
}

/**
 * Keeps only the last 10 digits, and null or digit-less input gives "". For example, "(555)
 * 123-4567" and "+1 555 123 4567" both give "5551234567". Both grouping and
 * call-log matching use this key.
 */
fun digitsOnly(s: String?): String = (s ?: "").filter { it.isDigit() }.takeLast(10)

/** Icon and tint for a call: red when it rang the phone, muted when it went straight to voicemail. */
@Composable
fun missedCallIcon(rang: Boolean): Pair<ImageVector, Color> =
    if (rang) {
        // The rang colour is fixed and does not follow the theme, while the voicemail tint comes
        // from the colour scheme.
        Pair(Icons.Filled.CallMissed, Color(0xFFD93025))
    } else {
        Pair(Icons.Filled.Voicemail, MaterialTheme.colorScheme.onSurfaceVariant)
    }

/** Parses an RFC-3339 timestamp to epoch millis; null when unparseable. */
private fun parseMillis(timestamp: String): Long? = try {
    // The first attempt reads a timestamp that carries an offset.
    java.time.OffsetDateTime.parse(timestamp).toInstant().toEpochMilli()
} catch (_: Throwable) {
    try {
        // The fallback uses Instant.parse; if both attempts throw, the result is null and the
        // caller uses 0.
        java.time.Instant.parse(timestamp).toEpochMilli()
    } catch (_: Throwable) {
        null
    }
}
