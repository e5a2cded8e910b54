/*
 * Compose pieces for the in-call screen: shared colours, a contact avatar, an audio-route chip
 * with a dropdown, round action buttons, a dialpad and a quick-reply sheet, plus CallScreen, which
 * ties them to live call data. CallScreen collects CallManager's flows and owns the panel flags
 * (keypad, more actions, dialed digits, controls visible, message sheet) as remembered
 * MutableStates. It passes those State objects, not their values, to CallScreenContent, which
 * reads them itself. Almost every component calls isGlassTheme() and picks either the translucent
 * GlassSurface/GlassBorder look, with gradients from createGradientBrush, or plain Material
 * colours. LocalCompactMode shrinks some sizes and gaps.
 */
@file:JvmName("CallUiComponents")

package app.call.ui

import android.telecom.Call
import android.telecom.CallAudioState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.Bluetooth
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Headset
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.call.contacts.lookupContactName
import app.cloud.ui.CallControlHandler
import app.defaults.CallManager
import app.call.ui.theme.CallBackground
import app.call.ui.theme.avatarColorFor
import app.call.ui.theme.isGlassTheme
import kotlinx.coroutines.delay

/**
 * Fully opaque ARGB colours, since the leading alpha byte is FF.
 */
val CallRed = Color(0xFFEA4335)
val CallGreen = Color(0xFF34A853)

// Translucent fill and outline used when the glass theme is active
val GlassSurface = Color(0xB3FFFFFF)
/**
 * Lower alpha than GlassSurface (0x99 against 0xB3), so outlines show through a little more than
 * the fill they frame.
 */
val GlassBorder = Color(0x99FFFFFF)

/* ============================================================
   Compact Mode Provider
   ============================================================ */

val LocalCompactMode = staticCompositionLocalOf { false }

/* ============================================================
   Audio Routing
   ============================================================ */

@Composable
fun AudioRouteChip(route: Int, supportedRouteMask: Int) {
    // The chip owns the open flag and hands the same MutableState to AudioRouteMenuItems, so a
    // menu item can close the menu itself.
    val expanded = remember { mutableStateOf(false) }
    // Both Bluetooth flows are collected with the lifecycle, so collection pauses while the screen
    // is below STARTED; the State objects are passed down to the menu items.
    val bluetoothDevices = CallManager.bluetoothDevices.collectAsStateWithLifecycle()
    val activeBluetoothDevice = CallManager.activeBluetoothDevice.collectAsStateWithLifecycle()
    // route picks the chip's own icon and label, while supportedRouteMask is only passed on to the menu
    // items.
    val (icon, label) = when (route) {
        // Only the Bluetooth route shows a device-specific label; the others use fixed text.
        CallAudioState.ROUTE_BLUETOOTH -> {
            // Reading a BluetoothDevice name can throw SecurityException when the Bluetooth
            // connect permission is missing, so the generic label is used then.
            val deviceLabel = try {
                // A null device, a null name or a blank name all fall back to "Bluetooth"; for
                // example a device named "  " shows "Bluetooth".
                activeBluetoothDevice.value?.name?.ifBlank { null } ?: "Bluetooth"
            } catch (e: SecurityException) {
                "Bluetooth"
            }
            // Pairs are destructured into icon and label above, so each branch must produce an
            // ImageVector to String pair.
            Icons.Default.Bluetooth to deviceLabel
        }
        // The else branch below covers the earpiece and any route value not listed here.
        CallAudioState.ROUTE_WIRED_HEADSET -> Icons.Default.Headset to "Headset"
        CallAudioState.ROUTE_SPEAKER -> Icons.AutoMirrored.Filled.VolumeUp to "Speaker"
        else -> Icons.Default.Phone to "Phone"
    }

    // The Box gives the DropdownMenu an anchor, so the menu opens at the chip's position.
    Box {
        // active is false only for the earpiece, so Bluetooth, headset and speaker draw with the
        // primary colour. A route matched by else that is not the earpiece shows "Phone" but is
        // still drawn active.
        CallStatusButton(
            icon = icon,
            label = label,
            active = route != CallAudioState.ROUTE_EARPIECE,
            onClick = { expanded.value = true }
        )
        // Visibility follows expanded alone; a tap outside the menu calls onDismissRequest, which
        // clears it.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false }
        ) {
            // The mask and current route go to the items, which decide which routes to offer and
            // which one is current.
            AudioRouteMenuItems(supportedRouteMask, route, expanded, bluetoothDevices, activeBluetoothDevice)
        }
    }
}

/* ============================================================
   Contact Avatar
   ============================================================ */

@Composable
fun ContactAvatarLabel(
    name: String,
    number: String
) {
    // Read once per composition; switching theme recomposes and swaps the whole background
    // modifier.
    val isGlass = isGlassTheme()
    // Compact mode shrinks the circle from 96 to 72 dp, and the initial or icon inside it to
    // match.
    val isCompact = LocalCompactMode.current
    // Takes the first letter anywhere in the trimmed name, not only at the start. For example
    // "(ann) Lee" gives "A", while a digits-only name such as "+1 555" gives null and falls
    // through to the person icon.
    val initials = name.trim()
        .firstOrNull { it.isLetter() }
        ?.uppercaseChar()
        ?.toString()

    // clip comes before background so the fill is cut to the circle; the colour is keyed on
    // number, not name, so it does not change when the resolved name arrives later.
    Box(
        modifier = Modifier
            .size(if (isCompact) 72.dp else 96.dp)
            .clip(CircleShape)
            .then(
                if (isGlass) {
                    // In glass mode the number's colour becomes a vertical gradient that is
                    // lighter at the top, ringed by a 2 dp translucent border.
                    Modifier
                        .background(createGradientBrush(avatarColorFor(number)))
                        .border(2.dp, GlassBorder, CircleShape)
                } else {
                    // Outside glass mode the avatar is a flat fill with no border.
                    Modifier.background(avatarColorFor(number))
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        // Shows at most one character, because initials is built from a single Char.
        if (initials != null) {
            Text(
                text = initials,
                color = Color.White,
                fontSize = if (isCompact) 34.sp else 44.sp,
                fontWeight = FontWeight.SemiBold
            )
        } else {
            // The fallback icon has no contentDescription, so screen readers skip it.
            Icon(
                Icons.Default.Person,
                contentDescription = null,
                modifier = Modifier.size(if (isCompact) 40.dp else 56.dp),
                tint = Color.White
            )
        }
    }
}

/* ============================================================
   Call Action Buttons
   ============================================================ */

@Composable
fun CallActionButton(
    label: String,
    onClick: () -> Unit,
    onLongClick: () -> Unit
) {
    // Same glass or plain switch as LoadingIndicator and QuickReplyChip: translucent fill with a 1
    // dp border, or secondaryContainer with no border.
    val isGlass = isGlassTheme()
    // One shape object serves both clipping and the border, so the outline follows the rounded
    // corners.
    val shape = RoundedCornerShape(16.dp)
    val containerColor = if (isGlass) GlassSurface else MaterialTheme.colorScheme.secondaryContainer
    val border = if (isGlass) BorderStroke(1.dp, GlassBorder) else null

    // fillMaxWidth makes the row as wide as its parent column.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = shape,
        color = containerColor,
        border = border
    ) {
        // Padding sits inside the Surface, so the coloured area includes it.
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the label the leftover width, which keeps the two buttons at the
            // right edge however long the text is.
            Text(text = label, modifier = Modifier.weight(1f))
            // onLongClick runs on an ordinary tap of the Close button; no long-press gesture is
            // attached anywhere here.
            IconButton(onClick = onLongClick) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
            // The Check button runs onClick; the Surface itself is not clickable.
            IconButton(onClick = onClick) {
                Icon(Icons.Default.Check, contentDescription = null)
            }
        }
    }
}

/* ============================================================
   Loading Indicator
   ============================================================ */

@Composable
fun LoadingIndicator() {
    val isGlass = isGlassTheme()
    // The 50 here is a percentage, so every corner rounds by half the smaller side and the surface
    // becomes a pill or circle around the spinner.
    val shape = RoundedCornerShape(50)
    val containerColor = if (isGlass) GlassSurface else MaterialTheme.colorScheme.secondaryContainer

    Surface(
        shape = shape,
        color = containerColor,
        border = if (isGlass) BorderStroke(1.dp, GlassBorder) else null
    ) {
        // The 12 dp padding sets the gap between the spinner and the edge of the surface.
        CircularProgressIndicator(modifier = Modifier.padding(12.dp))
    }
}

/* ============================================================
   Icon Action Button
   ============================================================ */

@Composable
fun IconActionButton(
    icon: ImageVector,
    label: String,
    backgroundColor: Color,
    tintColor: Color,
    onClick: () -> Unit
) {
    // Glass mode and compact mode are read once here and used throughout the button.
    val isGlass = isGlassTheme()
    val isCompact = LocalCompactMode.current
    // The neutral (surfaceVariant) button gets the plain glass fill instead of a gradient
    val isDefaultColor = backgroundColor == MaterialTheme.colorScheme.surfaceVariant

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The circle stays 82 dp even in compact mode; compactness changes only the gap under it.
        val circle = Modifier.size(82.dp).clip(CircleShape)
        // Three cases: glass with the neutral colour gets a plain translucent fill, glass with any
        // other colour gets a gradient, and outside glass mode the colour is used flat.
        val background = if (isGlass && isDefaultColor) {
            circle.background(GlassSurface).border(1.dp, GlassBorder, CircleShape)
        } else if (isGlass) {
            circle.background(createGradientBrush(backgroundColor)).border(1.dp, GlassBorder, CircleShape)
        } else {
            circle.background(backgroundColor)
        }
        // clip is first in the chain, so the click ripple stays inside the circle. The Button role
        // lets accessibility services announce the Box as a button.
        Box(
            modifier = background
                .semantics { role = Role.Button }
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            // The label doubles as the icon's contentDescription, so screen readers speak the same
            // text that is shown below.
            Icon(
                icon,
                contentDescription = label,
                modifier = Modifier.size(34.dp),
                tint = if (isGlass && isDefaultColor) MaterialTheme.colorScheme.onSurface else tintColor
            )
        }
        // The 4 dp or 8 dp spacer is the only size that LocalCompactMode changes in this button.
        Spacer(Modifier.size(if (isCompact) 4.dp else 8.dp))
        // Glass mode uses a stronger text colour and Medium weight to stay legible over the
        // translucent background.
        Text(
            text = label,
            color = if (isGlass) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 13.sp,
            fontWeight = if (isGlass) FontWeight.Medium else FontWeight.Normal
        )
    }
}

/* ============================================================
   Keypad
   ============================================================ */

@Composable
fun RowScope.KeypadKey(
    symbol: Char,
    letters: String,
    symbolSize: TextUnit,
    lettersSize: TextUnit,
    onKeyPressed: () -> Unit
) {
    // Glass mode is read once and used to pick the key's fill and border below.
    val isGlass = isGlassTheme()
    val shape = RoundedCornerShape(22.dp)
    // weight comes from the RowScope receiver, so the three keys in a row split its width equally.
    // fillMaxHeight takes the row's fixed height, and padding before clip leaves 4 dp gaps between
    // keys.
    val keyModifier = Modifier
        .weight(1f)
        .fillMaxHeight()
        .padding(4.dp)
        .clip(shape)
    // Glass keys get the translucent fill plus a border drawn on the same rounded shape.
    val background = if (isGlass) {
        keyModifier.background(GlassSurface).border(1.dp, GlassBorder, shape)
    } else {
        // Outside glass mode keys are half-transparent white with no border.
        keyModifier.background(Color.White.copy(alpha = 0.5f))
    }

    // Same pattern as IconActionButton: clipped before clickable so the ripple follows the rounded
    // key, with the Button role added.
    Box(
        modifier = background
            .semantics { role = Role.Button }
            .clickable(onClick = onKeyPressed),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Setting lineHeight equal to fontSize removes extra leading, so the digit and the
            // letters below sit closer and stay centred within the 66 dp row.
            Text(
                text = symbol.toString(),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = symbolSize,
                fontWeight = FontWeight.Medium,
                lineHeight = symbolSize
            )
            // Keys with no letters ('1', '*', '#') skip the spacer and second line, so their
            // symbol alone is centred.
            if (letters.isNotEmpty()) {
                Spacer(Modifier.size(2.dp))
                Text(
                    text = letters,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = lettersSize,
                    letterSpacing = 0.5.sp
                )
            }
        }
    }
}

/**
 * Lays out a fixed 4 by 3 phone dialpad and reports each pressed symbol through onKeyPressed.
 */
@Composable
fun Keypad(
    playTones: Boolean,
    onKeyPressed: (Char) -> Unit
) {
    // Rebuilt on every composition; each pair is a key's symbol and the small text under it, and
    // '0' shows "+" there.
    val keys = listOf(
        listOf('1' to "", '2' to "ABC", '3' to "DEF"),
        listOf('4' to "GHI", '5' to "JKL", '6' to "MNO"),
        listOf('7' to "PQRS", '8' to "TUV", '9' to "WXYZ"),
        listOf('*' to "", '0' to "+", '#' to "")
    )

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each of the four rows is 66 dp tall, so the pad is 264 dp tall whatever the screen size.
        keys.forEach { row ->
            Row(modifier = Modifier.fillMaxWidth().height(66.dp)) {
                // Each key gets its own click action, built by DtmfToneAction from playTones, that
                // key's symbol and the caller's onKeyPressed.
                row.forEach { (symbol, letters) ->
                    KeypadKey(
                        symbol = symbol,
                        letters = letters,
                        symbolSize = 25.sp,
                        lettersSize = 12.sp,
                        onKeyPressed = DtmfToneAction(playTones, symbol, onKeyPressed)
                    )
                }
            }
        }
    }
}

/* ============================================================
   Quick Reply
   ============================================================ */

@Composable
fun QuickReplyChip(
    label: String,
    onClick: () -> Unit
) {
    // Same container rules as CallActionButton, except that here the whole Surface is the click
    // target.
    val isGlass = isGlassTheme()
    val shape = RoundedCornerShape(16.dp)
    val containerColor = if (isGlass) GlassSurface else MaterialTheme.colorScheme.secondaryContainer

    // The onClick overload of Surface makes it clickable with button semantics and a ripple
    // clipped to its shape.
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = shape,
        color = containerColor,
        border = if (isGlass) BorderStroke(1.dp, GlassBorder) else null
    ) {
        // Padding sits inside the Surface, so the clickable area includes it.
        Text(text = label, modifier = Modifier.padding(16.dp))
    }
}

/* ============================================================
   Call Screen
   ============================================================ */

@Composable
fun CallScreen(onCallEnded: () -> Unit) {
    // Every call property comes from a CallManager flow collected with the lifecycle; the State
    // objects are handed to CallScreenContent as they are.
    val currentCall = CallManager.foregroundCall.collectAsStateWithLifecycle()
    val callState = CallManager.foregroundCallState.collectAsStateWithLifecycle()
    val isMuted = CallManager.isMuted.collectAsStateWithLifecycle()
    val audioRoute = CallManager.audioRoute.collectAsStateWithLifecycle()
    val supportedRouteMask = CallManager.supportedRouteMask.collectAsStateWithLifecycle()
    val canHold = CallManager.canHold.collectAsStateWithLifecycle()
    val canMerge = CallManager.canMerge.collectAsStateWithLifecycle()
    val isOnHold = CallManager.isOnHold.collectAsStateWithLifecycle()
    val waitingCall = CallManager.backgroundCall.collectAsStateWithLifecycle()
    val waitingCallState = CallManager.backgroundCallState.collectAsStateWithLifecycle()
    val isConference = CallManager.hasConference.collectAsStateWithLifecycle()
    val canSwap = CallManager.canSwap.collectAsStateWithLifecycle()
    val isRecording = CallManager.isRecording.collectAsStateWithLifecycle()

    // backOnLine drives the temporary "Back on the line" text, and wasOnHold remembers that a hold
    // actually happened.
    val backOnLine = remember { mutableStateOf(false) }
    val wasOnHold = remember { mutableStateOf(false) }

    // Briefly announce when the call comes back from hold
    LaunchedEffect(isOnHold.value) {
        // Trace: the hold starts and wasOnHold becomes true; the hold ends, so wasOnHold is
        // cleared and backOnLine is shown for 2 s. A call that starts unheld shows nothing,
        // because wasOnHold is still false.
        if (isOnHold.value) {
            wasOnHold.value = true
        } else if (wasOnHold.value) {
            wasOnHold.value = false
            backOnLine.value = true
            // If hold toggles again within the 2 s, the effect restarts and this delay is
            // cancelled before backOnLine is cleared. The hold text still wins, because statusText
            // checks isOnHold first.
            delay(2000L)
            backOnLine.value = false
        }
    }

    // These panel flags are shared with CallScreenContent and CallControlHandler, which read and
    // write the same MutableState instances.
    val showKeypad = remember { mutableStateOf(false) }
    val showMoreActions = remember { mutableStateOf(false) }
    val dialedDigits = remember { mutableStateOf("") }
    val controlsVisible = remember { mutableStateOf(true) }

    // Reset the in-call panels whenever the active call changes
    LaunchedEffect(currentCall.value) {
        showKeypad.value = false
        showMoreActions.value = false
        dialedDigits.value = ""
    }

    // Only showKeypad affects the result: controls are hidden exactly while the keypad is open.
    // showMoreActions is a key but does not change the value.
    LaunchedEffect(showKeypad.value, showMoreActions.value) {
        controlsVisible.value = !showKeypad.value
    }

    // Clears the panels once when the screen enters composition; onDispose has nothing to undo.
    DisposableEffect(Unit) {
        showKeypad.value = false
        showMoreActions.value = false
        dialedDigits.value = ""
        onDispose { }
    }

    // On leaving composition, puts every panel flag back to its closed default, with the controls
    // shown.
    DisposableEffect(Unit) {
        onDispose {
            showMoreActions.value = false
            dialedDigits.value = ""
            controlsVisible.value = true
            showKeypad.value = false
        }
    }

    // While the screen is shown, Enter, centre and the arrow keys act on the call (CallControlHandler).
    DisposableEffect(Unit) {
        // The Boolean and String states are cast to MutableState<Any?> so they match
        // CallControlHandler's parameters. Its result becomes this effect's
        // DisposableEffectResult, so its cleanup runs when the screen leaves.
        @Suppress("UNCHECKED_CAST")
        CallControlHandler(showKeypad as MutableState<Any?>, showMoreActions as MutableState<Any?>, dialedDigits as MutableState<Any?>, 1)
            .invoke(this) as DisposableEffectResult
    }

    // showMessageSheet starts closed and none of the resets above touch it.
    val showMessageSheet = remember { mutableStateOf(false) }

    // Keyed on both values, so onCallEnded runs again if the call object changes while the state
    // is still STATE_DISCONNECTED.
    LaunchedEffect(callState.value, currentCall.value) {
        if (callState.value == Call.STATE_DISCONNECTED) {
            onCallEnded()
        }
    }

    // schemeSpecificPart strips the URI scheme, so "tel:5551234" gives "5551234". With no call the
    // text "Unknown" is used, and it also becomes the key for the name lookup and the avatar
    // colour.
    val number = currentCall.value?.details?.handle?.schemeSpecificPart ?: "Unknown"
    // Zero stands for not connected yet, and the duration loop below will not run for it.
    val connectTime = currentCall.value?.details?.connectTimeMillis ?: 0L
    val context = LocalContext.current

    // remember(number) drops the previous caller's name when the number changes. nameLoaded
    // tells "no name found" (null, true) apart from "lookup still running" (null, false).
    val contactName = remember(number) { mutableStateOf<String?>(null) }
    // nameLoaded is set only after the task returns, so CallScreenContent can wait for the lookup
    // instead of showing the number first.
    val nameLoaded = remember(number) { mutableStateOf(false) }
    LaunchedEffect(number) {
        // The contact's name, else the backend's caller-ID name.
        NameResolveTask(number, context, contactName).run()
        // Runs after run() completes; if the effect is cancelled by a new number, it is never set
        // for the old one.
        nameLoaded.value = true
    }

    // Null when there is no second call, which makes the lookup below produce null.
    val waitingNumber = waitingCall.value?.details?.handle?.schemeSpecificPart
    // produceState restarts when waitingNumber changes but does not reset its value, so the
    // previous name shows until the new lookup assigns one.
    val waitingContactName by produceState<String?>(null, waitingNumber) {
        value = waitingNumber?.let { lookupContactName(context, it) }
    }
    // Fallback order is contact name, then the raw number, then "Unknown".
    val waitingCallLabel = waitingContactName ?: waitingNumber ?: "Unknown"

    // Restarts whenever the call state or connect time changes; when the call leaves STATE_ACTIVE
    // the loop ends and the last text stays, as produceState does not clear it.
    val callDuration by produceState("", callState.value, connectTime) {
        while (callState.value == Call.STATE_ACTIVE && connectTime > 0L) {
            // Trace: connected 125,000 ms ago gives 125 s and "2:05". Minutes are not folded into
            // hours, so 3,725 s shows "62:05".
            val elapsedSeconds = (System.currentTimeMillis() - connectTime) / 1000L
            value = "%d:%02d".format(elapsedSeconds / 60, elapsedSeconds % 60)
            delay(1000L)
        }
    }

    // Priority order: hold text first, then the 2 s back-on-line message, then the running
    // duration, which is "" before the call connects.
    val statusText = if (isOnHold.value) {
        "On hold…"
    } else if (backOnLine.value) {
        "Back on the line"
    } else {
        callDuration
    }

    val isGlass = isGlassTheme()
    // Box stacks its children, so CallBackground is drawn first and the content over it.
    Box(modifier = Modifier.fillMaxSize()) {
        CallBackground(isGlass)
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // The collected State objects are passed unread, so only the parts of
            // CallScreenContent that read a value recompose when it changes.
            CallScreenContent(
                isGlass = isGlass,
                waitingCallLabel = waitingCallLabel,
                number = number,
                statusText = statusText,
                context = context,
                showKeypad = showKeypad,
                waitingCall = waitingCall,
                waitingCallState = waitingCallState,
                showMoreActions = showMoreActions,
                contactName = contactName,
                dialedDigits = dialedDigits,
                isConference = isConference,
                canSwap = canSwap,
                nameLoaded = nameLoaded,
                isOnHold = isOnHold,
                backOnLine = backOnLine,
                callState = callState,
                showMessageSheet = showMessageSheet,
                controlsVisible = controlsVisible,
                isMuted = isMuted,
                canMerge = canMerge,
                canHold = canHold,
                supportedRouteMask = supportedRouteMask,
                audioRoute = audioRoute,
                isRecording = isRecording
            )
        }
    }
}

/* ============================================================
   Call Action Item
   ============================================================ */

@Composable
fun CallActionItem(
    icon: ImageVector,
    label: String,
    active: Boolean = false,
    onClick: () -> Unit
) {
    val isCompact = LocalCompactMode.current
    // active switches both the icon and the label to the primary colour.
    val tintColor = if (active) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface

    // clip before clickable keeps the ripple inside the rounded rectangle, and padding after
    // clickable makes the padded area part of the touch target.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .semantics { role = Role.Button }
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The label is used as contentDescription, so screen readers speak the visible text.
        Icon(icon, contentDescription = label, modifier = Modifier.size(40.dp), tint = tintColor)
        Spacer(Modifier.size(4.dp))
        Text(
            text = label,
            color = if (active) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 13.sp
        )
    }
}

/* ============================================================
   Quick Reply Sheet
   ============================================================ */

@Composable
fun QuickReplySheet(
    onReply: (String) -> Unit
) {
    // Preset texts are sent exactly as written; tapping one calls onReply at once.
    val replies = listOf(
        "Can't talk right now",
        "I'll call you back",
        "On my way",
        "Can you text me?"
    )

    // The draft lives only in this composition, so it is lost when the sheet leaves the screen.
    var customReply by remember { mutableStateOf("") }
    val isGlass = isGlassTheme()

    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each preset is a full-width pill, using the same glass or plain colours as
        // QuickReplyChip.
        replies.forEach { reply ->
            val containerColor = if (isGlass) GlassSurface else MaterialTheme.colorScheme.secondaryContainer
            Surface(
                onClick = { onReply(reply) },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(24.dp),
                color = containerColor,
                border = if (isGlass) BorderStroke(1.dp, GlassBorder) else null
            ) {
                Text(text = reply, modifier = Modifier.padding(16.dp))
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // singleLine keeps Enter from adding new lines; weight(1f) leaves room for the fixed
            // 56 dp send button.
            OutlinedTextField(
                value = customReply,
                onValueChange = { customReply = it },
                modifier = Modifier.weight(1f),
                placeholder = { Text("Custom message") },
                singleLine = true,
                shape = RoundedCornerShape(24.dp)
            )
            // Whitespace-only text counts as blank, so "   " keeps the button disabled. Non-blank
            // text is sent untrimmed, e.g. " ok " arrives with its spaces.
            val isBlank = customReply.isBlank()
            // enabled = !isBlank blocks taps while empty, and the fill switches between primary
            // and surfaceVariant to show it.
            Box(
                modifier = Modifier
                    .size(56.dp)
                    .clip(CircleShape)
                    .background(
                        if (!isBlank) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant
                    )
                    .clickable(enabled = !isBlank) { onReply(customReply) },
                contentAlignment = Alignment.Center
            ) {
                // The icon tint follows the same blank check, white on primary and muted on
                // surfaceVariant.
                Icon(
                    Icons.AutoMirrored.Filled.Send,
                    contentDescription = "Send",
                    modifier = Modifier.size(24.dp),
                    tint = if (!isBlank) Color.White else MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}

/* ============================================================
   Icon + Label Row
   ============================================================ */

@Composable
fun IconLabelRow(
    icon: ImageVector,
    label: String,
    onClick: () -> Unit
) {
    // Passing surfaceVariant triggers IconActionButton's neutral glass case, so in glass mode the
    // tint given here is replaced by onSurface.
    IconActionButton(
        icon,
        label,
        MaterialTheme.colorScheme.surfaceVariant,
        MaterialTheme.colorScheme.onSurfaceVariant,
        onClick
    )
}

/* ============================================================
   Action Icon Chip
   ============================================================ */

@Composable
fun ActionIconChip(
    icon: ImageVector,
    label: String,
    backgroundColor: Color,
    onClick: () -> Unit
) {
    // A smaller 48 dp version of IconActionButton's circle, with no label and no neutral-colour
    // case, so glass mode always draws a gradient.
    val isGlass = isGlassTheme()
    val circle = Modifier.size(48.dp).clip(CircleShape)
    val background = if (isGlass) {
        circle.background(createGradientBrush(backgroundColor)).border(1.dp, GlassBorder, CircleShape)
    } else {
        circle.background(backgroundColor)
    }

    Box(
        modifier = background
            .semantics { role = Role.Button }
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The icon is always white, so backgroundColor must be dark enough for white to read on
        // it.
        Icon(icon, contentDescription = label, modifier = Modifier.size(24.dp), tint = Color.White)
    }
}

/* ============================================================
   Call Status Button
   ============================================================ */

@Composable
fun CallStatusButton(
    icon: ImageVector,
    label: String,
    active: Boolean,
    onClick: () -> Unit
) {
    // Active uses primary and onPrimary; inactive uses surfaceVariant, which in glass mode takes
    // IconActionButton's neutral path and ignores this tint.
    val backgroundColor = if (active) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant
    val tintColor = if (active) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant

    IconActionButton(icon, label, backgroundColor, tintColor, onClick)
}

/* ============================================================
   Gradient Brush
   ============================================================ */

/** Sets a panel's open flag; the decompiled actions (ResetInputAction) call it. */
fun setStateValue(state: MutableState<Boolean>, value: Boolean) {
    // Same body as setFlagValue: a plain assignment, which recomposes every reader of state.
    state.value = value
}

/** Sets a panel's mode flag; the decompiled actions (ResetInputAction) call it. */
fun setFlagValue(state: MutableState<Boolean>, value: Boolean) {
    // Writing a value equal to the current one does not recompose, because mutableStateOf compares
    // with structural equality by default.
    state.value = value
}

/**
 * The top colour is the input moved 22% of the way toward white and the bottom is the input
 * itself. Any colour, including translucent ones, gets a lighter top edge.
 */
fun createGradientBrush(color: Color): Brush {
    return Brush.verticalGradient(
        listOf(lerp(color, Color.White, 0.22f), color)
    )
}
