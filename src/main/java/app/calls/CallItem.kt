/*
 * Wraps one call-log entry as a list item whose equality and hash follow that entry alone.
 */
package app.calls

import app.calllog.CallLogEntry

class CallItem(val entry: CallLogEntry) : MutableStateHolder {
    override fun equals(other: Any?): Boolean = other === this || other is CallItem && entry == other.entry
    override fun hashCode(): Int = entry.hashCode()
    override fun toString(): String = "Call(entry=$entry)"
}
