package app.cloud.ui

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.attachments.DeleteActionSlot
import app.attachments.MuteActionSlot
import app.attachments.PinActionSlot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Items of a chat bubble's menu: copy, forward and details. */
internal fun bubbleMenuItems(target: CloudBubbleRow,
    context: Context,
    onForward: () -> Unit,
    expanded: MutableState<Boolean>,
    showDetails: MutableState<Boolean>
): @Composable ColumnScope.() -> Unit = {
    DropdownMenuItem(
        text = CopyActionSlot,
        onClick = {
            copyMessageText(context, target)
            expanded.value = false
        }
    )
    DropdownMenuItem(
        text = ForwardActionSlot,
        onClick = {
            onForward()
            expanded.value = false
        }
    )
    DropdownMenuItem(
        text = DetailsActionSlot,
        onClick = {
            expanded.value = false
            showDetails.value = true
        }
    )
}

/** Items of an attachment's menu. */
internal fun attachmentMenuItems(onDelete: () -> Unit,
    onDismiss: () -> Unit,
    scope: CoroutineScope,
    context: Context,
    key: String
): @Composable ColumnScope.() -> Unit = {
    DropdownMenuItem(text = DeleteActionSlot as @Composable () -> Unit, onClick = onDelete)
    DropdownMenuItem(
        text = MuteActionSlot as @Composable () -> Unit,
        onClick = {
            onDismiss()
            scope.launch { muteAttachment(context, key) }
        }
    )
    DropdownMenuItem(
        text = PinActionSlot as @Composable () -> Unit,
        onClick = {
            onDismiss()
            pinAttachment(context, key)
        }
    )
}
