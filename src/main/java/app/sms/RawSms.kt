package app.sms

// Raw message row as read from the SMS content provider.
data class RawSms(
    val id: Long,
    val threadId: Long,
    val address: String?,
    val body: String,
    val date: Long,
    val read: Boolean,
    val incoming: Boolean,
    val type: Int,
    val status: Int
)
