/*
 * Builds the activity's whole interface, with the part chosen by caseIndex. Part 0 wraps part 1 in
 * AppTheme. Part 1 collects paywall, role, session and sign-in state and starts the start,
 * account, role and background effects. It then picks exactly one screen by checking gates in a
 * fixed order, so an earlier gate hides every later screen. After that it adds up to four dialogs.
 * Parts 2, 3 and any other index each draw one dialog text button. All of this reads and writes
 * the activity's observable fields, so a change to any of them recomposes part 1.
 */
package app.phone.runtime

import android.net.Uri
import androidx.compose.foundation.layout.Box
import app.contacts3.EditPhoneNumber
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.dornerex.phone.MainActivity
import app.dornerex.phone.data.backend.AnnouncementDto
import app.dornerex.phone.data.backend.AppVersionResponse
import app.dornerex.phone.data.backend.CallerLookupInfo
import app.dornerex.phone.data.backend.MeResponse
import app.dornerex.phone.data.backend.MsgsyncStatusResponse
import app.ui2.MainScreen
import app.ui2.OnboardingScreen
import buttons.ActivityButtons
import com.clerk.api.Clerk
import dialogs.ActivityActions
import dialogs.ResponseText
import home.LimitedModeScreen
import home.RoleSetupScreen
import incoming.IncomingUriScreen
import lambdas.StaticLambdas
import msgsync.MsgsyncStatusScreen
import paywall.PaywallScreen
import paywall.PaywallState
import ui.profile.ProfileRoute
import prompts.PromptConfirmButton
import prompts.ValueCallbacks
import app.settings.AppSettings
import theme.AppTheme
import app.theme.isPureBlackTheme
import app.auth.AuthManager

/**
 * Holds only the activity and the part index. Every remembered value lives in the caller's
 * composition, so making a new instance for each dialog button loses no state.
 */
class MainActivityContent(
    val activity: MainActivity,
    val caseIndex: Int,
) {
    /**
     * Any index other than 0 to 3 falls to the last branch, so part 4 and any larger number draw
     * the update dismiss button.
     */
    @Composable
    fun Content() {
        // Each callback and effect below is rebuilt only when one of its checked inputs changed;
        // otherwise the earlier instance is reused.
        // When adding a captured value, add its check too, or the old capture stays in use.
        when (caseIndex) {
            0 -> {
                // Every screen and dialog of part 1 is themed from here, but the contact editor
                // branch wraps itself in a second AppTheme driven by isPureBlackTheme().
                AppTheme(false) { MainActivityContent(activity, 1).Content() }
            }

            1 -> {
                val context = activity
                val prefs = PaywallState.completed
                val tinyDbg = false
                // Until the flows emit, paywallShown and clerkLoaded both read false. On the first
                // frame, with no blocking status, pending URI or contact number, this lands on the
                // progress indicator.
                val paywallShown = prefs.collectAsStateWithLifecycle(tinyDbg)
                val clerkLoaded = Clerk.isInitialized().collectAsStateWithLifecycle(tinyDbg)
                val hasSeenLimited = AppSettings.hasSeenLimited.collectAsStateWithLifecycle()
                // The dismissal is saved with rememberSaveable, so it outlives recreation of the
                // activity. It is never reset here, only through the StateUpdater handlers built
                // below.
                val paywallDismissed = rememberSaveable(init = StaticLambdas(26) as () -> androidx.compose.runtime.MutableState<Boolean>)
                // Kept with plain remember, so it is null again after recreation until something
                // writes it. While it is null, the profile gate is skipped and caller lookup
                // counts as disabled.
                val me = remember { mutableStateOf<MeResponse?>(null) }
                // Who is signed in: the account row, the account and push effects and the
                // background sync follow it.
                val signedIn = AuthManager.session.collectAsStateWithLifecycle().value != null
                // Keyed on the activity, and run under LaunchedEffect(Unit), so it runs once for
                // as long as this part stays in composition.
                val startEffect = remember(context) { ActivityStartEffect(context) }
                LaunchedEffect(Unit) { startEffect() }
                val authToken = AppSettings.role.collectAsStateWithLifecycle()
                val paywallValue = paywallShown.value as Boolean
                val roleKey = authToken.value as String
                // The remember keys are the State holders, which do not change, while the
                // LaunchedEffect keys are their current values. The effect therefore reruns when
                // paywall completion, role or sign-in changes, and still reads fresh values
                // through the same holders.
                val accountEffect = remember(context, paywallShown, paywallDismissed, authToken) {
                    AccountSyncEffect(context, paywallShown, paywallDismissed, authToken, me)
                }
                LaunchedEffect(paywallValue, roleKey, signedIn) { accountEffect() }

                val role = authToken.value as String

                val roleEffect = remember(authToken, context) { RoleEffect(authToken, context) }
                // The role effect reruns when the role string changes, for example from empty to a
                // chosen role, and when the signed-in flag flips.
                LaunchedEffect(role, signedIn) { roleEffect() }

                // The background effect captures nothing that changes, so it is built once per
                // slot and never rebuilt.
                // It runs at the start and again once a role is chosen or someone signs in.
                val backgroundEffect = remember { BackgroundTaskEffect(2, context) }
                LaunchedEffect(role, signedIn) { backgroundEffect() }

                val statusState = context.msgsyncStatus
                val msgsyncStatus = statusState.value as MsgsyncStatusResponse?
                val token = context.blockForMsgsync.value as Boolean
                // This is the first gate. When the activity asks to block and a status is present,
                // this screen replaces everything else, including the loading indicator and
                // onboarding. The dialogs further down are still composed.
                if (token && msgsyncStatus != null) {
                    // Keyed on the status too, so a new status from the server rebuilds the pay
                    // handler with that status.
                    val onPay = remember(context, msgsyncStatus) { MsgsyncStatusUpdater(context, msgsyncStatus, 0) }
                    val onDismiss = remember(context) { RoleActionTask(context, 7) }
                    MsgsyncStatusScreen(msgsyncStatus, true, { onPay() }, { onDismiss() })
                } else {
                    val uriState = context.pendingUri
                    if ((uriState.value as Uri?) != null) {
                        // Both reads of uriState.value happen in the same composition and see the
                        // same snapshot, which is what the !! below relies on.
                        val incomingUri = uriState.value as Uri?
                        val onDismiss = remember(context) { RoleActionTask(context, 9) }
                        app.recipients.ImagePreviewDialog(incomingUri!!, { onDismiss() })
                    } else if (context.newContactNumber.value != null) {
                        // Create contact / Add contact open the app's own editor with the number.
                        AppTheme(isPureBlackTheme()) { EditPhoneNumber(null, context.newContactNumber.value) { context.newContactNumber.value = null } }
                    } else if (!(clerkLoaded.value as Boolean)) {
                        // Clerk is not initialized yet: a full-size box with a centered progress indicator.
                        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator()
                        }
                    } else if (role.length == 0) {
                        // A new user first goes through the intro's cards (ContentLambda's
                        // default variant); its last button leads on to the role choice.
                        val introDone = rememberSaveable { mutableStateOf(false) }
                        if (!introDone.value) {
                            OnboardingScreen { introDone.value = true }
                        } else {
                        val onRoleChosen = remember { ValueCallbacks(1) }
                        RoleSetupScreen(onRoleChosen)
                        }
                    } else if (!(hasSeenLimited.value as Boolean)) {
                        // Remembered with no key, so the same continue handler is kept for as long
                        // as this branch stays composed.
                        val onContinue = remember { StaticLambdas(27) }
                        LimitedModeScreen({ onContinue() })
                    } else if (!(paywallShown.value as Boolean) && !(paywallDismissed.value as Boolean)) {
                        val isCompanion = role == "companion"
                        // Writes to the same holder that this gate reads, so whatever it sets
                        // decides on the next composition whether the paywall stays.
                        val onPaywallDone = remember(paywallDismissed) { StateUpdater(paywallDismissed, 0) }
                        val onPaywallResult = remember { ValueCallbacks(2) }
                        PaywallScreen({ onPaywallDone() }, isCompanion, onPaywallResult, null)
                    } else {
                        // A companion whose loaded profile is marked incomplete is sent to the
                        // profile form before anything else. A profile with a null profileComplete
                        // does not match, because only false does.
                        if (role == "companion" && (me.value as MeResponse?) != null &&
                            (me.value as MeResponse?)?.profileComplete == false
                        ) {
                            // Missing names fall back to the trimmed display name, split at the first space.
                            val firstName: String = (me.value as MeResponse?)?.firstName
                                ?: (me.value as MeResponse?)?.displayName
                                    ?.let { it.trim().toString() }
                                    ?.takeIf { it.length > 0 && !it.equals("MessageSync User", ignoreCase = true) }
                                    ?.let { it.substringBefore(' ') }
                                ?: ""
                            // For both names, only a null field falls back to displayName; an
                            // empty string from the profile is kept as it is. The
                            // placeholder-name check, ignoring case, applies only to
                            // firstName, and lastName is taken from displayName only when
                            // it contains a space.
                            val lastName: String = (me.value as MeResponse?)?.lastName
                                ?: (me.value as MeResponse?)?.displayName
                                    ?.let { it.trim().toString() }
                                    ?.takeIf { it.contains(' ') }
                                    ?.let { it.substringAfter(' ', it) }
                                ?: ""
                            val email = (me.value as MeResponse?)?.email ?: ""
                            val onProfileDone = remember { StateUpdater(me, 1) }
                            // Example: with both name fields null and displayName "  Ana Maria
                            // Lopez ", the form gets "Ana" and "Maria Lopez". With displayName
                            // "Ana" it gets "Ana" and an empty last name.
                            ProfileRoute(firstName, lastName, email, { onProfileDone() })
                        } else if (role == "companion" && paywallShown.value as Boolean && msgsyncStatus != null &&
                            msgsyncStatus.state == "paywall"
                        ) {
                            val onPay = remember(context, msgsyncStatus) { MsgsyncStatusUpdater(context, msgsyncStatus, 1) }
                            MsgsyncStatusScreen(msgsyncStatus, false, { onPay() }, null)
                        } else {
                            // Each role handler is built once per activity. The first five are
                            // wrapped in lambdas, and the two checks cast their results to
                            // Boolean. The call screening check is passed as the task object
                            // itself.
                            val isDefaultDialer = remember(context) { RoleActionTask(context, 11) }
                            val isDefaultSms = remember(context) { RoleActionTask(context, 14) }
                            val requestDialerRole = remember(context) { RoleActionTask(context, 15) }
                            val requestSmsRole = remember(context) { RoleActionTask(context, 16) }
                            val requestCallScreeningRole = remember(context) { RoleActionTask(context, 17) }
                            val isCallScreeningRoleHeld = remember(context) { RoleActionTask(context, 18) }
                            val lookupProfile = me.value
                            val callerLookup: CallerLookupInfo? = lookupProfile?.callerLookup
                            // This is false when the profile is not loaded, when it has no caller
                            // lookup block, or when that block is disabled.
                            val callerLookupEnabled = callerLookup != null && callerLookup.enabled
                            val paywallDone = paywallShown.value as Boolean
                            val onReopenPaywall = remember(paywallDismissed) { StateUpdater(paywallDismissed, 2) }
                            // Each pending navigation value is read fresh in every composition and
                            // passed together with its own handler, so MainScreen can report when
                            // it has acted on the value.
                            val openTab = context.openTab.value as String?
                            val onOpenTabHandled = remember(context) { RoleActionTask(context, 0) }
                            val openThread = context.openThread.value as String?
                            val onOpenThreadHandled = remember(context) { RoleActionTask(context, 1) }
                            val pendingSms = context.pendingSms.value as String?
                            val onPendingSmsHandled = remember(context) { RoleActionTask(context, 2) }
                            val dialNumber = context.dialNumber.value as String?
                            val onDialNumberHandled = remember(context) { RoleActionTask(context, 3) }
                            val variant = context.variant.value as String?
                            val isCompanion = role == "companion"
                            val warningStatus = msgsyncStatus
                            val msgsyncWarning: String? =
                                if (warningStatus != null &&
                                    (warningStatus.state == "notice" || warningStatus.state == "paywall")
                                ) {
                                    // The warning exists only for the "notice" and "paywall"
                                    // states and is null otherwise. When gateMsg is blank,
                                    // the fixed subscription text replaces the server message.
                                    val gateMsg = warningStatus.message
                                    if (gateMsg.isBlank()) {
                                        "MessageSync will need a subscription to keep syncing your texts."
                                    } else {
                                        gateMsg
                                    }
                                } else {
                                    null
                                }
                            val onDismissMsgsyncWarning = remember(context) { RoleActionTask(context, 4) }
                            // The arguments are positional, so their order must match MainScreen's
                            // parameter order exactly. Swapping two lambdas of the same type would
                            // still compile.
                            MainScreen(
                                { isDefaultDialer() as Boolean },
                                { isDefaultSms() as Boolean },
                                { requestDialerRole() },
                                { requestSmsRole() },
                                { requestCallScreeningRole() },
                                isCallScreeningRoleHeld,
                                callerLookupEnabled,
                                signedIn,
                                { onReopenPaywall() },
                                openTab,
                                { onOpenTabHandled() },
                                openThread,
                                { onOpenThreadHandled() },
                                pendingSms,
                                { onPendingSmsHandled() },
                                dialNumber,
                                { onDialNumberHandled() },
                                variant,
                                isCompanion,
                                msgsyncWarning,
                                { onDismissMsgsyncWarning() },
                            )
                        }
                    }
                }

                // Each dialog position is composed after the screen, so the dialogs can show
                // over any screen.
                val prompt = context.pendingPrompt.value
                // The four dialogs are independent if statements, not an else chain, so more than
                // one of them can be composed in the same frame.
                if (prompt != null) {
                    val onPromptDismiss = remember(context) { RoleActionTask(context, 5) }
                    val dismissPrompt: () -> Unit = { onPromptDismiss() }
                    AlertDialog(
                        onDismissRequest = dismissPrompt,
                        confirmButton = { PromptConfirmButton(dismissPrompt, context, prompt, 1).Content() },
                        dismissButton = { DialogButton(0, dismissPrompt) },
                        title = MainActivityDialogParts.promptTitle,
                        text = MainActivityDialogParts.promptText,
                    )
                }

                val shownAnnouncement = context.announcement.value as AnnouncementDto?
                if (shownAnnouncement != null) {
                    // Keyed on the announcement, so a newer announcement gets a dismiss handler
                    // bound to it rather than to the one shown before.
                    val onAnnouncementDismiss = remember(context, shownAnnouncement) {
                        ActivityActions(4, context, shownAnnouncement)
                    }
                    val dismissAnnouncement: () -> Unit = { onAnnouncementDismiss() }
                    AlertDialog(
                        onDismissRequest = dismissAnnouncement,
                        confirmButton = { DialogButton(1, dismissAnnouncement) },
                        title = { AnnouncementContent(0, shownAnnouncement)(currentComposer, 0) },
                        text = { AnnouncementContent(1, shownAnnouncement)(currentComposer, 0) },
                    )
                }

                val noticeStatus = statusState.value as MsgsyncStatusResponse?
                if (context.showMsgsyncNotice.value as Boolean && noticeStatus != null && role != "companion") {
                    val onNoticeDismiss = remember(context) { RoleActionTask(context, 6) }
                    // Tapping outside runs RoleActionTask 6, while the dismiss button in part 3
                    // runs task 13, so these two ways of closing the dialog run different
                    // handlers.
                    AlertDialog(
                        onDismissRequest = { onNoticeDismiss() },
                        confirmButton = { MainActivityContent(context, 2).Content() },
                        dismissButton = { MainActivityContent(context, 3).Content() },
                        title = MainActivityDialogParts.msgsyncTitle,
                        text = { ResponseText(noticeStatus, 4).Content() },
                    )
                }

                val update = context.appVersion.value as AppVersionResponse?
                if (update != null) {
                    val onUpdateDismiss = remember(context) { RoleActionTask(context, 8) }
                    // The same split applies here: the dismiss request runs task 8, while the
                    // dismiss button built by part 4 runs task 12.
                    AlertDialog(
                        onDismissRequest = { onUpdateDismiss() },
                        confirmButton = { ActivityButtons(1, context, update).Content() },
                        dismissButton = { MainActivityContent(context, 4).Content() },
                        title = MainActivityDialogParts.updateTitle,
                        text = { ResponseText(update, 5).Content() },
                    )
                }
            }

            2 -> {
                // Part 2 is the notice's confirm button. Its handler is remembered per activity,
                // so a new instance of this class for the same activity reuses the handler slot in
                // this position.
                val onClick = remember(activity) { RoleActionTask(activity, 10) }
                val label = MainActivityDialogParts.msgsyncConfirmLabel
                TextButton(onClick = { onClick() }, content = label)
            }

            3 -> {
                val onClick = remember(activity) { RoleActionTask(activity, 13) }
                val label = MainActivityDialogParts.msgsyncDismissLabel
                TextButton(onClick = { onClick() }, content = label)
            }

            else -> {
                // Reached by index 4 and by any other index not handled above, and used here for
                // the update dialog's dismiss button.
                val onClick = remember(activity) { RoleActionTask(activity, 12) }
                val label = MainActivityDialogParts.updateDismissLabel
                TextButton(onClick = { onClick() }, content = label)
            }
        }
    }
}
