package app.phone.runtime

import android.net.Uri
import androidx.compose.ui.Modifier
import app.dornerex.phone.MainActivity
import app.dornerex.phone.data.backend.AnnouncementDto
import app.dornerex.phone.data.backend.AppVersionResponse
import app.dornerex.phone.data.backend.CallerLookupInfo
import app.dornerex.phone.data.backend.MeResponse
import app.dornerex.phone.data.backend.MsgsyncStatusResponse
import buttons.ActivityButtons
import com.clerk.api.Clerk
import dialogs.ActivityActions
import dialogs.ResponseText
import home.HomeScreen
import home.LimitedModeScreen
import home.RoleSetupScreen
import incoming.IncomingUriScreen
import kotlin.jvm.functions.Function2
import lambdas.StaticLambdas
import msgsync.MsgsyncStatusScreen
import paywall.PaywallScreen
import paywall.PaywallState
import ui.profile.ProfileScreen
import prompts.PromptConfirmButton
import prompts.ValueCallbacks
import settings.AppSettings
import theme.AppTheme

/**
 * caseIndex selects the content. 0 wraps case 1 in AppTheme, and 1 is the main screen with its
 * dialogs. 2 and 3 are the sync notice's confirm and dismiss buttons. Any other value is the
 * update dialog's dismiss button, which is built with 4.
 */
class MainActivityContent(
    val activity: MainActivity,
    val caseIndex: Int,
) : Function2<p0.G_2, Int, Unit> {
    override fun invoke(composer: p0.G_2, changed: Int) {
        // Each callback and effect below is rebuilt only when the slot value equals emptySlot by
        // identity or one of its checked inputs changed; otherwise the earlier instance is reused.
        // When adding a captured value, add its check too, or the old capture stays in use.
        val emptySlot = p0.j_2.a
        when (caseIndex) {
            0 -> {
                // Runs the content only when the composer asks for it; otherwise skips the group.
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    AppTheme(false, z0.e_2.e(-1096887618, MainActivityContent(activity, 1), composer), composer, 48)
                } else {
                    composer.V()
                }
            }

            1 -> {
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val context = activity
                    val prefs = PaywallState.completed
                    val tinyDbg = false
                    val paywallShown = r4.r_2.r(prefs, tinyDbg, composer)
                    val clerkLoaded = r4.r_2.r(Clerk.isInitialized(), tinyDbg, composer)
                    val hasSeenLimited = r4.r_2.t(AppSettings.hasSeenLimited, composer)
                    var dismissedInit = composer.P()
                    if (dismissedInit === emptySlot) {
                        dismissedInit = StaticLambdas(26)
                        composer.m0(dismissedInit)
                    }
                    val paywallDismissed =
                        C0.n.c(arrayOf<Any>(), dismissedInit as Function0<*>, composer) as p0.Z_2
                    var meSlot = composer.P()
                    if (meSlot === emptySlot) {
                        // me starts as null. The profile branch and the caller lookup flag both
                        // treat null as a profile that hasn't loaded, so they stay off until it
                        // has.
                        meSlot = p0.p_2.x(null)
                        composer.m0(meSlot)
                    }
                    val me = meSlot as p0.Z_2
                    // The start effect is passed Unit, so only a new activity instance rebuilds
                    // it.
                    val startChanged = composer.h(context)
                    var startEffect = composer.P()
                    if (startChanged || startEffect === emptySlot) {
                        startEffect = ActivityStartEffect(context, null)
                        composer.m0(startEffect)
                    }
                    p0.p_2.h(Unit, startEffect as Function2<*, *, *>, composer)
                    val authToken = r4.r_2.t(AppSettings.role, composer)
                    val paywallValue = paywallShown.value as Boolean
                    val roleKey = authToken.value as String
                    // The account effect is rebuilt when the activity or any of the three states
                    // it captures changes. paywallValue and roleKey are passed with it, so a
                    // change in paywall completion or role is also handed to that call.
                    val accountChanged = composer.h(context) or composer.f(paywallShown) or
                        composer.f(paywallDismissed) or composer.f(authToken)
                    var accountEffect = composer.P()
                    if (accountChanged || accountEffect === emptySlot) {
                        accountEffect = AccountSyncEffect(context, paywallShown, paywallDismissed, authToken, me, null)
                        composer.m0(accountEffect)
                    }
                    p0.p_2.g(paywallValue, roleKey, accountEffect as Function2<*, *, *>, composer)

                    // role is read again after the effects have been set up. Every branch below
                    // compares against this single snapshot, so one pass never mixes two different
                    // role values.
                    val role = authToken.value as String

                    val roleChanged = composer.f(authToken) or composer.h(context)
                    var roleEffect = composer.P()
                    if (roleChanged || roleEffect === emptySlot) {
                        roleEffect = RoleEffect(authToken, context, null)
                        composer.m0(roleEffect)
                    }
                    p0.p_2.h(role, roleEffect as Function2<*, *, *>, composer)

                    // The background effect captures nothing that changes, so it is built once per
                    // slot and never rebuilt.
                    var backgroundEffect = composer.P()
                    if (backgroundEffect === emptySlot) {
                        backgroundEffect = BackgroundTaskEffect(2, null)
                        composer.m0(backgroundEffect)
                    }
                    p0.p_2.h(Unit, backgroundEffect as Function2<*, *, *>, composer)

                    // Only one screen is chosen, in this priority: blocking sync status, pending
                    // URI, Clerk still loading, empty role, limited mode not yet seen, paywall,
                    // then the companion branches, then home. The dialogs further down are
                    // composed after this choice in every branch, so they can appear together with
                    // any screen.
                    val statusState = context.msgsyncStatus
                    val msgsyncStatus = statusState.value as MsgsyncStatusResponse?
                    val token = context.blockForMsgsync.value as Boolean
                    // The blocking screen needs both the flag and a status. With the flag set but
                    // no status, the chain falls through to the other screens.
                    if (token && msgsyncStatus != null) {
                        // Each branch opens with b0 and a constant used nowhere else, and closes
                        // with p(false). A new branch needs its own distinct constant and a
                        // matching close.
                        composer.b0(-1260964378)
                        val payChanged = composer.h(context) or composer.h(msgsyncStatus)
                        var onPay = composer.P()
                        if (payChanged || onPay === emptySlot) {
                            onPay = MsgsyncStatusAction(context, msgsyncStatus, 0)
                            composer.m0(onPay)
                        }
                        val dismissChanged = composer.h(context)
                        var onDismiss = composer.P()
                        if (dismissChanged || onDismiss === emptySlot) {
                            onDismiss = MainActivityAction(context, 7)
                            composer.m0(onDismiss)
                        }
                        MsgsyncStatusScreen(
                            msgsyncStatus, true, onPay as () -> Unit, onDismiss as () -> Unit, composer, 48, 0,
                        )
                        composer.p(false)
                    } else {
                        val uriState = context.pendingUri
                        if ((uriState.value as Uri?) != null) {
                            composer.b0(-1260287679)
                            val incomingUri = uriState.value as Uri?
                            val dismissChanged = composer.h(context)
                            var onDismiss = composer.P()
                            if (dismissChanged || onDismiss === emptySlot) {
                                onDismiss = MainActivityAction(context, 9)
                                composer.m0(onDismiss)
                            }
                            // This branch runs only when uriState.value was non-null in the check
                            // just above.
                            IncomingUriScreen(incomingUri!!, onDismiss as () -> Unit, composer, 0)
                            composer.p(false)
                        } else if (!(clerkLoaded.value as Boolean)) {
                            // Clerk is not initialized yet: a full-size box with a centered progress indicator.
                            composer.b0(-1260030441)
                            val fillModifier = K.P0_2.c
                            val measurePolicy = K.r_2.d(F0.b_2.e, false)
                            val keyHash = composer.T.hashCode()
                            val localMap = composer.l()
                            val modifier: Modifier = F0.a_2.c(fillModifier, composer)
                            val nodeFactory = e1.g_2.b
                            composer.f0()
                            if (composer.S) {
                                composer.k(nodeFactory)
                            } else {
                                composer.p0()
                            }
                            p0.p_2.H(measurePolicy, e1.g_2.f, composer)
                            p0.p_2.H(localMap, e1.g_2.e, composer)
                            p0.p_2.H(keyHash, e1.g_2.g, composer)
                            p0.p_2.D(composer, e1.g_2.h)
                            p0.p_2.H(modifier, e1.g_2.d, composer)
                            l0.K1_2.a(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63)
                            composer.p(true)
                            composer.p(false)
                        } else if (role.length == 0) {
                            composer.b0(-1259430033)
                            var onRoleChosen = composer.P()
                            if (onRoleChosen === emptySlot) {
                                onRoleChosen = ValueCallbacks(1)
                                composer.m0(onRoleChosen)
                            }
                            RoleSetupScreen(onRoleChosen as (Any?) -> Unit, composer, 6)
                            composer.p(false)
                        } else if (!(hasSeenLimited.value as Boolean)) {
                            composer.b0(-1258973806)
                            var onContinue = composer.P()
                            if (onContinue === emptySlot) {
                                onContinue = StaticLambdas(27)
                                composer.m0(onContinue)
                            }
                            LimitedModeScreen(onContinue as () -> Unit, composer, 6)
                            composer.p(false)
                        } else if (!(paywallShown.value as Boolean) && !(paywallDismissed.value as Boolean)) {
                            composer.b0(-1258604720)
                            // isCompanion only changes what the paywall shows; any non-empty role
                            // reaches it.
                            val isCompanion = role == "companion"
                            val dismissedChanged = composer.f(paywallDismissed)
                            var onPaywallDone = composer.P()
                            if (dismissedChanged || onPaywallDone === emptySlot) {
                                onPaywallDone = StateUpdater(paywallDismissed, 0)
                                composer.m0(onPaywallDone)
                            }
                            var onPaywallResult = composer.P()
                            if (onPaywallResult === emptySlot) {
                                onPaywallResult = ValueCallbacks(2)
                                composer.m0(onPaywallResult)
                            }
                            PaywallScreen(
                                onPaywallDone as () -> Unit, isCompanion, onPaywallResult as (Any?) -> Unit, null,
                                composer, 384,
                            )
                            composer.p(false)
                        } else {
                            // This matches only a companion role with a loaded profile whose
                            // profileComplete is exactly false. A null me or a null
                            // profileComplete never equals false, so neither case opens the
                            // profile screen.
                            if (role == "companion" && (me.value as MeResponse?) != null &&
                                (me.value as MeResponse?)?.profileComplete == false
                            ) {
                                composer.b0(-1258095979)
                                // Missing names fall back to the trimmed display name, split at the first space.
                                val firstName: String = (me.value as MeResponse?)?.firstName
                                    ?: (me.value as MeResponse?)?.displayName
                                        ?.let { vb.l_2.d0(it).toString() }
                                        ?.takeIf { it.length > 0 && !it.equals("MessageSync User", ignoreCase = true) }
                                        ?.let { vb.l_2.Y(it, ' ') }
                                    ?: ""
                                // For both names, only a null field falls back to displayName; an
                                // empty string from the profile is kept as it is. The
                                // placeholder-name check, ignoring case, applies only to
                                // firstName, and lastName is taken from displayName only when
                                // A(it, ' ') is true.
                                val lastName: String = (me.value as MeResponse?)?.lastName
                                    ?: (me.value as MeResponse?)?.displayName
                                        ?.let { vb.l_2.d0(it).toString() }
                                        ?.takeIf { vb.l_2.A(it, ' ') }
                                        ?.let { vb.l_2.V(' ', it, it) }
                                    ?: ""
                                // A missing email is passed as an empty string, never null.
                                val email = (me.value as MeResponse?)?.email ?: ""
                                var onProfileDone = composer.P()
                                if (onProfileDone === emptySlot) {
                                    onProfileDone = StateUpdater(me, 1)
                                    composer.m0(onProfileDone)
                                }
                                ProfileScreen(firstName, lastName, email, onProfileDone as () -> Unit, composer, 3072)
                                composer.p(false)
                            } else if (role == "companion" && paywallShown.value as Boolean && msgsyncStatus != null &&
                                msgsyncStatus.state == "paywall"
                            ) {
                                composer.b0(-1257265644)
                                val payChanged = composer.h(context) or composer.h(msgsyncStatus)
                                var onPay = composer.P()
                                if (payChanged || onPay === emptySlot) {
                                    onPay = MsgsyncStatusAction(context, msgsyncStatus, 1)
                                    composer.m0(onPay)
                                }
                                MsgsyncStatusScreen(msgsyncStatus, false, onPay as () -> Unit, null, composer, 48, 8)
                                composer.p(false)
                            } else {
                                composer.b0(-1256668770)
                                val permissionsChanged = composer.h(context)
                                var onPermissionsGranted = composer.P()
                                if (permissionsChanged || onPermissionsGranted === emptySlot) {
                                    onPermissionsGranted = MainActivityAction(context, 11)
                                    composer.m0(onPermissionsGranted)
                                }
                                val messagesChanged = composer.h(context)
                                var onOpenMessages = composer.P()
                                if (messagesChanged || onOpenMessages === emptySlot) {
                                    onOpenMessages = MainActivityAction(context, 14)
                                    composer.m0(onOpenMessages)
                                }
                                val contactsChanged = composer.h(context)
                                var onOpenContacts = composer.P()
                                if (contactsChanged || onOpenContacts === emptySlot) {
                                    onOpenContacts = MainActivityAction(context, 15)
                                    composer.m0(onOpenContacts)
                                }
                                val backupChanged = composer.h(context)
                                var onClearBackup = composer.P()
                                if (backupChanged || onClearBackup === emptySlot) {
                                    onClearBackup = MainActivityAction(context, 16)
                                    composer.m0(onClearBackup)
                                }
                                val defaultAppsChanged = composer.h(context)
                                var onOpenDefaultApps = composer.P()
                                if (defaultAppsChanged || onOpenDefaultApps === emptySlot) {
                                    onOpenDefaultApps = MainActivityAction(context, 17)
                                    composer.m0(onOpenDefaultApps)
                                }
                                val manufacturerChanged = composer.h(context)
                                var onManufacturerSetting = composer.P()
                                if (manufacturerChanged || onManufacturerSetting === emptySlot) {
                                    onManufacturerSetting = MainActivityAction(context, 18)
                                    composer.m0(onManufacturerSetting)
                                }
                                val lookupProfile = me.value as MeResponse?
                                val callerLookup: CallerLookupInfo? = lookupProfile?.callerLookup
                                // Caller lookup is off when the profile hasn't loaded, when it has
                                // no callerLookup, or when callerLookup is disabled.
                                val callerLookupEnabled = callerLookup != null && callerLookup.enabled
                                val paywallDone = paywallShown.value as Boolean
                                val dismissedChanged = composer.f(paywallDismissed)
                                var onReopenPaywall = composer.P()
                                if (dismissedChanged || onReopenPaywall === emptySlot) {
                                    onReopenPaywall = StateUpdater(paywallDismissed, 2)
                                    composer.m0(onReopenPaywall)
                                }
                                val deviceId = context.deviceId.value as String?
                                val deviceIdChanged = composer.h(context)
                                var onDeviceId = composer.P()
                                if (deviceIdChanged || onDeviceId === emptySlot) {
                                    onDeviceId = MainActivityAction(context, 0)
                                    composer.m0(onDeviceId)
                                }
                                val deviceName = context.deviceName.value as String?
                                val deviceNameChanged = composer.h(context)
                                var onDeviceName = composer.P()
                                if (deviceNameChanged || onDeviceName === emptySlot) {
                                    onDeviceName = MainActivityAction(context, 1)
                                    composer.m0(onDeviceName)
                                }
                                val deviceModel = context.deviceModel.value as String?
                                val deviceModelChanged = composer.h(context)
                                var onDeviceModel = composer.P()
                                if (deviceModelChanged || onDeviceModel === emptySlot) {
                                    onDeviceModel = MainActivityAction(context, 2)
                                    composer.m0(onDeviceModel)
                                }
                                val deviceType = context.deviceType.value as String?
                                val deviceTypeChanged = composer.h(context)
                                var onDeviceType = composer.P()
                                if (deviceTypeChanged || onDeviceType === emptySlot) {
                                    onDeviceType = MainActivityAction(context, 3)
                                    composer.m0(onDeviceType)
                                }
                                val deviceManufacturer = context.deviceManufacturer.value as String?
                                val isCompanion = role == "companion"
                                // warningStatus is the same snapshot as msgsyncStatus, read once
                                // near the top, not a fresh read.
                                val warningStatus = msgsyncStatus
                                val msgsyncWarning: String? =
                                    if (warningStatus != null &&
                                        (warningStatus.state == "notice" || warningStatus.state == "paywall")
                                    ) {
                                        // The warning exists only for the "notice" and "paywall"
                                        // states and is null otherwise. When J(gateMsg) is true,
                                        // the fixed subscription text replaces the server message.
                                        val gateMsg = warningStatus.message
                                        if (vb.l_2.J(gateMsg)) {
                                            "MessageSync will need a subscription to keep syncing your texts."
                                        } else {
                                            gateMsg
                                        }
                                    } else {
                                        null
                                    }
                                val warningChanged = composer.h(context)
                                var onDismissMsgsyncWarning = composer.P()
                                if (warningChanged || onDismissMsgsyncWarning === emptySlot) {
                                    onDismissMsgsyncWarning = MainActivityAction(context, 4)
                                    composer.m0(onDismissMsgsyncWarning)
                                }
                                HomeScreen(
                                    onPermissionsGranted as () -> Unit,
                                    onOpenMessages as () -> Unit,
                                    onOpenContacts as () -> Unit,
                                    onClearBackup as () -> Unit,
                                    onOpenDefaultApps as () -> Unit,
                                    onManufacturerSetting as () -> Unit,
                                    callerLookupEnabled,
                                    paywallDone,
                                    onReopenPaywall as () -> Unit,
                                    deviceId,
                                    onDeviceId as () -> Unit,
                                    deviceName,
                                    onDeviceName as () -> Unit,
                                    deviceModel,
                                    onDeviceModel as () -> Unit,
                                    deviceType,
                                    onDeviceType as () -> Unit,
                                    deviceManufacturer,
                                    isCompanion,
                                    msgsyncWarning,
                                    onDismissMsgsyncWarning as () -> Unit,
                                    composer,
                                    0,
                                )
                                composer.p(false)
                            }
                        }
                    }

                    // Each dialog position keeps a b0/p(false) pair in both branches, so the calls
                    // stay the same whether or not the dialog shows.
                    val prompt = context.pendingPrompt.value as String?
                    if (prompt != null) {
                        composer.b0(-1254564149)
                        val promptChanged = composer.h(context)
                        var onPromptDismiss = composer.P()
                        if (promptChanged || onPromptDismiss === emptySlot) {
                            onPromptDismiss = MainActivityAction(context, 5)
                            composer.m0(onPromptDismiss)
                        }
                        val dismissPrompt = onPromptDismiss as () -> Unit
                        l0.P1_2.a(
                            dismissPrompt,
                            z0.e_2.e(1378425032, PromptConfirmButton(dismissPrompt, context, prompt, 1), composer),
                            null,
                            z0.e_2.e(-327704570, DialogButton(0, dismissPrompt), composer),
                            MainActivityDialogParts.promptTitle,
                            MainActivityDialogParts.promptText,
                            null, 0L, 0L, 0L, 0L, 0.0f, null,
                            composer, 1772592, 16276,
                        )
                        composer.p(false)
                    } else {
                        composer.b0(-1252633500)
                        composer.p(false)
                    }

                    val shownAnnouncement = context.announcement.value as AnnouncementDto?
                    if (shownAnnouncement != null) {
                        composer.b0(-1252241846)
                        // Keying on shownAnnouncement makes the dismiss action capture the
                        // announcement currently shown, not an earlier one.
                        val announcementChanged = composer.h(context) or composer.h(shownAnnouncement)
                        var onAnnouncementDismiss = composer.P()
                        if (announcementChanged || onAnnouncementDismiss === emptySlot) {
                            onAnnouncementDismiss = ActivityActions(4, context, shownAnnouncement)
                            composer.m0(onAnnouncementDismiss)
                        }
                        val dismissAnnouncement = onAnnouncementDismiss as () -> Unit
                        l0.P1_2.a(
                            dismissAnnouncement,
                            z0.e_2.e(338133193, DialogButton(1, dismissAnnouncement), composer),
                            null,
                            null,
                            z0.e_2.e(1220841285, AnnouncementContent(0, shownAnnouncement), composer),
                            z0.e_2.e(-1779707164, AnnouncementContent(1, shownAnnouncement), composer),
                            null, 0L, 0L, 0L, 0L, 0.0f, null,
                            composer, 1769520, 16284,
                        )
                        composer.p(false)
                    } else {
                        composer.b0(-1250802268)
                        composer.p(false)
                    }

                    // statusState is read again here instead of reusing msgsyncStatus. The notice
                    // shows for any role other than "companion", including the empty role, so it
                    // can also show over role setup.
                    val noticeStatus = statusState.value as MsgsyncStatusResponse?
                    if (context.showMsgsyncNotice.value as Boolean && noticeStatus != null && role != "companion") {
                        composer.b0(-1250356612)
                        val noticeChanged = composer.h(context)
                        var onNoticeDismiss = composer.P()
                        if (noticeChanged || onNoticeDismiss === emptySlot) {
                            onNoticeDismiss = MainActivityAction(context, 6)
                            composer.m0(onNoticeDismiss)
                        }
                        l0.P1_2.a(
                            onNoticeDismiss as () -> Unit,
                            z0.e_2.e(-702158646, MainActivityContent(context, 2), composer),
                            null,
                            z0.e_2.e(1886679048, MainActivityContent(context, 3), composer),
                            MainActivityDialogParts.msgsyncTitle,
                            z0.e_2.e(1474968293, ResponseText(noticeStatus, 4), composer),
                            null, 0L, 0L, 0L, 0L, 0.0f, null,
                            composer, 1772592, 16276,
                        )
                        composer.p(false)
                    } else {
                        composer.b0(-1249211100)
                        composer.p(false)
                    }

                    // The update dialog appears whenever appVersion is non-null, independent of
                    // role and screen. Its dismiss button comes from case 4.
                    val update = context.appVersion.value as AppVersionResponse?
                    if (update != null) {
                        composer.b0(-1248894621)
                        val updateChanged = composer.h(context)
                        var onUpdateDismiss = composer.P()
                        if (updateChanged || onUpdateDismiss === emptySlot) {
                            onUpdateDismiss = MainActivityAction(context, 8)
                            composer.m0(onUpdateDismiss)
                        }
                        l0.P1_2.a(
                            onUpdateDismiss as () -> Unit,
                            z0.e_2.e(-1742450485, ActivityButtons(1, context, update), composer),
                            null,
                            z0.e_2.e(846387209, MainActivityContent(context, 4), composer),
                            MainActivityDialogParts.updateTitle,
                            z0.e_2.e(434676454, ResponseText(update, 5), composer),
                            null, 0L, 0L, 0L, 0L, 0.0f, null,
                            composer, 1772592, 16276,
                        )
                        composer.p(false)
                    } else {
                        composer.b0(-1246771772)
                        composer.p(false)
                    }
                } else {
                    composer.V()
                }
            }

            // Confirm button of the sync notice, running action 10 on the activity.
            2 -> {
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val clickChanged = composer.h(activity)
                    var onClick = composer.P()
                    if (clickChanged || onClick === emptySlot) {
                        onClick = MainActivityAction(activity, 10)
                        composer.m0(onClick)
                    }
                    val label = MainActivityDialogParts.msgsyncConfirmLabel
                    l0.P1_2.j(onClick as () -> Unit, null, false, null, null, null, label, composer, 805306368, 510)
                } else {
                    composer.V()
                }
            }

            // Dismiss button of the sync notice, running action 13 on the activity.
            3 -> {
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val clickChanged = composer.h(activity)
                    var onClick = composer.P()
                    if (clickChanged || onClick === emptySlot) {
                        onClick = MainActivityAction(activity, 13)
                        composer.m0(onClick)
                    }
                    val label = MainActivityDialogParts.msgsyncDismissLabel
                    l0.P1_2.j(onClick as () -> Unit, null, false, null, null, null, label, composer, 805306368, 510)
                } else {
                    composer.V()
                }
            }

            else -> {
                // Any caseIndex other than 0 to 3 ends up here; the update dialog builds it with 4
                // and it runs action 12.
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val clickChanged = composer.h(activity)
                    var onClick = composer.P()
                    if (clickChanged || onClick === emptySlot) {
                        onClick = MainActivityAction(activity, 12)
                        composer.m0(onClick)
                    }
                    val label = MainActivityDialogParts.updateDismissLabel
                    l0.P1_2.j(onClick as () -> Unit, null, false, null, null, null, label, composer, 805306368, 510)
                } else {
                    composer.V()
                }
            }
        }
    }
}
