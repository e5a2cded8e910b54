/*
 * Runs one UI or role action on the given MainActivity, chosen by the integer code it was built
 * with, each time it is invoked as a zero-argument function. Most codes clear or set one of the
 * activity's state holders. Other codes query or request Android roles through the activity's
 * defaultApps helper. Codes 11 and 14, and any code outside 0–17, return a Boolean; every other
 * code returns Unit.
 */
package app.phone.runtime

import android.content.Context
import app.dornerex.phone.MainActivity

class RoleActionTask(
    val activity: MainActivity,
    val result: Int,
) : Function0<Any?> {
    /**
     * Callers reading a result must know the code, since the declared Any carries either a Boolean
     * or Unit.
     */
    override fun invoke(): Any {
        when (result) {
            0 -> {
                activity.openTab.value = null
            }
            1 -> {
                activity.openThread.value = null
            }
            2 -> {
                activity.pendingSms.value = null
            }
            3 -> {
                activity.dialNumber.value = null
            }
            4 -> {
                activity.showSettings.value = true
            }
            5 -> {
                // Drop the persisted failure record as well as the in-memory state.
                try {
                    activity.getSharedPreferences("self_update", Context.MODE_PRIVATE)
                        .edit()
                        .remove("pending_failure")
                        .apply()
                } catch (_: Throwable) {
                    // Worst case the user sees one more banner — never crash.
                }
                // The in-memory state is cleared even when the preference removal threw, so the
                // banner still disappears for this session.
                activity.pendingFailure.value = null
            }
            6 -> {
                activity.showOnboarding.value = false
            }
            7 -> {
                activity.showSettings.value = false
            }
            8 -> {
                activity.currentThread.value = null
            }
            9 -> {
                activity.sharedImageUri.value = null
            }
            10 -> {
                activity.showOnboarding.value = false
                // Leaves onboarding and opens settings in one step.
                activity.showSettings.value = true
            }
            11 -> {
                val defaultApps = activity.defaultApps
                // True only when this app's own package is the system's current default dialer
                // package.
                return defaultApps.activity.packageName == defaultApps.telecomManager.defaultDialerPackage
            }
            12 -> {
                activity.currentThread.value = null
            }
            13 -> {
                activity.showOnboarding.value = false
            }
            14 -> {
                return activity.defaultApps.roleManager.isRoleHeld("android.app.role.SMS")
            }
            15 -> {
                activity.defaultApps.requestDialerRole()
            }
            16 -> {
                val defaultApps = activity.defaultApps
                val roleManager = defaultApps.roleManager
                val smsRole = "android.app.role.SMS"
                // The prompt is launched only when the role exists on the device and is not
                // already held; request code 1002 tells this result apart from the call-screening
                // request's 1003.
                if (roleManager.isRoleAvailable(smsRole) && !roleManager.isRoleHeld(smsRole)) {
                    defaultApps.activity.startActivityForResult(roleManager.createRequestRoleIntent(smsRole), 1002)
                }
            }
            17 -> {
                val defaultApps = activity.defaultApps
                val roleManager = defaultApps.roleManager
                if (roleManager.isRoleAvailable("android.app.role.CALL_SCREENING") && !roleManager.isRoleHeld("android.app.role.CALL_SCREENING")) {
                    defaultApps.activity.startActivityForResult(roleManager.createRequestRoleIntent("android.app.role.CALL_SCREENING"), 1003)
                }
            }
            else -> {
                // Any unlisted code, for example 18 or -1, lands here and reports whether the
                // call-screening role is held.
                return activity.defaultApps.roleManager.isRoleHeld("android.app.role.CALL_SCREENING")
            }
        }
        return Unit
    }
}
