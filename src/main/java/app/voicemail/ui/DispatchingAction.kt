package app.voicemail.ui

import android.content.Context
import android.net.Uri

import androidx.credentials.CreateCredentialResponse
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
import androidx.lifecycle.p0_2

import app.chrome.AppChrome
import app.dornerex.phone.data.backend.VoicemailDto
import app.ui2.InitializeContextCoroutine
import app.ui2.SelectableItem

import e0.f0_2
import e0.h0
import e0.n0_2

import java.io.IOException

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import kotlinx.serialization.descriptors.SerialDescriptor

import l0.m0_2

import p0.e0_2
import p0.r0_2

/** Merged action; [kind] selects what [invoke] does with [target] and [argument]. */
class DispatchingAction(val kind: Int, val target: Any?, val argument: Any?) : mb.a_2 {
    /**
     * Shorthand for kind 22. block must be an fb.i_2 or the cast fails here.
     */
    constructor(scope: yb.x_2, block: Function1<*, *>) : this(22, scope, block as fb.i_2)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? = when (kind) {
            0 -> {
                val v1 = target as Function1<Context, Any?>
                v1.invoke(argument as Context)
                Unit
            }
            1 -> {
                val v1 = target as D0.s_2<Any?>
                val size = v1.size
                val v2 = argument as p0.Z_2<*>
                // Compares only counts. When they match, the selection is cleared; otherwise it is
                // replaced by every listed voicemail's id.
                if (size == (v2.value as List<*>).size) {
                    v1.clear()
                } else {
                    v1.clear()
                    val value = v2.value as Iterable<VoicemailDto>
                    v1.addAll(value.map { it.voicemailId })
                }
                Unit
            }
            2 -> {
                val v1 = target as AppChrome
                val v2 = argument as VoicemailViewModel
                // Loads nothing while signed out.
                if (v1.signedIn) v2.loadVoicemails()
                Unit
            }
            3 -> CredentialProviderBeginSignInController.o(
                target as CredentialProviderBeginSignInController,
                argument as GetCredentialResponse
            )
            4 -> CredentialProviderBeginSignInController.k(
                target as CredentialProviderBeginSignInController,
                argument as Ref.ObjectRef<*>
            )
            5 -> CredentialProviderBeginSignInController.s(
                target as CredentialProviderBeginSignInController,
                argument as GetCredentialUnknownException
            )
            6 -> CredentialProviderCreatePasswordController.n(
                target as CredentialProviderCreatePasswordController,
                argument as CreateCredentialException
            )
            7 -> CredentialProviderCreatePasswordController.m(
                target as CredentialProviderCreatePasswordController,
                argument as CreateCredentialResponse
            )
            8 -> CredentialProviderCreatePublicKeyCredentialController.u(
                target as CredentialProviderCreatePublicKeyCredentialController,
                argument as CreateCredentialResponse
            )
            9 -> CredentialProviderGetSignInIntentController.l(
                target as CredentialProviderGetSignInIntentController,
                argument as GetCredentialResponse
            )
            10 -> CredentialProviderGetSignInIntentController.t(
                target as CredentialProviderGetSignInIntentController,
                argument as Ref.ObjectRef<*>
            )
            11 -> CredentialProviderGetSignInIntentController.c(
                target as CredentialProviderGetSignInIntentController,
                argument as GetCredentialUnknownException
            )
            12 -> CredentialProviderGetSignInIntentController.g(
                target as CredentialProviderGetSignInIntentController,
                argument as GetCredentialUnsupportedException
            )
            13 -> CreateDigitalCredentialController.o(
                target as CreateDigitalCredentialController,
                argument as CreateCredentialException
            )
            14 -> CreateDigitalCredentialController.k(
                target as CreateDigitalCredentialController,
                argument as CreateCredentialResponse
            )
            15 -> CreatePasswordCredentialController.g(
                target as CreatePasswordCredentialController,
                argument as CreateCredentialResponse
            )
            16 -> CreatePasswordCredentialController.e(
                target as CreatePasswordCredentialController,
                argument as CreateCredentialException
            )
            17 -> CreatePublicKeyCredentialController.d(
                target as CreatePublicKeyCredentialController,
                argument as CreateCredentialResponse
            )
            18 -> CreatePublicKeyCredentialController.q(
                target as CreatePublicKeyCredentialController,
                argument as CreateCredentialException
            )
            19 -> {
                // Throws IndexOutOfBoundsException on an empty list.
                val v1 = (target as List<*>)[0] as SelectableItem
                (argument as p0.Z_2<Any?>).value = v1
                Unit
            }
            20 -> {
                val v1 = InitializeContextCoroutine(argument as Context, null)
                yb.z_2.w(target as yb.x_2, null, v1, 3)
                Unit
            }
            21 -> {
                val v1 = target as Q2.q_2
                val v2 = v1 as Aa.x_2
                // Both paths call e0() and then b0(1, …); only the flag differs with v2.r().
                if (v2.r()) {
                    val player = v2 as Q2.D_2
                    player.e0()
                    player.b0(1, false)
                } else {
                    // The source is parsed from argument only when v2.l() is null, so a later
                    // string is ignored once one is set.
                    if (v2.l() == null) {
                        v2.v(J2.z_2.a(Uri.parse(argument as String)))
                        (v1 as Q2.D_2).U()
                    }
                    val player = v2 as Q2.D_2
                    player.e0()
                    player.b0(1, true)
                }
                Unit
            }
            22 -> {
                val v1 = n0_2((argument as fb.i_2) as Function1<Any?, Any?>, null)
                yb.z_2.w(target as yb.x_2, null, v1, 1)
                Unit
            }
            23 -> {
                // Offset centred on the dragged handle's line, or the unspecified offset
                val size = ((argument as p0.Z_2<*>).value as B1.l_2).a
                val v1 = target as f0_2
                val position = v1.i()
                var offset = 9205357640488583168L
                if (position != null) {
                    val text = v1.m()
                    if (text != null && text.b.length != 0) {
                        val handle = v1.q.value as T.L_2?
                        val index = if (handle == null) -1 else h0.`$SwitchMap$T$L_2`[handle.ordinal]
                        if (index != -1) {
                            val rawOffset: Long
                            // Index 1 or 2 takes the upper 32 bits of n().b and index 3 the lower
                            // 32. For b = 0x0000000500000009, they give 5 and 9. Any other index
                            // except -1 throws.
                            if (index != 1 && index != 2) {
                                if (index != 3) {
                                    throw NoWhenBranchMatchedException()
                                }
                                rawOffset = v1.n().b and 0xffffffffL
                            } else {
                                rawOffset = v1.n().b shr 32
                            }
                            val charOffset = rawOffset.toInt()
                            val state = v1.d
                            if (state != null) {
                                val layoutResult: T.E0_2? = state.d()
                                if (layoutResult != null) {
                                    val state2 = v1.d
                                    if (state2 != null) {
                                        val transformed = state2.a.a
                                        if (transformed != null) {
                                            val transformedOffset =
                                                s0.o_2.f(v1.b.u(charOffset), 0, transformed.b.length)
                                            val x = java.lang.Float.intBitsToFloat(
                                                (layoutResult.d(position.a) shr 32).toInt()
                                            )
                                            val layout = layoutResult.a
                                            val paragraph = layout.b
                                            val line = paragraph.d(transformedOffset)
                                            val lineLeft = layout.d(line)
                                            val lineRight = layout.e(line)
                                            val clampedX = s0.o_2.e(x, min(lineLeft, lineRight), max(lineLeft, lineRight))
                                            // Sets the offset when B1.l_2.a(size, 0L) holds or x
                                            // lies within half of size's upper 32 bits of
                                            // clampedX. With an upper half of 41, the limit is 20
                                            // by integer division, so x = 130 clamped to 100 keeps
                                            // the initial offset.
                                            if (B1.l_2.a(size, 0L)
                                                || !(abs(x - clampedX) > (size shr 32).toInt() / 2)) {
                                                val top = paragraph.f(line)
                                                // Midway between f(line) and b(line). For example,
                                                // 40 and 60 give 50.
                                                val centerY = (paragraph.b(line) - top) / 2 + top
                                                // clampedX's raw bits fill the upper 32 bits and
                                                // centerY's the lower 32.
                                                offset = (clampedX.toRawBits().toLong() shl 32) or
                                                        (centerY.toRawBits().toLong() and 0xffffffffL)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                L0.b_2(offset)
            }
            24 -> {
                val v1 = target as gc.o_2
                val v2 = argument as gc.w_2
                try {
                    v1.a.b(v2)
                } catch (e2: IOException) {
                    jc.c.a.c(4, "Http2Connection.Listener failure for " + v1.c_2, e2)
                    try {
                        v2.c(gc.b_2.PROTOCOL_ERROR, e2)
                    } catch (ignored: IOException) {
                    }
                }
                Unit
            }
            25 -> {
                // Merges the peer settings and grows open streams' windows by the difference
                val v1 = target as O4.E_2
                val v2 = argument as gc.A_2
                val v3 = Ref.ObjectRef<Any?>()
                val v4 = v1.c as gc.o_2
                var streamsToUpdate: Array<gc.w_2>? = null
                var delta = 0L
                // Takes v4.M before v4; code that takes the same two locks in the other order
                // could deadlock. Settings are swapped and case 26 is queued under both locks,
                // while v4.M.a runs with only v4.M held.
                synchronized(v4.M) {
                    synchronized(v4) {
                        val oldPeerSettings: gc.A_2 = v4.H
                        val v6 = gc.A_2()
                        v6.b(oldPeerSettings)
                        // v2 is applied after the old settings, onto a fresh object, so v4.H is
                        // never changed in place.
                        v6.b(v2)
                        v3.element = v6
                        // delta is the change in a() between the old and merged settings. For
                        // example, old 65535 and merged 131072 give 65537, which is added to every
                        // open stream's e. A lower value gives a negative delta that shrinks them.
                        delta = v6.a().toLong() - oldPeerSettings.a()
                        if (delta != 0L && !v4.b.isEmpty()) {
                            // Copies the streams to an array under the lock so they can be updated
                            // after both locks are released. When there are no streams or delta is
                            // 0, nothing is copied.
                            streamsToUpdate = (v4.b.values as Collection<gc.w_2>).toTypedArray()
                        }
                        v4.H = v3.element as gc.A_2
                        cc.c.b(v4.y, v4.c_2 + " onSettings", DispatchingAction(26, v4, v3))
                    }
                    try {
                        v4.M.a(v3.element as gc.A_2)
                    } catch (e: IOException) {
                        val v11 = gc.b_2.PROTOCOL_ERROR
                        v4.a(v11, v11, e)
                    }
                }
                // Runs after the connection locks are released, so each stream's lock is never
                // taken inside them.
                val lWindowUpdate = streamsToUpdate
                if (lWindowUpdate != null) {
                    for (win in lWindowUpdate) {
                        synchronized(win) {
                            win.e += delta
                            // Only a grown window can let a waiting writer go on, so waiters are
                            // woken only when delta is positive.
                            if (delta > 0L) {
                                (win as java.lang.Object).notifyAll()
                            }
                        }
                    }
                }
                Unit
            }
            26 -> {
                val v1 = target as gc.o_2
                // Receives the merged settings that case 25 put in the shared ObjectRef.
                v1.a.a(v1, (argument as Ref.ObjectRef<*>).element as gc.A_2)
                Unit
            }
            27 -> {
                // Passes an empty descriptor array.
                val descriptors = arrayOfNulls<SerialDescriptor>(0)
                val v1 = kotlinx.serialization.d_2(argument as kotlinx.serialization.e_2, 0)
                K2.c.D(target as String, Pb.c.d, descriptors, v1)
            }
            28 -> {
                val start: Float = (argument as e0_2).l()
                val endFraction: Float = (target as m0_2).b.v()
                // The ratio of how far end has gone from start toward 0, clamped to 0..1. For
                // example, start -100 and end -40 give 0.6. A start of 0 divides by zero.
                val fraction: Float = (endFraction - start) / (0.0f - start)
                s0.o_2.e(fraction, 0.0f, 1.0f)
            }
            else -> {
                val v1 = target as p0_2
                // argument runs only while the counter reads 0.
                if ((v1.a as z0.a_2).get() == 0) {
                    (argument as r0_2).invoke()
                }
                Unit
            }
        }
}
