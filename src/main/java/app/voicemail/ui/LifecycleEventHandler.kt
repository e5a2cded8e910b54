package app.voicemail.ui

import android.window.OnBackInvokedDispatcher

import androidx.activity.ComponentActivity

import app.chrome.AppChrome

import yb.c0_2

class LifecycleEventHandler(val kind: Int, val target: Any?, val payload: Any?) : androidx.lifecycle.C_2 {
    override fun c(p1: androidx.lifecycle.E_2, p2: androidx.lifecycle.s_2) {
        val v3: Any? = payload
        val v4: Any? = target
        when (kind) {
            0 -> {
                // Reloads on every resume, but only while signed in.
                if (p2 == androidx.lifecycle.s_2.ON_RESUME && (v4 as AppChrome).signedIn) {
                    (v3 as VoicemailViewModel).loadVoicemails()
                }
            }
            1 -> {
                val current = (p1.lifecycle as androidx.lifecycle.G_2).d
                val destroyed = androidx.lifecycle.t.DESTROYED
                val controller = v4 as androidx.lifecycle.v
                // On DESTROYED, v3 is cancelled and controller.a() called. Otherwise a state below
                // controller.b pauses c2, and reaching it again resumes c2 once. Resuming after
                // c2.b is set throws.
                if (current == destroyed) {
                    (v3 as c0_2).c(null)
                    controller.a()
                } else {
                    val compareTo1: Int = (p1.lifecycle as androidx.lifecycle.G_2).d.compareTo(controller.b)
                    val c2: A0.d_2 = controller.c
                    if (compareTo1 < 0) {
                        c2.a = true
                    } else if (c2.a) {
                        if (c2.b) {
                            throw IllegalStateException("Cannot resume a finished dispatcher")
                        }
                        c2.a = false
                        c2.a()
                    }
                }
            }
            2 -> {
                val v5 = v4 as b2.n
                if (p2 == androidx.lifecycle.s_2.ON_DESTROY) {
                    v5.b(v3 as b2.o_2)
                }
            }
            else -> {
                val v5 = v4 as f.D_2
                val activity = v3 as ComponentActivity
                // The dispatcher is fetched only on ON_CREATE, before v5.e(v5.g) uses it.
                if (p2 == androidx.lifecycle.s_2.ON_CREATE) {
                    val dispatcher: OnBackInvokedDispatcher = f.g_2.a.a(activity)
                    v5.e = dispatcher
                    v5.e(v5.g)
                }
            }
        }
    }
}
