/*
 * Builds a decorated text field as a single Compose Layout and computes its height from measured
 * part heights. DecoratedTextField emits optional leading and trailing icon boxes, an optional
 * hint and label, and the text field box, each tagged with a layout id ("Leading", "Trailing",
 * "Hint", "Label", "TextField"). The remembered TextFieldMeasurePolicy then measures and places
 * these children. The layoutId extension reads those ids back from an IntrinsicMeasurable.
 * calculateHeight is a pure function over pixel heights and dp padding and holds no state.
 */
package ui.textfield

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.LayoutIdParentData
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * calculateHeight uses this gap above the middle section when a label is shown, in place of the
 * caller's top padding.
 */
val MinimumPadding = 4.dp

@Composable
internal fun DecoratedTextField(
    textField: @Composable () -> Unit,
    label: @Composable (() -> Unit)?,
    hint: @Composable ((Modifier) -> Unit)?,
    leading: @Composable (() -> Unit)?,
    trailing: @Composable (() -> Unit)?,
    singleLine: Boolean,
    animationProgress: Float,
    padding: PaddingValues
) {
    // The policy is rebuilt only when one of the three keys changes; while animationProgress moves
    // every frame, a new policy is made on each of those recompositions.
    val measurePolicy = remember(singleLine, animationProgress, padding) {
        TextFieldMeasurePolicy(singleLine, animationProgress, padding)
    }
    // Needed to turn the start and end sides of PaddingValues into concrete padding, so RTL
    // layouts swap them correctly.
    val layoutDirection = LocalLayoutDirection.current

    Layout(
        content = {
            if (leading != null) {
                Box(
                    modifier = Modifier.layoutId("Leading").then(IconDefaultSizeModifier),
                    contentAlignment = Alignment.Center
                ) {
                    leading()
                }
            }
            if (trailing != null) {
                Box(
                    modifier = Modifier.layoutId("Trailing").then(IconDefaultSizeModifier),
                    contentAlignment = Alignment.Center
                ) {
                    trailing()
                }
            }

            var startPadding = padding.calculateStartPadding(layoutDirection)
            var endPadding = padding.calculateEndPadding(layoutDirection)
            // Reduce the side padding next to an icon
            if (leading != null) {
                // Coerced so the result never goes negative: a start padding smaller than
                // HorizontalIconPadding ends up as 0dp.
                startPadding = (startPadding - HorizontalIconPadding).coerceAtLeast(0.dp)
            }
            if (trailing != null) {
                endPadding = (endPadding - HorizontalIconPadding).coerceAtLeast(0.dp)
            }
            val paddingModifier = Modifier.padding(start = startPadding, end = endPadding)

            if (hint != null) {
                // The hint gets the id and padding as a modifier, so it must apply that modifier
                // to its root or the measure policy cannot find it by id.
                hint(Modifier.layoutId("Hint").then(paddingModifier))
            }
            if (label != null) {
                Box(Modifier.layoutId("Label").then(paddingModifier)) {
                    label()
                }
            }
            Box(
                modifier = Modifier.layoutId("TextField").then(paddingModifier),
                propagateMinConstraints = true
            ) {
                // The surrounding box has propagateMinConstraints, so its minimum constraints are
                // passed on to the text field.
                textField()
            }
        },
        measurePolicy = measurePolicy
    )
}

/**
 * Returns the field height in pixels: label (or top padding), then the taller of text and hint,
 * then bottom padding, raised to at least the icon heights and constraints.minHeight.
 */
fun calculateHeight(
    textFieldHeight: Int,
    hasLabel: Boolean,
    labelHeight: Int,
    leadingHeight: Int,
    trailingHeight: Int,
    hintHeight: Int,
    constraints: Constraints,
    density: Float,
    padding: PaddingValues
): Int {
    // Each dp value is turned into pixels by multiplying by density and kept as a Float until the
    // final rounding.
    val topPadding = MinimumPadding.value * density
    val paddingTop = padding.calculateTopPadding().value * density
    val paddingBottom = padding.calculateBottomPadding().value * density
    // The hint and the text share one vertical slot, so only the taller of the two counts.
    val middleSection = max(textFieldHeight, hintHeight)
    // With a label the caller's top padding is ignored; e.g. density 2, label 20, middle 40,
    // bottom 16dp gives 20 + 8 + 40 + 32 = 100, while without a label and top 16dp it is 32 + 40 +
    // 32 = 104.
    val height = if (hasLabel) {
        labelHeight + topPadding + middleSection + paddingBottom
    } else {
        paddingTop + middleSection + paddingBottom
    }
    // E.g. a computed 40 with icons of 48 and minHeight 56 returns 56; a computed 100 stays 100.
    return max(
        height.roundToInt(),
        max(max(leadingHeight, trailingHeight), constraints.minHeight)
    )
}

// The id given through Modifier.layoutId, or null
val IntrinsicMeasurable.layoutId: Any?
    get() = (parentData as? LayoutIdParentData)?.layoutId
