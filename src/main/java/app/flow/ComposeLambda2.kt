/*
 * Holds every argument of an m.b call and replays that call when invoked with a composer, always
 * returning Unit.
 */
package app.flow

import B.m
import androidx.compose.ui.Modifier

class ComposeLambda2(
    val value: Any?,
    val modifier: Modifier,
    val content: Function1<Any?, Any?>,
    val alignment: F0.i_2,
    val label: String,
    val onChange: Function1<Any?, Any?>,
    val state: z0.d_2,
    val changedFlags: Int,
    val defaultFlags: Int
) : kotlin.jvm.internal.Lambda<Any?>(2), mb.d_2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val currentComposer = composer as p0.G_2
        // The incoming changed argument is ignored; the stored changedFlags, with bit 1 set, goes
        // through p0.p_2.J instead.
        val flags = p0.p_2.J(changedFlags or 1)
        m.b(
            value, modifier, content, alignment, label, onChange, state,
            currentComposer, flags, defaultFlags
        )
        return Unit
    }
}
