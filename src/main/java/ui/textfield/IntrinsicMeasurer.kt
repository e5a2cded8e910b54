/*
 * Wraps each of the four intrinsic size queries of an IntrinsicMeasurable as an enum constant that
 * is itself callable, taking the cross-axis size.
 */
package ui.textfield

import androidx.compose.ui.layout.IntrinsicMeasurable

internal enum class IntrinsicMeasurer(
    private val function: IntrinsicMeasurable.(Int) -> Int
) : Function2<IntrinsicMeasurable, Int, Int> by function {
    MaxHeight({ maxIntrinsicHeight(it) }),
    MinHeight({ minIntrinsicHeight(it) }),
    MaxWidth({ maxIntrinsicWidth(it) }),
    MinWidth({ minIntrinsicWidth(it) })
}
