/*
 * ComposeContent holds one string and an integer kind, and when invoked as a composable it draws
 * that string in the layout picked by kind. Some kinds show the text as plain Text, some style or
 * pad it, some hand it to another composable, and some use it only inside an icon's content
 * description. Any kind outside 0 to 20 falls back to plain Text.
 */
package app.cloud.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cloud.apps.AppIcon
import app.cloud.calls.CallProvider
import app.cloud.checklist.ChecklistNote
import app.cloud.sections.HeaderTitle
import app.cloud.sections.SectionError
import app.cloud.widgets.ChecklistView
import app.cloud.widgets.MenuTuner

class ComposeContent(val text: String, val kind: Int) {

    // Each kind is a separate composable body that shares the captured text.
    @Composable
    operator fun invoke() {
        val label = text
        when (kind) {
            // Kinds 0 and 12 render the same way: labelSmall typography in the onSurfaceVariant
            // color, with 10dp horizontal and 4dp vertical padding.
            0 -> Text(text = label, modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
            1 -> InitialsAvatar(label)
            2 -> HeaderTitle(label)
            3 -> Text(text = label)
            4 -> Text(text = label)
            5 -> SectionError(label)
            // Kinds 6 and 11 draw the same icon, and the label appears only in its accessibility
            // description, so a text of "Support" is read out as "Call Support".
            6 -> Icon(app.ui.E_2.s(), "Call " + label)
            7 -> Icon(app.defaults.V_2.E(), "Message " + label)
            // Kind 8 draws a held-call row: an icon with no description, then a weighted column
            // that takes the leftover width so the label is cut to one line with an ellipsis, then
            // a trailing hint that keeps its own width.
            8 -> Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(aa.t.B(), contentDescription = null, modifier = Modifier.size(20.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
                Spacer(Modifier.size(12.dp))
                Column(Modifier.weight(1f)) {
                    Text(text = "On hold", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
                    Text(text = label, color = MaterialTheme.colorScheme.onSurface, fontSize = 16.sp, fontWeight = t1.u_2.w, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
                Text(text = "Tap to switch", color = MaterialTheme.colorScheme.primary, fontSize = 13.sp)
            }
            9 -> Text(text = label)
            // Kind 10 pairs a 36dp app icon for the label with the same label as a one-line
            // titleLarge heading, padded 12dp from the icon.
            10 -> Row(verticalAlignment = Alignment.CenterVertically) {
                AppIcon(label, Modifier, 36.dp)
                Text(text = label, modifier = Modifier.padding(start = 12.dp), maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleLarge)
            }
            11 -> Icon(app.ui.E_2.s(), "Call " + label)
            12 -> Text(text = label, modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
            13 -> ChecklistNote(label)
            14 -> ChecklistView(label, MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.surfaceVariant)
            15 -> Text(text = label)
            // Kind 16 draws a smaller 18dp icon whose description puts "Remove " before the label.
            16 -> Icon(a8.a_2.A(), "Remove " + label, Modifier.size(18.dp))
            17 -> CallProvider(label)
            18 -> Text(text = label, modifier = Modifier.padding(14.dp), style = MaterialTheme.typography.bodyMedium)
            // Kind 19 surrounds the label with a fixed leading character pair and a fixed trailing
            // prompt, styled for a tertiary container.
            19 -> Text(text = "\ud83d\udcac " + label + " Tap to subscribe.", modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp), color = MaterialTheme.colorScheme.onTertiaryContainer, style = MaterialTheme.typography.bodySmall)
            20 -> MenuTuner(label)
            else -> Text(text = label)
        }
    }
}
