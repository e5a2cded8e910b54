package app.contacts3

import android.app.Application
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.contacts2.Contact
import app.contacts2.ContactRepository
import app.contacts2.ContactsManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Backs the contacts/blocklist page: loads contacts and manages blocked numbers. */
class BlockListViewModel(app: Application) : AndroidViewModel(app) {
    val repository = ContactRepository(app)
    private val preferences = ContactsManager(app)

    val contactsFlow = MutableStateFlow<List<Contact>>(emptyList())
    val contacts: StateFlow<List<Contact>> = contactsFlow.asStateFlow()

    /**
     * Seeded synchronously from preferences when the view model is built.
     */
    private val blockedFlow = MutableStateFlow(preferences.blockedNumbers())
    val blockedNumbers: StateFlow<Set<String>> = blockedFlow.asStateFlow()

    /** The normalized numbers of the starred contacts, listed first under "Favorites". */
    private val favoritesFlow = MutableStateFlow<Set<String>>(emptySet())
    val favorites: StateFlow<Set<String>> = favoritesFlow.asStateFlow()

    /**
     * Contacts stay empty until the launched load completes.
     */
    init { loadContacts() }

    fun loadContacts() {
        viewModelScope.launch(block = BlockedNumbersLoader(this))
        viewModelScope.launch { favoritesFlow.value = repository.getFavorites() }
    }

    /** Stars the contact in the provider, or takes its star away, then reads the favourites again. */
    fun toggleFavorite(contact: Contact) {
        val starred = ContactRepository.normalize(contact.phoneNumber) !in favoritesFlow.value
        viewModelScope.launch {
            repository.setFavorite(contact, starred)
            favoritesFlow.value = repository.getFavorites()
        }
    }

    fun toggleBlockedNumber(number: String) {
        // Normalized so that different spellings of one number toggle the same entry.
        val n = ContactRepository.normalize(number)
        // Edits a copy; the stored set is replaced whole below.
        val set = preferences.blockedNumbers().toMutableSet()
        if (n in set) set.remove(n) else set.add(n)
        preferences.prefs.edit().putStringSet("numbers", set).apply()
        // apply() writes to disk later but updates the in-memory preferences at once.
        blockedFlow.value = preferences.blockedNumbers()
    }

    fun toggleBlocked(contact: Contact) = toggleBlockedNumber(contact.phoneNumber)

    /** The number editor closed; a saved contact reloads the list. */
    fun saveNumber(saved: Boolean) {
        if (saved) loadContacts()
    }

    /** Deletes [contact] with a toast of the outcome, then reloads the list. */
    suspend fun removeContact(context: Context, contact: Contact) =
        DeleteContactJob(context, contact, this, mutableStateOf<Contact?>(contact)).invoke(viewModelScope)
}
