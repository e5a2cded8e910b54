/*
 * A contact detail's text value paired with its display label.
 */
package app.contacts2

data class ContactField(
    val value: String,
    val label: String
)
