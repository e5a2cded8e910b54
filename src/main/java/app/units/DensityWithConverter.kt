/*
 * Pairs density and font scale with a converter. n wraps the converter's a result together with
 * the constant 4294967296L through z4.f_2.R, and w accepts only values carrying that constant
 * before converting back with b. Equality and hashing use all three fields.
 */
package app.units

import B1.c

class DensityWithConverter(
    val density: Float,
    val fontScale: Float,
    val converter: C1.a_2,
) : c {

    override fun W(): Float {
        return fontScale
    }

    override fun b(): Float {
        return density
    }

    override fun n(f: Float): Long {
        return z4.f_2.R(converter.a(f), 4294967296L)
    }

    override fun w(l: Long): Float {
        // A value whose B1.o_2.b part does not match the constant used in n throws
        // IllegalStateException.
        if (!B1.p_2.a(B1.o_2.b(l), 4294967296L)) {
            throw IllegalStateException("Only Sp can convert to Px")
        }
        return converter.b(B1.o_2.c(l))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DensityWithConverter) return false
        // Float compareTo treats NaN as equal to NaN and 0.0 as different from -0.0.
        if (this.density.compareTo(other.density) != 0) return false
        if (this.fontScale.compareTo(other.fontScale) != 0) return false
        if (this.converter != other.converter) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with multiplier 31, in the same order as equals.
        var result = density.hashCode() * 31
        result = Q3.a_2.c(fontScale, result, 31)
        return converter.hashCode() + result
    }

    override fun toString(): String {
        val densityValue = density
        val fontScaleValue = fontScale
        return "DensityWithConverter(density=$densityValue, fontScale=$fontScaleValue, converter=$converter)"
    }
}
