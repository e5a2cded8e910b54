/*
 * Packs many orderings into one Comparator, chosen by selector. Each branch casts both arguments
 * to its own type, so an instance must only sort matching elements. Branches 0, 5, 8, 16 and 21
 * sort descending by swapping the arguments. Branch 11 builds nested instances with selectors 14
 * and 15, and any selector outside 0 to 27 falls through to FactorComparators.a.
 */
package app.sorting

import F6.A_2
import F6.y_2
import J2.p_2
import O.I_2
import O.i0
import Z2.m
import Z2.n
import c7.F_2
import com.clerk.api.network.model.factor.Factor
import com.clerk.api.network.model.factor.FactorComparators
import com.stripe.android.ui.core.elements.N0_2
import com.stripe.android.ui.core.elements.V_2
import com.stripe.android.ui.core.elements.u0_2
import e1.G_2
import java.io.File
import java.util.Collections
import java.util.Comparator
import kotlin.jvm.internal.Intrinsics
import p0.M_2

class SortingComparator(
    val selector: Int,
) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int = when (selector) {
        0 -> Integer.compare((b as B3.e_2).b, (a as B3.e_2).b)
        // Orders by toString(), so a null argument compares as the text "null".
        1 -> a.toString().compareTo(b.toString())
        2 -> Integer.compare(
            (a as J3.e_2).a.b,
            (b as J3.e_2).a.b
        )

        3 -> java.lang.Long.compare(
            (a as J3.d_2).b,
            (b as J3.d_2).b
        )

        4 -> {
            val va = a as u0_2
            val vb = b as u0_2
            // N0_2 and V_2 sort after every other value, and all other pairs compare equal, so a
            // stable sort keeps their relative order.
            when {
                va is N0_2 || va is V_2 -> 1
                vb is N0_2 || vb is V_2 -> -1
                else -> 0
            }
        }

        5 -> Intrinsics.compare(
            (b as i0).a,
            (a as i0).a
        )

        6 -> Intrinsics.compare(
            (a as I_2).getIndex(),
            (b as I_2).getIndex()
        )

        7 -> {
            val an = a as ByteArray
            val bn = b as ByteArray
            // A shorter array always sorts first whatever its contents. Equal lengths are compared
            // as signed bytes, so [1, 2] against [1, -1] gives 2 - (-1) = 3.
            if (an.size != bn.size) {
                an.size - bn.size
            } else {
                var index = 0
                val size = an.size
                while (index < size) {
                    val ai = an[index] - bn[index]
                    if (ai != 0) {
                        return ai
                    }
                    index++
                }
                0
            }
        }

        // Descending by j, computed by subtraction.
        8 -> (b as p_2).j - (a as p_2).j
        9 -> when {
            // -1 sorts before every other value and the rest sort ascending, so [3, -1, 1] becomes
            // [-1, 1, 3].
            a as Int == -1 -> if (b as Int == -1) 0 else -1
            b as Int == -1 -> 1
            else -> a - b
        }

        // Uses only each list's first element, so an empty list throws IndexOutOfBoundsException.
        10 -> Integer.compare(
            (((a as List<*>)[0]) as Z2.e_2).f,
            (((b as List<*>)[0]) as Z2.e_2).f
        )

        11 -> {
            val sa = a as List<m>
            val sb = b as List<m>
            // Feeds y_2.f three keys in order: the maxima under selector 14, then the list sizes,
            // then the maxima under selector 15.
            y_2.f(
                m.c(
                    Collections.max(sa, SortingComparator(14)) as m,
                    Collections.max(sb, SortingComparator(14)) as m
                )
            )
                .a(sa.size, sb.size)
                .b(
                    Collections.max(sa, SortingComparator(15)) as m,
                    Collections.max(sb, SortingComparator(15)) as m,
                    SortingComparator(15)
                )
                .e()
        }

        // Compares the natural maxima of the two lists, and Collections.max throws
        // NoSuchElementException on an empty list.
        12 -> (Collections.max(a as List<Z2.d_2>) as Z2.d_2).c(
            Collections.max(b as List<Z2.d_2>) as Z2.d_2
        )

        13 -> ((a as List<Z2.j_2>)[0]).c((b as List<Z2.j_2>)[0])
        14 -> m.c(a as m, b as m)
        15 -> {
            var stats = n.k
            val am = a as m
            val bm = b as m
            // Only a's flags decide whether stats becomes stats.a(), and the result applies to
            // both z and y.
            if (!am.e || !am.w) {
                stats = stats.a()
            }
            val cs = A_2.a
            cs.b(am.z, bm.z, stats).b(am.y, bm.y, stats).e()
        }

        // The most recently modified file sorts first.
        16 -> java.lang.Long.compare(
            (b as File).lastModified(),
            (a as File).lastModified()
        )

        17 -> (a as F_2).a.compareTo((b as F_2).a)
        18 -> (a as a3.l_2).a - (b as a3.l_2).a
        19 -> java.lang.Float.compare(
            (a as a3.l_2).c,
            (b as a3.l_2).c
        )

        20 -> {
            val fa = (a as G_2).V.p.T
            val fb = (b as G_2).V.p.T
            // Ties on T are broken by w().
            if (fa == fb) {
                Intrinsics.compare(
                    a.w(),
                    b.w()
                )
            } else {
                java.lang.Float.compare(fa, fb)
            }
        }

        21 -> (b as File).name.compareTo((a as File).name)
        // Compares only the first f7.a_2.f characters, so a shorter name throws
        // StringIndexOutOfBoundsException.
        22 -> (a as File).name.substring(0, f7.a_2.f)
            .compareTo((b as File).name.substring(0, f7.a_2.f))

        23 -> Intrinsics.compare(
            (a as M_2).b,
            (b as M_2).b
        )

        // Compares the spans b - a, so spans of 5 and 3 give 2.
        24 -> (a as sb.g_2).b - a.a - ((b as sb.g_2).b - b.a)
        25 -> FactorComparators.d((a as Factor), (b as Factor))
        26 -> FactorComparators.c((a as Factor), (b as Factor))
        27 -> FactorComparators.b((a as Factor), (b as Factor))
        else -> FactorComparators.a((a as Factor), (b as Factor))
    }
}
