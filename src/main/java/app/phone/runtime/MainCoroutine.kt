package app.phone.runtime

import android.provider.ContactsContract.CommonDataKinds.Phone
import app.callerid.Services
import app.dornerex.phone.PhoneApp
import app.dornerex.phone.data.backend.ContactCardDto
import app.dornerex.phone.data.backend.ContactsSyncRequest
import kotlinx.coroutines.CoroutineScope

/**
 * The contact observer's push, run by each ObserverSyncJob round: this phone's contacts, a name
 * and its numbers each, to the cloud (api/app/contacts). A refused request throws, for the round
 * to handle.
 */
class MainCoroutine(private val app: PhoneApp) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val numbers = LinkedHashMap<Long, Pair<String, MutableList<String>>>()
        app.contentResolver.query(
            Phone.CONTENT_URI, arrayOf(Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER), null, null, null,
        )?.use { c ->
            while (c.moveToNext()) {
                val number = c.getString(2)?.trim().orEmpty()
                if (number.isNotEmpty()) numbers.getOrPut(c.getLong(0)) { (c.getString(1) ?: number) to ArrayList() }.second += number
            }
        } ?: return
        Services.getLookupService().syncContacts(ContactsSyncRequest(numbers.values.map { (name, list) -> ContactCardDto(name, list.distinct()) }))
    }
}
