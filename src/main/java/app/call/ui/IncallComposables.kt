package app.call.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Bluetooth
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Photo
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Each instance renders one branch chosen by index. Branches 0 to 28 are explicit, and any other
 * value, including a negative one, falls through to the Info label in default.
 */
class IncallComposables(i: Int, unused: Byte) : (Composer, Int) -> Unit {
    /**
     * Selects the branch directly. The byte parameter only sets this constructor apart from the
     * one-argument form, which ignores its argument.
     */
    @JvmField val index: Int = i

    // Always selects the lambda at index 8, whatever is passed.
    constructor(i: Int) : this(8, 0)

    private val content: @Composable () -> Unit = {
        // Only the two low bits of the changed flags feed the skip check the compiler adds. For
        // example, 3 gives (1, true), 2 gives (0, false) and 6 also gives (0, false), because
        // higher bits are masked off.
        when (this.index) {
            0 -> {
                val modifier = Modifier
                // Emits the row layout node and applies its properties.
                Row(
                    modifier.padding(horizontal = 10.dp, vertical = 3.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Builds the search icon once and caches it.
                    // The cached vector lives in a static field, so every instance and every later
                    // pass share it. Only a null field triggers a build, so the build normally runs
                    // once per process.
                    val icon = Icons.Filled.Search
                    // The icon and the label both take the same colour from the colour scheme, so
                    // they always share one colour.
                    Icon(icon, null, modifier.size(13.dp), tint = MaterialTheme.colorScheme.onSecondaryContainer)
                    Spacer(modifier.size(4.dp))
                    Text("Caller ID", color = MaterialTheme.colorScheme.onSecondaryContainer, fontSize = 11.sp)
                    // Keep the icon and label emission inside the row set up at the top of this
                    // branch.
                }
            }
            // Branches 1, 2 and 5 emit identical content, as do branches 4 and 6. Editing
            // one of them leaves its twins unchanged.
            1 -> Icon(Icons.Filled.Check, "Active")
            2 -> Icon(Icons.Filled.Check, "Active")
            3 -> Text("Bluetooth")
            4 -> Icon(Icons.Filled.Bluetooth, null)
            5 -> Icon(Icons.Filled.Check, "Active")
            6 -> Icon(Icons.Filled.Bluetooth, null)
            7 -> Text("Write your own…")
            // Branch 8 draws the in-call CallUiComponents.LoadingIndicator. Only the one-argument
            // constructor, which nothing calls, selects this branch.
            8 -> LoadingIndicator()
            9 -> Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
            10 -> Text("Share")
            11 -> Icon(Icons.Filled.MoreVert, "More")
            // Unlike the other icon branches, this one passes a fixed white, so its colour does
            // not come from the lookup used elsewhere.
            12 -> Icon(Icons.Filled.Close, "Remove photo", tint = Color.White)
            // Branches 13 and 14 share the same image and the error colour, and differ only in
            // their string.
            13 -> Icon(Icons.Filled.Delete, "Discard voice note", tint = MaterialTheme.colorScheme.error)
            14 -> Icon(Icons.Filled.Delete, "Cancel recording", tint = MaterialTheme.colorScheme.error)
            // This branch reads onSurfaceVariant, not error like the two branches before it.
            15 -> Icon(Icons.Filled.Add, "Attach", tint = MaterialTheme.colorScheme.onSurfaceVariant)
            16 -> Text("Photo")
            17 -> Icon(Icons.Filled.Photo, null)
            18 -> Text("Camera")
            19 -> Icon(Icons.Filled.PhotoCamera, null)
            20 -> Text("Name or phone number")
            21 -> Text("File")
            // Builds the attach-file icon once and caches it.
            22 -> Icon(Icons.Filled.AttachFile, null)
            23 -> Text("Mark as unread")
            24 -> Text("The selected messages will be permanently removed.")
            25 -> Text("Forward to")
            26 -> Text("Forward")
            27 -> Text("To")
            28 -> Text("Select")
            // Reached for index 29 and for any value outside 0 to 28.
            else -> Text("Info")
        }
    }

    // Every branch returns Unit, including passes that skip emitting content.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
}
