/*
 * Renders one of seven Compose UI pieces from one object that holds three untyped values and an
 * integer kind. Each branch casts those values to the types it needs. Kind 0 shows call-entry
 * details. Kind 1 is a number picker with contact suggestions, kind 2 is dropdown menu items, kind
 * 3 is a multi-recipient composer, kind 4 is drawer items, kind 5 is a top-bar row layout, and any
 * other kind is a fade-and-scale entrance wrapper. The argument to invoke is whatever the host
 * slot supplies: padding, a row scope or a content lambda. The caller owns the MutableState and
 * SnapshotStateList objects passed in, so writes here also recompose the caller. The file-level
 * helpers below supply the loaders, formatting, actions and small labels.
 */
package app.calls

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.format.DateUtils
import android.telephony.PhoneNumberUtils
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Message
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Sms
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.InputChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.calllog.CallLogEntry
import app.chrome.AvatarInitial
import app.core.DeferredAction
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The caller must pass first, second and third as the types the chosen kind casts them to; a
 * mismatch in the outer type throws ClassCastException during composition.
 */
class PhoneNumberNormalizer(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) {
    @Composable
    operator fun invoke(scope: Any?) {
        // Only values 0 to 5 are matched explicitly, so any other value, negative ones included,
        // renders the animated wrapper.
        when (kind) {
            0 -> contactSection(scope)
            1 -> historySection(scope)
            2 -> dropdownMenuContent(scope)
            3 -> messageSection(scope)
            4 -> drawerSheetContent(scope)
            5 -> bodyContent(scope)
            else -> tailContent(scope)
        }
    }

    @Composable
    private fun dropdownMenuContent(menuScope: Any?) {
        // Each pair holds an action id and its label, so the list order is the order of the menu
        // items.
        val actions = first as List<Pair<Int, String>>
        val onPick = second as (Int) -> Unit
        val expanded = third as MutableState<Boolean>
        // onPick gets the id before expanded is set to false, so the menu closes after the action
        // has been handed off on the same click.
        for ((id, label) in actions) {
            DropdownMenuItem(
                text = { Text(label) },
                onClick = {
                    onPick(id)
                    expanded.value = false
                },
            )
        }
    }

    /**
     * FlowRow is experimental in the foundation layout library, which is what the opt-in covers.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun messageSection(paddingValues: Any?) {
        // Here first holds the chosen recipients, second holds the text being typed, and third
        // holds the list of suggested numbers.
        val padding = paddingValues as PaddingValues
        val selected = first as SnapshotStateList<String>
        val state = second as MutableState<String>
        val suggestions = third as MutableState<List<String>>
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The chip row is left out entirely when nothing is chosen, so no blank row takes up
            // space above the input.
            if (selected.isNotEmpty()) {
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    RecipientChips(selected)
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Pressing the keyboard's Done key and tapping the add button both go through
                // addRecipient; the Done path is not gated, but addRecipient skips blank input.
                OutlinedTextField(
                    value = state.value,
                    onValueChange = { state.value = it },
                    modifier = Modifier.weight(1f),
                    label = { SearchFieldLabel() },
                    placeholder = { SearchFieldPlaceholder() },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { addRecipient(state, selected, suggestions) }),
                    singleLine = true,
                    shape = RoundedCornerShape(28.dp),
                )
                // The button is disabled while the text is empty or only whitespace, which matches
                // addRecipient's rule of adding only a non-empty trimmed value.
                IconButton(
                    onClick = { addRecipient(state, selected, suggestions) },
                    enabled = !state.value.isBlank(),
                ) {
                    AddRecipientIcon()
                }
            }
            // The suggestions are read into a local once, so the emptiness test and the list below
            // see the same snapshot.
            val recs = suggestions.value
            if (recs.isNotEmpty()) {
                // The weight lets the suggestion list take all the height left under the input row
                // and scroll within it.
                LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
                    suggestionItems(suggestions, selected, state)
                }
            } else {
                // Keeps the input row at the top when there are no suggestions
                Spacer(Modifier.weight(1f))
            }
        }
    }

    @Composable
    private fun drawerSheetContent(sheetScope: Any?) {
        // Here first is the coroutine scope, second is the drawer, and third is the flag that
        // shows the dialog.
        val scope = first as CoroutineScope
        val drawer = second as DrawerState
        val dialogVisible = third as MutableState<Boolean>
        Text(
            "MessageSync",
            Modifier.padding(start = 24.dp, top = 20.dp, bottom = 12.dp),
            style = MaterialTheme.typography.titleMedium,
        )
        // The close is launched because DrawerState.close suspends and onClick cannot. The dialog
        // flag is set at once, without waiting for the drawer to finish closing.
        NavigationDrawerItem(
            label = { PrimaryDrawerLabel() },
            selected = false,
            onClick = {
                scope.launch { drawer.close() }
                dialogVisible.value = true
            },
            modifier = Modifier.padding(horizontal = 12.dp),
            icon = { PrimaryDrawerIcon() },
        )
        // This item only closes the drawer and changes no other state.
        NavigationDrawerItem(
            label = { SecondaryDrawerLabel() },
            selected = false,
            onClick = { scope.launch { drawer.close() } },
            modifier = Modifier.padding(horizontal = 12.dp),
            icon = { SecondaryDrawerIcon() },
        )
    }

    @Composable
    private fun bodyContent(rowScope: Any?) {
        // Here first is an optional leading slot, second is the title slot and third is the
        // actions slot. The Spacer and Rows are emitted straight into the caller's Row, so they
        // lay out left to right.
        val row = rowScope as RowScope
        val body = first as (@Composable () -> Unit)?
        val title = second as @Composable () -> Unit
        val actions = third as @Composable () -> Unit
        // With no leading slot, only a 12 dp gap precedes the title. Otherwise the slot gets a
        // full-height box 68 dp wide at full content alpha.
        if (body == null) {
            Spacer(NavigationIconSpacer)
        } else {
            Row(NavigationIconModifier, verticalAlignment = Alignment.CenterVertically) {
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high, content = body)
            }
        }
        // The weight modifier needs RowScope as receiver, so with(row) brings the caller's scope
        // in. The title then fills all the width the leading slot and the actions leave over.
        with(row) {
            Row(Modifier.fillMaxHeight().weight(1f), verticalAlignment = Alignment.CenterVertically) {
                // The fully qualified name picks the Material 2 theme's h6 style, since the
                // unqualified MaterialTheme in this file is the Material 3 one.
                ProvideTextStyle(androidx.compose.material.MaterialTheme.typography.h6) {
                    title()
                }
            }
        }
        // The actions are drawn at medium content alpha, a dimmer emphasis than the leading slot's
        // high alpha.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            actions()
        }
    }

    // Avatar, number, call actions and call history of one entry
    @Composable
    private fun contactSection(paddingValues: Any?) {
        // Here first is the entry, second is a Context used for loading and for actions, and third
        // is the callback for the Message button.
        val padding = paddingValues as PaddingValues
        val entry = first as CallLogEntry
        val context = second as Context
        val onMessage = third as () -> Unit
        val label = entry.label
        // Keyed on the number, the lookup restarts when the shown number changes. The caller-ID
        // name stays null until the lookup returns and stays null if the lookup finds nothing.
        val callerId = produceState<String?>(initialValue = null, label) {
            value = lookupCallerId(entry)
        }
        // The history starts empty, so its section stays hidden until loading finishes with at
        // least one call.
        val history = produceState(initialValue = emptyList<CallLogEntry>(), label) {
            value = loadCallHistory(context, entry)
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.size(24.dp))
            AvatarInitial(entry.displayName, size = 96.dp)
            Spacer(Modifier.size(16.dp))
            Text(entry.displayName, textAlign = TextAlign.Center, style = MaterialTheme.typography.headlineSmall)
            val name = entry.displayName
            // A known name shows the number beneath it. When the name is only the number itself, a
            // caller-ID name replaces it if the lookup found one; otherwise nothing is shown.
            if (name != label) {
                Text(
                    label,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyLarge,
                )
            } else {
                val callerName = callerId.value
                if (callerName != null) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            callerName,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                        Text(
                            "Caller ID",
                            Modifier.padding(start = 8.dp),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 11.sp,
                        )
                    }
                }
            }
            Spacer(Modifier.size(6.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The same icon and tint pair drives the summary row and each history row, so both
                // read alike.
                val (typeIcon, typeTint) = getCallTypeIcon(entry.type)
                Icon(typeIcon, contentDescription = null, modifier = Modifier.size(16.dp), tint = typeTint)
                // Durations of zero or less show no suffix; 125 seconds becomes " · 2:05" through
                // formatDuration's minutes and zero-padded seconds.
                val duration = if (entry.duration > 0L) " \u00b7 " + formatDuration(entry.duration) else ""
                Text(
                    "  " + callLabel(entry.type) + " \u00b7 " + formatTimestamp(entry.timestamp) + duration,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // Keyed on the timestamp, the formatter is built and run again only when the timestamp
            // changes, not on every recomposition. The pattern is localized through the default
            // locale.
            val dateText = remember(entry.timestamp) {
                SimpleDateFormat("EEE, MMM d \u00b7 h:mm a", Locale.getDefault()).format(Date(entry.timestamp))
            }
            Text(
                dateText,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(Modifier.size(32.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(40.dp)) {
                CallActionButton(Icons.Filled.Call, "Call") { callNumber(context, entry) }
                CallActionButton(Icons.AutoMirrored.Filled.Message, "Message", onMessage)
            }
            Spacer(Modifier.size(28.dp))
            // Both states are keyed on the number, so switching entries resets the block flag to
            // false until the check below finishes.
            val blocked = remember(label) { mutableStateOf(false) }
            val refreshKey = remember(label) { mutableStateOf(0) }
            // The effect re-runs on any change to refreshKey's value as well as to the number,
            // which is how a toggle gets the block state read again from storage.
            LaunchedEffect(label, refreshKey.value) {
                blocked.value = isNumberBlocked(context, entry)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(40.dp)) {
                CallActionButton(Icons.Filled.PersonAdd, "Add to\ncontacts") { addToContacts(context, entry) }
                CallActionButton(Icons.Filled.ContentCopy, "Copy\nnumber") { copyNumber(context, entry) }
                // A blocked number shows a check icon with the label "Unblock", and an unblocked
                // one shows the block icon with "Block".
                val blockIcon = if (blocked.value) Icons.Filled.CheckCircle else Icons.Filled.Block
                CallActionButton(blockIcon, if (blocked.value) "Unblock" else "Block") {
                    toggleBlocked(context, entry, blocked, refreshKey)
                }
            }
            // Each history row shows the call-type icon, with its label as the content
            // description, then a relative time that ellipsizes to one line, then a duration only
            // when it is positive.
            if (history.value.isNotEmpty()) {
                Spacer(Modifier.size(28.dp))
                Column(Modifier.fillMaxWidth()) {
                    Text(
                        "History",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelLarge,
                    )
                    Spacer(Modifier.size(4.dp))
                    for (call in history.value) {
                        Row(
                            Modifier.fillMaxWidth().padding(vertical = 6.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            val (icon, tint) = getCallTypeIcon(call.type)
                            Icon(icon, callLabel(call.type), Modifier.size(16.dp), tint = tint)
                            Text(
                                formatTimestamp(call.timestamp),
                                Modifier.padding(start = 8.dp).weight(1f),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                            if (call.duration > 0L) {
                                Text(
                                    formatDuration(call.duration),
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun historySection(paddingValues: Any?) {
        // Here first receives the chosen number, second is the typed text and third holds the
        // contact suggestions.
        val padding = paddingValues as PaddingValues
        val onSelect = first as (String) -> Unit
        val state = second as MutableState<String>
        val suggestions = third as MutableState<List<ContactSuggestion>>
        Column(Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp)) {
            TextField(
                value = state.value,
                onValueChange = { state.value = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { RecipientFieldPlaceholder() },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                singleLine = true,
                shape = RoundedCornerShape(24.dp),
                colors = TextFieldDefaults.colors(
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                ),
            )
            Spacer(Modifier.height(10.dp))
            // Tapping a suggestion passes its stored number, not its name, to onSelect.
            for (suggestion in suggestions.value) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clickable { onSelect(suggestion.number) }
                        .padding(vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    AvatarInitial(suggestion.name, size = 40.dp)
                    Column(Modifier.padding(start = 14.dp)) {
                        Text(suggestion.name, style = MaterialTheme.typography.titleSmall)
                        Text(
                            suggestion.number,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
            // Only digits count, so "(555) 123-4" has 8 and gets the offer, while "555-12" has 5
            // and does not.
            val digits = state.value.filter { it.isDigit() }
            // Offer to message the typed number once it looks like a phone number
            if (digits.length >= 7) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clickable { onSelect(state.value.trim()) }
                        .padding(vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        Icons.Filled.Sms,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                    // The text is formatted with US rules for display only. When formatNumber
                    // returns null, the trimmed input is shown as typed.
                    PhoneNumberUtils.formatNumber(state.value.trim(), "US").let {
                        Text(
                            "Message " + (it ?: state.value.trim()),
                            Modifier.padding(start = 14.dp),
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.titleSmall,
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun tailContent(paddingValues: Any?) {
        // In this branch the invoke argument is the content to wrap, not padding. Here first is a
        // list whose non-null entries are counted, second is the callback run when the fade ends,
        // and third is the pane title.
        val content = paddingValues as @Composable () -> Unit
        // There is no delay when exactly one entry is non-null, and 75 ms otherwise. For example,
        // [a, null] gives 0 ms, while [a, b] or an empty list gives 75 ms.
        val delay = if (activeItems(first as ArrayList<*>).size != 1) 75 else 0
        val alphaSpec = tween<Float>(durationMillis = 150, delayMillis = delay, easing = LinearEasing)
        val onFinished: () -> Unit = { onAnimationFinished(second) }
        // Held in remember, the Animatable keeps its progress across recompositions instead of
        // restarting from 0.
        val alpha = remember { Animatable(0f) }
        // The constant key runs the fade once when this content enters composition. onFinished
        // runs only after animateTo returns, so it is skipped if the effect is cancelled first.
        LaunchedEffect(true) {
            alpha.animateTo(1f, alphaSpec)
            onFinished()
        }
        val scaleSpec = tween<Float>(durationMillis = 150, delayMillis = delay, easing = FastOutSlowInEasing)
        val scale = remember { Animatable(0.8f) }
        // The scale runs in its own effect, in parallel with the fade, over the same 150 ms and
        // delay. It uses a different easing curve.
        LaunchedEffect(true) {
            scale.animateTo(1f, scaleSpec)
        }
        val title = third as String
        // The graphics layer applies scale and alpha without triggering layout again. The pane
        // title lets accessibility services announce the content as a pane.
        Box(
            Modifier
                .graphicsLayer(scaleX = scale.value, scaleY = scale.value, alpha = alpha.value)
                .semantics(mergeDescendants = false) { paneTitle = title },
        ) {
            content()
        }
    }
}

// The members the bodies above read. Kind 0's loaders and actions are the app's own: StateCollector,
// ListLoader and ProfileLoader for its effects, PhoneActions for add and copy, DeferredAction
// kind 1 for the block list.

/** The number the entry was logged under; the display name equals it when no name is known. */
private val CallLogEntry.label: String get() = number

/** The caller-ID name for an entry shown by its bare number, as StateCollector fetches it; else null. */
private suspend fun lookupCallerId(entry: CallLogEntry): String? {
    // The state is written only by collect, so the result is whatever it holds once collect
    // returns, or null if nothing was written.
    val name = mutableStateOf<Any?>(null)
    StateCollector(entry).collect(name)
    return name.value as String?
}

/** The last 20 calls with the entry's number, newest first. */
@Suppress("UNCHECKED_CAST")
private suspend fun loadCallHistory(context: Context, entry: CallLogEntry): List<CallLogEntry> =
    withContext(Dispatchers.IO) { ListLoader(context, entry)() as List<CallLogEntry> }

/**
 * The loader object is cast to a suspending block and run as withContext's body, so the block
 * check runs on the IO dispatcher.
 */
@Suppress("UNCHECKED_CAST")
private suspend fun isNumberBlocked(context: Context, entry: CallLogEntry): Boolean =
    withContext(Dispatchers.IO, ProfileLoader(context, entry, null) as suspend CoroutineScope.() -> Boolean)

/** Adds the number to the block list, or removes it when [blocked]; [refreshKey] then re-reads it. */
private fun toggleBlocked(context: Context, entry: CallLogEntry, blocked: MutableState<Boolean>, refreshKey: MutableState<Int>) {
    DeferredAction(context, entry, blocked, refreshKey, 1).invoke()
}

/** Opens the dialer with the number filled in, as the call details' Call button does. */
private fun callNumber(context: Context, entry: CallLogEntry) {
    // ACTION_DIAL only opens the dialer with the number filled in and places no call.
    // Uri.fromParts encodes the number as the tel URI's scheme-specific part.
    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", entry.number, null)))
}

private fun addToContacts(context: Context, entry: CallLogEntry) {
    PhoneActions(context, entry, 1).invoke()
}

private fun copyNumber(context: Context, entry: CallLogEntry) {
    PhoneActions(context, entry, 2).invoke()
}

/** How long ago, e.g. "5 min. ago" or "Yesterday". */
private fun formatTimestamp(timestamp: Long): String =
    DateUtils.getRelativeTimeSpanString(timestamp, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()

/** A call-log duration in seconds as m:ss. */
private fun formatDuration(seconds: Long): String = "%d:%02d".format(seconds / 60, seconds % 60)

/** A contact offered in the recipient picker. */
data class ContactSuggestion(val name: String, val number: String)

@Composable
private fun RecipientFieldPlaceholder() = Text("Name or number")

@Composable
private fun SearchFieldLabel() = Text("To")

@Composable
private fun SearchFieldPlaceholder() = Text("Name or phone number")

@Composable
private fun AddRecipientIcon() = Icon(Icons.Filled.PersonAdd, contentDescription = "Add recipient")

/** One chip per chosen recipient; a tap removes it. */
@Composable
internal fun RecipientChips(selected: SnapshotStateList<String>) {
    // Each chip captures its own number, so a tap removes that string by value from the shared
    // list, and the chip row recomposes.
    for (number in selected) {
        InputChip(
            selected = false,
            onClick = { selected.remove(number) },
            label = { Text(number) },
            trailingIcon = { Icon(Icons.Filled.Close, contentDescription = "Remove", modifier = Modifier.size(16.dp)) },
        )
    }
}

/** Adds the trimmed input once, then clears the field and the suggestions even when nothing was added. */
private fun addRecipient(
    state: MutableState<String>,
    selected: SnapshotStateList<String>,
    suggestions: MutableState<List<String>>,
    input: String = state.value,
) {
    // The duplicate check compares exact trimmed strings. So "5551234" and "555-1234" are both
    // added, while a second " 5551234 " is not.
    val number = input.trim()
    if (number.isNotEmpty() && number !in selected) selected.add(number)
    // The field and the suggestions are cleared after every attempt, so a rejected duplicate also
    // empties the input.
    state.value = ""
    suggestions.value = emptyList()
}

/** The suggested numbers; a tap adds one as a recipient. */
private fun LazyListScope.suggestionItems(
    suggestions: MutableState<List<String>>,
    selected: SnapshotStateList<String>,
    state: MutableState<String>,
) {
    // Each row passes its own number as the input, so the number added is the tapped suggestion
    // rather than the typed text.
    items(suggestions.value) { number ->
        Text(
            number,
            Modifier.fillMaxWidth().clickable { addRecipient(state, selected, suggestions, number) }.padding(vertical = 12.dp),
        )
    }
}

@Composable
private fun PrimaryDrawerLabel() = Text("Settings")

@Composable
private fun PrimaryDrawerIcon() = Icon(Icons.Filled.Settings, contentDescription = null)

@Composable
private fun SecondaryDrawerLabel() = Text("Messages")

@Composable
private fun SecondaryDrawerIcon() = Icon(Icons.AutoMirrored.Filled.Message, contentDescription = null)

// The Material 2 top app bar's title insets: its 4 dp horizontal padding taken off 16 dp without a
// navigation icon and off the 72 dp icon slot with one.
private val NavigationIconSpacer = Modifier.width(16.dp - 4.dp)
private val NavigationIconModifier = Modifier.fillMaxHeight().width(72.dp - 4.dp)

/** The entries that are present. */
private fun activeItems(items: ArrayList<*>): List<Any> = items.filterNotNull()

/** Runs the callback held in second once the fade-in has finished. */
@Suppress("UNCHECKED_CAST")
private fun onAnimationFinished(callback: Any?) {
    (callback as () -> Unit)()
}
