/*
 * A navigation destination for a conversation, equal to another only when both number and title
 * match.
 */
package app.calls

class ConversationItem(
    val number: String,
    val title: String
) : Destination {
    override fun equals(other: Any?): Boolean =
        other === this ||
                other is ConversationItem && number == other.number && title == other.title

    /**
     * Combines both fields so that the hash agrees with equals.
     */
    override fun hashCode(): Int = 31 * number.hashCode() + title.hashCode()
    override fun toString(): String = "Conversation(number=$number, title=$title)"
}
