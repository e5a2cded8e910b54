/*
 * Runs one of many small UI and background actions from a single no-argument callback, choosing
 * the action by an integer code. Each instance keeps the code and three untyped slots, primary,
 * secondary and tertiary. The constructors only fill these slots; invoke casts each slot to the
 * type its branch expects. A code paired with slot values of the wrong types therefore compiles
 * and constructs without error, but fails with ClassCastException only when invoke runs. Many
 * branches start coroutine work, clear a selection, or set a state value right after launching, so
 * the UI changes before that work finishes.
 */
package app.phone.runtime

import G.J_2
import G.P2_2
import T.H0_2
import app.ui.Q_2
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Parcel
import android.text.Annotation
import android.text.SpannableString
import android.util.Base64
import android.util.Log
import android.widget.Toast
import androidx.credentials.CreatePublicKeyCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.playservices.controllers.CredentialProviderController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.calls.CallLogSelectionTask
import app.calls.CallLogViewModel
import app.chat.ChatMessage
import app.contacts2.Contact
import app.conversation.ConversationDialog
import app.attachments.ConversationViewModel
import app.conversation.RemoveConversationTask
import app.conversation.RemoveConversationsTask
import app.conversation.submitInput
import app.defaults.Dialer
import app.defaults.VoiceRecorder
import app.panel.PanelTask
import app.panel.setPanelVisible
import app.prefs.Prefs
import app.sms.Conversation
import app.sms.Message
import app.dornerex.phone.MainActivity
import app.dornerex.phone.feature.voicemail.CardEntryActivity
import app.ui.BackgroundTask
import app.ui.ContextTask
import app.voicemail.ui.DeleteVoicemail
import app.voicemail.ui.DeleteVoicemails
import app.voicemail.ui.VoicemailViewModel
import e1.g0
import f1.S_2
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import l0.m0_2
import p0.Z_2

class ActionCallback : mb.a_2<Any?> {
    /**
     * Chooses the branch in invoke: values 0 through 28 have their own branches, and every other
     * value goes to the else branch.
     */
    val actionCode: Int
    /**
     * The three slots have no fixed meaning; each branch of invoke decides by cast what they hold,
     * so the constructor arguments must match the chosen code's casts.
     */
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?

    constructor(primary: Any?, secondary: Any?, tertiary: Any?, actionCode: Int) {
        this.actionCode = actionCode
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Takes the string in second position and stores it in tertiary; apart from the argument
     * order, the slots are filled the same way as in the first constructor.
     */
    constructor(primary: Any?, tertiary: String?, secondary: Any?, actionCode: Int) {
        this.actionCode = actionCode
        this.primary = primary
        this.tertiary = tertiary
        this.secondary = secondary
    }

    /**
     * Fixes the code to 20, and its parameter types match that branch's casts: tertiary is stored
     * through Prefs, secondary's value is set to false, and primary is the scope that launches
     * BackgroundTask.
     */
    constructor(tertiary: String?, primary: CoroutineScope?, secondary: Z_2<*>?) {
        this.actionCode = 20
        this.tertiary = tertiary
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Fixes the code to 8; that branch reads both values and converts primary's result to Int.
     */
    constructor(secondary: Z_2<*>?, tertiary: Z_2<*>?, primary: mb.a_2<*>?) {
        this.actionCode = 8
        this.secondary = secondary
        this.tertiary = tertiary
        this.primary = primary
    }

    /**
     * The casts are unchecked because every slot is Any? and generic types are erased at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // The value of the chosen branch is returned; most branches end in Unit, while 3, 4, 8,
        // 10, 25, 28 and else return what their last call returns.
        return when (actionCode) {
            0 -> {
                (primary as mb.a_2<*>).invoke()
                val activity = secondary as MainActivity
                activity.lifecycleScope.launch(block = MainActivityLaunchTask(tertiary as String?, activity, null))
                Unit
            }
            1 -> {
                // The flag makes the post happen once: the first call sets it and posts tertiary
                // after 1500 ms, and later calls do nothing while the flag stays true.
                val scheduled = primary as Ref.BooleanRef
                if (!scheduled.element) {
                    scheduled.element = true
                    (secondary as Handler).postDelayed(tertiary as Runnable, 1500L)
                }
                Unit
            }
            2 -> {
                val node = primary as J_2
                val requests = node.I
                // Resume every pending request whose bounds are already fully visible.
                while (true) {
                    // vector.c is used as the element count, and the last index (count minus one)
                    // is checked on each pass.
                    val vector = requests.a
                    var size = vector.c
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    size--
                    val rect = (vector.a[size] as G.G_2).a.invoke() as L0.c?
                    if (if (rect == null) false else !J_2.S0(node, rect, 0L, 0L, 3)) {
                        break
                    }
                    val current = requests.a
                    (current.k(current.c - 1) as G.G_2).b.resumeWith(Result.success(Unit))
                }
                // J_3 is cleared only when the rectangle from H passes the same S0 check used for
                // the requests.
                if (node.J_3) {
                    val viewport = node.H.invoke() as L0.c?
                    if (viewport != null && J_2.S0(node, viewport, 0L, 0L, 3)) {
                        node.J_3 = false
                    }
                }
                // This runs after the loop whatever the loop did, and stores Q0's result in
                // secondary's e field.
                val scroll = J_2.Q0(node, tertiary as G.D_2, 0L)
                (secondary as P2_2).e = scroll
                Unit
            }
            3 -> {
                val value = (primary as p0.x_2<*>).value as M.k_2
                val owner = secondary as M.A_2
                // The position comes from the owner's current value together with the unwrapped
                // value, and both are handed on to M.m, whose result is returned.
                val position = D0.x_2(owner.e.f.value as sb.g_2, value)
                M.m(owner, value, tertiary as M.e_2, position)
            }
            // The message names primary and tertiary; d0.f_2.r receives it with the name read from
            // secondary and a closing quote character.
            4 -> d0.f_2.r(
                StringBuilder("Attempting to assign conflicting values '").append(primary)
                    .append("' and '").append(tertiary as String?).append("' to field '"),
                ((secondary as K3.f_2).a as Lb.n).c, '\''
            )
            5 -> {
                val selection = secondary as D0.s_2<Any?>
                // The ids are read from the selection before it is cleared a few lines later.
                val ids = D0.t.f(selection).c
                val viewModel = primary as CallLogViewModel
                viewModel.viewModelScope.launch(block = CallLogSelectionTask(viewModel, ids, null))
                selection.clear()
                (tertiary as Z_2<Any?>).value = false
                Unit
            }
            6 -> {
                // This acts as a toggle. With "" in the field and "555" as the last number, the
                // first call fills in 555 and dials nothing. A second call dials 555 and empties
                // the field.
                val input = secondary as Z_2<Any?>
                // When the field is empty and the last number is null, nothing changes.
                if ((input.value as String).length == 0) {
                    // An empty field is refilled with the last number.
                    val last = (tertiary as Z_2<Any?>).value as String?
                    if (last != null) {
                        input.value = last
                    }
                } else {
                    val number = input.value as String
                    Dialer.placeCall(primary as Context, number)
                    input.value = ""
                }
                Unit
            }
            7 -> {
                val number = (secondary as Contact).number
                // The contact's number is dialled directly, and tertiary's text is then emptied
                // whatever the field held.
                Dialer.placeCall(primary as Context, number)
                (tertiary as Z_2<Any?>).value = ""
                Unit
            }
            // Number.toInt truncates, so a result of 3.9 arrives as 3.
            8 -> P.s_2(
                (secondary as Z_2<*>).value as mb.f_2,
                (tertiary as Z_2<*>).value as Function1<*, *>,
                ((primary as mb.a_2<*>).invoke() as Number).toInt()
            )
            9 -> {
                (tertiary as Z_2<Any?>).value = false
                val message = primary as ChatMessage
                // A text that is empty or only whitespace leaves the clipboard untouched and shows
                // "Nothing to copy".
                val blank = message.text.isBlank()
                val context = secondary as Context
                if (!blank) {
                    val clipboard = context.getSystemService("clipboard") as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("Message", message.text))
                    Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, "Nothing to copy", Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            10 -> {
                val coordinates = secondary as g0
                val boundsProvider = tertiary as Q_2
                val node = primary as Q.j_2
                val bounds = Q.j_2.Q0(node, coordinates, boundsProvider)
                val result: L0.c?
                if (bounds != null) {
                    val container = node.D
                    // When container.K equals G.K_2.a, J.b_2.c is called with the message before
                    // the result is computed.
                    if (B1.l_2.a(container.K, G.K_2.a)) {
                        J.b_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Flipping the sign bits of both packed floats negates the offset.
                    result = bounds.j(container.U0(bounds, container.R0(), 0L) xor 0x8000000080000000UL.toLong())
                } else {
                    // A null from Q0 gives a null result without touching the container.
                    result = null
                }
                result
            }
            11 -> {
                val context = secondary as Context
                (primary as mb.a_2<*>).invoke()
                val uri = Uri.parse(tertiary as String?)
                // runCatching covers everything from type lookup to startActivity, so any
                // exception there is logged and shown as a toast instead of leaving invoke.
                val error = runCatching {
                    val type = context.contentResolver.getType(uri)
                    val mimeType = type ?: "image/*"
                    val intent = Intent("android.intent.action.SEND")
                    intent.setType(mimeType)
                    intent.putExtra("android.intent.extra.STREAM", uri)
                    intent.addFlags(1)
                    context.startActivity(Intent.createChooser(intent, "Share photo").addFlags(268435456))
                }.exceptionOrNull()
                if (error != null) {
                    Log.e("ConversationScreen", "shareImage failed", error)
                    Toast.makeText(context, "Couldn't share photo", Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            12 -> {
                val selection = tertiary as D0.s_2<Any?>
                val selected = ArrayList<Message>()
                // Because the list is reversed, the selected messages come out in reverse list
                // order. For example, with [a, b, c] and b and c selected, the text is c then b.
                for (message in (primary as List<Message>).asReversed()) {
                    if (selection.contains(message.id)) {
                        selected.add(message)
                    }
                }
                val texts = selected.map { it.text }
                // Blank texts are dropped before joining, so no empty lines appear between copied
                // messages.
                val nonBlank = texts.filter { !it.isBlank() }
                val joined = nonBlank.joinToString("\n")
                // This is blank only when nothing was selected or every selected text is blank.
                val blank = joined.isBlank()
                val context = secondary as Context
                if (!blank) {
                    val clipboard = context.getSystemService("clipboard") as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("Messages", joined))
                    Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, "Nothing to copy", Toast.LENGTH_SHORT).show()
                }
                // The selection is cleared whether or not anything was copied.
                selection.clear()
                Unit
            }
            13 -> {
                (secondary as Z_2<Any?>).value = false
                // The flag is set to false before stop is called, and tertiary receives whatever
                // stop returns.
                val file = (primary as VoiceRecorder).stop()
                (tertiary as Z_2<Any?>).value = file
                Unit
            }
            14 -> {
                val selection = secondary as D0.s_2<Any?>
                val ids = D0.t.f(selection).c
                val viewModel = primary as ConversationViewModel
                // Only conversations whose id is in the selection are taken; all of them go to the
                // task as selected.
                val selected = viewModel.conversations.value.filter { ids.contains(it.id) }
                // Addresses are collected only from conversations with at most one recipient.
                val single = selected.filter { it.recipients.size <= 1 }
                val addresses = single.map { it.address }
                val nonBlank = addresses.filter { !it.isBlank() }
                // toSet keeps the first-seen order, so ["a", "", "a", "b"] becomes ["a", "b"] once
                // blanks are dropped.
                val distinct = nonBlank.toSet().toList()
                viewModel.viewModelScope.launch(block = RemoveConversationsTask(selected, viewModel, ids, distinct, null))
                selection.clear()
                (tertiary as Z_2<Any?>).value = false
                Unit
            }
            15 -> {
                val conversation = primary as Conversation
                val viewModel = secondary as ConversationViewModel
                val dialog = tertiary as Z_2<Any?>
                // The conversation id is read before the dialog value is cleared.
                viewModel.viewModelScope.launch(block = RemoveConversationTask(viewModel, conversation.id, null))
                dialog.value = null
                Unit
            }
            16 -> {
                // This matches branch 15 except that the conversation is read from the dialog
                // object.
                val conversation = (primary as ConversationDialog).conversation
                val viewModel = secondary as ConversationViewModel
                val dialog = tertiary as Z_2<Any?>
                viewModel.viewModelScope.launch(block = RemoveConversationTask(viewModel, conversation.id, null))
                dialog.value = null
                Unit
            }
            17 -> {
                val input = primary as Z_2<Any?>
                // Blank input is ignored: nothing is submitted and the field keeps its text.
                if (!(input.value as String).isBlank()) {
                    val text = input.value as String
                    submitInput(secondary as D0.s_2<Any?>, input, tertiary as Z_2<Any?>, text)
                }
                Unit
            }
            18 -> {
                val uriHandler = tertiary as S_2
                val link = (secondary as p1.e_2<*>).a as p1.m
                primary as H0_2
                // A link of type l_2 passes its a to uriHandler.a. A link of type k_2 calls its
                // listener if one is set. Any other type does nothing.
                if (link is p1.l_2) {
                    try {
                        uriHandler.a(link.a)
                    } catch (e: IllegalArgumentException) {
                        // A link that cannot be opened is ignored.
                    }
                } else if (link is p1.k_2) {
                    val listener = link.c
                    listener?.a(link)
                }
                Unit
            }
            19 -> {
                val busy = secondary as Z_2<Any?>
                // The value is set to true before launch, so a second call does nothing while it
                // stays true; ContextTask receives the same value.
                if (!(busy.value as Boolean)) {
                    busy.value = true
                    val task = ContextTask(tertiary as Context, null, busy)
                    (primary as CoroutineScope).launch(block = task)
                }
                Unit
            }
            20 -> {
                // The string is stored before the flag is reset and before the task is launched.
                Prefs.store(tertiary as String?)
                (secondary as Z_2<Any?>).value = false
                val task = BackgroundTask(2, null)
                (primary as CoroutineScope).launch(block = task)
                Unit
            }
            21 -> {
                val cardInput = (secondary as p0.i0<*>).value as La.i0?
                val paymentMethodCreateParams = cardInput?.paymentMethodCreateParams
                val activity = primary as CardEntryActivity
                // Missing card details only set the error message; nothing is submitted.
                if (paymentMethodCreateParams == null) {
                    activity.errorMessage.value = "Please complete the card details."
                } else {
                    activity.errorMessage.value = null
                    activity.isSubmitting.value = true
                    // The submit time is taken just before the launch, after the error is cleared
                    // and the submitting flag is set.
                    activity.submittedAt = System.currentTimeMillis()
                    val stripe = activity.stripe
                    // The confirm parameters combine the payment method parameters with the string
                    // in tertiary.
                    val confirmParams = i7.a_2.f(paymentMethodCreateParams, tertiary as String?)
                    activity.lifecycleScope.launch(block = p8.G_2(stripe, activity, confirmParams, stripe.c, null))
                }
                Unit
            }
            22 -> {
                val selection = secondary as D0.s_2<Any?>
                val ids = D0.t.f(selection).c
                val viewModel = primary as VoicemailViewModel
                // With an empty selection nothing is deleted, but the selection and tertiary are
                // still reset.
                if (!ids.isEmpty()) {
                    val voicemails = viewModel.voicemails
                    // The removed items are captured before the update, because the update drops
                    // them from voicemails.
                    val removed = voicemails.value.filter { ids.contains(it.id) }
                    // The list is changed and reported before the delete task is launched.
                    voicemails.update { current -> current.filter { !ids.contains(it.id) } }
                    viewModel.onVoicemailsChanged(voicemails.value)
                    viewModel.viewModelScope.launch(block = DeleteVoicemails(removed, viewModel, null))
                }
                selection.clear()
                (tertiary as Z_2<Any?>).value = false
                Unit
            }
            23 -> {
                val viewModel = primary as VoicemailViewModel
                val id = tertiary as String?
                val voicemails = viewModel.voicemails
                // An unknown id changes nothing in the list, but the dialog value is still
                // cleared.
                val voicemail = voicemails.value.firstOrNull { it.id == id }
                if (voicemail != null) {
                    voicemails.update { current -> current.filter { it.id != id } }
                    viewModel.onVoicemailsChanged(voicemails.value)
                    viewModel.viewModelScope.launch(block = DeleteVoicemail(viewModel, id, voicemail, null))
                }
                (secondary as Z_2<Any?>).value = null
                Unit
            }
            24 -> {
                val seekFraction = primary as Z_2<Any?>
                val fraction = seekFraction.value as Float?
                if (fraction != null) {
                    // The product is computed as Float and then truncated; for example, 0.25 times
                    // 200000 gives 50000.
                    val position = (fraction * ((tertiary as Z_2<*>).value as Number).toLong()).toLong()
                    (secondary as Aa.x_2).t(position)
                }
                // The fraction is cleared whether or not a seek happened.
                seekFraction.value = null
                Unit
            }
            25 -> {
                val response = tertiary as CreatePublicKeyCredentialResponse
                // The executor, callback and response are passed straight to g, and its result is
                // returned.
                CreatePublicKeyCredentialController.g(
                    primary as Executor,
                    secondary as CredentialManagerCallback<*, *>,
                    response
                )
            }
            26 -> {
                val task = PanelTask(secondary as m0_2, null)
                (primary as CoroutineScope).launch(block = task)
                // Visibility is set right after the launch, without waiting for PanelTask.
                setPanelVisible(tertiary as Z_2<Any?>, true)
                Unit
            }
            27 -> {
                val text = tertiary as String
                val annotated = p1.g_2(text)
                val clipboard = (primary as f1.i_2).a()
                var styles: List<*> = emptyList<Any?>()
                // c may be null; null and empty are treated the same way, and then the plain
                // string is copied unchanged.
                val spanStyles = annotated.c
                val sequence: CharSequence
                if ((spanStyles ?: styles).isEmpty()) {
                    sequence = text
                } else {
                    val spannable = SpannableString(text)
                    sequence = spannable
                    // Each span style is written to a parcel and stored as a Base64 annotation.
                    val encoder = J.a_2(2)
                    encoder.b = Parcel.obtain()
                    if (spanStyles != null) {
                        styles = spanStyles
                    }
                    val size = styles.size
                    for (index in 0 until size) {
                        val range = styles[index] as p1.e_2<*>
                        val style = range.a as p1.F_2
                        encoder.b.recycle()
                        encoder.b = Parcel.obtain()
                        val color = style.a.a()
                        val unspecifiedColor = M0.r_2.i
                        // Each field is written only when it is set. First a tag byte from 1 to 12
                        // goes through encoder.c, then the field's values follow. A style with
                        // only a color and a weight writes tag 1, the color, tag 3 and the weight.
                        if (!M0.r_2.c(color, unspecifiedColor)) {
                            encoder.c(1.toByte())
                            encoder.f(style.a.a())
                        }
                        val unspecifiedUnit = B1.o_2.c
                        val fontSize = style.b
                        if (!B1.o_2.a(fontSize, unspecifiedUnit)) {
                            encoder.c(2.toByte())
                            encoder.e(fontSize)
                        }
                        val fontWeight = style.c
                        if (fontWeight != null) {
                            encoder.c(3.toByte())
                            encoder.b.writeInt(fontWeight.a)
                        }
                        val fontStyle = style.d
                        if (fontStyle != null) {
                            encoder.c(4.toByte())
                            val value = fontStyle.a
                            // Writes 1 only when fontStyle.a is exactly 1; every other value
                            // writes 0.
                            encoder.c(if (value == 0 || value != 1) 0.toByte() else 1.toByte())
                        }
                        val fontSynthesis = style.e
                        if (fontSynthesis != null) {
                            encoder.c(5.toByte())
                            val value = fontSynthesis.a
                            val synthesisCode: Int
                            // The value maps as follows: 0 gives 0, 65535 gives 1, 1 gives 2, 2
                            // gives 3, and anything else gives 0.
                            if (value != 0) {
                                if (value == 65535) {
                                    synthesisCode = 1
                                } else if (value == 1) {
                                    synthesisCode = 2
                                } else if (value == 2) {
                                    synthesisCode = 3
                                } else {
                                    synthesisCode = 0
                                }
                            } else {
                                synthesisCode = 0
                            }
                            encoder.c(synthesisCode.toByte())
                        }
                        val fontFeatureSettings = style.g
                        if (fontFeatureSettings != null) {
                            encoder.c(6.toByte())
                            encoder.b.writeString(fontFeatureSettings)
                        }
                        val letterSpacing = style.h
                        if (!B1.o_2.a(letterSpacing, unspecifiedUnit)) {
                            encoder.c(7.toByte())
                            encoder.e(letterSpacing)
                        }
                        val baselineShift = style.i
                        if (baselineShift != null) {
                            encoder.c(8.toByte())
                            encoder.d(baselineShift.a)
                        }
                        val geometricTransform = style.j
                        if (geometricTransform != null) {
                            encoder.c(9.toByte())
                            encoder.d(geometricTransform.a)
                            encoder.d(geometricTransform.b)
                        }
                        val background = style.l
                        if (!M0.r_2.c(background, unspecifiedColor)) {
                            encoder.c(10.toByte())
                            encoder.f(background)
                        }
                        val decoration = style.m
                        if (decoration != null) {
                            encoder.c(11.toByte())
                            encoder.b.writeInt(decoration.a)
                        }
                        val shadow = style.n_2
                        if (shadow != null) {
                            encoder.c(12.toByte())
                            encoder.f(shadow.a)
                            val offset = shadow.b
                            // The offset packs two floats, high 32 bits first. For example,
                            // 0x3F80000040000000 writes 1.0f and then 2.0f.
                            encoder.d(java.lang.Float.intBitsToFloat((offset shr 32).toInt()))
                            encoder.d(java.lang.Float.intBitsToFloat((offset and 0xffffffffL).toInt()))
                            encoder.d(shadow.c)
                        }
                        // Each annotation holds the Base64 form of its parcel's bytes under a
                        // fixed key, and range.b and range.c give the span's start and end.
                        val annotation = Annotation(
                            "androidx.compose.text.SpanStyle",
                            Base64.encodeToString(encoder.b.marshall(), 0)
                        )
                        val end = range.c
                        spannable.setSpan(annotation, range.b, end, 33)
                    }
                }
                // The clip holds either the plain string or the SpannableString carrying the
                // annotations.
                clipboard.setPrimaryClip(ClipData.newPlainText("plain text", sequence))
                // The toast shows the whole copied text after "Copied ".
                val message = "Copied " + text
                Toast.makeText(secondary as Context, message, Toast.LENGTH_SHORT).show()
                Unit
            }
            28 -> {
                // The !! throws NullPointerException when b is null, before anything else in this
                // branch runs.
                val cleaner = (primary as Zb.f_2).b!!
                val certificates = (secondary as Zb.p_2).a()
                cleaner.n((tertiary as Zb.a_2).h.d, certificates)
            }
            else -> {
                // Every code other than 0 through 28 lands here, and this branch returns the
                // result of b.
                val callback = secondary as CredentialManagerCallback<*, *>
                CredentialProviderController.b(primary as Executor, callback, tertiary)
            }
        }
    }
}
