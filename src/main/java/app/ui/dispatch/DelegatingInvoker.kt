/*
 * Bundles zero-argument callbacks in one Function0, one branch per id from 0 to 20 plus a
 * catch-all, with `$this` as the receiver each branch casts. Most branches make a single call on
 * the receiver. Id 4 builds an event from host.i.value and makes up to three calls with it. Id 6
 * reassigns states on nodes held in manager.d, then runs a shared tail. Ids 10, 17 and 18 flip a
 * Boolean in a read-and-retry loop, ids 13 to 15 test the calling thread, and the catch-all works
 * on a View's content capture session.
 */
package app.ui.dispatch

import android.os.Build
import android.os.Looper
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import com.stripe.android.paymentsheet.ui.SepaMandateActivity

/**
 * Any id outside 0 to 20 reaches the else branch, which casts the receiver to View.
 */
class DelegatingInvoker(
    private val `$id`: Int,
    private val `$this`: Any,
) : Function0<Any?> {
    override fun invoke(): Any? = when (`$id`) {
        0 -> K0.G_2.Y0((`$this` as E.h0).K)
        1 -> (`$this` as F9.j1_2).p()
        2 -> (`$this` as F9.z2_2).p()
        3 -> {
            val h: F9.z2_2 = `$this` as F9.z2_2
            h.y(N9.g_2.a, F9.j2.SheetTopWallet)
            Unit
        }
        4 -> {
            // Nothing runs when host.i.value is null; a non-null value of another type makes the
            // cast throw.
            val host: F9.h0 = `$this` as F9.h0
            (host.i.value as U8.q_2?)?.let { selection ->
                val handler: U8.v = host.a
                val purchaseEvent: U8.e_2 = U8.e_2(selection)
                val firebaseEvent: i.d_2? = handler.d
                // d may be absent, but c.a.a and host.e.c still run once a value is present.
                if (firebaseEvent != null) {
                    firebaseEvent.a(purchaseEvent, null)
                }
                handler.c.a.a(W8.d_2.f, null)
                host.e.c(F9.Y_2.a)
            }
            Unit
        }
        5 -> {
            val leakCanaryWatchers: G9.U_2 = `$this` as G9.U_2
            yb.z_2.w(androidx.lifecycle.j0_2.i(leakCanaryWatchers), null, G9.T_2(leakCanaryWatchers, null), 3)
            Unit
        }
        6 -> {
            // The outcome depends on manager.a.h(). Null marks every member of d Inactive. A
            // result with C_3 set first walks its node chain assigning states. One with C_3 clear
            // goes straight to the shared tail.
            val manager: K0.k_2 = `$this` as K0.k_2
            val pointerInputSelector: K0.q_2 = manager.a
            val hitTestResult: K0.G_2? = pointerInputSelector.h()
            val invalidatedTargets = manager.c
            val focusTargetSelector = manager.d
            if (hitTestResult == null) {
                // Walks the scatter set's metadata groups and visits every occupied slot.
                val elements = focusTargetSelector.b
                val metadata = focusTargetSelector.a
                // lastIndex is size - 2, so the final word is never scanned, and fewer than two
                // words skips the walk.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var group = 0
                    while (true) {
                        var word = metadata[group]
                        // A word is skipped only when each of its eight bytes has the top bit set
                        // and the lowest bit clear; in 0x8080808080808001 the low byte 0x01 fails
                        // that, so the group is scanned.
                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // With lastIndex 2, group 0 gives (-2).inv() = 1, which shifts to 0,
                            // so 8 slots; group 2 gives (0).inv() = -1, which shifts to 1, so 7
                            // slots.
                            val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // A byte under 128 has its top bit clear; shifting word right by 8
                                // each step lines byte s up with slot s.
                                if ((word and 0xFFL) < 128L) {
                                    (elements[(group shl 3) + slot] as K0.h_2).k0(K0.E_2.Inactive)
                                }
                                word = word shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastIndex) {
                            break
                        }
                        group++
                    }
                }
            } else if (hitTestResult.C_3) {
                if (invalidatedTargets.c(hitTestResult)) {
                    hitTestResult.W0()
                }
                val focusState: K0.E_2 = hitTestResult.V0()
                if (!hitTestResult.a_3.C_3) {
                    b1.a_2.b("visitAncestors called on an unattached node")
                }
                var node: F0.p_2? = hitTestResult.a_3
                var nodeCoordinator: e1.G_2? = e1.l_2.x(hitTestResult)
                // Counts nodes with bit 1024 met so far, whether K0.h_2 or not. A K0.h_2 node
                // accepted by d.c gets focusState while the count is 0 or 1, and ActiveParent
                // after that. Example: three 1024 nodes give counts 1, 2, 3, so only the first
                // gets focusState.
                var focusEventCount = 0
                while (nodeCoordinator != null) {
                    // Coordinators whose U.g mask has neither bit of 5120 (1024 or 4096) are
                    // passed over without walking their nodes.
                    if ((nodeCoordinator.U.g as F0.p_2).d and 5120 != 0) {
                        while (node != null) {
                            val kind = node.c_2
                            if (kind and 5120 != 0) {
                                if (kind and 1024 != 0) {
                                    focusEventCount++
                                }
                                if (node is K0.h_2 && focusTargetSelector.c(node)) {
                                    if (focusEventCount <= 1) {
                                        node.k0(focusState)
                                    } else {
                                        node.k0(K0.E_2.ActiveParent)
                                    }
                                    focusTargetSelector.l(node)
                                }
                            }
                            node = node.e
                        }
                    }
                    nodeCoordinator = nodeCoordinator.v()
                    node = nodeCoordinator?.U?.f as e1.z0_2?
                }
                // Walks the scatter set's metadata groups and visits every occupied slot.
                val elements = focusTargetSelector.b
                val metadata = focusTargetSelector.a
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var group = 0
                    while (true) {
                        var word = metadata[group]
                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((word and 0xFFL) < 128L) {
                                    (elements[(group shl 3) + slot] as K0.h_2).k0(K0.E_2.Inactive)
                                }
                                word = word shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastIndex) {
                            break
                        }
                        group++
                    }
                }
            }
            // This tail runs in all three cases and reads h() again after any state changes above.
            if (pointerInputSelector.h() == null || pointerInputSelector.c.V0() === K0.E_2.Inactive) {
                pointerInputSelector.e()
            }
            invalidatedTargets.b()
            focusTargetSelector.b()
            manager.e = false
            Unit
        }
        7 -> (`$this` as U9.y_2).f()
        8 -> (`$this` as a0.e_2).P()
        9 -> (`$this` as ba.f_2).e()
        10 -> {
            val holder: F9.P2_2 = `$this` as F9.P2_2
            var state: Bb.l0_2
            var value: Any?
            do {
                state = holder.s
                value = state.value
            } while (!state.j(value, !(value as Boolean)))
            Unit
        }
        11 -> (`$this` as ba.f_2).l()
        12 -> (`$this` as SepaMandateActivity).finish()
        // Ids 13 and 14 test the current thread's name prefix; 15 is true when the code is not on
        // the main looper's thread.
        13 -> Thread.currentThread().name.startsWith("Firebase Background Thread #")
        14 -> Thread.currentThread().name.startsWith("Firebase Blocking Thread #")
        15 -> !Looper.getMainLooper().isCurrentThread
        16 -> (`$this` as ba.f_2).l()
        17 -> {
            val holder: F9.P2_2 = `$this` as F9.P2_2
            var state: Bb.l0_2
            var value: Any?
            do {
                state = holder.s
                value = state.value
            } while (!state.j(value, !(value as Boolean)))
            Unit
        }
        18 -> {
            val owner: e9.n = `$this` as e9.n
            val state: Bb.l0_2 = owner.g
            var current: Any?
            var value: e9.p_2
            // Retries like id 10, each time building a copy through e9.p_2.a with f inverted.
            do {
                current = state.value
                value = current as e9.p_2
            } while (!state.j(current, e9.p_2.a(value, null, !value.f, false, null, 223)))
            // value is read again here, so the check sees whatever s holds now; t makes owner.d.a
            // run at most once per owner, since nothing here clears it.
            if ((state.value as e9.p_2).f && !owner.t) {
                owner.t = true
                owner.d.a(W8.d_2.x, null)
            }
            Unit
        }
        19 -> (`$this` as f.D_2).f()
        20 -> (`$this` as f.D_2).f()
        else -> {
            val view: View = `$this` as View
            // R1.a_2.j runs only on API 30 and up; the session lookup runs on every level, and a
            // missing session yields null.
            if (Build.VERSION.SDK_INT >= 30) {
                R1.a_2.j(view)
            }
            val contentCaptureSession: ContentCaptureSession? = view.getContentCaptureSession()
            if (contentCaptureSession == null) null else i1.a_2(contentCaptureSession, view)
        }
    }
}
