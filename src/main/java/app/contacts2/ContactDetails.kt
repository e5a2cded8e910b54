package app.contacts2

/** What the contact editor loads of one contact: its name, phone numbers and e-mail addresses. */
data class ContactDetails(
    val id: Long,
    val name: String,
    val phones: List<PhoneNumberEntry>,
    val emails: List<PhoneNumberEntry>
)
