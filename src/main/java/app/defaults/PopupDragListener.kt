/*
 * Moves the caller-ID overlay window as the finger drags it upward, then on release dismisses it
 * or snaps it back. The finger's start position and the window's start offset, captured on
 * ACTION_DOWN, are held in shared Ref holders. wasDragged is shared with CallStateListener, which
 * sets it once the call rings.
 */
package app.defaults

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import app.defaults.CallerIdOverlay.dismissOverlay
import app.defaults.CallerIdOverlay.dpToPx
import kotlin.jvm.internal.Ref

/**
 * Drag-to-dismiss. Dismisses when {@code dy < -threshold},
 * i.e. the popup is dragged UPWARD off the top edge of the screen.
 */
class PopupDragListener(
    private val startRawY: Ref.FloatRef,
    private val startWindowY: Ref.IntRef,
    private val layoutParams: WindowManager.LayoutParams,
    private val wasDragged: Ref.BooleanRef,
    private val context: Context,
    private val windowManager: WindowManager,
    private val overlayView: FrameLayout,
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (event!!.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startRawY.element = event.rawY
                startWindowY.element = layoutParams.y
                wasDragged.element = false
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - startRawY.element
                // Downward movement leaves wasDragged unchanged, so a downward-only gesture still
                // counts as a tap at release.
                if (dy < 0f) { // upward only
                    wasDragged.element = true
                    // The window offset follows the finger from its start: a start of y=144 px and
                    // a move 50 px up give y=94.
                    layoutParams.y = (startWindowY.element + dy).toInt()
                    runCatching { windowManager.updateViewLayout(overlayView, layoutParams) }
                }
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val dy = event.rawY - startRawY.element
                // At density 2.0 the threshold is 72 px. Releasing 80 px above the down point
                // dismisses, and 30 px up snaps back.
                when {
                    // dragged far enough upward → dismiss
                    dy < -dpToPx(context, 36) -> dismissOverlay(context)

                    // no drag → treat as tap → dismiss
                    !wasDragged.element -> dismissOverlay(context)

                    // minor drag → snap back
                    else -> {
                        layoutParams.y = startWindowY.element
                        runCatching { windowManager.updateViewLayout(overlayView, layoutParams) }
                    }
                }
                return true
            }
        }
        return false
    }
}
