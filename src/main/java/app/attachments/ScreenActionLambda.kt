package app.attachments

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Holds one of several fixed composable bodies, chosen by index. Each takes a Composer and an
 * Integer of change bits. Case 14 was the library's scroll-state saver, and cases 15, 18 and 19
 * called unidentified made-up packages (placeholders.Placeholder, sections.Sections); nothing
 * builds those indexes.
 */
class ScreenActionLambda(
    // Selects which composable content this lambda renders.
    @JvmField val index: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The first argument is discarded, so this behaves exactly like the one-argument constructor.
     */
    constructor(ignored: Int, index: Int) : this(index)

    override fun invoke(first: Composer, second: Int) {
        // The compiler keeps the content as a ComposableLambda, which runs with an explicit
        // composer.
        (content as ComposableLambda).invoke(first, second)
    }

    private val content: @Composable () -> Unit = {
        // index is final, so one instance always renders the same content.
        when (index) {
            // The plain text cases differ only in the string.
            0 -> Text("Message info")
            1 -> Icon(Icons.Default.Close, contentDescription = "Close")
            2 -> Text("Forward")
            3 -> Text("Save to Photos")
            4 -> Text("Start chat")
            // This is the only icon here without a content description.
            5 -> Icon(Icons.Default.MoreVert, contentDescription = null)
            6 -> Text("The messages in these conversations will be permanently removed.")
            7 -> Text("New message")
            // Cases 8, 16 and 25 each render the same Back icon independently, so
            // changing one leaves the others as they are.
            8 -> Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            9 -> Text("Text message")
            10 -> Icon(Icons.AutoMirrored.Filled.Send, contentDescription = "Send")
            11 -> Text("To")
            12 -> Text("Name or phone number")
            13 -> Icon(Icons.Default.PersonAdd, contentDescription = "Add recipient")
            16 -> Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            // Unlike the other text cases, this one passes a muted colour and the
            // labelSmall style.
            17 -> Text(
                "Message or call this number.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall
            )
            20 -> Text("First name")
            21 -> Text("Last name")
            22 -> Text("Email address")
            23 -> Text("name@example.com")
            24 -> Text("Settings")
            25 -> Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            26 -> Text("This device is")
            27 -> Text("Report a problem")
            28 -> Text("What happened? (required)")
            // Reached for index 29 and for any value not listed above, including negatives.
            else -> Text("Open the app on")
        }
    }
}
