package app.contacts2

/** A contact's phone number with its type label: the [ContactNumber]. */
typealias PhoneEntry = ContactNumber
