package app.sms

/** A recent conversation offered as a recipient: its shown name and its address (comma-separated for groups). */
data class SmsConversation(val name: String, val address: String)
