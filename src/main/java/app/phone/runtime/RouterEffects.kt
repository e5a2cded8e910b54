package app.phone.runtime

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.auth.AuthManager
import app.callerid.PushRegistrar
import app.callerid.Services
import app.dornerex.phone.MainActivity
import app.dornerex.phone.PhoneApp
import app.dornerex.phone.data.backend.MeResponse

/**
 * Runs once per activity: publishes the announcement, a newer app version and MessageSync's
 * status. A failed fetch leaves its state as it was.
 */
class ActivityStartEffect(val activity: MainActivity) {
    suspend operator fun invoke() {
        AnnouncementLoader(activity).load()
        val service = Services.getLookupService()
        runCatching { service.getAppVersion() }.getOrNull()?.let { latest ->
            @Suppress("DEPRECATION")
            val installed = activity.packageManager.getPackageInfo(activity.packageName, 0).versionCode
            if (latest.versionCode > installed && latest.apkUrl.isNotBlank()) activity.appVersion.value = latest
        }
        runCatching { service.getMsgsyncStatus() }.getOrNull()?.let { status ->
            activity.msgsyncStatus.value = status
            activity.showMsgsyncNotice.value = status.state == "notice"
        }
    }
}

/**
 * Loads the signed-in account's profile ([me]) once a role is chosen, again when the role, the
 * paywall or the sign-in changes; signed out, there is no profile.
 */
class AccountSyncEffect(
    val activity: MainActivity,
    val paywallShown: State<Boolean>,
    val paywallDismissed: MutableState<Boolean>,
    val role: State<String>,
    val me: MutableState<MeResponse?>,
) {
    suspend operator fun invoke() {
        if (role.value.isEmpty()) return
        if (AuthManager.canSignIn()) {
            me.value = null
            return
        }
        runCatching { Services.getLookupService().getMe() }.getOrNull()?.let { me.value = it }
    }
}

/**
 * Registers this device for push under the platform that the chosen role gives, whenever the role
 * changes or someone signs in.
 */
class RoleEffect(val role: State<String>, val activity: MainActivity) {
    suspend operator fun invoke() {
        if (role.value.isEmpty() || AuthManager.canSignIn()) return
        PushRegistrar.instance.registerDevice()
    }
}

/**
 * The router's background effect (kind 2): with the screen, and again once a role is chosen or
 * someone signs in, it runs the application's background sync (messages and contacts).
 */
class BackgroundTaskEffect(val kind: Int, val activity: MainActivity) {
    suspend operator fun invoke() {
        (activity.application as PhoneApp).backgroundSync.runNow()
    }
}
