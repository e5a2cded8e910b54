package app.phone.runtime

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The fixed titles of the router's dialogs, and their button labels from [ChatActionContent]. */
object MainActivityDialogParts {
    val promptTitle: @Composable () -> Unit = { Text("The last update failed") }
    val promptText: @Composable () -> Unit = { Text("Send the log so the problem can be fixed?") }
    val msgsyncTitle: @Composable () -> Unit = { Text("MessageSync") }
    val updateTitle: @Composable () -> Unit = { Text("Update available") }
    val msgsyncConfirmLabel: @Composable RowScope.() -> Unit = { ChatActionContent(4)(this, currentComposer, 0) }
    val msgsyncDismissLabel: @Composable RowScope.() -> Unit = { ChatActionContent(5)(this, currentComposer, 0) }
    val updateDismissLabel: @Composable RowScope.() -> Unit = { ChatActionContent(1)(this, currentComposer, 0) }
}

/** A dialog's text button: kind 0 is "Not now", 1 is "OK". */
@Composable
fun DialogButton(kind: Int, onClick: () -> Unit) {
    TextButton(onClick = onClick) { ChatActionContent(if (kind == 0) 2 else 3)(this, currentComposer, 0) }
}
