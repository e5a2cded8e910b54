/*
 * Bundles many unrelated two-argument callbacks into one Function2: the kind chosen at
 * construction picks a branch of invoke, and that branch casts captured and both arguments to the
 * types it expects. Most branches take p1 as p0.G_2 with p2 as an int flag word and emit text,
 * icons or a small layout built from captured data. Others return a label string, pack two 32-bit
 * ints into a Long for layout, merge pending change sets with compare-and-set, or fold an Int over
 * context elements. The object itself holds only the two constructor values; any shared state
 * lives in the captured object, and a wrong type fails with ClassCastException only once invoke
 * runs.
 */
package app.core

import C.I_2
import C.L_2
import G.I1_2
import G.K1_2
import android.app.RemoteAction
import android.bluetooth.BluetoothDevice
import android.view.textclassifier.TextClassification
import androidx.compose.ui.Modifier
import app.dornerex.phone.data.backend.AppVersionResponse
import app.dornerex.phone.data.backend.MsgsyncStatusResponse
import app.dornerex.phone.data.backend.VoicemailDto
import contacts.Contact
import app.attachments.Conversation
import history.MessageEntry
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import l0.S2_2
import app.recipients.Recipient
import screens.SmsScreen
import screens.SmsStatusLabels
import sms.SmsEntry

/**
 * Shared two-argument lambda: [kind] selects which body runs and [captured] holds the value it closes over.
 */
class ContentLambda(val captured: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The middle Int is accepted and dropped, so instances built with either constructor behave
     * the same for an equal kind.
     */
    constructor(captured: Any?, unused: Int, kind: Int) : this(captured, kind)

    /**
     * Any kind not matched below, including negatives and values above 28, falls through to the
     * final else branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Read once before dispatch, so every branch can pass the same value to the modifier calls
        // it makes.
        val modifierCompanion = F0.n.a
        when (kind) {
            0 -> {
                val composer = p1 as p0.G_2
                val changedFlags = p0.p_2.J(1)
                (captured as L_2).a(changedFlags, composer)
                return Unit
            }
            1 -> {
                val saveScope = p1 as C0.b_2
                // Captured is itself a two-argument function; its result must be a List or the
                // cast throws before any item is checked.
                val list = (captured as Function2<Any?, Any?, Any?>).invoke(saveScope, p2) as List<*>
                val size = list.size
                var index = 0
                while (index < size) {
                    val item = list[index]
                    // Null items are skipped and are never passed to the check.
                    if (item != null) {
                        val canBeSaved = saveScope.b
                        // The check runs only when saveScope.b is non-null. For [a, null, b] where
                        // b fails it, the message reads "item at index 2 can't be saved: b".
                        if (canBeSaved != null && !canBeSaved.a(item)) {
                            throw IllegalArgumentException("item at index " + index + " can't be saved: " + item)
                        }
                    }
                    index++
                }
                // An empty list yields null instead of an empty copy; a non-empty list is copied
                // into a new ArrayList.
                return if (list.isNotEmpty()) ArrayList(list) else null
            }
            2 -> {
                // Used as a fold step: p1 is the running count and p2 the current context element.
                var count = p1 as Int
                val element = p2 as db.f_2
                val key = element.key
                // Looks up the collector's element under the same key through captured.w.w, so
                // each emitting element is compared with its counterpart.
                val collectElement = (captured as Cb.A_2).w.w(key)
                if (key === yb.v.b) {
                    val collectJob = collectElement as yb.c0_2?
                    var emissionParent: yb.c0_2? = null
                    var current = element as yb.c0_2?
                    // Walk up through scope coroutines until the collector's job or a non-scope job is reached.
                    while (current != null) {
                        if (current === collectJob || current !is Db.r_2) {
                            emissionParent = current
                            break
                        }
                        val parentHandle = yb.k0_2.b.get(current) as yb.n?
                        current = parentHandle?.parent
                    }
                    // Compares by reference: any job reached other than the collector's own counts
                    // as a foreign emitter.
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionParent + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    }
                    // A matching job adds to the count only when the collector actually had one.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // A mismatch drops the count to Int.MIN_VALUE. Later matches still add one
                    // each, so a result of MIN_VALUE + 1 remains negative.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                return count
            }
            3 -> {
                val applied = p1 as Set<*>
                // The outer loop recomputes the merged value whenever another writer changed the
                // pending slot in between.
                while (true) {
                    val observer = captured as D0.w_2
                    val pending = observer.b
                    val old = pending.get()
                    // With nothing pending the applied set is stored as is. A pending Set is
                    // combined with the new set through ab.k_2.C, and a pending List through
                    // ab.m.x0. Any other value goes to p0.k_2.b with an error text.
                    val updated: Any? = when (old) {
                        null -> applied
                        is Set<*> -> ab.k_2.C(arrayOf<Set<*>>(old, applied))
                        is List<*> -> ab.m.x0(old, a5.q_2.D(applied))
                        else -> p0.k_2.b("Unexpected notification")
                    }
                    // The inner loop retries only while the slot still holds the old value; once
                    // it differs, control returns to the outer loop to merge again.
                    do {
                        if (pending.compareAndSet(old, updated)) {
                            // Only the writer whose compare-and-set succeeds checks observer.c()
                            // and may pass an I_2 with kind 4 to observer.a.
                            if (observer.c()) {
                                observer.a.invoke(I_2(observer, 4))
                            }
                            return Unit
                        }
                    } while (pending.get() === old)
                }
            }
            4 -> {
                val composer = p1 as p0.G_2
                val changed = p2 as Int
                // Bit 0 of changed is the first argument, and the second is false only when the
                // low two bits equal 2. For changed = 2 the call gets (0, false); for changed = 3
                // it gets (1, true).
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val message = (captured as MsgsyncStatusResponse).message
                    // When vb.l_2.J(message) holds, a fixed subscription notice replaces the
                    // server text.
                    S2_2.b(if (vb.l_2.J(message)) "MessageSync will need a subscription to keep syncing your texts." else message, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }
            5 -> {
                val composer = p1 as p0.G_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val sb = StringBuilder("A new version of MessageSync (")
                    val appVersionResponse = captured as AppVersionResponse
                    sb.append(appVersionResponse.versionName)
                    sb.append(") is ready to install.")
                    val releaseNotes = appVersionResponse.releaseNotes
                    // Release notes follow a blank line only when vb.l_2.J is false for them;
                    // otherwise the text ends after the version sentence.
                    if (!vb.l_2.J(releaseNotes)) {
                        sb.append("\n\n")
                        sb.append(releaseNotes)
                    }
                    S2_2.b(sb.toString(), E.z_2.y(modifierCompanion, E.z_2.v(composer)), 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262140)
                } else {
                    composer.V()
                }
                return Unit
            }
            6 -> {
                val x = p1 as Float
                val y = p2 as Float
                val target = captured as K1_2
                // Hands target.E0(), a new I1_2 holding the two floats, and 3 to yb.z_2.w, then
                // returns true whatever that call does.
                yb.z_2.w(target.E0(), null, I1_2(target, x, y, null), 3)
                return true
            }
            7 -> {
                val composer = p1 as p0.G_2
                val changedFlags = p0.p_2.J(1)
                K.r_2.a(captured as Modifier, composer, changedFlags)
                return Unit
            }
            8 -> {
                val size = p1 as B1.l_2
                val layoutDirection = p2 as B1.m
                // The high 32 bits of size.a are taken as width. For size.a = (100 shl 32) or 40
                // this gives 100.
                val width = (size.a shr 32).toInt()
                // The result of a(0, width, layoutDirection) goes into the high half and the low
                // half stays 0. If a returns 50, packed is 214748364800.
                val packed = ((captured as F0.g_2).a(0, width, layoutDirection).toLong() shl 32) or (0L and 0xffffffffL)
                return B1.j_2(packed)
            }
            9 -> {
                val size = p1 as B1.l_2
                // The low 32 bits of size.a are taken as height.
                val height = (size.a and 0xffffffffL).toInt()
                // Masking the result stops a negative value from filling the high half: -1 packs
                // as 4294967295, with the high half 0.
                val packed = (0L shl 32) or ((captured as F0.h_2).a(0, height).toLong() and 0xffffffffL)
                return B1.j_2(packed)
            }
            10 -> {
                val size = p1 as B1.l_2
                val layoutDirection = p2 as B1.m
                return B1.j_2((captured as F0.i_2).a(0L, size.a, layoutDirection))
            }
            11 -> {
                val value = p2 as Boolean
                // Captured must hold a Set of Jb.g0 entries in field b; each entry is updated for
                // the same key p1.
                for (entry in (captured as Lb.t).b as Set<Jb.g0>) {
                    // Computes value XOR current, with a missing or non-true current counted as
                    // false. Passing true over a stored true stores false.
                    val toggled = value != (entry.a.a.get(p1) == true)
                    entry.a.x(p1, toggled)
                }
                return Unit
            }
            12 -> {
                val composer = p1 as p0.G_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // Puts the contact's display name after "Call " in the description and takes
                    // the tint from the l0.Q_2.a local.
                    l0.F0_2.a(app.ui.E_2.s(), "Call " + (captured as Contact).displayName(), null, (composer.j(l0.Q_2.a) as l0.P_2).a, composer, 0, 4)
                } else {
                    composer.V()
                }
                return Unit
            }
            13 -> {
                val composer = p1 as p0.G_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val measurePolicy = K.z_2.a(K.k_2.c, F0.b_2.B, composer, 0)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = F0.a_2.c(modifierCompanion, composer)
                    val nodeFactory = e1.g_2.b
                    composer.f0()
                    // The node goes through composer.k(nodeFactory) when composer.S is true and
                    // through composer.p0() otherwise. The H and D calls after it pass the measure
                    // policy, local map, hash and modifier in a fixed order.
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    p0.p_2.H(measurePolicy, e1.g_2.f, composer)
                    p0.p_2.H(localMap, e1.g_2.e, composer)
                    p0.p_2.H(compositeKeyHash, e1.g_2.g, composer)
                    p0.p_2.D(composer, e1.g_2.h)
                    p0.p_2.H(materialized, e1.g_2.d, composer)
                    val entry = captured as MessageEntry
                    // A new SimpleDateFormat is built on each pass and uses the device's default
                    // locale; the timestamp is read as epoch milliseconds by Date.
                    S2_2.b(SimpleDateFormat("EEE, MMM d, yyyy \u00b7 h:mm:ss a", Locale.getDefault()).format(Date(entry.timestamp)), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                    K.d_2.g(K.P0_2.e(modifierCompanion, 8), composer)
                    val mimeType = entry.mimeType
                    // The "image" test runs before the "audio" test, and a null or unmatched mime
                    // type is shown as "Text".
                    S2_2.b("Type: " + (if (mimeType != null && vb.s_2.v(mimeType, "image", false)) "Photo" else if (mimeType != null && vb.s_2.v(mimeType, "audio", false)) "Voice note" else "Text"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                    S2_2.b("Direction: " + (if (entry.received) "Received" else "Sent"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                    composer.p(true)
                } else {
                    composer.V()
                }
                return Unit
            }
            14 -> {
                val composer = p1 as p0.G_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // A null captured id produces the create title; any non-null id produces the
                    // edit title.
                    S2_2.b(if ((captured as Long?) == null) "New contact" else "Edit contact", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }
            15 -> {
                val composer = p1 as p0.G_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    l0.F0_2.a(captured as R0.f_2, null, null, 0L, composer, 48, 12)
                } else {
                    composer.V()
                }
                return Unit
            }
            16 -> {
                val composer = p1 as p0.G_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val bluetoothDevice = captured as BluetoothDevice
                    // On recent Android versions, reading the device name can throw
                    // SecurityException without the connect permission. That case and a name that
                    // fails the vb.l_2.J test both show "Bluetooth".
                    val label = try {
                        val name = bluetoothDevice.name
                        if (name != null && !vb.l_2.J(name)) name else "Bluetooth"
                    } catch (e: SecurityException) {
                        "Bluetooth"
                    }
                    S2_2.b(label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }
            17 -> {
                val composer = p1 as p0.G_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val measurePolicy = K.z_2.a(K.k_2.c, F0.b_2.B, composer, 0)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = F0.a_2.c(modifierCompanion, composer)
                    val nodeFactory = e1.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    p0.p_2.H(measurePolicy, e1.g_2.f, composer)
                    p0.p_2.H(localMap, e1.g_2.e, composer)
                    p0.p_2.H(compositeKeyHash, e1.g_2.g, composer)
                    p0.p_2.D(composer, e1.g_2.h)
                    p0.p_2.H(materialized, e1.g_2.d, composer)
                    val entry = captured as SmsEntry
                    S2_2.b(SimpleDateFormat("EEE, MMM d, yyyy \u00b7 h:mm:ss a", Locale.getDefault()).format(Date(entry.date)), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                    K.d_2.g(K.P0_2.e(modifierCompanion, 8), composer)
                    S2_2.b("Type: " + (if (entry.isMms) "MMS" else "SMS"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                    val statusText = SmsStatusLabels.describe(entry.status)
                    // The status row appears only when vb.l_2.J is false for the label.
                    if (!vb.l_2.J(statusText)) {
                        // Each branch calls b0 with its own constant, and both branches then reach
                        // the shared composer.p(false) below.
                        composer.b0(15049009)
                        S2_2.b("Status: " + statusText, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                    } else {
                        composer.b0(466541384)
                    }
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.V()
                }
                return Unit
            }
            18 -> {
                val composer = p1 as p0.G_2
                val changedFlags = p0.p_2.J(7)
                SmsScreen.Content(captured as K.E0_2, composer, changedFlags)
                return Unit
            }
            19 -> {
                val id = p1 as Long
                val address = p2 as String
                // The single address is used as both of the two string arguments and is also
                // wrapped by a5.q_2.D for the last argument.
                val addresses = a5.q_2.D(address)
                (captured as mb.f_2).e(id, address, address, addresses)
                return Unit
            }
            20 -> {
                val composer = p1 as p0.G_2
                val changedFlags = p0.p_2.J(1)
                T.V_2.k(captured as e0.f0_2, composer, changedFlags)
                return Unit
            }
            21 -> {
                // Only field a of the L0.b_2 argument is passed on; p1 is not used.
                val offset = (p2 as L0.b_2).a
                (captured as T.l0_2).d(offset)
                return Unit
            }
            22 -> {
                val composer = p1 as p0.G_2
                val changedFlags = p0.p_2.J(1)
                (captured as T.H0_2).a(changedFlags, composer)
                return Unit
            }
            23 -> {
                val composer = p1 as p0.G_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    S2_2.b((captured as Conversation).title, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }
            24 -> {
                val composer = p1 as p0.G_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val recipient = captured as Recipient
                    val name = recipient.name
                    // When vb.l_2.J(name) holds, the recipient's address is shown instead of the
                    // name.
                    S2_2.b(if (vb.l_2.J(name)) recipient.address else name, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }
            25 -> {
                val composer = p1 as p0.G_2
                composer.b0(666084174)
                // Unlike the content branches, this one returns the label read from captured,
                // placed between b0 and p(false).
                val label = (captured as W.d_2).b
                composer.p(false)
                return label
            }
            26 -> {
                val composer = p1 as p0.G_2
                composer.b0(950061013)
                val entityLabel: CharSequence? = (captured as TextClassification).label
                // A null entity label becomes the four-character string "null" through Kotlin's
                // null-safe toString, not an empty string.
                val label = entityLabel.toString()
                composer.p(false)
                return label
            }
            27 -> {
                val composer = p1 as p0.G_2
                composer.b0(-1376593684)
                val title = (captured as RemoteAction).title.toString()
                composer.p(false)
                return title
            }
            28 -> {
                val composer = p1 as p0.G_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val saved = (captured as VoicemailDto).saved
                    // The outlined star icon is built once and cached.
                    val icon: R0.f_2 = if (saved) app.ui.E_2.A() else app.ui.C_2.f ?: run {
                        val iconBuilder = R0.e_2("Filled.StarBorder", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFillType = R0.H_2.a
                        val fill = M0.O_2(M0.r_2.b)
                        val pathBuilder = Lb.c(1)
                        pathBuilder.u(22.0f, 9.24f)
                        pathBuilder.t(-7.19f, -0.62f)
                        pathBuilder.s(12.0f, 2.0f)
                        pathBuilder.s(9.19f, 8.63f)
                        pathBuilder.s(2.0f, 9.24f)
                        pathBuilder.t(5.46f, 4.73f)
                        pathBuilder.s(5.82f, 21.0f)
                        pathBuilder.s(12.0f, 17.27f)
                        pathBuilder.s(18.18f, 21.0f)
                        pathBuilder.t(-1.63f, -7.03f)
                        pathBuilder.s(22.0f, 9.24f)
                        pathBuilder.m()
                        pathBuilder.u(12.0f, 15.4f)
                        pathBuilder.t(-3.76f, 2.27f)
                        pathBuilder.t(1.0f, -4.28f)
                        pathBuilder.t(-3.32f, -2.88f)
                        pathBuilder.t(4.38f, -0.38f)
                        pathBuilder.s(12.0f, 6.1f)
                        pathBuilder.t(1.71f, 4.04f)
                        pathBuilder.t(4.38f, 0.38f)
                        pathBuilder.t(-3.32f, 2.88f)
                        pathBuilder.t(1.0f, 4.28f)
                        pathBuilder.s(12.0f, 15.4f)
                        pathBuilder.m()
                        R0.e_2.a(iconBuilder, pathBuilder.b, fill)
                        val built = iconBuilder.b()
                        // Stores the built icon in app.ui.C_2.f, so later unsaved renders skip the
                        // path building above.
                        app.ui.C_2.f = built
                        built
                    }
                    val description = if (saved) "Saved" else "Save"
                    val iconModifier = K.P0_2.l(modifierCompanion, 22)
                    val tint: Long
                    // The tint follows the saved flag: l0.Q_2.a for saved and l0.X_2.a for
                    // unsaved, each read inside its own b0 and p(false) pair.
                    if (saved) {
                        composer.b0(1083033679)
                        tint = (composer.j(l0.Q_2.a) as l0.P_2).a
                        composer.p(false)
                    } else {
                        composer.b0(1083036431)
                        tint = (composer.j(l0.X_2.a) as M0.r_2).a
                        composer.p(false)
                    }
                    // The icon gets a 22-unit modifier and a description of "Saved" or "Save" that
                    // matches the icon choice.
                    l0.F0_2.a(icon, description, iconModifier, tint, composer, 384, 0)
                } else {
                    composer.V()
                }
                return Unit
            }
            else -> {
                val change = p1 as Y0.u_2
                val offset = p2 as L0.b_2
                // change.a() runs before field a of captured is overwritten with offset.a, so that
                // field holds the last offset seen.
                change.a()
                (captured as kotlin.jvm.internal.C_2).a = offset.a
                return Unit
            }
        }
    }
}
