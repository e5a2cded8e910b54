package app.dragdrop

import androidx.compose.ui.Modifier
import app.dropdown.MultiLambda
import kotlin.jvm.internal.Ref

/**
 * Drop and enter prefer one path, firstChild for drop and secondChild for enter. Exit and location
 * can reach both.
 */
internal class DragTargetNode : Modifier.Node(),
    DragTarget,
    PointerIdHolder {
    /** The deepest node that our position is currently inside bounds for */
    var firstChild: DragTargetNode? = null

    /** Self reference of this target; must be null when a drag and drop session starts */
    var secondChild: DragTargetNode? = null

    var pointerId: Long = 0L

    override val traversalKey: Any
        get() = DragAndDropTraversalKey

    override fun setPointerId(pointerId: Long) {
        this.pointerId = pointerId
    }

    /**
     * Both links are dropped, so a detached node forwards no further events.
     */
    override fun onDetach() {
        secondChild = null
        firstChild = null
    }

    // START: Event dispatch methods
    fun dispatchDrop(dragEvent: DragEventInfo): Boolean {
        val localFirst = firstChild
        // Falls back to the self reference only when there is no nearest hit. With neither, the
        // drop is reported as unhandled.
        if (localFirst == null) {
            val next = secondChild
            return next?.dispatchDrop(dragEvent) == true
        }
        return localFirst.dispatchDrop(dragEvent)
    }

    /**
     * Forwards DragEnter to the self reference, or else to the nearest hit,
     * so that it is dispatched only once.
     */
    fun dispatchDragEntered(dragEvent: DragEventInfo) {
        val localSecond = secondChild
        if (localSecond == null) {
            firstChild?.dispatchDragEntered(dragEvent)
        } else {
            localSecond.dispatchDragEntered(dragEvent)
        }
    }

    fun dispatchDragExited(dragEvent: DragEventInfo) {
        secondChild?.dispatchDragExited(dragEvent)
        firstChild?.dispatchDragExited(dragEvent)
        // Cleared so the next location event treats any hit as a fresh entry.
        firstChild = null
    }

    fun dispatchDragLocation(dragEvent: DragEventInfo) {
        val localFirst = firstChild
        // The cached hit is reused while it still contains the location; otherwise the descendants
        // are searched again.
        val nearestHit = if (
            localFirst != null &&
            localFirst.inBounds(dragEvent.dragLocationInWindow())
        ) {
            // Optimization: if we already hit a nearest node and it's still in bounds,
            // don't bother doing a traversal.
            localFirst
        } else if (!isAttached) {
            // A detached node is not traversed and reports no hit.
            null
        } else {
            val nearest = Ref.ObjectRef<DragTarget?>()
            DragTraversal.traverseDescendants(this, MultiLambda(nearest, this, dragEvent, 5))
            nearest.element as DragTargetNode?
        }
        when {
            // The new hit gets enter, then location, before the self reference gets exit.
            nearestHit != null && localFirst == null -> { // freshly entered
                nearestHit.dispatchDragEntered(dragEvent)
                nearestHit.dispatchDragLocation(dragEvent) // dispatch location immediately
                secondChild?.dispatchDragExited(dragEvent)
            }
            nearestHit == null && localFirst != null -> { // freshly exited all nodes
                // Mirror of the case above: the self reference is entered before the last hit
                // exits.
                localFirst.let { // dispatch exit on our last known nearest hit
                    secondChild?.apply {
                        dispatchDragEntered(dragEvent)
                        dispatchDragLocation(dragEvent)
                    }
                    it.dispatchDragExited(dragEvent)
                }
            }
            // The new hit is entered and moved before the old hit exits.
            localFirst != nearestHit -> { // nearest target changed
                nearestHit?.let {
                    it.dispatchDragEntered(dragEvent)
                    // dispatch our first location since we're already moving on
                    it.dispatchDragLocation(dragEvent)
                }
                localFirst?.dispatchDragExited(dragEvent)
            }
            nearestHit != null -> {
                nearestHit.dispatchDragLocation(dragEvent)
            }
            else -> {
                // With no hit before or now, location goes only to the self reference, if there is
                // one.
                secondChild?.dispatchDragLocation(dragEvent)
            }
        }
        // Stored last, so every branch above compares against the previous event's hit.
        firstChild = nearestHit
    }

    fun dispatchDragEnded(dragEvent: DragEventInfo) {
        val localSecond = secondChild
        if (localSecond == null) {
            firstChild?.dispatchDragEnded(dragEvent)
        } else {
            localSecond.dispatchDragEnded(dragEvent)
            firstChild?.dispatchDragEnded(dragEvent)
        }
        firstChild = null
    }
}
