package app.chrome

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.ContactLabels

/** Contact-avatar palette: eight colours, one picked per key by [colorFor]. */
private val colors = listOf(
    Color(0xFFE5739B), Color(0xFFA98EDA), Color(0xFF66BB6A),
    Color(0xFFEC9A6A), Color(0xFF4FBFD0), Color(0xFFF0B429),
    Color(0xFF5B97E0), Color(0xFFE57373),
)

/** The palette colour for [key]; the first colour for an empty key. */
fun colorFor(key: String): Color =
    if (key.isEmpty()) colors[0] else colors[kotlin.math.abs(key.hashCode()) % colors.size]

/**
 * A circular avatar holding the first letter of [label], upper-cased, or a fallback
 * icon ([ContactLabels.fallbackIcon]) when the label has no letter.
 */
@Composable
fun AvatarInitial(label: String, modifier: Modifier = Modifier, size: Dp = 44.dp) {
    // This takes the first letter, not the first character: " 3am" gives "A", and "123" gives
    // null, which shows the fallback icon.
    val initial = label.trim().firstOrNull { it.isLetter() }?.uppercaseChar()?.toString()
    // The colour is keyed on the untrimmed label, so " Ann" and "Ann" can get different colours
    // while showing the same initial.
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(colorFor(label)),
        contentAlignment = Alignment.Center,
    ) {
        // At the default 44dp, the icon is about 25.5dp (58% of the size).
        if (initial != null) Text(
            text = initial,
            color = Color.White,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium,
        ) else Icon(ContactLabels.fallbackIcon, contentDescription = null,
            modifier = Modifier.size(size * 0.58f), tint = Color.White)
    }
}
