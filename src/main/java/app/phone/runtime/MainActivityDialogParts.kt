package app.phone.runtime

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** The fixed titles and button labels of the router's dialogs. */
object MainActivityDialogParts {
    val promptTitle: @Composable () -> Unit = { Text("The last update failed") }
    val promptText: @Composable () -> Unit = { Text("Send the log so the problem can be fixed?") }
    val msgsyncTitle: @Composable () -> Unit = { Text("MessageSync") }
    val updateTitle: @Composable () -> Unit = { Text("Update available") }
    val msgsyncConfirmLabel: @Composable RowScope.() -> Unit = { Text("Subscribe") }
    val msgsyncDismissLabel: @Composable RowScope.() -> Unit = { Text("Later") }
    val updateDismissLabel: @Composable RowScope.() -> Unit = { Text("Later") }
}

/** A dialog's text button: kind 0 is "Not now", 1 is "OK". */
@Composable
fun DialogButton(kind: Int, onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(if (kind == 0) "Not now" else "OK") }
}
