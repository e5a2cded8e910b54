/*
 * A dial-pad destination carrying an initial seed string, compared by that seed.
 */
package app.calls

class DialPadItem(val seed: String) : Destination {
    override fun equals(other: Any?) = other === this || other is DialPadItem && seed == other.seed

    override fun hashCode() = seed.hashCode()

    override fun toString() = "DialPad(seed=$seed)"
}
