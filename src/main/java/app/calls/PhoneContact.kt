package app.calls

import android.content.Context
import app.contacts2.Contact
import app.contacts2.ContactRepository

/** A contact found by a search in the calls screens: the contacts part's [Contact]. */
typealias PhoneContact = Contact

/** Contacts whose name or number matches [query] ([ContactRepository.searchContacts]). */
suspend fun findContacts(context: Context, query: String): List<PhoneContact> = ContactRepository(context).searchContacts(query)
