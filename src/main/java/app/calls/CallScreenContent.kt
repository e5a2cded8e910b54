/*
 * Renders one of twenty-one small UI pieces, such as icon buttons, search and input fields, icons
 * and a banner, chosen by a fixed index. Each piece reads one shared untyped MutableState whose
 * content type depends on the index: a String for the field branches and a Boolean for the
 * toggling icons and labels. Click and change handlers are built from that same state plus a
 * per-branch code and are remembered, so each is made once per composition slot. A second,
 * non-composable invoke overload works out a menu's transform origin from anchor and menu bounds
 * and writes it into the same state as a TransformOrigin.
 */
package app.calls

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import app.actions.StateAction
import app.attachments.FlagSetter
import app.chrome.ChromeComponents
import app.contacts3.ScreenComponents
import app.conversations.ClickHandler
import app.conversations.ConversationsContent
import app.media.MediaIcons
import app.phone.runtime.StateUpdater
import app.ui.BufferSupport
import app.settings.SetupScreens
import app.thread.ThreadAction
import app.thread.ThreadContent
import app.ui.Icons
import app.defaults.WalletHelpers
import app.voicemail.ui.VoicemailScreens
import kotlin.math.max
import kotlin.math.min

/**
 * state is untyped, so each branch casts it to the type it expects. index picks the branch and
 * never changes for the object's life.
 */
class CallScreenContent(private val state: MutableState<Any?>, private val index: Int) {

    /**
     * Each branch reads state.value during composition, so writing a new value into the state
     * recomposes the piece.
     */
    @Composable
    operator fun invoke() {
        // An index outside 0 to 20 matches no branch and emits nothing, because the when has no
        // else.
        when (index) {
            // remember has no keys here, so the handler is built on first composition and reused
            // afterwards, keeping the state and code it captured at that time.
            0 -> IconButton(onClick = remember { StateUpdater(state, 6) }, content = CallsContent.actionIcon)
            // The cast needs state to hold a String; any other value, null included, throws
            // ClassCastException.
            1 -> ChromeComponents.SearchField(value = state.value as String, onValueChange = remember { FlagSetter(state, 9) }, placeholder = "Search messages")
            2 -> IconButton(onClick = remember { ClickHandler(state, 2) }, content = ConversationsContent.actionIcon)
            3 -> Icon(imageVector = Icons.emojiIcon(), contentDescription = (if (state.value as Boolean) "Hide emoji" else "Insert emoji"), tint = MaterialTheme.colorScheme.onSurfaceVariant)
            4 -> ChromeComponents.SearchField(value = state.value as String, onValueChange = remember { FlagSetter(state, 13) }, placeholder = "Search contacts")
            5 -> FloatingActionButton(onClick = remember { ClickHandler(state, 9) }, content = ScreenComponents.fabIcon)
            6 -> IconButton(onClick = remember { ClickHandler(state, 13) }, content = ScreenComponents.actionIcon)
            7 -> Box {
                Icon(imageVector = androidx.compose.material.icons.Icons.Filled.ArrowDownward, contentDescription = "Jump to latest")
                // Small dot marking new content below
                if (state.value as Boolean) {
                    Box(
                        Modifier.size(8.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.error)
                            .align(Alignment.TopEnd)
                    )
                }
            }
            8 -> Text(text = (if (state.value as Boolean) "Unblock" else "Block"))
            9 -> IconButton(onClick = remember { ClickHandler(state, 21) }, content = ThreadContent.primaryActionIcon)
            10 -> IconButton(onClick = remember { ClickHandler(state, 24) }, content = ThreadContent.secondaryActionIcon)
            11 -> Icon(imageVector = Icons.emojiIcon(), contentDescription = (if (state.value as Boolean) "Hide emoji" else "Insert emoji"), tint = MaterialTheme.colorScheme.onSurfaceVariant)
            12 -> IconButton(onClick = remember { ThreadAction(state, 7) }, content = ThreadContent.extraActionIcon)
            // With every container and indicator colour transparent, only the text and placeholder
            // show. The keyboard's action key is Send, and the field grows to at most five lines.
            13 -> TextField(
                value = state.value as String,
                onValueChange = remember { FlagSetter(state, 19) },
                modifier = Modifier.fillMaxWidth(),
                placeholder = ThreadContent.inputPlaceholder,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                maxLines = 5,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                )
            )
            14 -> IconButton(onClick = remember { ThreadAction(state, 28) }, content = VoicemailScreens.primaryActionIcon)
            15 -> IconButton(onClick = remember { ThreadAction(state, 26) }, content = VoicemailScreens.secondaryActionIcon)
            // One Boolean picks both the icon and its description, so the pause icon always pairs
            // with "Pause" and the voicemail icon with "Play voicemail".
            16 -> Icon(imageVector = (if (state.value as Boolean) BufferSupport.ic_player_pause_stroke_fill() else MediaIcons.voicemailIcon()), contentDescription = (if (state.value as Boolean) "Pause" else "Play voicemail"), tint = MaterialTheme.colorScheme.primary)
            17 -> {
                // All three values follow one Boolean. True gives the check icon, the primary tint
                // and the earpiece description; false gives the speaker icon, the onSurfaceVariant
                // tint and the speaker description.
                val icon = if (state.value as Boolean) WalletHelpers.checkCircleIcon() else androidx.compose.material.icons.Icons.AutoMirrored.Filled.VolumeUp
                val description = if (state.value as Boolean) "Playing through the earpiece — tap for speaker" else "Playing on speaker — tap for earpiece"
                val tint = if (state.value as Boolean) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
                Icon(imageVector = icon, contentDescription = description, tint = tint)
            }
            18 -> IconButton(onClick = remember { StateAction(state, 3) }, content = SetupScreens.primaryActionIcon)
            19 -> IconButton(onClick = remember { StateAction(state, 8) }, content = SetupScreens.secondaryActionIcon)
            // Unlike the other Boolean branches, this compares with == true instead of casting.
            // Null or a non-Boolean value therefore falls through to the second message rather
            // than throwing.
            20 -> Text(
                text = (if (state.value == true) "\ud83d\udcf5 Caller ID popup stopped working — Android turned off call access. When an unknown number rings, you won't see who it is. Tap to fix." else "\ud83d\udcf5 Caller ID popup for unknown callers is off — when an unknown number rings, you won't see who it is. Tap to turn it on."),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                color = MaterialTheme.colorScheme.onErrorContainer,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }

    // Stores the menu's transform origin: the centre of its overlap with the anchor, as a fraction of its size
    operator fun invoke(anchorBounds: IntRect, menuBounds: IntRect) {
        // The horizontal pivot is 0 when the menu starts at or right of the anchor's right edge, 1
        // when it ends at or left of the anchor's left edge, and otherwise the overlap midpoint
        // over the menu width. The sum is halved with integer division before the Float
        // conversion. Example: with an anchor spanning 100 to 200 and a menu spanning 150 to 350,
        // (200 + 150) / 2 = 175, minus 150 is 25, and 25 / 200 = 0.125.
        val pivotX = if (menuBounds.left < anchorBounds.right) {
            if (menuBounds.right <= anchorBounds.left) {
                1.0f
            } else if (menuBounds.width != 0) {
                ((min(anchorBounds.right, menuBounds.right) + max(anchorBounds.left, menuBounds.left)) / 2 - menuBounds.left).toFloat() / menuBounds.width
            } else {
                // A zero-width menu would divide by zero, so it falls back to 0.
                0.0f
            }
        } else {
            0.0f
        }
        // The vertical axis follows the same rule: 0 when the menu starts at or below the anchor's
        // bottom, 1 when it ends at or above the anchor's top, else the overlap midpoint over the
        // height. Example: with an anchor spanning 40 to 80 and a menu spanning 60 to 260, (80 +
        // 60) / 2 - 60 = 10, so 10 / 200 = 0.05.
        val pivotY = if (menuBounds.top < anchorBounds.bottom) {
            if (menuBounds.bottom <= anchorBounds.top) {
                1.0f
            } else if (menuBounds.height != 0) {
                ((min(anchorBounds.bottom, menuBounds.bottom) + max(anchorBounds.top, menuBounds.top)) / 2 - menuBounds.top).toFloat() / menuBounds.height
            } else {
                // A zero-height menu would divide by zero, so it falls back to 0.
                0.0f
            }
        } else {
            0.0f
        }
        // After this write the shared state holds a TransformOrigin, which only a reader expecting
        // that type can cast.
        state.value = TransformOrigin(pivotX, pivotY)
    }
}
