/*
 * Writes the callback argument into state's value, cast by kind: 0 as Float, 1 as String, 2 as
 * c1.w_2, anything else through K0.E_2's b(); it then returns Unit.
 */
package app.voicemail.ui

class StateSetter(val state: p0.Z_2<Any?>, val kind: Int) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                state.value = p1 as Float
            }
            1 -> {
                state.value = p1 as String
            }
            2 -> {
                state.value = p1 as c1.w_2
            }
            else -> {
                state.value = ((p1 as K0.D_2) as K0.E_2).b()
            }
        }
        return Unit
    }
}
