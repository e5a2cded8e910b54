package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the contact rows and avatars. */
object ContactLabels {
    /** Shown in an avatar whose label has no letter. */
    val fallbackIcon: ImageVector get() = Icons.Filled.Person
}
