/*
 * A phone number of a contact paired with its type label.
 */
package app.contacts2

data class ContactNumber(
    val number: String,
    val label: String
)
