package app.contacts2

/**
 * One row of the contact editor: a phone number or e-mail address and its ContactsContract type
 * (Phone.TYPE_MOBILE, Email.TYPE_WORK, ...).
 */
data class PhoneNumberEntry(
    val number: String,
    val type: Int
)
