package app.phone.runtime

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.contacts3.SectionFooter

/**
 * Composable content for dialog buttons, list section headers and the voice recorder's
 * action icon; [kind] selects which one is drawn.
 */
class ChatActionContent(@JvmField val kind: Int) : Function3<Any?, Composer, Int, Unit> {

    /**
     * Only kind 20 reads p1. Every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Composer, p3: Int) {
        // The compiler keeps the content as a ComposableLambda, which runs with an explicit
        // composer.
        (content as ComposableLambda).invoke(p1, p2, p3)
    }

    private val content: @Composable (Any?) -> Unit = { p1 ->
        // Kinds map to fixed labels, and several labels repeat: "Later" is 1 and 5, "OK" is 3, 14
        // and 25, and "Cancel" is 13, 17, 22, 24 and 27. Callers pick a label by number, so
        // inserting or renumbering a case shifts what existing callers draw.
        when (kind) {
            // The label branches never read p1, so any value, null included, may be passed
            // for them.
            0 -> Text("Send log")
            1 -> Text("Later")
            2 -> Text("Not now")
            3 -> Text("OK")
            4 -> Text("Subscribe")
            5 -> Text("Later")
            6 -> Text("Update")
            8 -> Text("Send code")
            9 -> Text("Verify")
            10 -> Text("Use a different number")
            11 -> Text("Not now")
            12 -> Text("Delete")
            13 -> Text("Cancel")
            14 -> Text("OK")
            15 -> Text("Save")
            16 -> Text("Delete")
            17 -> Text("Cancel")
            // Kinds 18 and 19 draw through ScreenComponents.SectionFooter, not Text.
            18 -> SectionFooter("Favorites")
            19 -> SectionFooter("All contacts")
            20 -> {
                // Kind 20 reads p1 as a String, and a null or non-String throws. The comparisons
                // are exact and case-sensitive. Only "stop" and "send" get their own icons; any
                // other value, including an empty string, draws the record icon.
                val value = p1 as String
                if (value == "stop") {
                    Icon(Icons.Filled.Stop, "Stop recording")
                } else if (value == "send") {
                    Icon(Icons.AutoMirrored.Filled.Send, "Send")
                } else {
                    Icon(Icons.Filled.Mic, "Record voice message")
                }
            }
            21 -> Text("Delete")
            22 -> Text("Cancel")
            23 -> Text("Send")
            24 -> Text("Cancel")
            25 -> Text("OK")
            26 -> Text("Delete")
            27 -> Text("Cancel")
            // Any kind outside 0..27, including a negative one, lands here and draws
            // "Message".
            else -> Text("Message")
        }
    }
}
