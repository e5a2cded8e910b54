/*
 * Holds eight one-argument lambda bodies selected by caseIndex. captured holds the value to
 * compare, the callback, or the Za.e_2 that body needs. Case 0 returns whether value equals
 * captured. Every other case returns Unit after passing a built object on.
 */
package app.flow

import p9.l1_2

// Several one-argument lambdas share this class; caseIndex picks the body.
class SwitchLambda1(
    val captured: Any?,
    val caseIndex: Int
) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            0 -> {
                return value == captured
            }

            1 -> {
                // Cases 1 to 6 cast captured to a function, invoke it, and discard its result.
                val state = value as l9.g_2
                val input = K8.k_2(state)
                (captured as Function1<Any?, Any?>).invoke(input)
            }

            2 -> {
                // The argument is ignored here; K8.t() is called with none.
                val input = K8.t()
                (captured as Function1<Any?, Any?>).invoke(input)
            }

            3 -> {
                val selection = value as N9.s_2
                val input = K8.v(selection)
                (captured as Function1<Any?, Any?>).invoke(input)
            }

            4 -> {
                val paymentMethod = value as l1_2
                val input = K8.w_2(paymentMethod)
                (captured as Function1<Any?, Any?>).invoke(input)
            }

            5 -> {
                val paymentMethod = value as l1_2
                val input = K8.u_2(paymentMethod)
                (captured as Function1<Any?, Any?>).invoke(input)
            }

            6 -> {
                val json = value as String
                val input = T9.x_2(json)
                (captured as Function1<Any?, Any?>).invoke(input)
            }

            else -> {
                val input = value as m1.B_2
                val callback = captured as Za.e_2
                // Here captured is not invoked directly; it is wrapped with 13 in O8.a_2 and
                // handed to m1.y_2.c.
                m1.y_2.c(input, O8.a_2(callback, 13))
            }
        }
        return Unit
    }
}
