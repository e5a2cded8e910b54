package app.contacts2

data class Contact(
    val id: Long,
    val name: String,
    val number: String,
    val numbers: List<ContactNumber>
) {
    /**
     * Takes id last and leaves numbers empty.
     */
    constructor(name: String, number: String, id: Long) : this(id, name, number, emptyList())

    val displayName: String get() = name

    val phoneNumber: String get() = number

    /** The number a message to this contact goes to. */
    val address: String get() = number

    val contactId: Long get() = id
}
