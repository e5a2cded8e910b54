/*
 * Stored restart lambda that repeats a composable call with the composer and the modifier, content
 * and flags it captured. Mode 0 calls rowTitle, mode 1 calls label, and any other mode passes the
 * stored content lambda to c1.z_2.a.
 */
package app.dropdown

import androidx.compose.ui.Modifier
import app.labels.LabelsKt
import app.rows.RowsKt
import kotlin.jvm.internal.Lambda

class ComposableWrapper : Lambda<Any?>, mb.d_2 {
    @JvmField val mode: Int
    @JvmField val content: Any?
    @JvmField val modifier: Modifier
    @JvmField val changed: Int
    @JvmField val changedFlags: Int

    constructor(
        modifier: Modifier,
        content: mb.d_2,
        changed: Int,
        changedFlags: Int
    ) : super(2) {
        // The content-lambda constructor always picks the fallback branch, so only the title
        // constructor can reach mode 0 or 1.
        this.mode = 2
        this.content = content
        this.modifier = modifier
        this.changed = changed
        this.changedFlags = changedFlags
    }

    constructor(
        title: String,
        modifier: Modifier,
        changed: Int,
        changedFlags: Int,
        mode: Int
    ) : super(2) {
        this.mode = mode
        this.content = title
        this.modifier = modifier
        this.changed = changed
        this.changedFlags = changedFlags
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as p0.G_2
        when (this.mode) {
            0 -> {
                // Every branch ORs 1 into the saved changed value before passing it through
                // p0.p_2.J, and the second invoke argument is never read.
                val changedFlags = p0.p_2.J(this.changed or 1)
                val title = this.content as String
                RowsKt.rowTitle(title, this.modifier, composer, changedFlags, this.changedFlags)
            }
            1 -> {
                val changedFlags = p0.p_2.J(this.changed or 1)
                val title = this.content as String
                LabelsKt.label(title, this.modifier, composer, changedFlags, this.changedFlags)
            }
            else -> {
                val modifier = this.modifier
                val changedFlags = p0.p_2.J(this.changed or 1)
                val content = this.content as mb.d_2
                c1.z_2.a(modifier, content, composer, changedFlags, this.changedFlags)
            }
        }
        // The result is Unit whatever the mode.
        return Unit
    }
}
