/*
 * Writes the given value, cast to PhoneContact, into the list at a fixed index, and every mode
 * takes the same path.
 */
package app.contacts3

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.contacts2.PhoneContact

class IndexedItemSetter(private val list:SnapshotStateList<PhoneContact>, private  val index:Int, private val mode:Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (mode) {
            0 -> list[index] = it as PhoneContact
            else -> list[index] = it as PhoneContact
        }
    }
}
