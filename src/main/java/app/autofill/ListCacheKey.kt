/*
 * A hash key over a list, an optional selection and a callback; equality compares the list and
 * selection by content, the callback by identity, and ignores serial.
 */
package app.autofill

import app.selection.Selection
import app.semantics.SemanticsModifiers

class ListCacheKey(val items: List<Any?>, val callback: ((Any?) -> Any?)?) {
    var selection: Selection? = null
    /**
     * Each instance takes the next value from the shared counter, so two equal keys still have
     * different serials.
     */
    val serial: Int = SemanticsModifiers.idCounter.addAndGet(1)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListCacheKey) return false
        if (items != other.items) return false
        if (selection != other.selection) return false
        if (callback !== other.callback) return false
        return true
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + (selection?.hashCode() ?: 0)
        result = 31 * result + (callback?.hashCode() ?: 0)
        return result
    }
}
