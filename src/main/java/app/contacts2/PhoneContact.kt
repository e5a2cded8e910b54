package app.contacts2

/** A row of the contact editor as its list code names it: the [PhoneNumberEntry]. */
typealias PhoneContact = PhoneNumberEntry
