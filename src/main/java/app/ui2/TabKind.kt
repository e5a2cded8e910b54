package app.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Message
import androidx.compose.material.icons.automirrored.filled.PhoneMissed
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Contacts
import androidx.compose.material.icons.filled.Voicemail
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The tabs of MainScreen. The name is what "last_tab" stores and what an open-tab request names
 * (matched ignoring case); the tab bar shows [icon] and [label] (TextLambda).
 */
enum class TabKind(val icon: ImageVector, val label: String) {
    Messages(Icons.AutoMirrored.Filled.Message, "Messages"),
    Calls(Icons.Filled.Call, "Calls"),
    MissedCalls(Icons.AutoMirrored.Filled.PhoneMissed, "Missed"),
    Voicemail(Icons.Filled.Voicemail, "Voicemail"),
    Contacts(Icons.Filled.Contacts, "Contacts"),
}
