package app.utils

import android.content.Context
import app.contacts2.ContactRepository
import app.contacts2.ContactsManager

/*
 * The block list: the normalized numbers that ContactsManager keeps under "numbers", the list the
 * contacts page's BlockListViewModel also edits. Each change is committed at once; the result
 * tells whether it was stored.
 */

fun isNumberBlocked(context: Context, number: String): Boolean =
    ContactRepository.normalize(number) in ContactsManager(context).blockedNumbers()

fun addBlockedNumber(context: Context, number: String): Boolean = editBlocked(context) { it.add(ContactRepository.normalize(number)) }

fun removeBlockedNumber(context: Context, number: String): Boolean = editBlocked(context) { it.remove(ContactRepository.normalize(number)) }

private fun editBlocked(context: Context, change: (MutableSet<String>) -> Unit): Boolean {
    val manager = ContactsManager(context)
    val numbers = manager.blockedNumbers().toMutableSet().also(change)
    return manager.prefs.edit().putStringSet("numbers", numbers).commit()
}
