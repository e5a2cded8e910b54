package app.sms

/**
 * Summary of one thread. Recipients and draft have defaults, so callers may omit them.
 */
data class Conversation(
    val threadId: Long,
    val address: String,
    val displayName: String,
    val snippet: String,
    val date: Long,
    val unreadCount: Int,
    // Members of the conversation; empty by default.
    val recipients: List<String> = emptyList(),
    // Unsent text for this conversation, or null.
    val draft: String? = null
)
