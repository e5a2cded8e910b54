/*
 * Holds the arguments of one of two composable calls so the call can be run later as a
 * two-argument function that takes a composer handle. The secondary constructors fix kind at 0 or
 * 1 and put their arguments into the shared fields. invoke casts those fields back to their types
 * and forwards them, with a recomputed change mask, to the matching call; any kind other than 0
 * takes the visibility branch.
 */
package app.dropdown

import androidx.compose.ui.Modifier
import app.compose.UiHelpers
import app.lambdas.ComposableBlock
import app.runtime.ChangedFlags
import app.runtime.ComposerHandle
import app.visibility.EnterEffect
import app.visibility.ExitEffect
import app.visibility.VisibilityAnimations
import kotlin.jvm.internal.Lambda

/**
 * first, second and flag change meaning with kind: title resource, trailing block and enabled for
 * kind 0; enter effect, exit effect and visible for kind 1.
 */
class ComposableLambda private constructor(
    val kind: Int,
    val first: Any?,
    val label: String?,
    val modifier: Modifier,
    val flag: Boolean,
    val second: Any?,
    val content: ComposableBlock,
    val changed: Int,
    val defaults: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    constructor(
        titleRes: Int?,
        title: String?,
        modifier: Modifier,
        enabled: Boolean,
        trailing: Function2<*, *, *>,
        content: ComposableBlock,
        changed: Int,
        defaults: Int,
    ) : this(0, titleRes, title, modifier, enabled, trailing, content, changed, defaults)

    constructor(
        visible: Boolean,
        modifier: Modifier,
        enter: EnterEffect,
        exit: ExitEffect,
        label: String?,
        content: ComposableBlock,
        changed: Int,
        defaults: Int,
    ) : this(1, enter, label, modifier, visible, exit, content, changed, defaults)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val p01 = p1 as ComposerHandle
                (p2 as Number).toInt()
                // Bit 0 is set before update, so a captured changed of 6 goes in as 7.
                val q = ChangedFlags.update(changed or 1)
                UiHelpers.labeledSection(first as Int?, label, modifier, flag, second as Function2<*, *, *>, content, p01, q, defaults)
                return Unit
            }
            else -> {
                val p01 = p1 as ComposerHandle
                (p2 as Number).toInt()
                val q = ChangedFlags.update(changed or 1)
                VisibilityAnimations.animatedVisibility(flag, modifier, first as EnterEffect, second as ExitEffect, label, content, p01, q, defaults)
                return Unit
            }
        }
    }
}
