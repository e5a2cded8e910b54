/*
 * Holds a fixed mutex and a subscriber that starts null and can be reassigned later.
 */
package F7

import Z6.j_2

data class Dependency(
    val mutex: Gb.c,
    var subscriber: j_2? = null,
)
