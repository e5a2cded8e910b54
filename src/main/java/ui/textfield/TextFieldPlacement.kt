/*
 * Places the measured parts of a decorated text field once their sizes are known.
 * TextFieldPlacement captures the placeables and precomputed offsets and serves as the placement
 * block, reading singleLine, animationProgress and paddingValues from the measure policy and
 * density from the measure scope. With a label, the label's y moves with animation progress while
 * text and placeholder sit at a fixed offset below it. Without a label, text and placeholder are
 * centered in single-line mode or pinned to the top padding. In both cases the icons sit at the
 * two edges, centered vertically.
 */
package ui.textfield

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import kotlin.math.roundToInt

/**
 * Implements the function type taken by layout(width, height) placement, so an instance can be
 * passed directly as the placement block.
 */
internal class TextFieldPlacement(
    private val labelPlaceable: Placeable?,
    private val baselineOffset: Int,
    private val labelBaseline: Int,
    private val layoutWidth: Int,
    private val layoutHeight: Int,
    private val textFieldPlaceable: Placeable,
    private val placeholderPlaceable: Placeable?,
    private val leadingPlaceable: Placeable?,
    private val trailingPlaceable: Placeable?,
    private val measurePolicy: TextFieldMeasurePolicy,
    private val topPadding: Int,
    private val labelSpacing: Int,
    private val measureScope: MeasureScope
) : (Placeable.PlacementScope) -> Unit {

    /**
     * placeRelative mirrors x in RTL layouts, so the leading icon at x 0 lands at the right edge
     * there and every x offset below follows suit.
     */
    override fun invoke(
        scope: Placeable.PlacementScope
    ) {
        with(scope) {
            if (labelPlaceable != null) {
                // The label's end position aligns its baseline with baselineOffset and is clamped
                // at 0; e.g. baselineOffset 30 with labelBaseline 40 gives -10, which becomes 0.
                var labelEndPosition = baselineOffset - labelBaseline
                if (labelEndPosition < 0) {
                    labelEndPosition = 0
                }
                val singleLine = measurePolicy.singleLine
                // Text and placeholder stay at this fixed y, independent of the label animation.
                val textPosition = topPadding + labelSpacing
                val density = measureScope.density

                if (leadingPlaceable != null) {
                    leadingPlaceable.placeRelative(
                        0,
                        Alignment.CenterVertically.align(leadingPlaceable.height, layoutHeight)
                    )
                }
                if (trailingPlaceable != null) {
                    // The trailing icon's right edge is flush with the layout's width.
                    trailingPlaceable.placeRelative(
                        layoutWidth - trailingPlaceable.width,
                        Alignment.CenterVertically.align(trailingPlaceable.height, layoutHeight)
                    )
                }

                // A single-line label starts centered vertically in the field, while a multi-line
                // label starts at TextFieldPadding converted to pixels.
                val labelStartPosition = if (singleLine) {
                    Alignment.CenterVertically.align(labelPlaceable.height, layoutHeight)
                } else {
                    (TextFieldPadding.value * density).roundToInt()
                }
                // Moves the label from its start towards its end position as the animation runs
                val labelY = labelStartPosition -
                    ((labelStartPosition - labelEndPosition) * measurePolicy.animationProgress).roundToInt()

                // Worked case: start 40, end 0, progress 0.25 gives 40 - round(40 * 0.25) = 30. At
                // progress 0 the label is at its start and at 1 at its end. Its x is shifted by
                // the leading icon width, or 0 without one.
                labelPlaceable.placeRelative(leadingPlaceable?.width ?: 0, labelY)
                textFieldPlaceable.placeRelative(leadingPlaceable?.width ?: 0, textPosition)
                if (placeholderPlaceable != null) {
                    placeholderPlaceable.placeRelative(leadingPlaceable?.width ?: 0, textPosition)
                }
            } else {
                val singleLine = measurePolicy.singleLine
                val density = measureScope.density
                // Top padding converted to pixels and rounded; it is only used for multi-line text
                // and placeholder.
                val topPosition =
                    (measurePolicy.paddingValues.calculateTopPadding().value * density).roundToInt()

                if (leadingPlaceable != null) {
                    leadingPlaceable.placeRelative(
                        0,
                        Alignment.CenterVertically.align(leadingPlaceable.height, layoutHeight)
                    )
                }
                if (trailingPlaceable != null) {
                    trailingPlaceable.placeRelative(
                        layoutWidth - trailingPlaceable.width,
                        Alignment.CenterVertically.align(trailingPlaceable.height, layoutHeight)
                    )
                }

                // Single-line text is centered in the full layout height, whatever the top padding
                // is.
                val textY = if (singleLine) {
                    Alignment.CenterVertically.align(textFieldPlaceable.height, layoutHeight)
                } else {
                    topPosition
                }
                textFieldPlaceable.placeRelative(leadingPlaceable?.width ?: 0, textY)

                if (placeholderPlaceable != null) {
                    // The placeholder follows the same rule as the text but is centered by its own
                    // height, so the two can differ in y when their heights differ.
                    val placeholderY = if (singleLine) {
                        Alignment.CenterVertically.align(placeholderPlaceable.height, layoutHeight)
                    } else {
                        topPosition
                    }
                    placeholderPlaceable.placeRelative(leadingPlaceable?.width ?: 0, placeholderY)
                }
            }
        }
    }
}
