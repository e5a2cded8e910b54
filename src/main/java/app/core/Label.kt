package app.core

import app.contacts2.ContactCache

/**
 * Hands the thread opened for one address on to [callback], which takes the thread id, the
 * address, its label (the contact's name, else the number) and the recipients. [kind] says which
 * caller built it; 19 is the new message's single address.
 */
class Label(private val callback: Function4<*, *, *, *, *>, val kind: Int) : (Long, String) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(threadId: Long, address: String) {
        (callback as (Long, String?, String, List<String>) -> Unit)(threadId, address, ContactCache.findNameByNumber(address) ?: address, listOf(address))
    }
}
