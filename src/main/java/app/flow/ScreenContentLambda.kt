/*
 * Captures every argument of TabRegistry.screenContent so that a composer can re-invoke it as a
 * two-argument function (composer, changed mask), which makes the call restartable.
 */
package app.flow

import app.core.ContentState
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

class ScreenContentLambda(
    val state: ContentState,
    val onAction: Function1<*, *>?,
    val modifier: Modifier,
    val colors: ScreenColors?,
    val shapes: ScreenShapes?,
    val content: Function2<*, *, *>?,
    val scrollState: ComposableLambda?,
    val changedFlags: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        // The flags come from the captured changedFlags with the lowest bit forced on, not from
        // the changed value passed in.
        val flags = p0.p_2.J(changedFlags or 1)
        TabRegistry.screenContent(
            state,
            onAction,
            modifier,
            colors,
            shapes,
            content,
            scrollState,
            composer,
            flags,
        )
        return Unit
    }
}
