/*
 * A navigation destination for one call's detail, compared and hashed by its call-log entry.
 */
package app.calls

import app.calllog.CallLogEntry

class DetailItem(val entry: CallLogEntry) : Destination {
    override fun equals(other: Any?): Boolean = other === this || other is DetailItem && entry == other.entry
    override fun hashCode(): Int = entry.hashCode()
    override fun toString(): String = "Detail(entry=$entry)"
}
