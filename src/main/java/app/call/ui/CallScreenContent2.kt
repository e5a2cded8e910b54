package app.call.ui

import android.content.Context
import android.telecom.Call
import android.telecom.CallAudioState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.CallMerge
import androidx.compose.material.icons.automirrored.filled.Message
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.AddIcCall
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.material.icons.filled.Dialpad
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.core.DeferredAction
import app.defaults.CallManager
import calls.AddCallAction
import commands.CallCommand

/**
 * The in-call layout with the states CallScreen hands it. The outer surface (mode 0 of the
 * decompiled body) holds the call screen column (mode 1). States are kept as holders and read
 * here, so each pass sees their current values.
 *
 * showKeypad opens the keypad panel, showMoreActions turns that panel into the add-call form and
 * dialedDigits holds the digits typed there; controlsVisible shows the keypad itself inside the
 * panel. contactName is the caller's saved name, else the backend's caller-ID name, null until
 * nameLoaded or when neither is found.
 * canHold, canSwap and isRecording are handed over too; the layout reads none of them.
 */
@Composable
fun BoxWithConstraintsScope.CallScreenContent(
    isGlass: Boolean,
    waitingCallLabel: String,
    number: String,
    statusText: String,
    context: Context,
    showKeypad: MutableState<Boolean>,
    waitingCall: State<Call?>,
    waitingCallState: State<Int>,
    showMoreActions: MutableState<Boolean>,
    contactName: State<String?>,
    dialedDigits: MutableState<String>,
    isConference: State<Boolean>,
    canSwap: State<Boolean>,
    nameLoaded: State<Boolean>,
    isOnHold: State<Boolean>,
    backOnLine: State<Boolean>,
    callState: State<Int>,
    showMessageSheet: MutableState<Boolean>,
    controlsVisible: MutableState<Boolean>,
    isMuted: State<Boolean>,
    canMerge: State<Boolean>,
    canHold: State<Boolean>,
    supportedRouteMask: State<Int>,
    audioRoute: State<Int>,
    isRecording: State<Boolean>
) {
    val colors = MaterialTheme.colorScheme
    val conferenceSize = CallManager.conferenceChildCountView.collectAsStateWithLifecycle()
    val compact = LocalCompactMode.current
    // In the glass look the background is always transparent, so CallBackground shows through.
    // The column inside takes compact from LocalCompactMode: padding and spacing follow the
    // composition local, while only the background here follows isGlass.
    val background = if (isGlass) Color.Transparent else colors.background
    Surface(modifier = Modifier.fillMaxSize(), color = background) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = maxHeight)
                .verticalScroll(rememberScrollState())
                .windowInsetsPadding(WindowInsets.systemBars)
                .padding(if (compact) 12.dp else 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val isConnected = showKeypad
            val isPrimary = showMoreActions
            val headerText = dialedDigits
            val connected = isConnected.value
            // The pre-answer section appears only while the keypad panel is closed and with a
            // waiting call. Call state 2 gets the call action button, 3 gets the quick reply chip,
            // and any other value gets only the spacer of 8.
            if (!connected && waitingCall.value != null) {
                val callState = waitingCallState.value
                val callTitle = waitingCallLabel
                if (callState == Call.STATE_RINGING) {
                    // Remembered handlers are created on the first pass and kept. These take no
                    // inputs, so they are never rebuilt.
                    val firstAction = remember { CallCommand(27) }
                    val secondAction = remember { CallCommand(22) }
                    CallActionButton(callTitle, firstAction, secondAction)
                } else if (callState == Call.STATE_HOLDING) {
                    val onChipAction = remember { CallCommand(23) }
                    QuickReplyChip(callTitle, onChipAction)
                }
                Spacer(Modifier.height(8.dp))
            }
            // This is the same isConnected state as above. Here true means the keypad panel
            // (title and typed number) and false means the caller view.
            val addingCall = isConnected.value
            val callerLabel = number
            if (addingCall) {
                // With isPrimary true the title is the literal "Add call". Otherwise it is the
                // contact name, falling back to callerLabel when that is null.
                val title = if (isPrimary.value) "Add call" else contactName.value ?: callerLabel
                Text(title, color = colors.onSurfaceVariant, fontSize = 18.sp, textAlign = TextAlign.Center)
                Spacer(Modifier.height(10.dp))
                // An empty value is drawn as a single space.
                val value = headerText.value
                val header = if (value.isEmpty()) " " else value
                Text(header, color = colors.onSurface, fontSize = 30.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
            } else {
                // A conference always shows "Conference". Otherwise the avatar label is the
                // contact name, or "" when that is null, while the second argument falls back to
                // callerLabel instead.
                val avatarLabel = if (isConference.value) "Conference" else contactName.value ?: ""
                ContactAvatarLabel(avatarLabel, contactName.value ?: callerLabel)
                Spacer(Modifier.height(if (compact) 6.dp else 16.dp))
                val displayName = if (isConference.value) "Conference call" else contactName.value ?: callerLabel
                Text(
                    displayName,
                    color = colors.onSurface,
                    fontSize = if (compact) 22.sp else 32.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
                if (isConference.value) {
                    Spacer(Modifier.height(4.dp))
                    // For example, a conference size of 3 shows "3 people".
                    Text("${conferenceSize.value} people", color = colors.onSurfaceVariant, fontSize = 15.sp)
                } else if (contactName.value != null) {
                    Spacer(Modifier.height(4.dp))
                    Text(callerLabel, color = colors.onSurfaceVariant, fontSize = 15.sp)
                }
                // The loading indicator shows while the name lookup runs, and stays hidden for
                // conferences.
                if (!nameLoaded.value && !isConference.value) {
                    Spacer(Modifier.height(6.dp))
                    LoadingIndicator()
                }
                Spacer(Modifier.height(if (compact) 4.dp else 10.dp))
                // Normal weight and the plain colour apply only when the call is neither held nor
                // just back on the line; either flag switches both to medium weight and the active
                // colour. The weight and the colour read the same two states, so they agree within
                // a pass.
                val highlighted = isOnHold.value || backOnLine.value
                Text(
                    statusText,
                    color = if (highlighted) colors.primary else colors.onSurfaceVariant,
                    fontSize = 16.sp,
                    fontWeight = if (highlighted) FontWeight.Medium else FontWeight.Normal
                )
            }
            Spacer(Modifier.height(if (compact) 8.dp else 20.dp))
            // Ringing (state 2) is tested before isConnected, so an incoming call shows reject,
            // message and answer even while the keypad panel would otherwise apply.
            if (callState.value == Call.STATE_RINGING) {
                // Incoming call: reject, optional quick message, answer
                // Messaging is offered only for a non-blank caller label that is not exactly
                // "Unknown". The comparison is case-sensitive.
                val canMessage = callerLabel.isNotBlank() && callerLabel != "Unknown"
                // One coroutine scope is created for this slot and reused by the quick reply
                // handler on later passes.
                val scope = rememberCoroutineScope()
                if (showMessageSheet.value) {
                    // The handler is rebuilt whenever canMessage, the scope, the context or
                    // callerLabel changes, so it never captures a stale caller label.
                    val replyHandler = remember(canMessage, scope, context, callerLabel) {
                        QuickReplyHandler(canMessage, scope, context, callerLabel)
                    }
                    QuickReplySheet(replyHandler)
                    Spacer(Modifier.height(16.dp))
                }
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                    IconActionButton(Icons.Filled.CallEnd, "Reject", CallRed, Color.White, remember { CallCommand(24) })
                    if (canMessage) {
                        // This toggles the same state that decides whether the sheet above is
                        // shown.
                        IconLabelRow(Icons.AutoMirrored.Filled.Message, "Message") {
                            showMessageSheet.value = !showMessageSheet.value
                        }
                    }
                    IconActionButton(Icons.Filled.Call, "Answer", CallGreen, Color.White, remember { CallCommand(25) })
                }
            } else if (isConnected.value) {
                // Keypad panel (and adding a call): keypad, hide, call, hang up
                if (controlsVisible.value) {
                    // Tones are sent only when isPrimary is false (not adding a call). The digit
                    // handler appends to the headerText holder.
                    val keypadEnabled = !isPrimary.value
                    Keypad(keypadEnabled) { digit -> headerText.value = headerText.value + digit }
                } else {
                    IconLabelRow(Icons.Filled.Dialpad, "Keypad") { controlsVisible.value = true }
                }
                Spacer(Modifier.height(20.dp))
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                    // Hide and the active-call Keypad item both build ResetInputAction on
                    // isConnected, isPrimary and headerText. They differ only in the last
                    // argument: 1 here and 0 there.
                    val onHide = remember { ResetInputAction(isConnected, isPrimary, headerText, 1) }
                    IconLabelRow(Icons.Filled.KeyboardArrowDown, "Hide", onHide)
                    // The Call button appears only when isPrimary is true. Its handler captures
                    // the context, so it is rebuilt whenever the context instance changes.
                    if (isPrimary.value) {
                        val onCall = remember(context) { DeferredAction(context, headerText, isConnected, isPrimary, 2) }
                        IconActionButton(Icons.Filled.Call, "Call", CallGreen, Color.White) { onCall.invoke() }
                    }
                    // This hang-up uses command 16, while the one under the active controls uses
                    // 21.
                    IconActionButton(Icons.Filled.CallEnd, "Hang up", CallRed, Color.White, remember { CallCommand(16) })
                }
            } else {
                // Active call controls
                val muteIcon = if (isMuted.value) Icons.Filled.MicOff else Icons.Filled.Mic
                CallActionItem(muteIcon, "Mute", isMuted.value, remember { CallCommand(17) })
                Row(
                    modifier = Modifier.widthIn(max = 300.dp).fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The hold, speaker and merge boxes each get weight 1, so they split the row
                    // evenly. At a row width of 300, each box is 100 wide.
                    Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                        // The icon, the label and the selected flag all come from isOnHold: while
                        // holding, the item reads "Resume" and shows as selected.
                        val holding = isOnHold.value
                        CallActionItem(
                            if (holding) Icons.Filled.PlayArrow else Icons.Filled.Pause,
                            if (holding) "Resume" else "Hold",
                            holding,
                            remember { CallCommand(18) }
                        )
                    }
                    Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                        // Bluetooth (2) or wired headset (4) among the supported routes selects
                        // the route chip instead of the speaker toggle: a mask of 9 (earpiece and
                        // speaker) shows the toggle.
                        if ((supportedRouteMask.value and 6) != 0) {
                            AudioRouteChip(audioRoute.value, supportedRouteMask.value)
                        } else {
                            // The background and content colours are both picked from
                            // isSpeakerActive, so the button's fill and icon switch together.
                            val isSpeakerActive = audioRoute.value == CallAudioState.ROUTE_SPEAKER
                            IconActionButton(
                                Icons.AutoMirrored.Filled.VolumeUp,
                                "Speaker",
                                if (isSpeakerActive) colors.primary else colors.surfaceVariant,
                                if (isSpeakerActive) colors.onPrimary else colors.onSurfaceVariant,
                                remember { CallCommand(19) }
                            )
                        }
                    }
                    Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                        // When merging is possible, the merge item replaces Add call in the third
                        // box.
                        if (canMerge.value) {
                            CallActionItem(Icons.AutoMirrored.Filled.CallMerge, "Merge", false, remember { CallCommand(20) })
                        } else {
                            val onAddCall = remember { AddCallAction(isConnected, isPrimary, headerText) }
                            CallActionItem(Icons.Filled.AddIcCall, "Add call", false, onAddCall)
                        }
                    }
                }
                val onKeypad = remember { ResetInputAction(isConnected, isPrimary, headerText, 0) }
                CallActionItem(Icons.Filled.Dialpad, "Keypad", false, onKeypad)
                Spacer(Modifier.height(if (compact) 8.dp else 14.dp))
                // Command 21 is used here, while the hang-up in the keypad panel uses 16.
                IconActionButton(Icons.Filled.CallEnd, "Hang up", CallRed, Color.White, remember { CallCommand(21) })
            }
        }
    }
}
