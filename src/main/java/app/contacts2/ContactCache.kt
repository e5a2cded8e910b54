package app.contacts2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract

/**
 * Singleton in-memory cache for contacts data.
 * Keyed by normalized phone number.
 */
object ContactCache {

    // phone -> displayName
    @Volatile
    private var contacts: Map<String, String?> = emptyMap()

    /**
     * Set only after a query returned a cursor.
     */
    @Volatile
    private var loaded: Boolean = false

    @Volatile
    private var observing: Boolean = false

    /**
     * Returns the display name for [number], or null if not found.
     */
    fun findNameByNumber(number: String): String? {
        // Blank input returns null without touching the map.
        if (number.isBlank()) return null
        // Uses the same normalization as the load. For example, "+1 (555) 123-4567" and
        // "555-123-4567" both look up 5551234567.
        return contacts[ContactRepository.normalize(number)]
    }

    /**
     * Loads all contacts from Contacts Provider into memory.
     */
    @Suppress("TooGenericExceptionCaught")
    fun loadContacts(context: Context) {
        val map = HashMap<String, String?>()
        val cursor = try {
            context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                ),
                null, null, null
            )
        } catch (e: Throwable) {
            // A throwing or null query leaves the previous map and flag unchanged.
            return
        } ?: return

        try {
            cursor.use {
                val numberIndex = it.getColumnIndexOrThrow(
                    ContactsContract.CommonDataKinds.Phone.NUMBER
                )
                val nameIndex = it.getColumnIndexOrThrow(
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                )
                while (it.moveToNext()) {
                    // A null column becomes empty and is skipped by the check below.
                    val number = it.getString(numberIndex)?.trim().orEmpty()
                    val name = it.getString(nameIndex)?.trim().orEmpty()
                    if (number.isNotBlank() && name.isNotBlank()) {
                        // Keep first occurrence per normalized number
                        map.putIfAbsent(ContactRepository.normalize(number), name)
                    }
                }
            }
        } catch (e: Throwable) {
            // Entries read before the failure are still published
        }
        // The map is swapped in one write, so readers see either the old map or the new one, never
        // a partial one.
        contacts = map
        loaded = true
    }

    /**
     * Loads contacts if needed and registers an observer on
     * ContactsContract.Contacts.CONTENT_URI once. Safe to call multiple times.
     */
    @Suppress("TooGenericExceptionCaught")
    fun startObserving(context: Context) {
        // An empty result counts as not loaded, so a load that found nothing is retried on every
        // call.
        if (!loaded || contacts.isEmpty()) {
            loadContacts(context)
        }

        if (observing) return
        // Set before registering, so a failed registration is not retried by later calls.
        observing = true

        // The application context lets the observer outlive the caller's context.
        val appContext = context.applicationContext
        try {
            appContext.contentResolver.registerContentObserver(
                ContactsContract.Contacts.CONTENT_URI,
                /* notifyForDescendants = */ true,
                ContactsChangeObserver(this, appContext, Handler(Looper.getMainLooper()))
            )
        } catch (e: Throwable) {
            // Observer registration failure is non-fatal
        }
    }
}
