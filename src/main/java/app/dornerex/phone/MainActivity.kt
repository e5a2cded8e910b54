package app.dornerex.phone

import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import app.defaults.DialerRoleHelper
import app.dornerex.phone.data.backend.AnnouncementDto
import app.dornerex.phone.data.backend.AppVersionResponse
import app.dornerex.phone.data.backend.MsgsyncStatusResponse
import app.phone.runtime.MainActivityContent
import app.ui2.handleDialpadKey
import android.view.KeyEvent

/**
 * The app's one activity. Its states are read by the router (MainActivityContent) and changed by
 * the router's actions (RoleActionTask) and by the intents that open the app.
 */
class MainActivity : ComponentActivity() {
    companion object {
        const val DEFAULT_MODE = 0
    }

    // Several states are read by the router under one name and changed by the actions
    // (RoleActionTask, MsgsyncStatusUpdater, AnnouncementLoader) under another: each second name
    // is the same state object.
    @JvmField val msgsyncStatus = mutableStateOf<MsgsyncStatusResponse?>(null)
    @JvmField val pendingIntent = msgsyncStatus
    /** Shows the MessageSync status screen over everything else. */
    @JvmField val blockForMsgsync = mutableStateOf(false)
    @JvmField val showSettings = blockForMsgsync
    @JvmField val showMsgsyncNotice = mutableStateOf(false)
    @JvmField val showOnboarding = showMsgsyncNotice
    /** An image shared into the app. */
    @JvmField val pendingUri = mutableStateOf<Uri?>(null)
    @JvmField val sharedImageUri = pendingUri
    /** The failure of the last self-update, offered to be sent as a log. */
    @JvmField val pendingPrompt = mutableStateOf<String?>(null)
    @JvmField val pendingFailure = pendingPrompt
    @JvmField val announcement = mutableStateOf<AnnouncementDto?>(null)
    @JvmField val pendingCompose = announcement
    /** A newer version of the app that is offered for update. */
    @JvmField val appVersion = mutableStateOf<AppVersionResponse?>(null)
    @JvmField val currentThread = appVersion
    @JvmField val openTab = mutableStateOf<String?>(null)
    @JvmField val openThread = mutableStateOf<String?>(null)
    @JvmField val pendingSms = mutableStateOf<String?>(null)
    @JvmField val dialNumber = mutableStateOf<String?>(null)
    /** The number of a contact to create in the app's own editor (ACTION_INSERT). */
    @JvmField val newContactNumber = mutableStateOf<String?>(null)
    /** The launcher variant the app runs as: "phone", "messages" or null for the full app. */
    @JvmField val variant = mutableStateOf<String?>(null)

    val defaultApps by lazy { DialerRoleHelper(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pendingFailure.value = getSharedPreferences("self_update", MODE_PRIVATE).getString("pending_failure", null)
        handleIntent(intent)
        setContent { MainActivityContent(this, 0).Content() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean =
        handleDialpadKey(keyCode) || super.onKeyDown(keyCode, event)

    /** Takes what an intent asks for: a tab or thread to open, a number to dial, a text to send, or a shared image. */
    private fun handleIntent(intent: Intent?) {
        intent ?: return
        intent.getStringExtra("open_tab")?.let { openTab.value = it }
        intent.getStringExtra("open_thread")?.let { openThread.value = it }
        val data = intent.data
        when {
            intent.action == Intent.ACTION_SEND && intent.type?.startsWith("image/") == true ->
                pendingUri.value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                }
            intent.action == Intent.ACTION_INSERT ->
                newContactNumber.value = intent.getStringExtra(ContactsContract.Intents.Insert.PHONE).orEmpty()
            data == null -> Unit
            data.scheme == "tel" -> {
                openTab.value = "Calls"
                dialNumber.value = data.schemeSpecificPart
            }
            data.scheme == "sms" || data.scheme == "smsto" -> {
                openTab.value = "Messages"
                pendingSms.value = data.schemeSpecificPart
            }
        }
    }
}
