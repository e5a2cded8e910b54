package app.ui.play

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.ui.graphics.vector.ImageVector

/** The play button's icon. */
val playIcon: ImageVector get() = Icons.Filled.PlayArrow
