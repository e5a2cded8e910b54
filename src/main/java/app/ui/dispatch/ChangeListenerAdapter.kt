/*
 * Bundles five two-argument callbacks in one Function2, with the `$id` fixed at construction
 * choosing the branch and `$this` the receiver that branch casts. Branches 0 and 1 act only when
 * the receiver's C_3 is set and b() differs between the previous and current state. On each true
 * transition they store a handle, so the next false transition can call its b(). Branch 0 also
 * calls G, launches startSuspendTask and emits paired objects through T0. The other branches pass
 * their arguments on or store a derived flag.
 */
package app.ui.dispatch

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Any id other than 0 to 3 reaches the else branch, so it behaves like 4.
 */
class ChangeListenerAdapter(
    private val `$id`: Int,
    private val `$this`: Any,
) : Function2<Any?, Any?, Any?> {
    /**
     * Arguments and receiver are cast unchecked, so a null or mismatched value throws; every
     * branch returns Unit except 3, which returns its flag.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (`$id`) {
        0 -> {
            val previous: K0.D_2 = p1 as K0.D_2
            val current: K0.D_2 = p2 as K0.D_2
            val movableContent: E.h0 = `$this` as E.h0
            // While C_3 is false, state changes are ignored entirely.
            if (movableContent.C_3) {
                val focused: Boolean = (current as K0.E_2).b()
                // If old and new state give equal b() results, nothing is called.
                if (focused != (previous as K0.E_2).b()) {
                    val focusListener = movableContent.G
                    if (focusListener != null) {
                        focusListener.invoke(focused)
                    }
                    val traversalKey = E.i0.D
                    if (focused) {
                        // launch returns without waiting, so startSuspendTask may still run after
                        // this branch ends.
                        movableContent.E0().launch { startSuspendTask(movableContent) }
                        val hitTestResult = Ref.ObjectRef<Any?>()
                        e1.l_2.t(movableContent, C.f_2(2, hitTestResult, movableContent))
                        val pinHandle: O.K_2? = hitTestResult.element as O.K_2?
                        if (pinHandle != null) {
                            pinHandle.a()
                        }
                        movableContent.I = pinHandle
                        val coordinates = movableContent.J
                        if (coordinates != null && coordinates.W0().C_3 && movableContent.C_3) {
                            e1.l_2.j(movableContent, traversalKey)
                        }
                    } else {
                        val action: O.K_2? = movableContent.I
                        if (action != null) {
                            action.b()
                        }
                        movableContent.I = null
                        if (movableContent.C_3) {
                            e1.l_2.j(movableContent, traversalKey)
                        }
                    }
                    e1.l_2.o(movableContent)
                    val interactionSource: I.k_2? = movableContent.F
                    if (interactionSource != null) {
                        if (focused) {
                            // Any object still held in H is first matched by an I.e_2 built from
                            // it, so H never holds more than one.
                            val leaveAnchor: I.d_2? = movableContent.H
                            if (leaveAnchor != null) {
                                movableContent.T0(interactionSource, I.e_2(leaveAnchor))
                                movableContent.H = null
                            }
                            // Kept in H so the next false transition can emit its I.e_2 partner.
                            val focus = I.d_2()
                            movableContent.T0(interactionSource, focus)
                            movableContent.H = focus
                        } else {
                            val leaveAnchor2: I.d_2? = movableContent.H
                            if (leaveAnchor2 != null) {
                                movableContent.T0(interactionSource, I.e_2(leaveAnchor2))
                                movableContent.H = null
                            }
                        }
                    }
                }
            }
            Unit
        }
        1 -> {
            val old: K0.D_2 = p1 as K0.D_2
            val new: K0.D_2 = p2 as K0.D_2
            val focusAwareNode: E1.z_2 = `$this` as E1.z_2
            if (focusAwareNode.C_3) {
                val focused: Boolean = (new as K0.E_2).b()
                if (focused != (old as K0.E_2).b()) {
                    // Stays null when the ObjectRef comes back empty, so G is overwritten with
                    // null instead of keeping an older handle.
                    var focusProperties: O.K_2? = null
                    if (focused) {
                        val pointer = Ref.ObjectRef<Any?>()
                        e1.l_2.t(focusAwareNode, A9.a_2(2, pointer, focusAwareNode))
                        val focusEvent: O.K_2? = pointer.element as O.K_2?
                        if (focusEvent != null) {
                            focusEvent.a()
                            focusProperties = focusEvent
                        }
                        focusAwareNode.G = focusProperties
                    } else {
                        // With G null, b() is skipped; G is cleared either way.
                        focusAwareNode.G?.b()
                        focusAwareNode.G = null
                    }
                }
            }
            Unit
        }
        2 -> {
            val nodeData: H8.c = p1 as H8.c
            // Must be a non-null Boolean; the cast throws otherwise.
            val focusableSemanticsNode: Boolean = p2 as Boolean
            (`$this` as F9.p0_2).a(nodeData, focusableSemanticsNode)
            Unit
        }
        3 -> {
            val state: SerialDescriptor = p1 as SerialDescriptor
            // Any Number is accepted and truncated by toInt, so a Long 3 or a Double 3.9 both give
            // index 3.
            val newScrollState: Int = (p2 as Number).toInt()
            val bringIntoViewRequester: Tb.i_2 = `$this` as Tb.i_2
            // isElementOptional is evaluated first, so for an optional element the descriptor is
            // never fetched and b is false; a required element at index 2 whose descriptor's c()
            // is true gives b = true.
            bringIntoViewRequester.b = !state.isElementOptional(newScrollState) && state.getElementDescriptor(newScrollState).c()
            bringIntoViewRequester.b
        }
        else -> {
            val threadName: L9.c = p1 as L9.c
            val text: String = p2 as String
            (`$this` as F9.q_2).c(threadName, text)
            Unit
        }
    }
}
