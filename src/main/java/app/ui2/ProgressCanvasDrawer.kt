package app.ui2

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/**
 * Circular progress ring: a full background arc in [opacity] plus an arc covering [fraction]
 * of the circle in [progress], starting at the top.
 */
class ProgressCanvasDrawer(
    private val fraction: Float,
    private val opacity: Color,
    private val stroke: Stroke,
    private val progress: Color,
) : (DrawScope) -> Unit {
    override fun invoke(d: DrawScope) {
        with(d) {
            // For example, a fraction of 0.25 gives a 90° sweep.
            val sweep = 360f * fraction
            drawRing(0f, 360f, opacity, stroke)
            // Angles run clockwise from three o'clock, so 270° is the top of the ring.
            drawRing(270f, sweep, progress, stroke)
        }
    }
}

/** An arc of the ring, inset by half the stroke so it stays inside the canvas. */
private fun DrawScope.drawRing(startAngle: Float, sweep: Float, color: Color, stroke: Stroke) {
    val inset = stroke.width / 2
    val diameter = size.width - 2 * inset
    drawArc(color, startAngle, sweep, false, Offset(inset, inset), Size(diameter, diameter), style = stroke)
}

/** Waveform scrubber: a row of bars, coloured by whether they lie before the [fraction] cursor. */
class WaveformCanvasDrawer(
    private val heights: List<Float>,
    private val fraction: Float,
    private val playedColor: Color,
    private val remainingColor: Color,
) : (DrawScope) -> Unit {
    override fun invoke(d: DrawScope) {
        with(d) {
            // A floor of 1 avoids division by zero on an empty list. The loop then draws nothing.
            val n = heights.size.coerceAtLeast(1)
            val gap = 2.dp.toPx()
            // For example, a width of 100px, 10 bars and a 4px gap give (100 − 36) / 10 = 6.4px
            // per bar.
            val barW = ((size.width - gap * (n - 1)) / n).coerceAtLeast(1f)
            val radius = CornerRadius(barW / 2f)
            val cursor = size.width * fraction.coerceIn(0f, 1f)
            val minBar = 2.dp.toPx()
            heights.forEachIndexed { i, frac ->
                val barH = (size.height * frac).coerceAtLeast(minBar)
                val left = i * (barW + gap)
                // A bar counts as played once its centre is at or left of the cursor.
                val color = if (left + barW / 2f <= cursor) playedColor else remainingColor
                drawRoundRect(
                    color = color,
                    topLeft = Offset(left, (size.height - barH) / 2f),
                    size = Size(barW, barH),
                    cornerRadius = radius,
                )
            }
        }
    }
}
