/*
 * A one-argument action on a dialog container, whose argument is ignored. Kind 0 shows the dialog
 * and returns a DisposeRunnable built on it. Any other kind handles a back press by calling
 * onDismissRequest, but only when dismissOnBackPress is set.
 */
package app.ui.compose

import android.app.Dialog
import app.core.DisposeRunnable
import kotlin.jvm.internal.Lambda

class DialogShowAction(
    @JvmField val owner: DependencyContainer,
    @JvmField val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val dialog: Dialog = owner
                dialog.show()
                return DisposeRunnable(dialog, 1)
            }
            else -> {
                val container = owner
                // Back events dismiss the dialog only when its properties allow it
                if (container.properties.dismissOnBackPress) {
                    container.onDismissRequest.invoke()
                }
                return Unit
            }
        }
    }
}
