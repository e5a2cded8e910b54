/*
 * One-argument callbacks for a PopupState, chosen by kind. They record a new parent layout, record
 * a new content size and reposition, or run work on the view's handler thread.
 */
package app.ui.compose

import android.os.Looper
import androidx.compose.ui.unit.IntSize
import app.measure.PositionedLayout
import kotlin.jvm.internal.Lambda

class ViewCallbackAction(
    @JvmField val view: PopupState,
    @JvmField val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val parent = (value as PositionedLayout).parentLayout!!
                view.updateParentLayout(parent)
            }
            1 -> {
                // The size is stored first so that updatePosition uses it.
                view.popupContentSize = value as IntSize
                view.updatePosition()
            }
            else -> {
                val runnable = value as () -> Unit
                val handler = view.handler
                // Run directly on the view's thread, otherwise post to it
                if (handler?.looper === Looper.myLooper()) {
                    runnable.invoke()
                } else {
                    // When the view has no handler, nothing is posted. In that case the runnable
                    // runs above only if this thread has no looper either.
                    view.handler?.post(PostedAction(0, runnable))
                }
            }
        }
        return Unit
    }
}
