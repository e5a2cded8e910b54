/*
 * Six shared one-argument callbacks, chosen by kind, that always return Unit. Kinds 0 and 3 tag a
 * semantics receiver as a dialog or a popup. Kinds 1, 2 and 4 ignore their argument. Kind 5
 * repositions a PopupState. LayoutChangeWatcher passes the kind 1 instance to awaitFrame, so the
 * frame time is thrown away there.
 */
package app.ui.compose

import app.semantics.SemanticsKeys
import app.semantics.SemanticsReceiver
import kotlin.jvm.internal.Lambda

class CardSelectionCallback(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                (value as SemanticsReceiver).set(SemanticsKeys.isDialog, Unit)
            }
            1 -> {
            }
            2 -> {
            }
            3 -> {
                (value as SemanticsReceiver).set(SemanticsKeys.isPopup, Unit)
            }
            4 -> {
            }
            else -> {
                // Any kind above 4 lands here. A popup that is not attached to a window keeps its
                // current position.
                val popupState = value as PopupState
                if (popupState.isAttachedToWindow) {
                    popupState.updatePosition()
                }
            }
        }
        return Unit
    }

    companion object {
        @JvmField val MARK_DIALOG = CardSelectionCallback(1, 0)
        @JvmField val IGNORE_FRAME_TIME = CardSelectionCallback(1, 1)
        @JvmField val EMPTY_PLACEMENT = CardSelectionCallback(1, 2)
        @JvmField val MARK_POPUP = CardSelectionCallback(1, 3)
        @JvmField val EMPTY_CHILD_PLACEMENT = CardSelectionCallback(1, 4)
        @JvmField val UPDATE_POSITION = CardSelectionCallback(1, 5)
    }
}
