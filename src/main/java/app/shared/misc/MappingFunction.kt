/*
 * Acts as one function object whose constructor kind picks one of thirty branches that map a
 * parameter to a result. The branches restore saved state, add link style spans, look up
 * text-processing activities, persist boolean settings, extract keys from conversations, contacts
 * and voicemails, read SMS bodies, convert credential-provider entries and choose onboarding
 * animation transitions. Each branch casts the parameter to the type it expects, so a mismatched
 * kind and argument throws ClassCastException. Any kind without its own branch, including negative
 * values and values above 28, falls to the last branch.
 */
package app.shared.misc

import T.A0_2
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.telephony.SmsMessage
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.credentials.provider.Action
import androidx.credentials.provider.AuthenticationAction
import androidx.credentials.provider.BeginGetCredentialOption
import androidx.credentials.provider.CreateEntry
import androidx.credentials.provider.CredentialEntry
import androidx.credentials.provider.utils.BeginCreateCredentialUtil
import androidx.credentials.provider.utils.BeginGetCredentialUtil
import app.dornerex.phone.data.backend.VoicemailDto
import app.contacts2.Contact
import app.core.DisposeTask
import app.stripe.diag.AppLog
import app.ui2.OnboardAnimations
import app.ui2.UiDefaults
import app.settings.AppSettings
import app.sms.Conversation

class MappingFunction(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(param: Any?): Any? {
        when (kind) {
            0 -> {
                val m = param as e0.U_2
                val offset = m.b() ?: return null
                // A null from b() maps straight to null; otherwise the second argument is that
                // value as an Int minus f.end.
                return u1.e_2(0, offset.toInt() - m.f.end)
            }
            1 -> {
                // Restores the saved [offset, isVertical] pair.
                val element = param as List<*>
                // Example: [12.5f, true] yields Vertical with 12.5f. Index 0 must be a Float and
                // index 1 a Boolean, and a list shorter than two elements throws.
                return A0_2(
                    if (element[1] as Boolean) Orientation.Vertical else Orientation.Horizontal,
                    element[0] as Float,
                )
            }
            2 -> {
                // Adds a span with the link's base style when the link has any styles.
                val range = param as AnnotatedString.Range<*>
                val item = range.item
                if (item is LinkAnnotation) {
                    val styles = item.styles
                    if (styles != null &&
                        (styles.style != null || styles.focusedStyle != null ||
                            styles.hoveredStyle != null || styles.pressedStyle != null)
                    ) {
                        // When only the focused, hovered or pressed style is set, this falls back
                        // to an empty SpanStyle, so the range still gets a second, style-only
                        // span.
                        val linkStyle = (range.item as LinkAnnotation).styles?.style ?: SpanStyle()
                        return listOf(
                            range,
                            AnnotatedString.Range(linkStyle, range.start, range.end),
                        )
                    }
                }
                // Ranges that are not links, and links with no style at all, pass through alone.
                return listOf(range)
            }
            3 -> {
                (param as m1.B_2).a(m1.w_2.B, Unit)
                return Unit
            }
            4 -> {
                // Text-processing activities that this app may launch.
                val context = param as Context
                val pm = context.getPackageManager()
                // Matches activities that accept text/plain PROCESS_TEXT intents, queried with no
                // flags.
                val action = Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain")
                val activities = pm.queryIntentActivities(action, 0)
                val matches = ArrayList<ResolveInfo>(activities.size)
                for (info in activities) {
                    // The app's own activities are always kept. Activities from other apps must be
                    // exported, and if they declare a permission it must be granted; 0 is
                    // PERMISSION_GRANTED.
                    if (context.getPackageName() != info.activityInfo.packageName) {
                        if (!info.activityInfo.exported) {
                            continue
                        }
                        val permission = info.activityInfo.permission
                        if (permission != null && context.checkSelfPermission(permission) != 0) {
                            continue
                        }
                    }
                    matches.add(info)
                }
                return matches
            }
            5 -> {
                val g = param as Boolean
                // Each settings branch first updates the observable value, so readers see the
                // change at once, and then writes the preference asynchronously through apply
                // under its own key.
                AppSettings.callerIdForceLookup.value = g
                val sp = AppSettings.prefs
                sp.edit().putBoolean("caller_id_force_lookup", g).apply()
                return Unit
            }
            6 -> {
                val g = param as Boolean
                AppSettings.diagnosticsEnabled.value = g
                val sp = AppSettings.prefs
                sp.edit().putBoolean("diagnostics_enabled", g).apply()
                // Diagnostics is the only settings branch that also changes logging, by turning
                // AppLog on or off.
                AppLog.enabled = g
                return Unit
            }
            7 -> {
                val g = param as Boolean
                AppSettings.smsEnabled.value = g
                val sp = AppSettings.prefs
                sp.edit().putBoolean("sms_enabled", g).apply()
                return Unit
            }
            8 -> {
                val g = param as Boolean
                AppSettings.glassEnabled.value = g
                val sp = AppSettings.prefs
                sp.edit().putBoolean("glass_enabled", g).apply()
                return Unit
            }
            9 -> {
                val g = param as Boolean
                AppSettings.cardsEnabled.value = g
                val sp = AppSettings.prefs
                sp.edit().putBoolean("cards_enabled", g).apply()
                return Unit
            }
            10 -> {
                return (param as Conversation).threadId
            }
            11 -> {
                val c = param as Contact
                // Example: contactId 42 with number 12345 gives "42|12345", so the same contact
                // under two numbers yields two distinct keys.
                return "${c.contactId}|${c.number}"
            }
            12 -> {
                return (param as VoicemailDto).voicemailId
            }
            13 -> {
                (param as Sb.f_2).c = true
                return Unit
            }
            14 -> {
                val body = (param as SmsMessage).getDisplayMessageBody()
                // A null display body becomes the empty string; kinds 14 and 15 behave the same.
                return body ?: ""
            }
            15 -> {
                val body = (param as SmsMessage).getDisplayMessageBody()
                return body ?: ""
            }
            16 -> {
                val m = param as ac.b_2
                val cause = m.y
                return if (cause is ac.b_2) cause else null
            }
            17 -> {
                val m = param as ac.b_2
                return "${m.w}=${m.x}"
            }
            // Kinds 18 to 26 each hand their typed entry to one credential-provider utility method
            // and return its result unchanged.
            18 -> return BeginCreateCredentialUtil.d(param as CreateEntry)
            19 -> return BeginCreateCredentialUtil.f(param as CreateEntry)
            20 -> return BeginGetCredentialUtil.m(param as Action)
            21 -> return BeginGetCredentialUtil.j(param as Action)
            22 -> return BeginGetCredentialUtil.d(param as AuthenticationAction)
            23 -> return BeginGetCredentialUtil.r(param as AuthenticationAction)
            24 -> return BeginGetCredentialUtil.t(param as CredentialEntry)
            25 -> return BeginGetCredentialUtil.a(param as CredentialEntry)
            26 -> return BeginGetCredentialUtil.n(param as BeginGetCredentialOption)
            27 -> {
                // Every call adds one to the shared defaultTextStyle value before returning a new
                // DisposeTask(3).
                UiDefaults.defaultTextStyle.value = UiDefaults.defaultTextStyle.value + 1
                return DisposeTask(3)
            }
            28 -> {
                @Suppress("UNCHECKED_CAST")
                val v = param as AnimatedContentTransitionScope<Boolean>
                // The Boolean transition passes its target state through directly.
                return OnboardAnimations.pressScale(v, v.targetState)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val v = param as AnimatedContentTransitionScope<Int>
                // Example: going from 2 to 3, or staying at 2, passes true; going from 3 to 2
                // passes false. Only a decrease selects the other direction.
                return OnboardAnimations.pressScale(v, v.targetState >= v.initialState)
            }
        }
    }
}
