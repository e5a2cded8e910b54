/*
 * Packs many small callbacks into one function object. The constructor's kind picks a branch of
 * invoke, and first and second carry the objects that branch captured, cast back to the expected
 * types on every call. Registration branches (0, 3, 4, 5, 23, 27) add something to an owner and
 * return a Disposer whose kind undoes that addition. Branches 1 and 2 start work and return their
 * own disposers. Branch 2 builds a kind 6 callback itself, so those two work as a pair. The other
 * branches forward drag, scroll, key and rotary input, draw a path over content, place a child at
 * an offset, build grid constraints, or release text input state.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import binding.BindingInflater
import bound.BoundLayout
import controls.FloatSink
import drawing.PathDrawing
import focus.FocusTarget
import geometry.OffsetMath
import gestures.Axis
import gestures.DeltaAccumulator
import gestures.DragDelta
import gestures.DragDispatcher
import gestures.DragEvent
import gestures.DragNode
import gestures.DragQueue
import gestures.ScrollAxisState
import gestures.ScrollDispatcher
import gestures.ScrollNode
import graphics.FillBrush
import graphics.PathOutline
import graphics.ShapePath
import grid.ItemMeasurer
import grid.LineProvider
import grid.SlotMeasurer
import grid.SpanSize
import interaction.InteractionEmitter
import interaction.PressCancel
import interaction.PressRelease
import keyinput.KeyInput
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import layout.OffsetModifierNode
import layout.OffsetProviderNode
import layout.PaddingOffsetNode
import layout.ViewAttachTracker
import node.ContentDrawer
import observed.ObservedSource
import pager.PageHost
import pager.PageScroller
import placement.PlacedItem
import placement.PlacingScope
import rotary.RotaryInput
import saveable.RestoreCallback
import saveable.StateRegistry
import scroll.DeltaTarget
import scroll.ScrollPosition
import snapshot.ReadObserver
import text.IndexEvent
import text.PendingRequest
import text.SaveableHolder
import text.TextInputNode
import unit.PackedConstraints
import unit.PackedOffset

// Several small callbacks share this class; kind selects which one runs
class ActionCallback(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {
    /**
     * Any kind outside 0 to 28 falls to the else branch. A kind that does not match the runtime
     * types of first, second or param fails with ClassCastException at the cast.
     */
    override fun invoke(param: Any?): Any? {
        val self = second
        val selfObj = first
        val rawParam = param
        when (kind) {
            0 -> {
                // Registers the entry and marks the state running. The returned Disposer kind 0
                // removes the same entry but does not reset running.
                val outer = selfObj as VisibilityState
                val request = self as VisibilityEntry
                val requests = outer.entries
                requests.add(request)
                outer.running.value = true
                return Disposer(0, outer, request)
            }
            1 -> {
                val request = self as SceneNode
                (selfObj as CoroutineScope).launch(start = CoroutineStart.DEFAULT, block = NodeTask(request, null))
                return IdleDisposer(0)
            }
            2 -> {
                // The thread is captured now, at registration, so kind 6 can later tell whether a
                // change arrives on this same thread.
                val thread = Thread.currentThread()
                val observer = ReadObserver(ActionCallback(6, thread, self as CoroutineScope))
                val closure = selfObj as ObservedSource
                (closure as SnapshotSource).attachObserver(observer)
                return SourceDisposer(closure, 0)
            }
            3 -> {
                val outer = selfObj as SceneNode
                val listeners = self as SceneNode
                // Disposer kind 1 later removes this same child from outer.children.
                outer.children.add(listeners)
                return Disposer(1, outer, listeners)
            }
            4 -> {
                val outer = selfObj as SceneNode
                val request = self as ItemSlot
                // Nothing is added here. Disposer kind 2 removes the item found in the slot's
                // holder at dispose time, if there is one.
                return Disposer(2, outer, request)
            }
            5 -> {
                val owner = selfObj as SceneNode
                val request = self as SceneItem
                // Paired with Disposer kind 3, which removes the same item again.
                owner.items.add(request)
                return Disposer(3, owner, request)
            }
            6 -> {
                val closure = rawParam as () -> Any?
                val owner = Thread.currentThread()
                val render = selfObj as Thread
                // Run directly on the captured thread, otherwise hand off to the scope
                if (render === owner) {
                    closure()
                } else {
                    val state = self as CoroutineScope
                    // An off-thread closure runs later as a launched MainThreadTask, so it has not
                    // finished when invoke returns.
                    state.launch(block = MainThreadTask(closure, null))
                }
                return Unit
            }
            7 -> {
                val module = selfObj as InteractionEmitter
                val notifier = self as PressRelease
                // The result of tryEmit is discarded.
                module.tryEmit(notifier)
                return Unit
            }
            8 -> {
                val drawer = rawParam as ContentDrawer
                // Content is drawn first so that the path is painted over it.
                drawer.drawContent()
                PathDrawing.drawPath(drawer, selfObj as ShapePath, self as FillBrush, 0f, null, 60)
                return Unit
            }
            9 -> {
                val mask = rawParam as ContentDrawer
                mask.drawContent()
                // Same as kind 8, but the path is taken from the outline.
                PathDrawing.drawPath(mask, (selfObj as PathOutline).path, self as FillBrush, 0f, null, 60)
                return Unit
            }
            10 -> {
                // The shared BooleanRef stays true once any focus target has handled the key. From
                // that target onward, invoke returns false. Example: handled values false, false,
                // true give returns true, true, false.
                val handled = (rawParam as FocusTarget).dispatchKey(selfObj as KeyInput)
                val parser = self as Ref.BooleanRef
                val done = parser.element || handled
                parser.element = done
                return !done
            }
            11 -> {
                // Same accumulation as kind 10, applied to rotary input.
                val handled = (rawParam as FocusTarget).dispatchRotary(selfObj as RotaryInput)
                val identity = self as Ref.BooleanRef
                val done = identity.element || handled
                identity.element = done
                return !done
            }
            12 -> {
                val input = self as PressCancel
                val request = selfObj as InteractionEmitter
                request.tryEmit(input)
                return Unit
            }
            13 -> {
                val context = rawParam as Context
                val fragment = selfObj as androidx.fragment.app.I_2?
                val inflater = fragment?.layoutInflater ?: LayoutInflater.from(context)
                val wrapper = FrameLayout(context)
                val handle = self as BindingInflater
                val grip = handle.inflate(inflater, wrapper, false) as BoundLayout
                val outerWrapper = grip.root()
                // The binding is stored as a tag on its root view so it can be reached from the
                // returned view.
                outerWrapper.setTag(2131361910, grip)
                return outerWrapper
            }
            14 -> {
                val zero = (rawParam as DragDelta).offset
                val isReversed = selfObj as DragNode
                // A reversed node flips the sign of the drag delta before the axis is taken.
                val seed = if (isReversed.isReversed()) {
                    OffsetMath.times(-1f, zero)
                } else {
                    OffsetMath.times(1f, zero)
                }
                // Takes one axis from the packed offset: vertical reads the low 32 bits and
                // horizontal the high 32 bits, and the bits are read as a Float. Example: high
                // half 3f and low half -5f give -5f when vertical and 3f when horizontal.
                val axisDelta = Float.fromBits((if (isReversed.orientation == Axis.Vertical) seed and 0xffffffffL else seed shr 32).toInt())
                // The dispatcher receives the scroller's consumed result, not the raw delta.
                val offset = isReversed.scroller.consume(axisDelta)
                DragDispatcher.dispatch(self as DragDispatcher, offset)
                return Unit
            }
            15 -> {
                val source = selfObj as DragQueue
                val event = self as DragEvent
                // Drops the finished event from the pending queue.
                source.pending.remove(event)
                return Unit
            }
            16 -> {
                val zero = (rawParam as DragDelta).offset
                val delta = self as ScrollNode
                val thresholds = if (delta.reverseDirection) {
                    OffsetMath.times(-1f, zero)
                } else {
                    OffsetMath.times(1f, zero)
                }
                // Same axis extraction as kind 14: the low half for vertical, the high half
                // otherwise.
                val direction = if (delta.orientation == Axis.Vertical) thresholds and 0xffffffffL else thresholds shr 32
                val ratio = Float.fromBits(direction.toInt())
                val updatable = selfObj as DeltaTarget
                // Target kind 0 is a PageScroller: toDelta converts the value before it is applied
                // to the scroller's position. Any other kind passes the raw float to a FloatSink.
                when (updatable.kind) {
                    0 -> {
                        val controller = updatable.target as PageScroller
                        ScrollPosition.applyDelta(controller.position as ScrollPosition, controller.toDelta(ratio))
                    }
                    else -> {
                        val fallback = updatable.target as FloatSink
                        fallback.accept(ratio)
                    }
                }
                return Unit
            }
            17 -> {
                val old = rawParam as DragDelta
                // A reversed delta gives a factor of -1f, otherwise 1f. The offset is copied with
                // OffsetMath.copy using mode 1 for horizontal and 2 otherwise, then scaled by the
                // factor and dispatched with 1.
                val flags = if (old.reversed) -1f else 1f
                val event = self as ScrollAxisState
                val packed = old.offset
                val steps = if (event.orientation == Axis.Horizontal) {
                    OffsetMath.copy(packed, 0f, 0f, 1)
                } else {
                    OffsetMath.copy(packed, 0f, 0f, 2)
                }
                val scroll = OffsetMath.times(flags, steps)
                val sink = selfObj as ScrollDispatcher
                sink.dispatch(1, scroll)
                return Unit
            }
            18 -> {
                val min = selfObj as DeltaAccumulator
                // pending is zeroed before the callback runs, so a delta added during the call is
                // kept for the next drain. Example: pending 4.5f passes 4.5f and leaves 0f.
                val update = min.pending
                min.pending = 0f
                (self as (Any?) -> Any?).invoke(update)
                return Unit
            }
            19 -> {
                (selfObj as Mutex).unlock(null)
                return Unit
            }
            20 -> {
                val owner = rawParam as PlacingScope
                val state = selfObj as OffsetModifierNode
                // rtlAware chooses placeRelative over place. In both cases x and y are first
                // rounded to whole pixels.
                val rawVector = state.rtlAware
                val rendering = self as PlacedItem
                if (rawVector) {
                    PlacingScope.placeRelative(owner, rendering, owner.roundToPx(state.x), owner.roundToPx(state.y))
                } else {
                    owner.place(rendering, owner.roundToPx(state.x), owner.roundToPx(state.y), 0f)
                }
                return Unit
            }
            21 -> {
                val offset = rawParam as PlacingScope
                val size = selfObj as OffsetProviderNode
                // The offset comes back packed. The high 32 bits become the first coordinate and
                // the low 32 bits the second. Example: (10L shl 32) or 20 places the item at 10,
                // 20.
                val main = (size.offset(offset) as PackedOffset).packed
                val drawn = size.rtlAware
                val host = self as PlacedItem
                if (drawn) {
                    PlacingScope.placeRelativeWithLayer(offset, host, (main shr 32).toInt(), (main and 0xffffffffL).toInt())
                } else {
                    PlacingScope.placeWithLayer(offset, host, (main shr 32).toInt(), (main and 0xffffffffL).toInt(), null, 12)
                }
                return Unit
            }
            22 -> {
                val off = rawParam as PlacingScope
                // Same placement rule as kind 20, reading x, y and rtlAware from the padding node.
                val bean = selfObj as PaddingOffsetNode
                val raw = bean.rtlAware
                val holder = self as PlacedItem
                if (raw) {
                    PlacingScope.placeRelative(off, holder, off.roundToPx(bean.x), off.roundToPx(bean.y))
                } else {
                    off.place(holder, off.roundToPx(bean.x), off.roundToPx(bean.y), 0f)
                }
                return Unit
            }
            23 -> {
                val frame = selfObj as ViewAttachTracker
                val parent = self as View
                // Disposer kind 4 undoes this attach and clears the view's listeners once the
                // tracker's attachCount falls to zero.
                frame.attach(parent)
                return Disposer(4, frame, parent)
            }
            24 -> {
                val index = rawParam as Int
                val geometry = (selfObj as LineProvider).lineInfo(index)
                // Returns one (item index, constraints) pair per span in the line, or an empty
                // list when there are no spans. Indices count up from firstIndex. Each span's
                // constraints start at acc, the sum of the spans before it. Example: firstIndex 5
                // with spans 1 and 2 gives (5, childConstraints(0, 1)) and (6, childConstraints(1,
                // 2)).
                val converted = geometry.spans as List<*>
                val result = ArrayList<Pair<Int, PackedConstraints>>(converted.size)
                val requestGroup = converted.size
                var measureScope = geometry.firstIndex
                var acc = 0
                var start = 0
                while (start < requestGroup) {
                    val nested = converted[start]
                    val int = (nested as SpanSize).packed.toInt()
                    val constraints = (self as SlotMeasurer).childConstraints(acc, int)
                    result.add(Pair(measureScope, PackedConstraints(constraints)))
                    measureScope++
                    acc += int
                    start++
                }
                return result
            }
            25 -> {
                val index = rawParam as Int
                val channels = selfObj as SlotMeasurer
                val result = channels.lines
                // Measures the item on its own: it starts at 0, covers its own span and uses the
                // measurer's spacing.
                val input = result.spanOf(index)
                val delta = channels.childConstraints(0, input)
                val words = self as ItemMeasurer
                return words.measure(index, delta, 0, input, words.spacing)
            }
            26 -> {
                val released = selfObj as TextInputNode
                // Disposes any open session and completes any pending deferred. Both are then
                // cleared, so a repeat call finds nothing left to release.
                val original = released.session
                original?.dispose()
                released.session = null
                val incoming = self as PendingRequest
                val acquired = incoming.deferred
                acquired?.complete(Unit)
                incoming.deferred = null
                return Unit
            }
            27 -> {
                val context = selfObj as SaveableHolder
                // Paired with Disposer kind 5, which removes this entry again.
                context.entries.add(self)
                return Disposer(5, context, self)
            }
            28 -> {
                val context = rawParam as Map<*, *>
                // Builds a new holder from the restored map; nothing is registered here.
                return SaveableHolder(selfObj as StateRegistry, context, self as RestoreCallback)
            }
            else -> {
                // Passes the event's index and the host's current page index, in that order, to
                // the stored two-argument function.
                val checker = (rawParam as IndexEvent).index
                val verdict = (self as PageHost).currentPage().index
                (selfObj as (Any?, Any?) -> Any?).invoke(checker, verdict)
                return Unit
            }
        }
    }
}
