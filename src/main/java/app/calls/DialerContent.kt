/*
 * Draws a phone dialer screen inside a column. From top to bottom it shows a close button, a
 * weighted area with matching contacts or a create-contact link, the formatted number, an optional
 * keypad with three keys per row, and a row with the call button. The function holds no state of
 * its own. The number, keypad visibility, suggestions and contact name all come in as parameters,
 * and every tap goes back out through a callback, so the caller owns and updates all of them. One
 * compact flag, worked out from the available height, picks between two sets of sizes.
 */
package app.calls

import android.telephony.PhoneNumberUtils
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Backspace
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Dialpad
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.contacts2.Contact

/**
 * The opt-in is needed for combinedClickable, which the delete button uses to tell a tap from a
 * long press.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ColumnScope.DialerContent(
    keypadVisible: Boolean,
    phoneNumber: String,
    suggestions: List<Contact>,
    contactName: String?,
    keypadKeys: List<Pair<String, String>>,
    onKeyPress: (String) -> Unit,
    onDelete: () -> Unit,
    onCallClick: () -> Unit,
    onContactClick: (Contact) -> Unit,
    onToggleKeypad: () -> Unit,
    onClose: () -> Unit,
    onCreateContact: () -> Unit,
    onZeroLongPress: () -> Unit,
    onClear: () -> Unit
) {
    BoxWithConstraints(Modifier.fillMaxSize()) {
        // Compact layout for short screens (unbounded height counts as tall)
        val isCompact = maxHeight < 470.dp
        val rowHeight = if (isCompact) 52.dp else 66.dp

        // Every size below follows the same compact flag, so the layout switches as a whole. For
        // example, a maxHeight of 460dp gives a 50dp call button height, 44dp side buttons and
        // 22sp number text.
        val keyTextSize = if (isCompact) 22.sp else 25.sp
        val keyLabelSize = if (isCompact) 10.sp else 12.sp
        val phoneTextSize = if (isCompact) 22.sp else 28.sp
        val circleSize = if (isCompact) 50.dp else 64.dp
        val topPad = if (isCompact) 2.dp else 8.dp

        val textColor = MaterialTheme.colorScheme.onSurface
        val buttonSize = if (isCompact) 44.dp else 56.dp

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = topPad),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Row 1: close button aligned to the end
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                IconButton(onClick = onClose) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            }

            // Suggestions (or the create-contact link) fill the space above the number
            Column(
                Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Suggestions take priority: while the list has any entries, the create-contact
                // link is never shown, however many digits have been typed. Arrangement.Bottom
                // stacks the entries against the number display below.
                if (suggestions.isNotEmpty()) {
                    // The whole row is the click target and passes that contact to onContactClick.
                    // The call icon inside it has no click handler of its own, so tapping the icon
                    // does the same thing.
                    suggestions.forEach { contact ->
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .clickable { onContactClick(contact) }
                                .padding(vertical = 6.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // weight(1f) gives the name column all the width the icon doesn't use,
                            // which keeps the icon at the end. Only the name is limited to one
                            // line with an ellipsis.
                            Column(Modifier.weight(1f)) {
                                Text(
                                    text = contact.displayName,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                    style = MaterialTheme.typography.titleSmall
                                )
                                // The contact's number is shown as stored. It doesn't go through
                                // the formatting applied to the main display below.
                                Text(
                                    text = contact.number,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.labelSmall
                                )
                            }
                            Icon(
                                Icons.Filled.Call,
                                contentDescription = "Call " + contact.displayName,
                                modifier = Modifier.size(20.dp),
                                tint = MaterialTheme.colorScheme.primary
                            )
                        }
                    }
                } else {
                    // Only digits are counted, so separators and a leading plus don't help reach
                    // the threshold. For example, "555-123" has 6 digits and hides the link, while
                    // "+1 555 1234" has 8 digits and shows it.
                    val digitsCount = phoneNumber.count { it.isDigit() }
                    if (digitsCount >= 7) {
                        // Only show Create link when there are no suggestions
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .clickable { onCreateContact() }
                                .padding(vertical = 6.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                Icons.Filled.PersonAdd,
                                contentDescription = null,
                                modifier = Modifier.size(20.dp),
                                tint = MaterialTheme.colorScheme.primary
                            )
                            Spacer(Modifier.size(8.dp))
                            Text(
                                "Create contact",
                                color = MaterialTheme.colorScheme.primary,
                                style = MaterialTheme.typography.titleSmall
                            )
                        }
                    }
                }
            }

            // Number display: only plain digit strings (optionally with a leading '+') are formatted
            val formatted = if (phoneNumber.isNotEmpty() && phoneNumber.removePrefix("+").all { it.isDigit() })
                // formatNumber is called with the US region. When it returns null, the raw input
                // is shown instead. A lone "+" also reaches this call, because removing the prefix
                // leaves an empty string, and all() on an empty string is true.
                PhoneNumberUtils.formatNumber(phoneNumber, "US") ?: phoneNumber
            else phoneNumber
            // The placeholder text is chosen from the formatted value, while the hint colour two
            // lines down is chosen from the raw phoneNumber being empty.
            val displayText = if (formatted.isEmpty()) "Enter a number" else formatted
            Text(
                text = displayText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = if (isCompact) 4.dp else 8.dp),
                color = if (phoneNumber.isEmpty()) MaterialTheme.colorScheme.onSurfaceVariant else textColor,
                fontSize = phoneTextSize,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Hide keypad
            if (keypadVisible) {
                // The clip comes before clickable so the ripple is round. The padding comes after
                // it, so the 24dp on each side is inside the touch area and widens the target.
                Box(
                    Modifier
                        .clip(CircleShape)
                        .clickable { onToggleKeypad() }
                        .padding(horizontal = 24.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // This arrow and the show-keypad button further down both call onToggleKeypad.
                    // The caller has to flip keypadVisible for the view to change.
                    Icon(
                        Icons.Filled.KeyboardArrowDown,
                        contentDescription = "Hide keypad",
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }

            // Keypad, three keys per row; only the "0" key has a long-press action
            if (keypadVisible) {
                // Each chunk of three keys becomes one row of fixed height rowHeight. Twelve keys
                // make four rows, which is 264dp tall, or 208dp in the compact layout. A key count
                // that isn't a multiple of 3 leaves a shorter last row.
                keypadKeys.chunked(3).forEach { row ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(rowHeight)
                    ) {
                        // Each Pair is split into the key text and its letters. Only the "0" key
                        // gets onZeroLongPress as its long-click action; every other key gets
                        // null. A tap reports the key text, not the letters.
                        row.forEach { (key, letters) ->
                            DialKey(
                                key,
                                letters,
                                keyTextSize,
                                keyLabelSize,
                                onLongClick = if (key == "0") onZeroLongPress else null,
                                onClick = { onKeyPress(key) }
                            )
                        }
                    }
                }
            }

            // Call row: show keypad (or placeholder), call button, delete
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = if (isCompact) 4.dp else 8.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (keypadVisible) {
                    // While the keypad is open, a spacer the same size as the show-keypad button
                    // takes its place. This keeps three items in the SpaceEvenly row, so the call
                    // button stays in the same position in both states.
                    Spacer(Modifier.size(buttonSize))
                } else {
                    Box(
                        Modifier
                            .size(buttonSize)
                            .clip(CircleShape)
                            .clickable { onToggleKeypad() },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            Icons.Filled.Dialpad,
                            contentDescription = "Show keypad",
                            tint = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }

                // Call button; enabled when a number is typed or a fallback is available
                val canCall = phoneNumber.isNotEmpty() || !contactName.isNullOrBlank()
                // canCall switches only whether the row can be clicked; the green background and
                // white label look the same either way. It is true when a number is typed or
                // contactName has non-blank text. For example, an empty number with contactName "
                // " gives false. RoundedCornerShape(50) is a percentage, so the button has fully
                // rounded ends at a height of circleSize.
                Row(
                    modifier = Modifier
                        .height(circleSize)
                        .clip(RoundedCornerShape(50))
                        .background(Color(0xFF1E8E3E))
                        .clickable(enabled = canCall) { onCallClick() }
                        .padding(horizontal = 28.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        Icons.Filled.Call,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = Color.White
                    )
                    // The label uses fixed sizes that don't change with the compact flag.
                    Text("Call", color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
                }

                // Delete: tap removes a digit, long press clears
                Box(
                    Modifier
                        .size(buttonSize)
                        .clip(CircleShape)
                        .combinedClickable(onLongClick = onClear, onClick = onDelete),
                    contentAlignment = Alignment.Center
                ) {
                    // A tap on this button calls onDelete and a long press calls onClear. What
                    // each one removes is up to the caller.
                    Icon(
                        Icons.AutoMirrored.Filled.Backspace,
                        contentDescription = "Delete",
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }

            // This spacer and the suggestions area share the leftover height in the ratio 0.25 to
            // 1. For example, with 100dp to spare, 80dp goes above the number and 20dp goes below
            // the call row.
            Spacer(Modifier.weight(0.25f))
        }
    }
}
