/*
 * Wraps a fixed list of trackers as an A3.e_2 with a single entry: index 0, time 0, and the whole
 * list for any non-negative time. isUnconstrained returns true only when no tracker both accepts
 * the spec and passes its c check.
 */
package app.sorting

import N3.z_2
import java.util.ArrayList
import java.util.Collections
import q4.q_2
import app.utils.o_2
import x4.i_2
import w4.d_2
import w4.a_2
import w4.f_2
import w4.e_2

class TrackerRules(val trackers: List<Any?>) : A3.e_2 {

    override fun a(j10: Long): Int {
        // A negative time maps to index 0, and any other time maps to -1.
        return if (j10 < 0) 0 else -1
    }

    fun isUnconstrained(spec: o_2): Boolean {
        val matchingTrackers = ArrayList<Any>()
        for (tracker in trackers) {
            tracker as d_2
            if (tracker.b(spec) && tracker.c(tracker.a.c())) {
                matchingTrackers.add(tracker)
            }
        }
        if (!matchingTrackers.isEmpty()) {
            q_2.c()
            v4.h_2.a
            matchingTrackers.joinToString(transform = v4.f_2.b)
        }
        return matchingTrackers.isEmpty()
    }

    override fun c(i: Int): Long {
        M2.a_2.c(i == 0)
        return 0L
    }

    override fun e(j10: Long): List<Any?> {
        if (j10 < 0) {
            return Collections.emptyList()
        }
        return trackers
    }

    override fun f(): Int {
        return 1
    }

    /**
     * Builds seven trackers, and four of them share the field c.
     */
    constructor(trackers: i_2) : this(
        run {
            val c: z_2 = trackers.c
            listOf<d_2>(
                a_2(trackers.a, 0),
                a_2(trackers.b),
                a_2(trackers.d, 4),
                a_2(c, 2),
                a_2(c, 3),
                f_2(c),
                e_2(c)
            )
        }
    )

    /**
     * An unmodifiable view, so later changes to the list still show through.
     */
    constructor(list: ArrayList<Any?>) : this(Collections.unmodifiableList(list))
}
