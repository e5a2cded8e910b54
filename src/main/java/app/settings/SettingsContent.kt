/*
 * Draws the settings page as one scrolling column of section labels, cards and toggles, all driven
 * by the state holders and callbacks passed in. Which sections appear depends on sign-in, on
 * whether devM is companion, and on the caller ID flags. Toggles store their values through
 * SettingsForegroundPrefs, while several cards flip state that this class reads back. After the
 * column, three overlays (home picker, device mode picker, report form) compose while their state
 * holds true, and picks made in them write back into home, devM and the stored settings.
 */
package app.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import android.content.Context
import android.provider.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.attachments.ScreenActionLambda
import app.callerid.PushRegistrar
import app.phone.runtime.ChatActionContent
import app.ui2.PickerSurface
import app.voicemail.ui.VoicemailPlanRoute

@Suppress("DEPRECATION")
class SettingsContent(private val signedIn: Boolean, private val onSignOut: () -> Unit, private val onSignIn: () -> Unit, private val isDefaultPhone: Boolean, private val onSetDefaultPhone: () -> Unit, private val isDefaultMessages: Boolean, private val onSetDefaultMessages: () -> Unit, private val appScope: CoroutineScope, private val context: Context, private val showCallerId: Boolean, private val onCallerIdPermission: () -> Unit, private val hasCallAccess: Boolean, private val plan: MutableState<String?>, private val devM: MutableState<String>, private val smsEnabled: MutableState<Boolean>, private val liquidUi: MutableState<Boolean>, private val cardsUi: MutableState<Boolean>, private val home: MutableState<String>, private val homePicker: MutableState<Any?>, private val showHwPhone: MutableState<Boolean>, private val deviceModePicker: MutableState<Any?>, private val cleaning: MutableState<Boolean>, private val callerIdPopup: MutableState<Boolean>, private val ignoreContacts: MutableState<Boolean>, private val diagLogging: MutableState<Boolean>, private val reportDialogOpen: MutableState<Any?>) {
	
	@Composable
	operator fun invoke(innerPadding: PaddingValues) {
		// The plan card sets plan; the plan page shows until its back clears it to null.
		if (plan.value != null) {
			VoicemailPlanRoute { plan.value = null }
			// Returning here also skips the column and all three overlays, so none of them can
			// show over the plan page.
			return
		}
		Column(Modifier.fillMaxSize().padding(innerPadding).verticalScroll(rememberScrollState())) {
			sectionLabel("Account")
			if (signedIn) {
				settingCard(if ("".isBlank()) "Signed in" else "", "Texts back up to the cloud; reply from the web", null)
				// Any non-null value opens the plan page on the next composition through the early
				// return above.
				settingCard("Your plan", "MessageSync, voicemail, and where voicemails go", {
					(
							plan.value) = ("")
				}
				)
				settingCard("Sign out", null, onSignOut)
			}
			else {
				settingCard("Sign in to sync", "Back up your texts and reply from the web", onSignIn)
			}
			// Read once per composition. Besides Features, it hides Home screen, Defaults, Caller
			// ID and the Testing group nested inside Caller ID.
			val companionMode = (
							devM.value) ==
					 ("companion")
		if (!companionMode) {
			sectionLabel("Features")
			toggleRow("Text messages (SMS)", "Show the Messages tab and get text notifications. Texts always back up to the cloud.", (
							smsEnabled.value)
					){
				// The callback only writes the stored flag and never sets smsEnabled, so the
				// switch follows whatever updates that state; the theme, testing and diagnostic
				// toggles below work the same way.
				SettingsForegroundPrefs.writeBoolean("sms_enabled", it)
			}
			settingCard("Visual voicemail", "Always on", null)
		}
		sectionLabel("Appearance")
			toggleRow("Liquid glass theme", "Frosted lists over a soft color wash — turn off for the plain look", (
							liquidUi.value)
					){
				SettingsForegroundPrefs.writeBoolean("liquid_ui_enabled", it)
			}
			toggleRow("Cards (Calls & Contacts)", "Show Calls & Contacts as cards — turn off for flat rows", (
							cardsUi.value)
					){
				SettingsForegroundPrefs.writeBoolean("cards_ui_enabled", it)
			}
		if (!companionMode) {
			sectionLabel("Home screen")
			// homePicker must hold a Boolean here, since the cast throws on null or any other
			// type; each tap flips it to open or close the picker.
			settingCard("Open the app on", toDisplayLabel((
							home.value)
					), {
				(
							homePicker.value) = (
										!(
											homePicker.value as Boolean))
			}
			)
			sectionLabel("Defaults")
			if ((
							showHwPhone.value)
			) {
				// When this app is already the default, no action is passed. The phone card shows
				// only while showHwPhone is true.
				settingCard("Default Phone app", if (isDefaultPhone) "This app" else "Not set — tap to set", if (isDefaultPhone) null else onSetDefaultPhone)
			}
			settingCard("Default Messages app", if (isDefaultMessages) "This app" else "Not set — tap to set", if (isDefaultMessages) null else onSetDefaultMessages)
		}
			sectionLabel("Device mode")
			val modeLabel = if ((
							devM.value) ==
					 ("companion")
			) "Companion (mirrors the main phone)" else "Main phone"
			// Flips deviceModePicker, which the overlay code below reads; like homePicker, it must
			// already hold a Boolean.
			settingCard("This device is", modeLabel, {
				(
							deviceModePicker.value) = (
										!(
											deviceModePicker.value as Boolean))
			}
			)
		if ((
						devM.value) !=
				 ("companion")
		) {
			sectionLabel("Web dashboard")
			settingCard(if ((
								cleaning.value)
				) "Cleaning up…" else "Match dashboard to this phone", "Removes messages from the online dashboard that are no longer on this phone", {
				// Launched in appScope, so the reconcile keeps running after this page leaves
				// composition. The finally block clears cleaning even when reconcileAll throws or
				// the job is cancelled, which restores the card title.
				appScope.launch {
					try {
						(
								cleaning.value) = true
						ResultSyncer.reconcileAll(appScope, context)
					}
					finally {
						(
									cleaning.value) = false
					}
				}
			}
			)
		}
			sectionLabel("Notifications")
			settingCard("Notification settings", "Sounds, vibration, and channels", {
				SettingsAction(context, 2).invoke()
			}
			)
		if (!companionMode && showCallerId) {
			sectionLabel("Caller ID")
			toggleRow("Show caller's name on incoming calls", "When an unknown number calls, pop their name over the ringing screen. Needs call-screening permission — we never block or answer calls.", (
							callerIdPopup.value)
					){
				// Turning the switch on only asks for permission. Turning it off does nothing
				// here, and this callback never writes callerIdPopup.
				if (it) onCallerIdPermission()
			}
		// Shown when the popup is wanted but call access is missing; the button asks again through
		// the same permission callback.
		if ((
						callerIdPopup.value) &&
				 !(
						hasCallAccess)
		) {
			actionButton("The caller ID popup isn't active — Android turned off call access. When an unknown number rings, you won't see who it is until you allow it again.", "Allow call access", { onCallerIdPermission() })
		}
		// The overlay permission is read on each composition, not observed, so after it is granted
		// this prompt clears only when the page next recomposes.
		if ((
						callerIdPopup.value) &&
				 (
						hasCallAccess) &&
				 !Settings.canDrawOverlays(context)
		) {
			actionButton("Caller ID works, but shows only a brief notification. Allow “display over other apps” to keep the name card up for the whole call.", "Allow display over apps", {
				SettingsAction(context, 0).invoke()
			}
			)
		}
			// Still inside the caller ID block, so Testing appears only in the same cases as
			// Caller ID.
			sectionLabel("Testing")
			toggleRow("Caller ID: ignore contacts", "Always look up the caller name, even for saved numbers — for testing caller ID", (
							ignoreContacts.value)
					){
				SettingsForegroundPrefs.writeBoolean("callerid_ignore_contacts", it)
			}
		}
			sectionLabel("Diagnostics")
			toggleRow("Diagnostic log", "Record event timings on this device to troubleshoot issues. Stays on this phone — nothing is sent unless you share it.", (
							diagLogging.value)
					, {
				SettingsForegroundPrefs.writeBoolean("diag_logging_enabled", it)
			}
			)
			// Only sets the flag; the report form further down opens because it reads
			// reportDialogOpen.
			settingCard("Report a problem", "Send us the log from around when it happened", {
				(
							reportDialogOpen.value) = true
			}
			)
			sectionLabel("About")
			settingCard("Made by Acme Apps", "acmeapps.example", {
				SettingsAction(context, 1).invoke()
			}
			)
			settingCard("Version", "0.3.74", null)
		}
		// The two pickers and the report form open over the page while their states hold true.
		if (homePicker.value == true) {
			// A row tap writes picked: it is stored as the start tab, shown on the card, and the
			// picker closes.
			val picked = remember { mutableStateOf<Any?>(null) }
			// Keyed on picked.value, so it runs after each pick, and the initial null passes
			// through the let without effect. Leaving the if block drops picked, so each opening
			// starts from null.
			LaunchedEffect(picked.value) {
				(picked.value as String?)?.let { AppSettings.startTab.set(it); home.value = it; homePicker.value = false }
			}
			// home holds a String and is cast unchecked so TabsContent can read it as the current
			// value for its radio rows. The empty confirm slot leaves a row tap as the only way to
			// choose.
			@Suppress("UNCHECKED_CAST")
			AlertDialog({ homePicker.value = false }, {}, title = { ScreenActionLambda(29)(currentComposer, 0) }, text = { TabsContent(0, picked, home as MutableState<Any?>)() })
		}
		if (deviceModePicker.value == true) {
			// usePlatformDefaultWidth = false lets PickerSurface set its own width instead of the
			// platform dialog width.
			Dialog({ deviceModePicker.value = false }, DialogProperties(usePlatformDefaultWidth = false)) {
				// Writing devM here also changes companionMode, so the visible sections change on
				// the next composition.
				PickerSurface { AppSettings.setRole(it); devM.value = it; deviceModePicker.value = false }
			}
		}
		if (reportDialogOpen.value == true) {
			// Remembered inside the if, so the note is dropped when the form closes and starts
			// empty each time it opens.
			val note = remember { mutableStateOf("") }
			// Send is enabled only for a non-blank note. The form closes at once without waiting
			// for the launched send to finish.
			AlertDialog({ reportDialogOpen.value = false }, {
				// Sends the note with the last hour's log, as the failed-update prompt does.
				TextButton({ appScope.launch { PushRegistrar.instance.sendDiagnostics(note.value, 60) }; reportDialogOpen.value = false }, enabled = note.value.isNotBlank()) { ChatActionContent(23)(this, currentComposer, 0) }
			}, dismissButton = { TextButton({ reportDialogOpen.value = false }) { ChatActionContent(24)(this, currentComposer, 0) } },
				title = { ScreenActionLambda(27)(currentComposer, 0) },
				text = { OutlinedTextField(note.value, { note.value = it }, label = { ScreenActionLambda(28)(currentComposer, 0) }) })
		}
	}

}
