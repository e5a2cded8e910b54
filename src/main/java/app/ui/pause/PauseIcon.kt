package app.ui.pause

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.ui.graphics.vector.ImageVector

/** The pause button's icon. */
val pauseIcon: ImageVector get() = Icons.Filled.Pause
