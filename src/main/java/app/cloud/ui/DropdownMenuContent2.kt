package app.cloud.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.cloud.menus.MenuLabels

/**
 * Both variants show two items, with onEdit first and onDelete second. Every action also gets
 * expandedState.
 */
class DropdownMenuContent2(
    private val onEdit: () -> Unit,
    private val onDelete: () -> Unit,
    private val expandedState: MutableState<Boolean>,
    private val variant: Int
) {
    @Composable
    fun Content(menuScope: ColumnScope) {
        if (variant == 0) {
            // The integer tag picks what MenuStateAction does. Variant 0 uses 3 and 0, the other
            // variant uses 4 and 5.
            val editAction = remember(onEdit) { MenuStateAction(onEdit, expandedState, 3) }
            DropdownMenuItem(
                text = MenuItems.photoAction,
                onClick = editAction,
                leadingIcon = MenuItems.pickerAction
            )
            // Rebuilt only when onDelete changes. A new expandedState passed in would not be
            // picked up until then.
            val deleteAction = remember(onDelete) { MenuStateAction(onDelete, expandedState, 0) }
            DropdownMenuItem(
                text = MenuItems.cameraAction,
                onClick = deleteAction,
                leadingIcon = MenuItems.sendAction
            )
        } else {
            val editAction = remember(onEdit) { MenuStateAction(onEdit, expandedState, 4) }
            DropdownMenuItem(
                text = MenuLabels.editLabel,
                onClick = editAction
            )
            val deleteAction = remember(onDelete) { MenuStateAction(onDelete, expandedState, 5) }
            DropdownMenuItem(
                text = MenuLabels.deleteLabel,
                onClick = deleteAction
            )
        }
    }
}
