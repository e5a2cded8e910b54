/*
 * Holds process-wide, volatile hardware-key callbacks and the main tabbed screen. handleDialpadKey
 * turns raw Android key codes into calls on whichever callbacks are installed at the time.
 * MainScreen chooses a starting tab from settings once and derives the allowed tab list from
 * settings, variant and limitedMode. It also saves the selected tab, re-reads role, notification
 * and permission state on every resume, and requests permissions whenever limitedMode changes.
 * Back presses are layered over the drawer, panel, detail and tab state before that state is
 * passed to MainContent inside a modal drawer.
 */
@file:JvmName("DialerScreens")

package app.ui2

import android.Manifest
import android.content.pm.PackageManager
import android.view.KeyEvent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.chrome.DrawerActions
import app.chrome.isWideLayout
import app.settings.AppSettings
import app.cloud.ui.MainViewModel
import app.prefs.rememberPrefState
import kotlinx.coroutines.launch

// Hardware dial-key callback.
@Volatile
@JvmField
var onDialKey: ((Char) -> Boolean)? = null

/**
 * Called for KEYCODE_DEL; a true result marks the key as consumed, and a null callback counts as
 * not consumed. Volatile so a write on one thread is seen by reads on another.
 */
@Volatile
@JvmField
var onBackKey: (() -> Boolean)? = null

/**
 * Called for KEYCODE_CALL, with the same consumed/null rule as onBackKey.
 */
@Volatile
@JvmField
var onCallKey: (() -> Boolean)? = null

/**
 * Gets Enter and key codes 19..23 before any digit mapping; returning true stops further handling.
 */
@Volatile
@JvmField
var onKeyEvent: ((Int) -> Boolean)? = null

@Composable
fun KeyHandlersEffect() {
    // Keyed on Unit, so disposal runs only when this leaves composition. Only onKeyEvent is
    // cleared; the other three callbacks keep their values.
    DisposableEffect(Unit) {
        onDispose {
            onKeyEvent = null
        }
    }
}

@Composable
fun MainScreen(
    isDefaultDialer: () -> Boolean,
    isDefaultSms: () -> Boolean,
    onRequestDialerRole: () -> Unit,
    onRequestSmsRole: () -> Unit,
    onOpenSettings: () -> Unit,
    readStatus: () -> Any?,
    showBadge: Boolean,
    isSignedIn: Boolean,
    onSignIn: () -> Unit,
    openTab: String?,
    onOpenTabHandled: () -> Unit,
    primaryNotice: String?,
    onPrimaryNotice: () -> Unit,
    secondaryNotice: String?,
    onSecondaryNotice: () -> Unit,
    statusNotice: String?,
    onStatusNotice: () -> Unit,
    variant: String?,
    limitedMode: Boolean,
    footerNotice: String?,
    onFooterNotice: () -> Unit,
) {
    // Initial tab: companion mode and the messages variant always start on Messages;
    // otherwise the configured start tab (or the last one used), if it is allowed.
    val selectedTab = remember {
        // Computed once inside remember, so later settings changes don't re-run this; the
        // LaunchedEffect on tabs corrects a tab that is no longer allowed.
        mutableStateOf(
            if (AppSettings.appMode.state.value == "companion") {
                TabKind.Messages
            } else if (variant != "messages") {
                var saved = AppSettings.startTab.state.value
                if (saved == "last") {
                    // A missing last_tab becomes "", which matches no TabKind name, so the
                    // fallback is used.
                    saved = AppSettings.prefs.getString("last_tab", "") ?: ""
                }
                // Example: calls off, messages on and variant "phone" gives Voicemail, because
                // Messages is skipped for the phone variant.
                val fallback = if (AppSettings.callsEnabled.state.value) {
                    TabKind.Calls
                } else if (AppSettings.messagesEnabled.state.value && variant != "phone") {
                    TabKind.Messages
                } else {
                    TabKind.Voicemail
                }
                var tab = TabKind.entries.firstOrNull { it.name == saved } ?: fallback
                // && binds tighter than ||, so these are three separate rejections. A saved
                // "Messages" under variant "phone" falls back even when messages are enabled.
                if (variant == "phone" && tab == TabKind.Messages
                    || tab == TabKind.Calls && !AppSettings.callsEnabled.state.value
                    || tab == TabKind.Messages && !AppSettings.messagesEnabled.state.value
                ) {
                    tab = fallback
                }
                tab
            } else {
                TabKind.Messages
            }
        )
    }
    // These three flags are shared with MainContent, the drawer and the back handlers below.
    val detailOpen = remember { mutableStateOf(false) }
    val panelOpen = remember { mutableStateOf(false) }
    val dialogOpen = remember { mutableStateOf(false) }

    // Also runs on first composition, so last_tab always holds the tab currently shown.
    LaunchedEffect(selectedTab.value) {
        AppSettings.prefs.edit().putString("last_tab", selectedTab.value.name).apply()
    }

    val isWide = isWideLayout()
    // Starts the cloud inbox view model (app.cloud.ui.MainViewModel).
    viewModel<MainViewModel>()

    val callsEnabled by rememberPrefState(AppSettings.callsEnabled)
    val messagesEnabled by rememberPrefState(AppSettings.messagesEnabled)
    // limitedMode wins over variant. Example: default variant with calls and messages both off
    // gives [MissedCalls, Voicemail].
    val tabs = remember(callsEnabled, messagesEnabled, variant, limitedMode) {
        if (limitedMode) {
            listOf(TabKind.Messages, TabKind.Voicemail)
        } else if (variant == "messages") {
            listOf(TabKind.Messages)
        } else if (variant == "phone") {
            buildList {
                if (callsEnabled) {
                    add(TabKind.Calls)
                    add(TabKind.Contacts)
                }
                add(TabKind.MissedCalls)
                add(TabKind.Voicemail)
            }
        } else {
            buildList {
                if (messagesEnabled) {
                    add(TabKind.Messages)
                }
                if (callsEnabled) {
                    add(TabKind.Calls)
                    add(TabKind.Contacts)
                }
                add(TabKind.MissedCalls)
                add(TabKind.Voicemail)
            }
        }
    }
    LaunchedEffect(tabs) {
        // Every branch above adds at least one tab, so first() cannot throw. Example: disabling
        // calls while on Calls moves to the first remaining tab.
        if (selectedTab.value !in tabs) {
            selectedTab.value = tabs.first()
        }
    }
    // indexOf returns -1 in the frame before the effect above corrects selectedTab; coercing keeps
    // the index valid.
    val selectedIndex = tabs.indexOf(selectedTab.value).coerceAtLeast(0)

    // An external request to open a tab by name.
    LaunchedEffect(openTab, tabs) {
        // Matches names case-insensitively. With no match, including a null openTab,
        // onOpenTabHandled is not called, so the request is tried again when tabs changes.
        val requested = tabs.firstOrNull { it.name.equals(openTab, ignoreCase = true) }
        if (requested != null) {
            selectedTab.value = requested
            detailOpen.value = false
            onOpenTabHandled()
        }
    }

    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    val isDialer = remember { mutableStateOf(isDefaultDialer()) }
    val isSms = remember { mutableStateOf(isDefaultSms()) }
    val context = LocalContext.current
    val notificationsOff = remember {
        mutableStateOf(!NotificationManagerCompat.from(context).areNotificationsEnabled())
    }
    // The set asked for follows limitedMode; the check below reads its latest value.
    val askedLimited = rememberUpdatedState(limitedMode)
    // Remembered per context only, so without rememberUpdatedState it would keep the first
    // limitedMode. askedLimited lets it always check the current set.
    val checkPermissions: () -> Boolean = remember(context) {
        {
            hasRequiredPermissions(context, askedLimited.value)
        }
    }
    val permissionsGranted = remember { mutableStateOf(checkPermissions()) }
    val status = remember { mutableStateOf(readStatus()) }
    val screenPref = rememberPrefState(AppSettings.screenPref)

    // Re-read roles, notification and permission state whenever the screen resumes.
    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer is swapped when the lifecycle owner changes. On ON_RESUME it refreshes every
    // snapshot taken above, so changes made while the screen was not resumed appear.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                isDialer.value = isDefaultDialer()
                isSms.value = isDefaultSms()
                notificationsOff.value = !NotificationManagerCompat.from(context).areNotificationsEnabled()
                permissionsGranted.value = checkPermissions()
                status.value = readStatus()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        permissionsGranted.value = onPermissionsResult(result, limitedMode, scope, context)
        // The notification state is read again after the permission dialog, since that request can
        // change it.
        notificationsOff.value = !NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
    LaunchedEffect(limitedMode) {
        // Asks on first composition and again each time limitedMode switches to the other
        // permission set.
        permissionLauncher.launch(requiredPermissions(limitedMode))
    }

    // The most recently added enabled back callback handles the press. The detail and tab handlers
    // exclude the open drawer so they can't take back presses meant to close it.
    BackHandler(drawerState.isOpen) {
        scope.launch { drawerState.close() }
    }
    BackHandler(panelOpen.value) {
        panelOpen.value = false
    }
    BackHandler(!drawerState.isOpen && detailOpen.value) {
        detailOpen.value = false
    }
    BackHandler(!drawerState.isOpen && !detailOpen.value && selectedIndex != 0) {
        // Back from any non-first tab returns to the first tab before leaving the screen.
        selectedTab.value = tabs.first()
    }

    val openDrawer: () -> Unit = { scope.launch { drawerState.open() } }
    val openFeedback: () -> Unit = { scope.launch { openFeedback(context) } }
    val openPanel: () -> Unit = { panelOpen.value = true }
    val openDialog: () -> Unit = { dialogOpen.value = true }
    // Bundles the drawer-opening and menu lambdas so MainDrawer and MainContent share the same
    // actions.
    val drawerActions = DrawerActions(openDrawer, isSignedIn, onSignIn, openFeedback, openPanel, openDialog)

    // With gesturesEnabled false, the drawer opens only through openDrawer, not by swiping.
    ModalNavigationDrawer(
        drawerContent = { MainDrawer(scope, drawerState, detailOpen, drawerActions.onHowItWorks) },
        drawerState = drawerState,
        gesturesEnabled = false,
    ) {
        MainContent(
            drawerActions, isWide, detailOpen, isSignedIn, onSignIn, onRequestDialerRole, onRequestSmsRole,
            onOpenSettings, showBadge, isDialer, isSms, status, selectedTab, tabs, selectedIndex, context,
            limitedMode, footerNotice, onFooterNotice, notificationsOff, screenPref, permissionsGranted,
            statusNotice, onStatusNotice, primaryNotice, onPrimaryNotice, secondaryNotice, onSecondaryNotice,
            panelOpen, dialogOpen,
        )
    }
}

@Composable
fun PickerSurface(onPick: (String) -> Unit) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
    ) {
        PickerContent(onPick)
    }
}

fun handleDialpadKey(keyCode: Int): Boolean {
    // Hardware-keyboard navigation (arrows / Enter) first.
    if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode in 19..23) {
        // Returns early only if the handler consumes the key; otherwise these codes match no
        // branch below and end as false.
        if (onKeyEvent?.invoke(keyCode) == true) return true
    }
    // Global keys: DEL = back, CALL = start call.
    val dial = when (keyCode) {
        in 7..16 -> '0' + (keyCode - 7)
        in 144..153 -> ('0' + (keyCode - 144))   // numpad
        KeyEvent.KEYCODE_STAR -> '*'
        KeyEvent.KEYCODE_POUND -> '#'
        else -> null
    }
    // Digits are offsets from the range start: code 10 gives '0' + 3 = '3', and 144 gives '0'. A
    // missing handler means the key is not consumed.
    if (dial != null) return onDialKey?.invoke(dial) == true
    if (keyCode == KeyEvent.KEYCODE_DEL) return onBackKey?.invoke() == true
    if (keyCode == KeyEvent.KEYCODE_CALL) return onCallKey?.invoke() == true
    // Any other key code is left unhandled.
    return false
}
