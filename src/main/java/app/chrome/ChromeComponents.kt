package app.chrome

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.settings.AppSettings

/** A full-screen backdrop: a soft vertical gradient with four faint glows; nothing
 *  is drawn unless [visible]. */
@Composable
fun GradientBackground(visible: Boolean) = if (visible) {
    // The glow colours are about 24% (0x3D) and 20% (0x33) alpha over the gradient.
    Box(Modifier.fillMaxSize()
        .background(Brush.verticalGradient(listOf(Color(0xFFEDF1FF), Color(0xFFF7F1FF))))) {
        // Offsets move only the drawing, not the layout. With a 420dp box shifted by (-140, -80),
        // this glow's centre sits at (70, 130)dp and spills past the top-left edge.
        Box(Modifier.size(420.dp).offset(x = (-140).dp, y = (-80).dp)
            .background(glowBrush(Color(0x3D3B82F6))))
        Box(Modifier.size(380.dp).offset(x = 200.dp, y = 60.dp)
            .background(glowBrush(Color(0x3D9333EA))))
        Box(Modifier.size(420.dp).offset(x = (-120).dp, y = 380.dp)
            .background(glowBrush(Color(0x3314B8A6))))
        Box(Modifier.size(380.dp).offset(x = 180.dp, y = 540.dp)
            .background(glowBrush(Color(0x33F472B6))))
    }
} else Unit

/** A radial glow from [color] fading out to transparent. */
fun glowBrush(color: Color): Brush = Brush.radialGradient(listOf(color, Color(0x00FFFFFF)))

/** A full-width clickable tile. As a [card] it is a rounded surface coloured by
 *  [tileColor] (with a light border when [frosted]); otherwise a plain box, tinted
 *  with the primary container colour when [selected]. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ActionButton(
    frosted: Boolean,
    card: Boolean,
    selected: Boolean,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // Both branches share this modifier, so either form fills the width. When onLongClick is null,
    // a long press does nothing.
    val modifier = Modifier.fillMaxWidth().combinedClickable(onLongClick = onLongClick, onClick = onClick)
    if (card) {
        // The same shape is used for the border and the surface, so the border follows the rounded
        // corners.
        val shape = RoundedCornerShape(20.dp)
        Surface(
            modifier = modifier.frostedBorder(frosted, shape),
            shape = shape,
            color = tileColor(frosted, selected),
        ) {
            content()
        }
    } else {
        // Outside card mode, frosted has no effect; only the selection tint applies.
        val tint = if (selected) Modifier.background(MaterialTheme.colorScheme.primaryContainer) else Modifier
        Box(modifier.then(tint)) {
            content()
        }
    }
}

/** The bar shown while items are selected: close, the selection count, select-all,
 *  an optional extra action and delete. */
@Composable
fun SelectionBar(
    count: Int,
    allSelected: Boolean,
    onClose: () -> Unit,
    onToggleAll: () -> Unit,
    onDelete: () -> Unit,
    canDelete: Boolean = true,
    onSecondaryAction: (() -> Unit)? = null,
) {
    Surface(color = MaterialTheme.colorScheme.surface) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onClose) { Icon(Icons.Default.Close, contentDescription = null) }
            // The weight pushes the checkbox and action buttons to the end of the row.
            Text(count.toString(), modifier = Modifier.weight(1f))
            // The new checked value is ignored; the caller decides what toggling means from its
            // own selection state.
            Checkbox(checked = allSelected, onCheckedChange = { onToggleAll() })
            if (onSecondaryAction != null) {
                IconButton(onClick = onSecondaryAction) { Icon(Icons.Default.MoreVert, contentDescription = null) }
            }
            if (canDelete) {
                IconButton(onClick = onDelete) { Icon(Icons.Default.Delete, contentDescription = null) }
            }
        }
    }
}

/** Adds a thin translucent white border in [shape] when [frosted]. */
fun Modifier.frostedBorder(frosted: Boolean, shape: Shape): Modifier =
    if (frosted) border(1.dp, Color.White.copy(alpha = 0.4f), shape) else this

/** The tile colour for the given frosted/selected state. */
@Composable
fun tileColor(frosted: Boolean, selected: Boolean): Color = when {
    // Selected is checked before frosted, so a selected frosted tile gets the primary container at
    // 72% alpha instead of the frosted surface.
    selected && frosted -> MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.72f)
    selected -> MaterialTheme.colorScheme.primaryContainer
    frosted -> MaterialTheme.colorScheme.surface.copy(alpha = 0.5f)
    else -> MaterialTheme.colorScheme.surfaceVariant
}

/** Inner padding of a tile: 12dp x 6dp when [frosted], none otherwise. */
fun tilePadding(frosted: Boolean): PaddingValues =
    if (frosted) PaddingValues(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp)
    else PaddingValues(0.dp)

/** Whether the app-wide feature switch ([AppSettings.featureEnabled]) is on. */
@Composable
fun isFeatureEnabled(): Boolean = AppSettings.featureEnabled.collectAsStateWithLifecycle().value

/** Applies [tilePadding] for the current state of the feature switch. */
fun Modifier.featurePadding(): Modifier = composed {
    // composed is needed because isFeatureEnabled collects a flow in composition, and the padding
    // updates whenever the switch flips.
    Modifier.padding(tilePadding(isFeatureEnabled()))
}
