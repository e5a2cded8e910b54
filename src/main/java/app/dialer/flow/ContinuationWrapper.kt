/*
 * Suspension frame for ScrollController.awaitNext: its fields keep awaitNext's locals across a
 * suspension. On resume it stores the result and marks itself, then re-enters awaitNext with null
 * arguments, leaving awaitNext to read its state back from this frame.
 */
package app.dialer.flow

import completion.Completion
import kotlin.jvm.internal.Ref
import suspension.SuspendFrame

class ContinuationWrapper(
    completion: Completion?
) : SuspendFrame(completion) {

    var result: Any? = null

    var label: Int = 0

    var controller: ScrollController? = null

    var targetRef: Ref.ObjectRef<Any?>? = null

    var startRef: Ref.FloatRef? = null

    var spec: ScrollLogic? = null

    var velocityRef: Ref.ObjectRef<Any?>? = null

    override fun invokeSuspend(`$result`: Any?): Any? {
        result = `$result`
        // The sign bit marks this frame as resumed; awaitNext restores its state from here.
        label = label or Integer.MIN_VALUE
        return ScrollController.awaitNext(
            null,
            null,
            null,
            null,
            null,
            0L,
            this
        )
    }
}
