package app.call.contacts

import android.content.Context
import app.contacts2.ContactRepository
import app.contacts2.PhoneNumberNameLookup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The saved contact's name for [number], or null; read from the contacts provider off the main thread. */
suspend fun lookupContactName(context: Context, number: String): String? = withContext(Dispatchers.IO) {
    PhoneNumberNameLookup(number, ContactRepository(context)).run()
}
