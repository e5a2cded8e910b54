package app.settings

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.MutableStateFlow

/** One stored setting: its current value in [state], written through to the preferences by [set]. */
class Pref<T>(val key: String, private val default: T) {
    val state = MutableStateFlow(default)

    @Suppress("UNCHECKED_CAST")
    internal fun load(prefs: SharedPreferences) {
        state.value = (prefs.all[key] as? T) ?: default
    }

    fun set(value: T) {
        state.value = value
        AppSettings.prefs.edit().apply {
            when (value) {
                is Boolean -> putBoolean(key, value)
                is String -> putString(key, value)
                else -> remove(key)
            }
        }.apply()
    }
}

/** The app's settings, kept in the "app_settings" preferences and loaded by the application. */
object AppSettings {
    lateinit var prefs: SharedPreferences
        private set

    /** "companion" for a device that mirrors the main phone, "main" for the phone itself, "" before setup. */
    val appMode = Pref("device_mode", "")
    val role get() = appMode.state
    private val seenLimited = Pref("has_seen_limited", false)
    val hasSeenLimited get() = seenLimited.state
    val startTab = Pref("start_tab", "last")
    val callsEnabled = Pref("calls_enabled", true)
    val messagesEnabled = Pref("sms_enabled", true)
    val screenPref = Pref("screen_pref", "")
    /** The liquid-glass look, switched on the settings page ("liquid_ui_enabled"). */
    val featureEnabled = MutableStateFlow(true)
    val paywallCompleted = Pref("paywall_completed", false)
    /** The contacts page lists only blocked contacts. */
    private val blockedOnlyPref = Pref("blocked_only", false)
    val blockedOnly get() = blockedOnlyPref.state
    /** The contacts page's order: "first" by name, "last" by the name's last word. */
    val contactSort = Pref("contacts_sort", "first")
    /** Caller ID looks every number up, saved contacts too ("callerid_ignore_contacts"). */
    val skipContacts = Pref("callerid_ignore_contacts", false)

    private val all get() = listOf(appMode, seenLimited, startTab, callsEnabled, messagesEnabled, screenPref, paywallCompleted, blockedOnlyPref, skipContacts, contactSort)

    private val booleans = HashMap<String, MutableState<Boolean>>()

    fun init(context: Context) {
        prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        all.forEach { it.load(prefs) }
        booleans.clear()
        featureEnabled.value = prefs.getBoolean("liquid_ui_enabled", true)
    }

    /** A stored switch as Compose state, kept in step by [writeBoolean]. */
    fun booleanState(key: String, default: Boolean): MutableState<Boolean> =
        booleans.getOrPut(key) { mutableStateOf(prefs.getBoolean(key, default)) }

    /** Stores a switch and passes it on to whatever shows or follows it. */
    fun writeBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
        booleans[key]?.value = value
        all.filter { it.key == key }.forEach { it.load(prefs) }
        if (key == "liquid_ui_enabled") featureEnabled.value = value
    }

    fun setRole(role: String) = appMode.set(role)

    fun markLimitedSeen() = seenLimited.set(true)
}
