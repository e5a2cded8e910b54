/*
 * Receives a view's drag events and forwards them into a tree of DragTargetNode objects under one
 * root. The start and end of a session walk the whole tree through DragTraversal. Drop, location,
 * enter and exit go only to the root, which passes them along its firstChild and secondChild
 * links.
 */
package app.dragdrop

import android.util.ArraySet
import android.view.DragEvent
import android.view.View
import app.visitors.EventVisitor
import kotlin.jvm.internal.Ref

internal class DragAndDropListener : View.OnDragListener, DragAndDropTarget {
    private val root: DragTargetNode =
        DragTargetNode().apply {
            pointerId = 0L
        }
    private val targets = ArraySet<DragTargetNode>()
    private val dragTracker = DragTracker(this)

    override fun onDrag(
        view: View,
        dragEvent: DragEvent
    ): Boolean {
        val dragEventInfo = DragEventInfo(dragEvent, 27)
        val dragAction = dragEvent.action
        val root = root
        val targets = targets
        when (dragAction) {
            DragEvent.ACTION_DRAG_STARTED -> {
                val accepted = Ref.BooleanRef()
                val dispatchStarted = DragTraversalCallback(dragEventInfo, root, accepted)
                // The root is visited first; its descendants are walked only when the callback
                // says to continue, so a detached root skips them.
                if (dispatchStarted(root) == TraversalResult.ContinueTraversal) {
                    DragTraversal.traverseDescendants(root, dispatchStarted)
                }
                // accepted starts false and is read after the walk, so the start returns whatever
                // the callback left there.
                val result = accepted.element
                // Finally, send drag ended to all relevant nodes.
                targets.forEach { it.dispatchDragEnded(dragEventInfo) }
                return result
            }

            DragEvent.ACTION_DROP -> {
                // Follows the root's firstChild chain, else its secondChild; false when neither
                // exists.
                return root.dispatchDrop(dragEventInfo)
            }

            // Only a drop's result is reported back; location, enter and exit return false.
            DragEvent.ACTION_DRAG_LOCATION -> {
                root.dispatchDragLocation(dragEventInfo)
                return false
            }

            DragEvent.ACTION_DRAG_ENTERED -> {
                root.dispatchDragEntered(dragEventInfo)
                return false
            }

            DragEvent.ACTION_DRAG_EXITED -> {
                root.dispatchDragExited(dragEventInfo)
                return false
            }

            DragEvent.ACTION_DRAG_ENDED -> {
                val dispatchEnded = EventVisitor(dragEventInfo, 18)
                if (dispatchEnded(root) == TraversalResult.ContinueTraversal) {
                    DragTraversal.traverseDescendants(root, dispatchEnded)
                }
                // Emptied after the walk, so nodes from this session are not in the set at the
                // next start.
                targets.clear()
                return false
            }

            else -> return false
        }
    }
}
