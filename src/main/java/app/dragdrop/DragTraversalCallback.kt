/*
 * A traversal callback whose behaviour the constructor picks. The three-argument form (mode 0)
 * prepares nodes when a drag session starts. The one-argument form (mode 1) looks for a node that
 * is still dragging. Either way the outcome goes into the shared resultRef.
 */
package app.dragdrop

import kotlin.jvm.internal.Ref

internal class DragTraversalCallback private constructor(
    private val mode: Int,
    private val resultRef: Ref.BooleanRef
) : (Any?) -> TraversalResult {

    constructor(
        dragEvent: DragEventInfo,
        node: DragTargetNode,
        resultRef: Ref.BooleanRef
    ) : this(mode = 0, resultRef = resultRef)

    constructor(
        resultRef: Ref.BooleanRef
    ) : this(mode = 1, resultRef = resultRef)

    override fun invoke(node: Any?): TraversalResult {
        if (mode == 0) {
            val target = node as DragTargetNode
            return when {
                // Detached nodes are skipped together with everything under them.
                !target.isAttached -> TraversalResult.SkipSubtreeAndContinueTraversal
                else -> {
                    // Every attached node's self reference is cleared, with a warning first if one
                    // was still set.
                    if (target.secondChild != null) {
                        DragDiagnostics.warn(
                            "DragAndDropTarget self reference must be null at the start of a drag and drop session"
                        )
                    }
                    target.secondChild = null
                    resultRef.element = resultRef.element
                    TraversalResult.ContinueTraversal
                }
            }
        } else {
            return (node as DragInputNode).let {
                // The first dragging node sets the result to false and stops the walk; other nodes
                // let it continue.
                if (it.isDragging) {
                    resultRef.element = false
                    TraversalResult.CancelTraversal
                } else {
                    TraversalResult.ContinueTraversal
                }
            }
        }
    }
}
