package app.contacts3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The contact details bar's first button (ContactAppBar): the favourite star, filled and amber for a
 * favourite, an outline otherwise. It is FavoriteToggle's variant 0, which stays out of the build.
 */
@Composable
fun SettingsLauncher(favorite: Boolean) {
    Icon(
        if (favorite) Icons.Filled.Star else Icons.Filled.StarBorder,
        contentDescription = "Favorite",
        tint = if (favorite) Color(4293964841L) else MaterialTheme.colorScheme.onSurfaceVariant
    )
}
