package app.contacts4

/** One line of a conversation notification; [fromUser] marks the user's own replies. */
data class MessageEntry(
    val text: String,
    val timestamp: Long,
    val fromUser: Boolean,
    val fromAddress: String? = null,
)
