/*
 * Gathers the messages' unique keys into an AddressSelection, with 26 as its second argument, and
 * passes it to the target's retainAll.
 */
package app.attachments

import D0.s_2
import app.core.AddressSelection
import app.sms.Message2

internal class AddressCollector(
    private val entries: List<Message2>,
    private val target: s_2<*>
) {
    suspend operator fun invoke() {
        // Collecting into a HashSet drops duplicate keys.
        val uniqueKeys = entries.mapTo(HashSet()) { it.uniqueKey }
        val selection = AddressSelection(uniqueKeys, 26)
        target.retainAll(selection)
    }
}
