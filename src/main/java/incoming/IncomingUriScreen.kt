/*
 * Shows a centred, padded column naming a shared item by its URI. The only action is Cancel, which
 * hands control back through onDismiss.
 */
package incoming

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import android.net.Uri

/** An image shared into the app, until it is sent on or dismissed. */
@Composable
fun IncomingUriScreen(uri: Uri, onDismiss: () -> Unit) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("Shared image")
        // Prints the URI's raw text as given. Nothing here decodes it or loads the image.
        Text(uri.toString())
        TextButton(onClick = onDismiss) { Text("Cancel") }
    }
}
