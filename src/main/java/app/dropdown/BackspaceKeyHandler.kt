/*
 * Key callback that returns true and calls s1.e_2.g with the stored owner and index only when
 * query is empty, the key code is 67 (Android's delete key) and W0.d_2.c gives 2; any other event
 * returns false.
 */
package app.dropdown

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class BackspaceKeyHandler : Lambda<Boolean>, Function1<W0.b_2, Boolean> {
    @JvmField val query: String
    @JvmField val owner: K0.n
    @JvmField val index: Int

    constructor(query: String, owner: K0.n, index: Int) : super(1) {
        this.query = query
        this.owner = owner
        this.index = index
    }

    override fun invoke(event: W0.b_2): Boolean {
        val event = event.a
        if (W0.d_2.c(event) != 2 || event.keyCode != 67 || this.query.length != 0) {
            return false
        }
        s1.e_2.g(this.owner, this.index)
        return true
    }
}
