/*
 * Asks the system, through RoleManager, to make this app the default dialer. It skips the request
 * when the role is unavailable or the app already holds it.
 */
package app.defaults

import android.app.role.RoleManager
import android.content.Context
import android.telecom.TelecomManager
import app.dornerex.phone.MainActivity

class DialerRoleHelper(val activity: MainActivity) {
    companion object

    val roleManager = activity.getSystemService(Context.ROLE_SERVICE) as RoleManager
    val telecomManager = activity.getSystemService(Context.TELECOM_SERVICE) as TelecomManager

    /**
     * Request: [RoleManager] Dialer role from the framework.
     * Shows the system consent UI.
     */
    fun requestDialerRole() {
        if (!roleManager.isRoleAvailable(RoleManager.ROLE_DIALER)) {
            return
        }
        // No consent screen appears when TelecomManager already reports this package as the
        // default dialer.
        if (activity.packageName == telecomManager.defaultDialerPackage) {
            return // already the dialer
        }
        val intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER)
        // The outcome comes back to the activity tagged with request code 1001.
        activity.startActivityForResult(intent, 1001)
    }
}
