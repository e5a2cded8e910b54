/*
 * Overrides b of s0_2 by passing the model class through o0_2.x and then K6.b_2.v; the extras are
 * not used.
 */
package app.viewmodel

import E2.d_2
import androidx.datastore.preferences.protobuf.o0_2
import androidx.lifecycle.q0_2
import androidx.lifecycle.s0_2
import kotlin.jvm.internal.h_2

object ViewModelFactory : s0_2 {
    override fun b(modelClass: h_2, extras: d_2): q0_2 {
        return K6.b_2.v(o0_2.x(modelClass))
    }
}
