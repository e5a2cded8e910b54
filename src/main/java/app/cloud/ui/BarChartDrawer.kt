package app.cloud.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * Draws each value as a bar whose height is that fraction of the canvas height, with bars laid
 * left to right in list order.
 */
class BarChartDrawer(private val highlightColor: Long, private val baseColor: Long, private val values: List<Number>) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        // Clamped to 1 so the width division never divides by zero; an empty list then draws
        // nothing.
        val countInt = values.size.coerceAtLeast(1)
        val barSpacing = with(drawScope) { 2.dp.toPx() }
        val canvasWidth = drawScope.size.width
        val canvasHeight = drawScope.size.height
        // With a 100px canvas, 5 bars and 2px spacing, each bar is (100 - 4 * 2) / 5 = 18.4px. The
        // 1px floor lets many bars run past the right edge.
        val barWidth = ((canvasWidth - (countInt - 1).toFloat() * barSpacing) / countInt).coerceAtLeast(1f)

        val cornerRadius = barWidth / 2f
        val minHeight = with(drawScope) { 2.dp.toPx() }

        values.forEachIndexed { index, number ->
            val normalizedHeight = number.toFloat()
            // Heights of zero or below become 2dp, so every bar stays visible.
            val barHeight = (canvasHeight * normalizedHeight).coerceAtLeast(minHeight)
            val x = index.toFloat() * (barWidth + barSpacing)
            // Centres the bar vertically.
            val y = (canvasHeight - barHeight) / 2f
            // Bars whose centre lies within the canvas width take the highlight color
            val color = if (x + barWidth / 2f <= canvasWidth) highlightColor else baseColor
            drawScope.drawRoundRect(
                color = Color(color.toULong()),
                topLeft = Offset(x, y),
                size = Size(barWidth, barHeight),
                cornerRadius = CornerRadius(cornerRadius, cornerRadius)
            )
        }
    }
}
