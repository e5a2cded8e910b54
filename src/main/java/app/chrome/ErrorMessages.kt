package app.chrome

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ErrorMessages {
    /** A message: [title] over [text], [padding] dp in from the edges (TabsContent's kind 2). */
    @Composable
    fun Message(title: String, text: String, padding: Int) {
        Column(Modifier.fillMaxWidth().padding(padding.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            Text(text, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }

    /** The [AppChrome] that MainContent provides to the screens inside the shell. */
    @JvmField
    val chromeLocal: ProvidableCompositionLocal<AppChrome> =
        staticCompositionLocalOf { error("No AppChrome provided: read chromeLocal inside MainContent") }
}
