package app.sms

/**
 * Id alone can repeat across SMS and MMS, so use uniqueKey as the identity.
 */
data class Message(val id: Long, val body: String, val date: Long, val incoming: Boolean, val imageUri: String?, val audioUri: String?, val isMms: Boolean, val status: SmsStatus, val sender: String?) {
    // SMS and MMS ids come from separate sequences, so the "m"/"s" prefix keeps
    // keys unique across both types, e.g. "s12" vs "m12".
    val uniqueKey: String get() = "${if (isMms) "m" else "s"}$id"
    // The thread screen reads these under other names.
    val key: String get() = uniqueKey
    val address: String? get() = sender
    val isIncoming: Boolean get() = incoming
}
