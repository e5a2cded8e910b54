package app.contacts2

/** Contact search by name or number: the [ContactRepository]. */
typealias ContactSearcher = ContactRepository
