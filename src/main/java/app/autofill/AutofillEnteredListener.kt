/*
 * Reports a view entering autofill: called with edge coordinates, it builds a Rect and passes it
 * with viewId to the host's AutofillManager.
 */
package app.autofill

import android.graphics.Rect
import android.view.autofill.AutofillManager

class AutofillEnteredListener(val host: ErrorMessages, val viewId: Int) : (Int, Int, Int, Int) -> Unit {
    override fun invoke(left: Int, top: Int, right: Int, bottom: Int) {
        val bounds = Rect(left, top, right, bottom)
        val manager = host.autofill.manager as AutofillManager
        val view = host.view
        manager.notifyViewEntered(view, viewId, bounds)
    }
}
