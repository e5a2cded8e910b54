package app.ui2

import android.content.Context
import android.os.Build
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chrome.AppChrome
import app.calls.CallsScreen
import app.chrome.ErrorMessages
import app.cloud.ui.CloudNavigation
import app.chrome.GradientBackground
import app.missedcalls.ui.MissedCallsRoute
import app.settings.AppSettings
import app.settings.SettingsContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import app.settings.SettingsAction
import app.voicemail.ui.VoicemailSetupScreen
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.theme.isPureBlackTheme
import theme.AppTheme

/**
 * The shell's body. It provides the chrome through ErrorMessages.chromeLocal, so the screens
 * inside read drawerActions there, and lays out the backdrop, the tab page or the settings page,
 * and the shell's two dialogs.
 */
@Composable
fun MainContent(
    drawerActions: AppChrome,
    isWide: Boolean,
    detailOpen: MutableState<Boolean>,
    isSignedIn: Boolean,
    onSignIn: () -> Unit,
    onRequestDialerRole: () -> Unit,
    onRequestSmsRole: () -> Unit,
    onOpenSettings: () -> Unit,
    showBadge: Boolean,
    isDialer: MutableState<Boolean>,
    isSms: MutableState<Boolean>,
    status: MutableState<Any?>,
    selectedTab: MutableState<TabKind>,
    tabs: List<TabKind>,
    selectedIndex: Int,
    context: Context,
    limitedMode: Boolean,
    footerNotice: String?,
    onFooterNotice: () -> Unit,
    notificationsOff: MutableState<Boolean>,
    screenPref: State<String>,
    permissionsGranted: MutableState<Boolean>,
    statusNotice: String?,
    onStatusNotice: () -> Unit,
    primaryNotice: String?,
    onPrimaryNotice: () -> Unit,
    secondaryNotice: String?,
    onSecondaryNotice: () -> Unit,
    panelOpen: MutableState<Boolean>,
    dialogOpen: MutableState<Boolean>,
) {
    // The content is composed while the chrome value is provided, so chromeLocal inside it
    // resolves to drawerActions.
    CompositionLocalProvider(ErrorMessages.chromeLocal provides drawerActions) {
        Box(Modifier.fillMaxSize()) {
            GradientBackground(isWide)
            // detailOpen's current value is the target, under the "settings" label.
            AnimatedContent(detailOpen.value, label = "settings") { settingsShown ->
                if (settingsShown) {
                    Column(Modifier.fillMaxSize()) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            IconButton(onClick = { detailOpen.value = false }) {
                                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                            }
                            Text("Settings", style = MaterialTheme.typography.titleLarge)
                        }
                        val settingsScope = rememberCoroutineScope()
                        val settings = remember(isSignedIn, isDialer.value, isSms.value, showBadge, status.value) {
                            SettingsContent(
                                isSignedIn, drawerActions.onSignOut, onSignIn, isDialer.value, onRequestDialerRole,
                                isSms.value, onRequestSmsRole, settingsScope, context, showBadge, onOpenSettings,
                                status.value == true, mutableStateOf<String?>(null), mutableStateOf(AppSettings.appMode.state.value),
                                AppSettings.booleanState("sms_enabled", true), AppSettings.booleanState("liquid_ui_enabled", true),
                                AppSettings.booleanState("cards_ui_enabled", true), mutableStateOf(AppSettings.startTab.state.value),
                                mutableStateOf<Any?>(false), mutableStateOf(true), mutableStateOf<Any?>(false), mutableStateOf(false),
                                mutableStateOf(status.value == true), AppSettings.booleanState("callerid_ignore_contacts", false),
                                AppSettings.booleanState("diag_logging_enabled", false), mutableStateOf<Any?>(false),
                            )
                        }
                        settings(PaddingValues())
                    }
                } else key(permissionsGranted.value) {
                    // Rebuilt when the permissions MainScreen asks for come or go, so each tab
                    // reads what it may now show.
                    TabPage(
                        drawerActions, showBadge, isDialer, isSms, selectedTab, tabs, selectedIndex, context,
                        limitedMode, footerNotice, onFooterNotice, notificationsOff, onRequestDialerRole,
                        onRequestSmsRole, statusNotice, onStatusNotice, primaryNotice, onPrimaryNotice,
                        secondaryNotice, onSecondaryNotice,
                    )
                }
            }
            // The panel (TabRegistry.Dialog) and the plan dialog (VoicemailScreens.
            // VoicemailSetupScreen) show while panelOpen and dialogOpen hold; each closes by
            // clearing its state, and the plan's done also selects the Voicemail tab.
            if (panelOpen.value) {
                TabRegistry.Dialog { panelOpen.value = false }
            }
            if (dialogOpen.value) {
                VoicemailSetupScreen({ dialogOpen.value = false }, {
                    dialogOpen.value = false
                    selectedTab.value = TabKind.Voicemail
                })
            }
        }
    }
}

/**
 * The tab page: the menu button (with a badge when [showBadge]), the notices, the selected tab's
 * screen and the tab bar.
 */
@Composable
private fun TabPage(
    chrome: AppChrome,
    showBadge: Boolean,
    isDialer: MutableState<Boolean>,
    isSms: MutableState<Boolean>,
    selectedTab: MutableState<TabKind>,
    tabs: List<TabKind>,
    selectedIndex: Int,
    context: Context,
    limitedMode: Boolean,
    footerNotice: String?,
    onFooterNotice: () -> Unit,
    notificationsOff: MutableState<Boolean>,
    onRequestDialerRole: () -> Unit,
    onRequestSmsRole: () -> Unit,
    statusNotice: String?,
    onStatusNotice: () -> Unit,
    primaryNotice: String?,
    onPrimaryNotice: () -> Unit,
    secondaryNotice: String?,
    onSecondaryNotice: () -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        IconButton(onClick = chrome.openDrawer) {
            BadgedBox(badge = { if (showBadge) Badge() }) {
                Icon(Icons.Filled.Menu, contentDescription = "Menu")
            }
        }
        if (footerNotice != null) {
            Notice(footerNotice, onFooterNotice)
        }
        // Default-app prompts; limited mode asks for neither role.
        if (!limitedMode && !isDialer.value && TabKind.MissedCalls in tabs) {
            Notice("Default Phone app: Not set — tap to set", onRequestDialerRole)
        }
        if (!limitedMode && !isSms.value && TabKind.Messages in tabs) {
            Notice("Default Messages app: Not set — tap to set", onRequestSmsRole)
        }
        if (notificationsOff.value) {
            // SettingsAction kind 2 opens this app's notification settings.
            Notice("Notifications are off — tap to turn them on", { SettingsAction(context, 2).invoke() })
        }
        Box(Modifier.weight(1f).fillMaxWidth()) {
            // One area screen per tab. A tab whose screen does not compile yet stays empty.
            when (tabs[selectedIndex]) {
                // The companion mirrors the main phone's texts through the backend.
                TabKind.Messages -> if (limitedMode) CloudNavigation(primaryNotice, onPrimaryNotice)
                    else app.attachments.MessagesNavHost(primaryNotice ?: secondaryNotice, if (primaryNotice != null) onPrimaryNotice else onSecondaryNotice)
                TabKind.Calls -> CallsScreen(statusNotice ?: "", onStatusNotice)
                TabKind.MissedCalls -> MissedCallsRoute()
                TabKind.Voicemail -> app.voicemail.ui.VoicemailRoute()
                // The contacts screens draw black under the dark theme, so they take its dark scheme.
                TabKind.Contacts -> AppTheme(isPureBlackTheme()) { app.contacts3.SearchScreen("") {} }
            }
        }
        NavigationBar {
            tabs.forEachIndexed { index, tab ->
                NavigationBarItem(
                    selected = index == selectedIndex,
                    // MultiAction kind 2: the tab at this index becomes the selection.
                    onClick = { selectedTab.value = tabs[index] },
                    icon = { TextLambda(tab, 0)() },
                    label = { TextLambda(tab, 1)() },
                )
            }
        }
    }
}

/** A full-width notice row; tapping it runs [onClick]. */
@Composable
private fun Notice(text: String, onClick: () -> Unit) {
    Surface(
        color = MaterialTheme.colorScheme.secondaryContainer,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp).clickable(onClick = onClick),
    ) {
        Text(text, modifier = Modifier.padding(12.dp), style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * The drawer: its Settings entry closes the drawer and opens the settings page (detailOpen); How it
 * works closes it and calls the chrome's [onHowItWorks].
 */
@Composable
fun MainDrawer(scope: CoroutineScope, drawerState: DrawerState, detailOpen: MutableState<Boolean>, onHowItWorks: () -> Unit) {
    ModalDrawerSheet {
        NavigationDrawerItem(
            label = { Text("Settings") },
            selected = detailOpen.value,
            // ActionCallback kind 26 is this action: the close is launched, and the page shows
            // without waiting for it.
            onClick = {
                scope.launch { drawerState.close() }
                detailOpen.value = true
            },
            icon = { Icon(Icons.Filled.Settings, contentDescription = null) },
        )
        NavigationDrawerItem(
            label = { Text("How it works") },
            selected = false,
            onClick = {
                scope.launch { drawerState.close() }
                onHowItWorks()
            },
            icon = { Icon(Icons.Filled.Info, contentDescription = null) },
        )
    }
}

/** Asks what this device is: "main" for the phone itself, "companion" for one that mirrors it. */
@Composable
fun PickerContent(onPick: (String) -> Unit) {
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center) {
        Text("This device is", style = MaterialTheme.typography.headlineSmall)
        OutlinedButton(onClick = { onPick("main") }, modifier = Modifier.fillMaxWidth().padding(top = 12.dp)) {
            Text("Main phone")
        }
        OutlinedButton(onClick = { onPick("companion") }, modifier = Modifier.fillMaxWidth().padding(top = 12.dp)) {
            Text("Companion (mirrors the main phone)")
        }
    }
}

/**
 * The permissions MainScreen asks for in one request. [minimal] (limited mode) picks the short set.
 * The array order follows the add order below.
 */
fun requiredPermissions(minimal: Boolean): Array<String> {
    // The minimal set covers contacts, plus notifications where the platform has them.
    if (minimal) {
        return buildList {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so it is not asked for
            // below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                add("android.permission.POST_NOTIFICATIONS")
            }
            add("android.permission.READ_CONTACTS")
            add("android.permission.WRITE_CONTACTS")
        }.toTypedArray()
    }
    return buildList {
        add("android.permission.READ_CONTACTS")
        add("android.permission.WRITE_CONTACTS")
        add("android.permission.READ_SMS")
        add("android.permission.RECEIVE_SMS")
        add("android.permission.SEND_SMS")
        // The calling permissions depend on callsEnabled. Its value is read again at each check,
        // not cached.
        if (AppSettings.callsEnabled.state.value) {
            add("android.permission.CALL_PHONE")
            add("android.permission.READ_CALL_LOG")
            add("android.permission.ANSWER_PHONE_CALLS")
        }
        // BLUETOOTH_CONNECT is requested only when both conditions hold: API 31 or higher, and
        // calling enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            add("android.permission.POST_NOTIFICATIONS")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && AppSettings.callsEnabled.state.value) {
            add("android.permission.BLUETOOTH_CONNECT")
        }
    }.toTypedArray()
}

/**
 * Whether every permission MainScreen asks for ([requiredPermissions]) is granted: as [answer]
 * says where it names one, else as Android says now.
 */
fun hasRequiredPermissions(context: Context, limitedMode: Boolean, answer: Map<String, Boolean> = emptyMap()): Boolean =
    requiredPermissions(limitedMode).all {
        answer[it] ?: (ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED)
    }

/**
 * The answer to MainScreen's permission request: whether all it asks for is granted now, which
 * MainScreen keeps at once, not only when the screen resumes.
 */
@Suppress("UNUSED_PARAMETER")
fun onPermissionsResult(result: Map<String, Boolean>, limitedMode: Boolean, scope: CoroutineScope, context: Context): Boolean =
    hasRequiredPermissions(context, limitedMode, result)

/**
 * The shell's Sign out (AppChrome.onSignOut, launched by MainScreen): Clerk is made sure to be
 * started (initializeContext, failures ignored), then AuthManager signs out; the screens follow.
 */
suspend fun openFeedback(context: Context) {
    initializeContext(context)
    app.auth.AuthManager.signOut(context)
}
