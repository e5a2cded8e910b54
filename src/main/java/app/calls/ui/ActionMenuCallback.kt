/*
 * Implements one Function1 whose invoke runs one of many unrelated callbacks, chosen by the kind
 * number passed at construction. The three captured values first, second and third are cast to
 * whatever that branch needs, and the type of the single argument also depends on kind. The
 * branches cover lifecycle observation, context-menu building, layout placement, text highlighting
 * and drawing, a large command switch over a selection object with two linked history stacks,
 * scroll consumption, lazy list building, and player setup. Kind 10 builds a kind 7 instance for
 * its own use, kinds 15 to 22 delegate to private helpers, and every other kind falls to the
 * label-gap drawing branch.
 */
package app.calls.ui

import app.attachments.ListItemContent
import app.attachments.SendAttachmentTask
import app.voicemail.ui.LifecycleEventHandler
import app.calls.MutableStateHolder
import app.calls.PlayerStateListener
import app.calls.ScopeLauncher
import app.chrome.AppChrome
import app.contacts3.BlockListViewModel
import app.controls.ControlsFactory
import app.lists.ItemKeyProvider
import app.screens.ListScreenState
import app.screens.SelectableItemContent
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate.SignalCredentialStateController
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.identitycredentials.SignalCredentialStateResponse
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref

/**
 * The fields are public JVM fields holding the captured values, and their meaning is fixed per
 * kind. The casts inside invoke throw ClassCastException if a caller pairs a kind with values of
 * other types.
 */
class ActionMenuCallback(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {

    /**
     * Drops its second argument and stores node, job and scope as first, second and third with
     * kind 2. This matches the scroll branch, which reads first as the node, second as the job and
     * third as the scope.
     */
    constructor(node: G.J_2, unused: G.P2_2, job: yb.c0_2, scope: G.O1_2) : this(node, job, scope, 2)

    /**
     * Kind 15 builds an observer from second and third and registers it on the lifecycle of first.
     * It returns an object tagged 15 that holds both the owner and the observer, so whoever
     * receives the result can reach both.
     */
    private fun observeLifecycle(input: Any?): Any? {
        val observer = LifecycleEventHandler(0, second as AppChrome, third as MutableStateHolder)
        val owner = first as LifecycleOwner
        owner.lifecycle.addObserver(observer)
        return C.O_2(15, owner, observer)
    }

    /**
     * Kind 16 reads the position from the change and calls h on the observer in first only when
     * three checks on its manager pass. After a handled change it calls change.a() and sets the
     * shared flag in third, so the caller can see that the event was taken.
     */
    private fun onPointerChange(input: Any?): Any? {
        val change = input as Y0.u_2
        val position = change.c
        val adjustment = second as e0.z_2
        val observer = first as V2.d_2
        val manager = observer.d as e0.f0_2
        val handled: Boolean
        // The checks run in order and stop early: k() must be true, the text from n() must be
        // non-empty, and d?.d() must be non-null. Empty text or a null d therefore stops the check
        // before h can run.
        if (manager.k() && manager.n().a.b.length != 0 && manager.d?.d() != null) {
            observer.h(manager.n(), position, false, adjustment)
            handled = true
        } else {
            handled = false
        }
        // This branch only ever sets the flag to true and never resets it, so clearing it is up to
        // the caller.
        if (handled) {
            change.a()
            (third as Ref.BooleanRef).element = true
        }
        return Unit
    }

    /**
     * Kind 17 fills builder.a with a separator, then up to five items, then the same separator
     * again. The list therefore holds at least the two separators even when no action applies.
     */
    private fun buildContextMenu(input: Any?): Any? {
        val builder = input as V.a_2
        val separator = W.f_2.b
        builder.a.a(separator)
        val manager = first as e0.f0_2
        // Cut is offered only when p1.M_2.c on the range n().b is false, j() is true and g is set.
        // Copy below drops the j() test, so copy can appear where cut does not.
        val canCut = !p1.M_2.c(manager.n().b) && manager.j() && manager.g != null
        // The action objects, launchers and handlers are built for every item even when that item
        // is not added. Only the add itself is guarded.
        val cutAction = e0.k0_2(manager, null)
        val scope = second as yb.x_2
        val cutLauncher = ScopeLauncher(scope, cutAction)
        val context = third as Context
        val resources = context.resources
        // Every handler except select all passes a single launcher or action to P.v with tag 19.
        val onCut = P.v(19, cutLauncher, null)
        val items = builder.a
        if (canCut) {
            val key = W.e_2.a
            val label = resources.getString(android.R.string.cut)
            items.a(W.d_2(key, label, android.R.attr.actionModeCutDrawable, onCut))
        }
        val canCopy = !p1.M_2.c(manager.n().b) && manager.g != null
        val copyAction = e0.l0_2(manager, null)
        val copyLauncher = ScopeLauncher(scope, copyAction)
        val resources1 = context.resources
        val onCopy = P.v(19, copyLauncher, null)
        if (canCopy) {
            val key = W.e_2.b
            val label = resources1.getString(android.R.string.copy)
            items.a(W.d_2(key, label, android.R.attr.actionModeCopyDrawable, onCopy))
        }
        // Paste casts manager.w.value to Boolean, so w must hold a Boolean or the cast throws. It
        // also needs j() and a set g, but it does not look at the range.
        val canPaste = manager.j() && (manager.w.value as Boolean) && manager.g != null
        val pasteAction = e0.m0_2(manager, null)
        val pasteLauncher = ScopeLauncher(scope, pasteAction)
        val resources2 = context.resources
        val onPaste = P.v(19, pasteLauncher, null)
        if (canPaste) {
            val key = W.e_2.c
            val label = resources2.getString(android.R.string.paste)
            items.a(W.d_2(key, label, android.R.attr.actionModePasteDrawable, onPaste))
        }
        // Select all is offered when M_2.d of the range differs from the text length. For example,
        // with text "hello" (length 5), a range whose M_2.d is 5 hides the item and any other
        // value shows it.
        val canSelectAll = p1.M_2.d(manager.n().b) != manager.n().a.b.length
        val selectAllFirst = e0.j0_2(manager, 0)
        val selectAllSecond = e0.j0_2(manager, 1)
        val resources3 = context.resources
        // Select all is the only handler that gives P.v two actions: j0_2 with 1 first, then j0_2
        // with 0.
        val onSelectAll = P.v(19, selectAllSecond, selectAllFirst)
        if (canSelectAll) {
            val key = W.e_2.d
            val label = resources3.getString(android.R.string.selectAll)
            items.a(W.d_2(key, label, android.R.attr.actionModeSelectAllDrawable, onSelectAll))
        }
        // Autofill needs the opposite of cut's first test: M_2.c of the range must be true,
        // together with j(). Its item passes 0 as the icon attribute, unlike the other four items,
        // which each name an action-mode drawable.
        val canAutofill = manager.j() && p1.M_2.c(manager.n().b)
        val autofillAction = e0.j0_2(manager, 2)
        val resources4 = context.resources
        val onAutofill = P.v(19, autofillAction, null)
        if (canAutofill) {
            val key = W.e_2.e
            val label = resources4.getString(android.R.string.autofill)
            items.a(W.d_2(key, label, 0, onAutofill))
        }
        items.a(separator)
        return Unit
    }

    /**
     * Kind 18 places the anchor in third at the origin, then places the label in first to its
     * right, shifted vertically by minus half the label's b.
     */
    private fun placeSideBySide(input: Any?): Any? {
        val scope = input as c1.e0_2
        val label = first as c1.f0_2
        val width = label.a
        val minWidth = f0.M_2.a
        val density = second as c1.S_2
        // The label's a is compared with twice s0 of M_2.a. For example, with a = 100 and
        // s0(M_2.a) = 30, 100 > 60 picks M_2.b; with a = 50 it picks M_2.c.
        val spacing = if (width > density.s0(minWidth) * 2) f0.M_2.b else f0.M_2.c
        val anchor = third as c1.f0_2
        c1.e0_2.k(scope, anchor, 0, 0)
        val anchorWidth = anchor.a
        // The x position is s0 of the chosen spacing plus the anchor's a, so the label starts
        // after the anchor. For example, an anchor a of 48 and a spacing giving 8 put the label at
        // x 56, and a label b of 20 gives y -10; the division is integer division.
        c1.e0_2.k(scope, label, density.s0(spacing) + anchorWidth, -label.b / 2)
        return Unit
    }

    /**
     * Kind 19 computes one offset from node.D: it takes the d(...) path when Y() on first is true
     * and v() otherwise. It then places third along a single axis chosen by node.F.
     */
    private fun placeWithOffset(input: Any?): Any? {
        val scope = input as c1.e0_2
        val lookingAhead = (first as c1.S_2).Y()
        val node = second as f0.p0_2
        val offset: Float
        if (lookingAhead) {
            offset = node.D.i().d((node.D.i as p0.x_2).value)
        } else {
            offset = node.D.v()
        }
        val orientation = node.F
        // The offset goes to x only for Horizontal and to y only for Vertical. Any other value of
        // F places the item at 0,0, and both values pass through ob.a_2.d0 before placement.
        val x = if (orientation == G.k1_2.Horizontal) offset else 0.0f
        val y = if (orientation != G.k1_2.Vertical) 0.0f else offset
        val roundedX = ob.a_2.d0(x)
        val roundedY = ob.a_2.d0(y)
        c1.e0_2.i(scope, third as c1.f0_2, roundedX, roundedY)
        return Unit
    }

    /**
     * Kind 20 copies second's y value into both h and i of the layer, third's y value into c, and
     * the a field of first's value into r. The holders are read on every call, so each invocation
     * uses their current values; each value must be a Number or an M0.P_2 for the casts to
     * succeed.
     */
    private fun updateLayer(input: Any?): Any? {
        val layer = input as M0.J_2
        val scale = second as C.G0_2
        layer.h((scale.y.value as Number).toFloat())
        layer.i((scale.y.value as Number).toFloat())
        layer.c(((third as C.G0_2).y.value as Number).toFloat())
        layer.r(((first as p0.Z_2<*>).value as M0.P_2).a)
        return Unit
    }

    /**
     * Kind 21 forwards the response, together with the executor, controller and callback captured
     * in first, second and third, to the controller's static c. It returns whatever that call
     * returns.
     */
    private fun onSignalResponse(input: Any?): Any? {
        val callback = third as CredentialManagerCallback<*, *>
        val response = input as SignalCredentialStateResponse
        return SignalCredentialStateController.c(first as Executor, second as SignalCredentialStateController, callback, response)
    }

    /**
     * Kind 22 always applies y_2.f with the string in first. It adds the y_2.a entry, built from
     * the state in second and the scope in third, only when state.c() is true.
     */
    private fun applySemantics(input: Any?): Any? {
        val semantics = input as m1.B_2
        m1.y_2.f(semantics, first as String)
        val state = second as l0.m0_2
        if (state.c()) {
            m1.y_2.a(semantics, b5.i_2(state, third as yb.x_2))
        }
        return Unit
    }

    /**
     * Copies the captured fields to locals once so that every branch casts the same references.
     * Branches return Unit unless noted; kinds with no branch of their own reach the final else
     * instead of failing.
     */
    override fun invoke(input: Any?): Any? {
        val first = first
        val second = second
        val third = third
        when (kind) {
            0 -> {
                val holder = first as C0.g_2
                // Kind 0 refuses a key already present in holder.b with IllegalArgumentException
                // before changing anything. Otherwise it removes the key from holder.a and
                // registers third under it in holder.b, so the key ends up in only the second map.
                if (holder.b.b(second)) {
                    throw IllegalArgumentException("Key $second was used multiple times ")
                }
                holder.a.remove(second)
                val registries = holder.b
                val registryHolder = third as C0.l_2
                registries.m(second, registryHolder)
                // The returned object, tagged 1, carries the holder, the key and the registry
                // holder.
                return B.g_2(holder, second, registryHolder, 1)
            }

            1 -> {
                // Kind 1 reads the view's tag under a fixed id and passes it to the callback in
                // first.
                val item = input as View
                val binding = item.getTag(2131361910) as l4.a_2
                (first as (Any?) -> Any?).invoke(binding)
                // Only ViewGroups get the E1.o_2.i call. The fragment manager passed is the child
                // manager of the fragment in second if there is one, otherwise the activity's
                // support manager when third is a FragmentActivity, otherwise null.
                val group = item as? ViewGroup
                if (group != null) {
                    val fragment = second as Fragment?
                    val childFragmentManager = fragment?.childFragmentManager
                        ?: ((third as Context?) as? FragmentActivity)?.supportFragmentManager
                    E1.o_2.i(group, C.s0_2(childFragmentManager, 5))
                }
                return Unit
            }

            2 -> {
                // Kind 2 flips the sign of delta when node.F is false, pushes it through node.E
                // and the scope, and flips the consumed amount back with the final multiply. For
                // example, delta 10 with F false is sent as -10, and a consumed -4 becomes 4.
                val delta = input as Float
                val node = first as G.J_2
                val direction = if (node.F) 1.0f else -1.0f
                val scaledDelta = direction * delta
                val scrollingLogic = node.E
                val availableDelta = scrollingLogic.e(scrollingLogic.h(scaledDelta))
                val scrollScope = (third as G.O1_2).a
                val consumedDelta = scrollingLogic.g(scrollingLogic.e(scrollScope.c(scrollScope.k, availableDelta, 1))) * direction
                // Absolute values are compared, so the sign does not matter. If 4 of 10 is
                // consumed, |4| < |10| and the job in second is cancelled with a message citing
                // 4.0 < 10.0.
                if (Math.abs(consumedDelta) < Math.abs(delta)) {
                    val message = "Scroll animation cancelled because scroll was not consumed ($consumedDelta < $delta)"
                    val job = second as yb.c0_2
                    val exception = CancellationException(message)
                    exception.initCause(null)
                    job.c(exception)
                }
                return Unit
            }

            3 -> {
                // Kind 3 always clears second. Only a true input also clears third and calls
                // loadContacts on the view model in first.
                val isConfirmed = input as Boolean
                (second as p0.Z_2<Any?>).value = null
                if (isConfirmed) {
                    (third as p0.Z_2<Any?>).value = null
                    (first as BlockListViewModel).loadContacts()
                }
                return Unit
            }

            4 -> {
                // Kind 4 does nothing for a null uri. Otherwise it shows a short toast and hands a
                // SendAttachmentTask, built from the context, uri and file list, to yb.z_2.w
                // together with the scope in second.
                val uri = input as Uri?
                if (uri != null) {
                    val context = first as Context
                    Toast.makeText(context, "Sending file…", Toast.LENGTH_SHORT).show()
                    val files = third as List<*>
                    val task = SendAttachmentTask(context, uri, files, null)
                    yb.z_2.w(second as yb.x_2, Fb.d_2.c, task, 2)
                }
                return Unit
            }

            5 -> {
                // Kind 5 stores the whole new value in second and its text, newValue.a.b, in
                // third. It calls the callback in first with that text only when the text differs
                // from what third held before, so values that differ only outside a.b do not fire
                // the callback.
                val newValue = input as u1.v
                (second as p0.Z_2<Any?>).value = newValue
                val textState = third as p0.Z_2<String?>
                // The comparison has to happen before textState is overwritten two lines down;
                // otherwise it would always see equal text.
                val unchanged = textState.value == newValue.a.b
                val annotatedString = newValue.a
                textState.value = annotatedString.b
                if (!unchanged) {
                    (first as (Any?) -> Any?).invoke(annotatedString.b)
                }
                return Unit
            }

            6 -> {
                // Kind 6 draws only when state.d() is non-null. It paints at most one highlighted
                // range, may clip to the layout size, then draws the paragraph with the span
                // style's brush or colour.
                val drawScope = input as O0.d_2
                val state = first as T.Z_2
                val layoutProxy = state.d()
                if (layoutProxy != null) {
                    val canvas = drawScope.i0().m()
                    val selection = (state.A.value as p1.M_2).a
                    val deletionPreview = (state.B.value as p1.M_2).a
                    val highlightColor = state.z
                    val collapsed = p1.M_2.c(selection)
                    val offsetMapping = third as u1.p_2
                    val layoutResult = layoutProxy.a
                    val highlightPaint = state.y
                    val layoutInput = layoutResult.a
                    // The three highlight cases are tried in order. If M_2.c of the state's A
                    // range is false, A is painted in z. Otherwise, if M_2.c of B is false, B is
                    // painted in a colour derived from the text colour. Otherwise the b range of
                    // second is painted in z when M_2.c of it is false.
                    if (!collapsed) {
                        highlightPaint.e(highlightColor)
                        // Both ends go through offsetMapping.u before use, and a range whose
                        // mapped ends are equal is not drawn.
                        val start = offsetMapping.u(p1.M_2.f(selection))
                        val end = offsetMapping.u(p1.M_2.e(selection))
                        if (start != end) {
                            canvas.h(layoutResult.h(start, end), highlightPaint)
                        }
                    } else if (!p1.M_2.c(deletionPreview)) {
                        val textColor = layoutInput.b.b()
                        // 16L marks a colour that is not set
                        val color = if (textColor != 16L) textColor else M0.r_2.b
                        // The paint colour comes from the text colour with its M0.r_2.d value
                        // multiplied by 0.2. For example, a d value of 1.0 becomes 0.2.
                        highlightPaint.e(M0.r_2.b(M0.r_2.d(color) * 0.2f, color))
                        val start = offsetMapping.u(p1.M_2.f(deletionPreview))
                        val end = offsetMapping.u(p1.M_2.e(deletionPreview))
                        if (start != end) {
                            canvas.h(layoutResult.h(start, end), highlightPaint)
                        }
                    } else {
                        val valueSelection = (second as u1.v).b
                        if (!p1.M_2.c(valueSelection)) {
                            highlightPaint.e(highlightColor)
                            val start = offsetMapping.u(p1.M_2.f(valueSelection))
                            val end = offsetMapping.u(p1.M_2.e(valueSelection))
                            if (start != end) {
                                canvas.h(layoutResult.h(start, end), highlightPaint)
                            }
                        }
                    }
                    // size packs two ints into one Long: the upper 32 bits are compared with
                    // multiParagraph.d and the lower 32 bits with multiParagraph.e. For example, a
                    // size of 200 by 50 with d = 230 clips because 200 < 230. When layoutInput.f
                    // is 3 no clip is made, whatever the sizes.
                    val size = layoutResult.c
                    val multiParagraph = layoutResult.b
                    // Clip to the layout size when the text does not fit it
                    val clip = ((size shr 32).toInt() < multiParagraph.d || multiParagraph.c || (size and 0xffffffffL).toInt() < multiParagraph.e) &&
                        layoutInput.f != 3
                    if (clip) {
                        // The two ints are converted to floats and their raw bits are repacked the
                        // same way, first value in the upper half and second in the lower, then
                        // passed to ob.a_2.p with 0L. canvas.f() runs before M0.q_2.e.
                        val widthBits = java.lang.Float.floatToRawIntBits((size shr 32).toInt().toFloat()).toLong()
                        val bounds = ob.a_2.p(0L, java.lang.Float.floatToRawIntBits((size and 0xffffffffL).toInt().toFloat()).toLong() and 0xffffffffL or (widthBits shl 32))
                        canvas.f()
                        M0.q_2.e(canvas, bounds)
                    }
                    val spanStyle = layoutInput.b.a
                    val foreground = spanStyle.a
                    // Each missing style part falls back to a default object, so the draw calls
                    // never receive null for decoration, shadow or draw style.
                    val textDecoration = spanStyle.m ?: A1.l_2.b
                    val shadow = spanStyle.n_2 ?: M0.L_2.d
                    val drawStyle = spanStyle.p ?: O0.g_2.a
                    // The finally block calls r() under the same clip test as f(), so the two
                    // calls run together or not at all, even if drawing throws.
                    try {
                        // When foreground.b() returns a brush, the brush path is used with c() as
                        // its extra value, or 1.0 when foreground is A1.n.a. Otherwise the colour
                        // path uses a(), or M0.r_2.b for that same object.
                        val brush = foreground.b()
                        val unspecified = A1.n.a
                        if (brush != null) {
                            p1.n.j(multiParagraph, canvas, brush, if (foreground !== unspecified) foreground.c() else 1.0f, shadow, textDecoration, drawStyle)
                        } else {
                            val textColor = if (foreground !== unspecified) foreground.a() else M0.r_2.b
                            p1.n.i(multiParagraph, canvas, textColor, shadow, textDecoration, drawStyle)
                        }
                    } finally {
                        if (clip) {
                            canvas.r()
                        }
                    }
                }
                return Unit
            }

            7 -> {
                // Kind 7 maps one range per call. It replaces the range's style with the style in
                // third, or with a new p1.F_2 when third is null, only when all of these hold: the
                // previous call's range equalled second, this range's a is a p1.F_2, and its b and
                // c both match second's. Every other range is returned unchanged.
                val range = input as p1.e_2
                val sameAsPrevious = first as Ref.BooleanRef
                val previous = second as p1.e_2
                val result: p1.e_2
                if (sameAsPrevious.element && range.a is p1.F_2) {
                    val start = range.b
                    if (start == previous.b) {
                        val end = range.c
                        if (end == previous.c) {
                            val style = third as p1.F_2?
                            result = p1.e_2(style ?: p1.F_2(), start, end)
                        } else {
                            result = range
                        }
                    } else {
                        result = range
                    }
                } else {
                    result = range
                }
                // The flag is updated after the decision, so each call sees whether the range just
                // before it equalled second. The flag starts false in the BooleanRef created by
                // kind 10, so the first range is never replaced. For example, in the sequence
                // [second, R] where R shares second's b and c and holds a p1.F_2, only R gets the
                // style.
                sameAsPrevious.element = previous == range
                return result
            }

            8 -> {
                // Kind 8 turns the command list into a new value through z on first. It passes
                // that value to the session in third if there is one, then always to the callback
                // in second. The session is read from the ObjectRef at call time, so a session set
                // or cleared after construction is seen.
                val commands = input as List<*>
                val session = (third as Ref.ObjectRef<*>).element as u1.A_2?
                val newValue = (first as z4.c).z(commands)
                session?.a(null, newValue)
                (second as T.x_2).invoke(newValue)
                return Unit
            }

            9 -> {
                // Kind 9 runs one command, chosen by the ordinal of first, against the selection
                // object given as input, using the key input in second and the consumed flag in
                // third. Ordinals 29 to 42 repeat 10, 11, 13 to 16, 3, 2 and 4 to 9 and then call
                // p(); 27 and 28 call i() or m() and then p(). Ordinals 12 and 48 do nothing, and
                // any ordinal outside 0 to 48 throws.
                val selection = input as e0.U_2
                val ordinal = (first as T.T_2).ordinal
                val consumed = third as Ref.BooleanRef
                val keyInput = second as T.r0_2
                when (ordinal) {
                    0 -> {
                        selection.e.a = null
                        if (selection.g.b.length > 0) {
                            // When M_2.c of f is true, this case calls i(). Otherwise it collapses
                            // to one end of f: M_2.f when selection.f() is true, M_2.e when it is
                            // false. Case 1 below is the mirror, using m() and the opposite ends.
                            if (p1.M_2.c(selection.f)) {
                                selection.i()
                            } else if (selection.f()) {
                                val start = p1.M_2.f(selection.f)
                                selection.q(start, start)
                            } else {
                                val end = p1.M_2.e(selection.f)
                                selection.q(end, end)
                            }
                        }
                    }

                    1 -> {
                        selection.e.a = null
                        if (selection.g.b.length > 0) {
                            if (p1.M_2.c(selection.f)) {
                                selection.m()
                            } else if (selection.f()) {
                                val end = p1.M_2.e(selection.f)
                                selection.q(end, end)
                            } else {
                                val start = p1.M_2.f(selection.f)
                                selection.q(start, start)
                            }
                        }
                    }

                    2 -> {
                        val wordState = selection.e
                        wordState.a = null
                        if (selection.g.b.length > 0) {
                            // Case 2 takes the index from d() when selection.f() is true and from
                            // e() otherwise, and case 3 swaps the two. A null result from either
                            // leaves the selection where it is.
                            if (selection.f()) {
                                wordState.a = null
                                if (selection.g.b.length > 0) {
                                    val offset = selection.d()
                                    if (offset != null) {
                                        // The offset is converted with toInt(), and q receives the
                                        // same index for both arguments.
                                        val index = offset.toInt()
                                        selection.q(index, index)
                                    }
                                }
                            } else {
                                wordState.a = null
                                if (selection.g.b.length > 0) {
                                    val offset = selection.e()
                                    if (offset != null) {
                                        val index = offset.toInt()
                                        selection.q(index, index)
                                    }
                                }
                            }
                        }
                    }

                    3 -> {
                        val wordState = selection.e
                        wordState.a = null
                        if (selection.g.b.length > 0) {
                            if (selection.f()) {
                                wordState.a = null
                                if (selection.g.b.length > 0) {
                                    val offset = selection.e()
                                    if (offset != null) {
                                        val index = offset.toInt()
                                        selection.q(index, index)
                                    }
                                }
                            } else {
                                wordState.a = null
                                if (selection.g.b.length > 0) {
                                    val offset = selection.d()
                                    if (offset != null) {
                                        val index = offset.toInt()
                                        selection.q(index, index)
                                    }
                                }
                            }
                        }
                    }

                    // Cases 4 to 7 each call one method with no length check or e.a reset in this
                    // code.
                    4 -> selection.j()
                    5 -> selection.l()
                    6 -> selection.o()
                    7 -> selection.n()
                    // Case 8 calls o() when selection.f() is true and n() otherwise; case 9 swaps
                    // the two. Both clear e.a and skip empty text.
                    8 -> {
                        selection.e.a = null
                        if (selection.g.b.length > 0) {
                            if (selection.f()) {
                                selection.o()
                            } else {
                                selection.n()
                            }
                        }
                    }

                    9 -> {
                        selection.e.a = null
                        if (selection.g.b.length > 0) {
                            if (selection.f()) {
                                selection.n()
                            } else {
                                selection.o()
                            }
                        }
                    }

                    // Cases 10 and 11 compute a new index from c_2 with direction -1 or 1 and skip
                    // the move when c_2 is null. Cases 13 and 14 do the same with i and h. Unlike
                    // most other cases, these four do not clear e.a.
                    10 -> {
                        if (selection.g.b.length > 0) {
                            val layout = selection.c_2
                            if (layout != null) {
                                val offset = selection.g(layout, -1)
                                selection.q(offset, offset)
                            }
                        }
                    }

                    11 -> {
                        if (selection.g.b.length > 0) {
                            val layout = selection.c_2
                            if (layout != null) {
                                val offset = selection.g(layout, 1)
                                selection.q(offset, offset)
                            }
                        }
                    }

                    12, 48 -> {
                    }

                    13 -> {
                        if (selection.g.b.length > 0) {
                            val layoutProxy = selection.i
                            if (layoutProxy != null) {
                                val offset = selection.h(layoutProxy, -1)
                                selection.q(offset, offset)
                            }
                        }
                    }

                    14 -> {
                        if (selection.g.b.length > 0) {
                            val layoutProxy = selection.i
                            if (layoutProxy != null) {
                                val offset = selection.h(layoutProxy, 1)
                                selection.q(offset, offset)
                            }
                        }
                    }

                    // Case 15 collapses the selection at 0 and case 16 at the text length; for
                    // example, text "abc" puts both ends at 3. Empty text is left alone.
                    15 -> {
                        selection.e.a = null
                        if (selection.g.b.length > 0) {
                            selection.q(0, 0)
                        }
                    }

                    16 -> {
                        selection.e.a = null
                        val text = selection.g
                        if (text.b.length > 0) {
                            val length = text.b.length
                            selection.q(length, length)
                        }
                    }

                    // Cases 17 to 19 act on keyInput.b rather than on the selection.
                    17 -> keyInput.b.d(false)
                    18 -> keyInput.b.p()
                    19 -> keyInput.b.f()
                    20 -> {
                        // Cases 20 to 25 ask the selection for a command list built from a tagged
                        // argument. They forward it to keyInput.a only when it is non-null.
                        val commands = selection.a(N.y_2(25))
                        if (commands != null) {
                            keyInput.a(commands)
                        }
                    }

                    21 -> {
                        val commands = selection.a(N.y_2(26))
                        if (commands != null) {
                            keyInput.a(commands)
                        }
                    }

                    22 -> {
                        val commands = selection.a(N.y_2(27))
                        if (commands != null) {
                            keyInput.a(commands)
                        }
                    }

                    23 -> {
                        val commands = selection.a(N.y_2(28))
                        if (commands != null) {
                            keyInput.a(commands)
                        }
                    }

                    24 -> {
                        val commands = selection.a(N.y_2(29))
                        if (commands != null) {
                            keyInput.a(commands)
                        }
                    }

                    25 -> {
                        val commands = selection.a(T.q0_2(0))
                        if (commands != null) {
                            keyInput.a(commands)
                        }
                    }

                    26 -> {
                        selection.e.a = null
                        val text = selection.g
                        if (text.b.length > 0) {
                            // Case 26 sets the range from 0 to the text length, for example 0 to 5
                            // for "hello"; empty text is left alone.
                            selection.q(0, text.b.length)
                        }
                    }

                    27 -> {
                        // Cases 27 and 28 call i() or m() unconditionally, without the length and
                        // M_2.c checks of cases 0 and 1, then call p().
                        selection.i()
                        selection.p()
                    }

                    28 -> {
                        selection.m()
                        selection.p()
                    }

                    29 -> {
                        if (selection.g.b.length > 0) {
                            val layout = selection.c_2
                            if (layout != null) {
                                val offset = selection.g(layout, -1)
                                selection.q(offset, offset)
                            }
                        }
                        selection.p()
                    }

                    30 -> {
                        if (selection.g.b.length > 0) {
                            val layout = selection.c_2
                            if (layout != null) {
                                val offset = selection.g(layout, 1)
                                selection.q(offset, offset)
                            }
                        }
                        selection.p()
                    }

                    31 -> {
                        if (selection.g.b.length > 0) {
                            val layoutProxy = selection.i
                            if (layoutProxy != null) {
                                val offset = selection.h(layoutProxy, -1)
                                selection.q(offset, offset)
                            }
                        }
                        selection.p()
                    }

                    32 -> {
                        if (selection.g.b.length > 0) {
                            val layoutProxy = selection.i
                            if (layoutProxy != null) {
                                val offset = selection.h(layoutProxy, 1)
                                selection.q(offset, offset)
                            }
                        }
                        selection.p()
                    }

                    33 -> {
                        selection.e.a = null
                        if (selection.g.b.length > 0) {
                            selection.q(0, 0)
                        }
                        selection.p()
                    }

                    34 -> {
                        selection.e.a = null
                        val text = selection.g
                        if (text.b.length > 0) {
                            val length = text.b.length
                            selection.q(length, length)
                        }
                        selection.p()
                    }

                    35 -> {
                        val wordState = selection.e
                        wordState.a = null
                        if (selection.g.b.length > 0) {
                            if (selection.f()) {
                                wordState.a = null
                                if (selection.g.b.length > 0) {
                                    val offset = selection.e()
                                    if (offset != null) {
                                        val index = offset.toInt()
                                        selection.q(index, index)
                                    }
                                }
                            } else {
                                wordState.a = null
                                if (selection.g.b.length > 0) {
                                    val offset = selection.d()
                                    if (offset != null) {
                                        val index = offset.toInt()
                                        selection.q(index, index)
                                    }
                                }
                            }
                        }
                        selection.p()
                    }

                    36 -> {
                        val wordState = selection.e
                        wordState.a = null
                        if (selection.g.b.length > 0) {
                            if (selection.f()) {
                                wordState.a = null
                                if (selection.g.b.length > 0) {
                                    val offset = selection.d()
                                    if (offset != null) {
                                        val index = offset.toInt()
                                        selection.q(index, index)
                                    }
                                }
                            } else {
                                wordState.a = null
                                if (selection.g.b.length > 0) {
                                    val offset = selection.e()
                                    if (offset != null) {
                                        val index = offset.toInt()
                                        selection.q(index, index)
                                    }
                                }
                            }
                        }
                        selection.p()
                    }

                    37 -> {
                        selection.j()
                        selection.p()
                    }

                    38 -> {
                        selection.l()
                        selection.p()
                    }

                    39 -> {
                        selection.o()
                        selection.p()
                    }

                    40 -> {
                        selection.n()
                        selection.p()
                    }

                    41 -> {
                        selection.e.a = null
                        if (selection.g.b.length > 0) {
                            if (selection.f()) {
                                selection.o()
                            } else {
                                selection.n()
                            }
                        }
                        selection.p()
                    }

                    42 -> {
                        selection.e.a = null
                        if (selection.g.b.length > 0) {
                            if (selection.f()) {
                                selection.n()
                            } else {
                                selection.o()
                            }
                        }
                        selection.p()
                    }

                    43 -> {
                        selection.e.a = null
                        if (selection.g.b.length > 0) {
                            // Case 43 uses the lower 32 bits of the packed f as the index. For
                            // example, a range packed with 3 in the upper half and 7 in the lower
                            // collapses at 7.
                            val end = (selection.f and 0xffffffffL).toInt()
                            selection.q(end, end)
                        }
                    }

                    44 -> {
                        // When keyInput.e is false, a newline is sent as a command through
                        // a5.q_2.D. Otherwise the consumed flag takes the result of the handler
                        // reached through keyInput.a.x.
                        if (!keyInput.e) {
                            keyInput.a(a5.q_2.D(u1.a_2("\n", 1)))
                        } else {
                            val handler = keyInput.a.x
                            consumed.element = handler.b.r.b(keyInput.l)
                        }
                    }

                    45 -> {
                        // Case 45 sends a tab the same way as case 44, but marks the key as not
                        // consumed when e is true.
                        if (!keyInput.e) {
                            keyInput.a(a5.q_2.D(u1.a_2("\t", 1)))
                        } else {
                            consumed.element = false
                        }
                    }

                    46 -> {
                        // Case 46 first records the current value, built from h, g and f, onto
                        // history through a. It then pops the head of the a chain, but only when
                        // an entry lies below it. In that case the entry below becomes the head,
                        // the popped value is pushed onto b, and the value below is passed to
                        // keyInput.k. A chain with fewer than two entries restores nothing.
                        val undoManager = keyInput.h
                        if (undoManager != null) {
                            undoManager.a(u1.v.a(selection.h, selection.g, selection.f, 4))
                        }
                        val history = keyInput.h
                        if (history != null) {
                            val top = history.a
                            val below = top?.a as c0.p_2?
                            val restored: u1.v?
                            if (top != null && below != null) {
                                history.a = below
                                // c is lowered by the text length of the value leaving the a
                                // chain; for example, a 12-character value lowers it by 12. Case
                                // 47 adds the same length back when it moves a value onto a.
                                history.c -= (top.b as u1.v).a.b.length
                                val current = top.b as u1.v
                                val redoStack = history.b
                                history.b = c0.p_2(redoStack, current)
                                restored = below.b as u1.v
                            } else {
                                restored = null
                            }
                            if (restored != null) {
                                keyInput.k.invoke(restored)
                            }
                        }
                    }

                    // Case 47 pops the head of b, pushes its value onto a, adds that value's text
                    // length to c, and passes the value to keyInput.k. An empty b does nothing.
                    47 -> {
                        val history = keyInput.h
                        if (history != null) {
                            val top = history.b
                            val restored: u1.v?
                            if (top != null) {
                                history.b = top.a as c0.p_2?
                                val current = top.b as u1.v
                                val undoStack = history.a
                                history.a = c0.p_2(undoStack, current)
                                val size = history.c
                                history.c = current.a.b.length + size
                                restored = top.b as u1.v
                            } else {
                                restored = null
                            }
                            if (restored != null) {
                                keyInput.k.invoke(restored)
                            }
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }

            10 -> {
                // Kind 10 merges the range item's styles according to the bits of l() on third.b:
                // bit 1 brings in b, bit 2 brings in c and bit 4 brings in d. Each one is combined
                // through c over the previous result, starting from a. For example, with l() = 5:
                // a.c(b), then that result .c(null), then that result .c(d).
                val builder = input as T.i0
                val range = second as p1.e_2
                val item = range.a
                val styles = (item as p1.m).b()
                val baseStyle = styles?.a
                val interactionFlags = (third as T.a0_2).b
                var focusedStyle: p1.F_2? = if ((interactionFlags.l() and 1) != 0) (item as p1.m).b()?.b else null
                if (baseStyle != null) {
                    focusedStyle = baseStyle.c(focusedStyle)
                }
                var hoveredStyle: p1.F_2? = if ((interactionFlags.l() and 2) != 0) (item as p1.m).b()?.c else null
                if (focusedStyle != null) {
                    hoveredStyle = focusedStyle.c(hoveredStyle)
                }
                val pressedStyle = if ((interactionFlags.l() and 4) != 0) (item as p1.m).b()?.d else null
                val mergedStyle = if (hoveredStyle != null) hoveredStyle.c(pressedStyle) else pressedStyle
                val sameAsPrevious = Ref.BooleanRef()
                // A fresh BooleanRef is created on each call, so the kind 7 state does not carry
                // over from one build to the next. The result of builder.a.d with that kind 7
                // callback is stored in builder.b.
                builder.b = builder.a.d(ActionMenuCallback(sameAsPrevious, range, mergedStyle, 7))
                return Unit
            }

            11 -> {
                // Kind 11 adds one header entry built from second and first, then one entry per
                // element of state.c. Keys come from ItemKeyProvider with tag 9 and content from
                // ListItemContent with the callback in third; the size is read once, so the entry
                // count matches the list at this call.
                val scope = input as M.k_2
                val state = first as ListScreenState
                val onHeaderAction = second as mb.a_2
                M.k_2.p(scope, null, z0.d_2(-1625257885, F.g_2(4, onHeaderAction, state), true), 3)
                val items = state.c
                val size = items.size
                val keys = ItemKeyProvider(9, items)
                val itemContent = ListItemContent(items, third as mb.a_2, 1)
                scope.q(size, null, keys, z0.d_2(802480018, itemContent, true))
                return Unit
            }

            12 -> {
                // Kind 12 follows the same pattern as kind 11, but reads its list from the holder
                // in second at call time. Its keys come from provider tag 10, and its
                // SelectableItemContent is given the holder in third.
                val scope = input as M.k_2
                val header = G.h0(first as ControlsFactory, 4)
                M.k_2.p(scope, null, z0.d_2(-166481511, header, true), 3)
                val items = (second as p0.Z_2<List<*>>).value
                val size = items.size
                val keys = ItemKeyProvider(10, items)
                val itemContent = SelectableItemContent(0, items, third as p0.Z_2<Any?>)
                scope.q(size, null, keys, z0.d_2(802480018, itemContent, true))
                return Unit
            }

            13 -> {
                // Kind 13 walks first's components by index. It adds one entry per W.d_2 or W.h_2
                // component and the F.b_2.b entry for each W.f_2; components of any other type are
                // skipped.
                val scope = input as F.e_2
                val components = (first as W.c).a
                val size = (components as Collection<*>).size
                for (i in 0 until size) {
                    val component = (components as List<*>)[i] as W.b_2
                    if (component is W.d_2) {
                        val label = C.G_2(component, 25)
                        // A W.d_2 component gets no leading icon when its c is 0. Its click
                        // handler is built from the component and the value in third.
                        val leadingIcon = if (component.c == 0) null else z0.d_2(-1930700965, Y.k_2(component, 0), true)
                        F.e_2.b(scope, label, leadingIcon, C.f_2(27, component, third as W.g_2), 6)
                    } else if (component is W.h_2) {
                        // W.h_2 components are dropped when the context in second is null. A
                        // negative c builds the entry from the classification itself. Otherwise c
                        // indexes classification.actions: index 0 always shows its icon, while
                        // later actions show it only when shouldShowIcon() is true.
                        val context = second as Context?
                        if (context != null) {
                            val actionIndex = component.c
                            val classification = component.b
                            if (actionIndex < 0) {
                                val label = C.G_2(classification, 26)
                                val icon = classification.icon
                                val leadingIcon = if (icon != null) z0.d_2(-1123224187, Y.k_2(icon, 1), true) else null
                                F.e_2.b(scope, label, leadingIcon, C.f_2(29, context, classification), 6)
                            } else {
                                val remoteAction = classification.actions[actionIndex]
                                val isPrimary = actionIndex == 0
                                val label = C.G_2(remoteAction, 27)
                                val leadingIcon = if (!isPrimary && !remoteAction.shouldShowIcon()) null else z0.d_2(-1261173016, Y.k_2(remoteAction, 2), true)
                                F.e_2.b(scope, label, leadingIcon, C.I_2(remoteAction, 21), 6)
                            }
                        }
                    } else if (component is W.f_2) {
                        scope.a.add(F.b_2.b)
                    }
                }
                return Unit
            }

            14 -> {
                // Kind 14 attaches a PlayerStateListener, tied to the holder in second, to the
                // player in first. Only when l() is null does it set a media item built from the
                // parsed url and call U().
                val url = third as String
                val player = first as Q2.q_2
                val listener = PlayerStateListener(player, second as p0.Z_2<Any?>)
                (player as Q2.D_2).m.a(listener)
                try {
                    val basePlayer = player as Aa.x_2
                    if (basePlayer.l() == null) {
                        basePlayer.v(J2.z_2.a(Uri.parse(url)))
                        (player as Q2.D_2).U()
                    }
                } catch (e: Throwable) {
                    // Any Throwable from the setup goes to c7.u0_2.u instead of propagating, and
                    // the listener stays attached either way. The returned object, tagged 14,
                    // carries the player and the listener.
                    c7.u0_2.u(e)
                }
                return C.O_2(14, player, listener)
            }

            // Kinds 15 to 22 are handled by the private helpers above, each receiving the same
            // single argument.
            15 -> return observeLifecycle(input)
            16 -> return onPointerChange(input)
            17 -> return buildContextMenu(input)
            18 -> return placeSideBySide(input)
            19 -> return placeWithOffset(input)
            20 -> return updateLayer(input)
            21 -> return onSignalResponse(input)
            22 -> return applySemantics(input)
            else -> {
                // Every kind without a branch of its own draws content with a band around a label.
                // When the label width read from first is positive, the band is centred on the
                // label, padded by l0.E1_2.a, limited to the canvas width, and spans minus to plus
                // half the label height. A zero or negative width draws normally.
                val drawScope = input as e1.I_2
                val labelSize = ((first as Jb.p_2).get() as L0.e_2).a
                // labelSize packs the width as float bits in the upper 32 bits and the height in
                // the lower 32 bits.
                val labelWidth = java.lang.Float.intBitsToFloat((labelSize shr 32).toInt())
                if (labelWidth > 0.0f) {
                    val padding = drawScope.b0(l0.E1_2.a)
                    val layoutDirection = drawScope.layoutDirection
                    val paddingValues = second as K.E0_2
                    val startPadding = drawScope.b0(paddingValues.a(layoutDirection))
                    val endPadding = drawScope.b0(paddingValues.b(drawScope.layoutDirection))
                    val roundedWidth = ob.a_2.d0(labelWidth)
                    val canvasScope = drawScope.a
                    val availableWidth = ob.a_2.d0(java.lang.Float.intBitsToFloat((canvasScope.e() shr 32).toInt()) - startPadding - endPadding)
                    val layoutDirection1 = drawScope.layoutDirection
                    // Example: with label width 40, padding 4, start padding 16, and third.a
                    // returning 10, labelStart is 26 and the centre is 46, so the band runs from
                    // 22 to 70; a height of 16 gives top -8 and bottom 8.
                    val labelStart = (third as F0.c).a(roundedWidth, availableWidth, layoutDirection1) + startPadding
                    val divisor = 2f
                    val halfWidth = labelWidth / divisor
                    val labelCenter = labelStart + halfWidth
                    val rawLeft = labelCenter - halfWidth - padding
                    // left is limited to 0 and right to the canvas width, so the band never
                    // extends past either edge.
                    val left = if (rawLeft < 0.0f) 0.0f else rawLeft
                    val rawRight = labelCenter + halfWidth + padding
                    val maxRight = java.lang.Float.intBitsToFloat((canvasScope.e() shr 32).toInt())
                    val right = if (rawRight > maxRight) maxRight else rawRight
                    val labelHeight = java.lang.Float.intBitsToFloat((labelSize and 0xffffffffL).toInt())
                    val top = -labelHeight / divisor
                    val bottom = labelHeight / divisor
                    val drawContext = canvasScope.b
                    // The earlier size is captured before m().f() and passed back to Q3.a_2.z in
                    // the finally block, which runs even if drawScope.a() throws.
                    val previousSize = drawContext.z()
                    drawContext.m().f()
                    try {
                        // Cut the label area out of the content before drawing it
                        ((drawContext.b as K3.f_2).a as z4.m).m().p(left, top, right, bottom, 0)
                        drawScope.a()
                    } finally {
                        Q3.a_2.z(drawContext, previousSize)
                    }
                } else {
                    drawScope.a()
                }
                return Unit
            }
        }
    }
}
