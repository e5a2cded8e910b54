package app.sms

// An unsent draft for a conversation thread.
data class Draft(
    val threadId: Long,
    val text: String,
    val address: String
)
