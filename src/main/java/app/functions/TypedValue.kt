/*
 * Packs many small one-argument callbacks into one Function1 type: `kind` picks a branch in
 * `invoke`, and `primary` and `secondary` hold the two captured values that branch casts to the
 * types it needs. A caller builds an instance with a kind and its captures, then passes it
 * wherever a one-argument function is expected, and the call's argument arrives as `p1`. The
 * branches cover layout placement, drawing, lifecycle and disposer setup, forwarding credential
 * results, tracking regex match ranges, sheet accessibility actions, zoomed offsets and queuing
 * events. Kind 27 builds a kind 28 instance at call time, so those two work as a pair. Every cast
 * is unchecked, so captures that don't match the kind fail with a ClassCastException only when the
 * function is invoked.
 */
package app.functions

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.CancellationSignal
import android.provider.Settings
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.playservices.controllers.ResponseUtils
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.getdigitalcredential.CredentialProviderGetDigitalCredentialController
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.SavePasswordResult
import com.google.android.gms.identitycredentials.CreateCredentialHandle
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle
import kotlin.jvm.internal.Ref
import app.anchor.AnchorBinding
import app.anchor.AnchorElement
import app.anchor.AnchorNode
import app.anchor.NodeCoordinates
import app.async.AsyncScope
import app.async.Waiter
import app.audio.AudioController
import app.calls.ItemContentLambda
import app.cloud.ui.MainViewModel
import app.compose.EventEntry
import app.compose.EventQueue
import app.compose.LifecycleObserverWrapper
import app.compose.ObservedState
import app.compose.SnapshotState
import app.compose.TrackedLambda
import app.compose.WritableState
import app.core.Disposer
import app.draw.ColorValue
import app.draw.ContentDrawContext
import app.draw.ContentDrawer
import app.draw.DefaultStroke
import app.draw.Dimens
import app.draw.DrawBlock
import app.draw.LayerScope
import app.draw.OutlineShape
import app.draw.PackedOffset
import app.draw.PaintScope
import app.draw.PathHolder
import app.draw.ShapeOutline
import app.draw.ShapePath
import app.draw.SolidBrush
import app.draw.Spacing
import app.draw.StrokeStyleData
import app.input.Event
import app.layout.PlacementContext
import app.layout.SlotKey
import app.lazy.ListItemsScope
import app.measure.ColorSource
import app.measure.ComposerState
import app.measure.ZoomContainer
import app.menu.BindingState
import app.missedcalls.ui.CallListItemLambda
import app.model.BooleanProvider
import app.regex.RegexMatch
import app.result.ResultUtils
import app.semantics.LabeledAction
import app.semantics.SemanticActionKeys
import app.semantics.SemanticsScope
import app.semantics.SemanticsUtils
import app.settings.AppSettings
import app.shared.misc.ListUtils
import app.shared.misc.PathResult
import app.shared.misc.SelectionHelper
import app.shared.misc.ToolbarState
import app.shared.misc.TransformHolder
import app.state.BindingHolder
import app.state.SheetActionLambda
import app.state.SheetDetent
import app.state.SheetStateHolder
import app.text.Position
import app.text.TextLayoutData
import app.textmenu.SheetController
import app.units.Dimension
import app.units.Sized
import app.zoom.ZoomState

/**
 * `kind` is fixed at construction, so an instance runs the same branch on every call; the real
 * types of `primary` and `secondary` depend entirely on `kind`.
 */
class TypedValue(
    @JvmField val kind: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
) :
    Function1<Any?, Any?> {

    /**
     * Puts the list in `secondary`, which suits branches such as 0, 7 and 8 that read their list
     * from there.
     */
    constructor(list: List<*>, primary: Any?, kind: Int) : this(kind, primary, list)

    /**
     * Ignores `container` and always builds kind 26, with the offset state as `primary` and the
     * zoom state as `secondary`.
     */
    constructor(container: ZoomContainer, zoomState: ZoomState, offsetState: WritableState) : this(26, offsetState, zoomState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val placement = p1 as PlacementContext
                val items = secondary as ArrayList<*>
                val content = Contact(0, items)
                // `active` is true only while `Contact` runs, so placements made inside it see the
                // flag set, and later ones see it cleared.
                placement.active = true
                content.invoke(placement)
                placement.active = false
                (primary as WritableState).value
                return Unit
            }
            1 -> {
                val viewModel = secondary as MainViewModel
                val observer = LifecycleObserverWrapper(viewModel, 1)
                val owner = primary as LifecycleOwner
                // The observer is added right away, and the Disposer returned below keeps the
                // owner and the observer together for whoever holds it.
                owner.lifecycle.addObserver(observer)
                return Disposer(8, owner, observer)
            }
            2 -> {
                val event = p1 as Event
                // Uses equals against the captured event, so the callback runs only for an event
                // that differs from `primary`; a null `primary` lets every event through.
                if (primary as Event? != event) {
                    (secondary as Function1<Any?, Any?>).invoke(event)
                }
                return Unit
            }
            3 -> {
                val drawer = p1 as ContentDrawer
                // Content is drawn first, so the path, when drawn, sits on top; with both the
                // sheet and the menu closed, only the content appears.
                drawer.drawContent()
                val toolbar = primary as ToolbarState
                if (toolbar.sheetOpen.value as Boolean || toolbar.menuOpen.value as Boolean) {
                    PaintScope.drawPath(drawer, secondary as PathHolder, 0L, 0L, 0.0f, null, 126)
                }
                return Unit
            }
            4 -> {
                val placement = p1 as PlacementContext
                val provider = (secondary as TransformHolder).provider as () -> Any?
                val merged = ListUtils.merge(primary as List<*>, provider)
                // A null merge result places nothing. Each pair is a slot and an optional offset
                // provider, and a slot with no provider is placed at packed offset 0L.
                if (merged != null) {
                    val size = merged.size
                    for (i in 0 until size) {
                        val pair = merged[i] as Pair<*, *>
                        val slot = pair.first as SlotKey
                        val offsetProvider = pair.second as (() -> Any?)?
                        PlacementContext.place(
                            placement,
                            slot,
                            if (offsetProvider != null) (offsetProvider.invoke() as Sized).packedValue else 0L
                        )
                    }
                }
                return Unit
            }
            5 -> {
                val state = primary as WritableState
                val stateValue = secondary as app.compose.StateValue
                // Returns a Disposer holding the state and its value together; this branch does no
                // other work.
                return Disposer(10, state, stateValue)
            }
            6 -> {
                val layerScope = p1 as LayerScope
                val selection = primary as SelectionHelper
                val text = selection.text
                val layoutState = selection.layoutResult
                val value = layoutState.value as TextLayoutData?
                var pathResult: PathResult? = null
                val layoutText = value?.layoutInput?.text
                var path: ShapePath? = null
                // Clipping happens only when the selection's text equals the text the current
                // layout was built from, so a layout left over from older text produces no clip.
                if (text == layoutText) {
                    val current = layoutState.value as TextLayoutData?
                    if (current != null) {
                        // A null range leaves `path` null, and then no shape or clip is set below.
                        val range = SelectionHelper.resolveRange(secondary as Position, current)
                        if (range != null) {
                            val start = range.start
                            val end = range.end
                            path = current.getPathForRange(start, end)
                            val startBox = current.getBoundingBox(start)
                            // `end` is exclusive, so the box of the final selected character is at
                            // `end - 1`.
                            val last = end - 1
                            val endBox = current.getBoundingBox(last)
                            val paragraph = current.multiParagraph
                            // For a selection from 3 to 7 on one line, `last` is 6 and `left` is
                            // the smaller of the left edges of boxes 6 and 3; a selection spanning
                            // several lines uses 0 so the path keeps its full line width.
                            val left = if (paragraph.getLineForOffset(start) == paragraph.getLineForOffset(last)) {
                                Math.min(endBox.left, startBox.left)
                            } else {
                                0.0f
                            }
                            // Flips the sign bit of both packed floats, moving the path back by (left, top)
                            path.translate(
                                ((left.toRawBits().toLong() shl 32) or (startBox.top.toRawBits().toLong() and 0xffffffffL))
                                        xor (Long.MIN_VALUE or 0x80000000L)
                            )
                        }
                    }
                }
                if (path != null) {
                    pathResult = PathResult(path)
                }
                // The shape and clip are set together and only when a path exists, so a missing
                // layout or range leaves the layer unchanged.
                if (pathResult != null) {
                    layerScope.setShape(pathResult)
                    layerScope.setClip(true)
                }
                return Unit
            }
            7 -> {
                val placement = p1 as PlacementContext
                val placed = secondary as ArrayList<*>?
                var i = 0
                // Pairs from `secondary` carry fixed packed offsets and are placed first; pairs
                // from `primary` follow, with each offset computed when it is placed, or 0L when
                // the provider is null. A null list is skipped.
                if (placed != null) {
                    val size = placed.size
                    for (j in 0 until size) {
                        val pair = placed[j] as Pair<*, *>
                        PlacementContext.place(placement, pair.first as SlotKey, (pair.second as Sized).packedValue)
                    }
                }
                val pending = primary as ArrayList<*>?
                if (pending != null) {
                    val size = pending.size
                    while (i < size) {
                        val pair = pending[i] as Pair<*, *>
                        val slot = pair.first as SlotKey
                        val offsetProvider = pair.second as (() -> Any?)?
                        PlacementContext.place(
                            placement,
                            slot,
                            if (offsetProvider != null) (offsetProvider.invoke() as Sized).packedValue else 0L
                        )
                        i++
                    }
                }
                return Unit
            }
            8 -> {
                val listScope = p1 as ListItemsScope
                val entries = secondary as List<*>
                val size = entries.size
                val contentType = CallListItemLambda(11, entries)
                val selectionState = primary as WritableState
                val itemContent = ItemContentLambda(1, entries, selectionState)
                // The item count comes from the entries list, so an empty list registers no items.
                // The content-type lambda and the item content both read the same list, and the
                // item content also gets the selection state.
                listScope.items(size, null, contentType, TrackedLambda(802480018, itemContent, true))
                return Unit
            }
            9 -> {
                val enabled = p1 as Boolean
                // The setting is stored for both true and false; everything after this line runs
                // only when it is enabled.
                AppSettings.setEnabled(enabled)
                if (enabled) {
                    (primary as () -> Any?).invoke()
                    val context = secondary as Context
                    // When the app lacks overlay permission, the system screen for this package is
                    // opened. A failure to start it is logged and swallowed, so the setting stays
                    // enabled.
                    if (!Settings.canDrawOverlays(context)) {
                        try {
                            val uri = Uri.parse("package:" + context.packageName)
                            context.startActivity(
                                Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", uri)
                                    .addFlags(268435456)
                            )
                        } catch (e: Throwable) {
                            ResultUtils.logError(e)
                        }
                    }
                }
                return Unit
            }
            10 -> {
                val controller = primary as AudioController
                val audioManager = secondary as AudioManager
                // Returns a Disposer holding the controller and the audio manager; no audio call
                // is made here.
                return Disposer(13, controller, audioManager)
            }
            11 -> {
                // Kinds 11 to 17 share one shape: cast `p1` to the result type for that
                // controller, then pass the cancellation signal, the controller and the result to
                // the controller's static helper and return its value unchanged.
                val controller = secondary as CredentialProviderBeginSignInController
                val result = p1 as BeginSignInResult
                return CredentialProviderBeginSignInController.d(primary as CancellationSignal, controller, result)
            }
            12 -> {
                val controller = secondary as CredentialProviderCreatePasswordController
                val result = p1 as SavePasswordResult
                return CredentialProviderCreatePasswordController.j(primary as CancellationSignal, controller, result)
            }
            13 -> {
                val controller = secondary as CredentialProviderCreatePublicKeyCredentialController
                val intent = p1 as PendingIntent
                return CredentialProviderCreatePublicKeyCredentialController.x(
                    primary as CancellationSignal, controller,
                    intent
                )
            }
            14 -> {
                val controller = secondary as CredentialProviderGetSignInIntentController
                val intent = p1 as PendingIntent
                return CredentialProviderGetSignInIntentController.i(primary as CancellationSignal, controller, intent)
            }
            15 -> {
                val controller = secondary as CreateDigitalCredentialController
                val handle = p1 as CreateCredentialHandle
                return CreateDigitalCredentialController.f(primary as CancellationSignal, controller, handle)
            }
            16 -> {
                val controller = secondary as CreatePasswordCredentialController
                val handle = p1 as CreateCredentialHandle
                return CreatePasswordCredentialController.p(primary as CancellationSignal, controller, handle)
            }
            17 -> {
                val controller = secondary as CredentialProviderGetDigitalCredentialController
                val handle = p1 as PendingGetCredentialHandle
                return CredentialProviderGetDigitalCredentialController.c(primary as CancellationSignal, controller, handle)
            }
            18 -> {
                val match = p1 as RegexMatch
                val firstStart = primary as Ref.IntRef
                // -1 marks that no match has been seen, so the first start is recorded once and
                // later matches leave it alone.
                if (firstStart.element == -1) {
                    firstStart.element = match.range.first
                }
                // `range.last` is inclusive, so adding 1 gives an exclusive end. Matches at 2..4
                // and 9..11 leave the start at 2 and the end at 12, the span covering all of them.
                val end = match.range.last + 1
                (secondary as Ref.IntRef).element = end
                // Returns an empty string for every match.
                return ""
            }
            19 -> {
                val sheet = p1 as SheetController
                (primary as () -> Any?).invoke()
                val shouldClose = secondary as BooleanProvider?
                if (if (shouldClose != null) shouldClose.invoke() as Boolean else true) {
                    sheet.close()
                }
                return Unit
            }
            20 -> {
                val semantics = p1 as SemanticsScope
                val sheetState = primary as SheetStateHolder
                // When `canHandle` is false no actions are added. Otherwise dismiss is always set,
                // and at most one of expand or collapse is added.
                if (sheetState.canHandle()) {
                    val scope = secondary as AsyncScope
                    SemanticsUtils.setDismissAction(semantics, SheetActionLambda(sheetState, scope, 0))
                    val swipeState = sheetState.swipeState
                    val current = (swipeState.currentValue as SnapshotState).value
                    val halfExpanded = SheetDetent.HalfExpanded
                    // A sheet sitting at HalfExpanded is offered Expand. Any other sheet is
                    // offered Collapse only if HalfExpanded is among its anchors, so a sheet
                    // without that anchor gets dismiss alone.
                    if (current == halfExpanded) {
                        val expand = SheetActionLambda(sheetState, scope, 1)
                        semantics.set(SemanticActionKeys.Expand, LabeledAction(null, expand))
                    } else if ((swipeState.getAnchors().positions as Map<*, *>).containsKey(halfExpanded)) {
                        val collapse = SheetActionLambda(sheetState, scope, 2)
                        semantics.set(SemanticActionKeys.Collapse, LabeledAction(null, collapse))
                    }
                }
                return Unit
            }
            21 -> {
                val coordinates = p1 as NodeCoordinates
                val node = secondary as AnchorNode
                // Each call stores a new binding of the node and the latest coordinates, replacing
                // the previous one in the holder.
                val binding = AnchorBinding(node, coordinates)
                (primary as BindingHolder).binding.value = binding
                return Unit
            }
            22 -> {
                val callback = secondary as CredentialManagerCallback<GetCredentialResponse, GetCredentialException>
                val exception = p1 as GetCredentialException
                // Forwards the executor, the callback and the exception to the helper and returns
                // its value.
                return ResponseUtils.Companion.e(primary as java.util.concurrent.Executor, callback, exception)
            }
            23 -> {
                val drawer = p1 as ContentDrawer
                drawer.drawContent()
                // `!!` throws if the composer state has no tint animation; the colour is taken
                // from the animation's current value on each draw.
                val animation = (secondary as ComposerState).tintAnimation!!
                val color = (animation.currentValue() as ColorValue).packed
                val brush = SolidBrush(color)
                PaintScope.drawPathWithBrush(drawer, primary as ShapePath, brush, 0.0f, null, 60)
                return Unit
            }
            24 -> {
                val paint = p1 as PaintScope
                val strokeWidth = paint.toPx(Dimens.borderWidth)
                val colorState = primary as ObservedState
                val color = (colorState.value as ColorValue).packed
                val size = Spacing.size
                val divisor = 2f
                // The ring's radius is half of `Spacing.size`, minus half the stroke, so the
                // stroke's outer edge lands on that half size: with 12px and a 2px stroke, the
                // radius is 11 and the stroke covers 10 to 12.
                val outerRadius = paint.toPx(size / divisor)
                val halfStroke = strokeWidth / divisor
                PaintScope.drawCircle(paint, color, outerRadius - halfStroke, 0L, StrokeStyleData(strokeWidth, 0.0f, 0, 0, 30), 108)
                val progressState = secondary as ObservedState
                // The second circle is drawn only for a progress above zero, with the same colour
                // and the same half-stroke inset.
                if (Dimension.compare((progressState.value as Dimension).value, 0f) > 0) {
                    PaintScope.drawCircle(
                        paint, (colorState.value as ColorValue).packed,
                        paint.toPx((progressState.value as Dimension).value) - halfStroke, 0L, DefaultStroke.instance,
                        108
                    )
                }
                return Unit
            }
            25 -> {
                val coordinates = p1 as NodeCoordinates
                val element = secondary as AnchorElement
                val binding = AnchorBinding(element, coordinates)
                (primary as BindingState).binding.value = binding
                return Unit
            }
            26 -> {
                val offset = p1 as PackedOffset
                val scale = ((secondary as ZoomState).scale.value as Number).toFloat()
                // The high 32 bits hold x and the low 32 bits hold y, both as raw float bits. An
                // offset of (10, 4) at scale 2 becomes (20, 8).
                val x = Float.fromBits((offset.packed shr 32).toInt()) * scale
                val y = Float.fromBits((offset.packed and 0xffffffffL).toInt()) * scale
                val state = primary as WritableState
                // Writes the state only when x or y differs from the stored value, so an unchanged
                // result causes no state write.
                if (Float.fromBits(((state.value as PackedOffset).packed shr 32).toInt()) != x
                    || Float.fromBits(((state.value as PackedOffset).packed and 0xffffffffL).toInt()) != y
                ) {
                    val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                    state.value = PackedOffset(packed)
                }
                return Unit
            }
            27 -> {
                val context = p1 as ContentDrawContext
                val size = context.drawParams.getSize()
                val layoutDirection = context.drawParams.getLayoutDirection()
                // The outline is built from the size and layout direction read on this call. The
                // colour is not read here; kind 28 reads it each time it draws.
                val outline = (primary as OutlineShape).createOutline(size, layoutDirection, context)
                val colorSource = secondary as ColorSource
                // This nested kind 28 instance carries the outline as `primary` and the colour
                // source as `secondary`, as that branch expects.
                val drawOutline = TypedValue(28, outline, colorSource)
                return context.onDrawBehind(DrawBlock(drawOutline, 20))
            }
            28 -> {
                val paint = p1 as PaintScope
                val color = (secondary as ColorSource).color()
                // Reads the colour on every draw call, so a changing colour source needs no
                // rebuild of the outline.
                ShapeOutline.drawOutline(paint, primary as ShapeOutline, color)
                return Unit
            }
            else -> {
                // Any kind not matched above lands here. It appends the argument and the waiter to
                // the queue and returns at once, without waiting.
                val entries = (primary as EventQueue).entries
                val waiter = secondary as Waiter
                entries.add(EventEntry(p1, waiter))
                return Unit
            }
        }
    }
}
