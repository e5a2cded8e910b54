package app.contacts2

import android.content.Context
import android.content.SharedPreferences

/**
 * The blocked-number list, kept as normalized numbers under "numbers" in its preferences. Its
 * companion answers for the contact-name cache, [ContactCache].
 */
class ContactsManager(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("blocked_numbers", Context.MODE_PRIVATE)

    fun blockedNumbers(): Set<String> = prefs.getStringSet("numbers", emptySet()).orEmpty()

    companion object {
        @JvmStatic
        fun load(context: Context) = ContactCache.loadContacts(context)

        @JvmStatic
        fun startObserving(context: Context) = ContactCache.startObserving(context)

        @JvmStatic
        fun findNameByNumber(number: String): String? = ContactCache.findNameByNumber(number)
    }
}
