/*
 * A no-argument action with three modes. Kind 0 passes a dismiss callback, a Phonetic2 value and a
 * layout direction to a DependencyContainer. Kind 1 reads three Upstream values when it runs and
 * calls a three-argument composable with them. Any other kind starts a delayed fragment transition
 * on a container and hands back a cancel action through a shared reference.
 */
package app.ui.compose

import android.view.ViewGroup
import androidx.compose.ui.unit.LayoutDirection
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.TransitionCancelAction
import app.flow2.Upstream
import app.units.ComposeFunction3
import java.io.Serializable
import java.util.Objects
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class TransitionStartAction : Lambda<Any?>, () -> Any? {
    @JvmField val kind: Int
    @JvmField val target: Any?
    @JvmField val arg1: Any?
    @JvmField val arg2: Any?
    @JvmField val arg3: Any?

    constructor(dropdownRef: Upstream<*>, menuContainer: Upstream<*>, scrollState: Upstream<*>, composable: ComposeFunction3<*, *, *, *>) : super(0) {
        kind = 1
        target = composable
        arg1 = dropdownRef
        arg2 = menuContainer
        arg3 = scrollState
    }

    /**
     * arg3 is typed Serializable, which accepts a LayoutDirection for kind 0 and a Ref.ObjectRef
     * for the transition kind.
     */
    constructor(target: Any?, arg1: Any?, arg2: Any?, arg3: Serializable?, kind: Int) : super(0) {
        this.kind = kind
        this.target = target
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val dependencyContainer = target as DependencyContainer
                dependencyContainer.updateParameters(arg1 as () -> Unit, arg2 as Phonetic2, arg3 as LayoutDirection)
                return Unit
            }
            1 -> {
                val value = (arg1 as Upstream<*>).value
                val value1 = (arg2 as Upstream<*>).value
                val value2 = (arg3 as Upstream<*>).value
                // The values arrive in dropdownRef, menuContainer, scrollState order.
                return (target as ComposeFunction3<Any?, Any?, Any?, *>).composable(value, value1, value2)
            }
            else -> {
                // Kinds 2 and above, as well as negative kinds, take this path.
                val transitionEffect = target as DefaultSpecialEffectsController.TransitionEffect
                val transitionImpl = transitionEffect.transitionImpl
                val viewGroup = arg1 as ViewGroup
                val enterTransition = arg2
                // The controller is stored on the effect before the null check, so a failed start
                // leaves null there as the exception is thrown.
                val controller = transitionImpl.controlDelayedTransition(viewGroup, enterTransition)
                transitionEffect.controller = controller
                if (controller == null) {
                    throw IllegalStateException("Unable to start transition $enterTransition for container $viewGroup.")
                }
                // The caller's reference receives this cancel action only after the transition has
                // started.
                val cancelAction = TransitionCancelAction(transitionEffect, enterTransition, viewGroup)
                (arg3 as Ref.ObjectRef<Any?>).element = cancelAction
                if (FragmentManager.isLoggingEnabled(2)) {
                    Objects.toString(transitionEffect.firstOut)
                    Objects.toString(transitionEffect.lastIn)
                }
                return Unit
            }
        }
    }
}
