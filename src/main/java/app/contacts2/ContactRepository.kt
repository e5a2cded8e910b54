package app.contacts2

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Searches contacts by name or by the digits of their phone number.
 */
class ContactRepository(val context: Context) {

    suspend fun searchContacts(query: String): List<Contact> = withContext(Dispatchers.Default) {
        val trimmed = query.trim()
        // A blank query returns an empty list without loading any contacts.
        if (trimmed.isEmpty()) return@withContext emptyList<Contact>()
        val digits = trimmed.filter { it.isDigit() }
        val allContacts = withContext(Dispatchers.Default) { PhoneContactLoader(context).load() }
        // Names match case-insensitively, numbers by digits only. For example, "555-12" matches
        // "(555) 123-4567".
        allContacts.filter { contact ->
            contact.name.contains(trimmed, ignoreCase = true) ||
            (digits.isNotEmpty() && contact.number.filter { it.isDigit() }.contains(digits))
        }
    }

    companion object {
        // Keeps only digits and at most the last 10 of them
        fun normalize(number: String): String {
            val digitsOnly = number.filter { it.isDigit() }
            // For example, "+1 555 123 4567" gives 15551234567, trimmed to 5551234567. Shorter
            // numbers are kept whole.
            return if (digitsOnly.length > 10) digitsOnly.takeLast(10) else digitsOnly
        }
    }
}
