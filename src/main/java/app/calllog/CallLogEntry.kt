package app.calllog

/**
 * One call-log row. The calls screens read it under several names: [phone] is the [number],
 * [timestamp] the [time], and [callType] the [type]. [contactName] stays null until a name is
 * resolved from the contacts or the caller-ID cache.
 */
data class CallLogEntry(
    @JvmField val id: Long,
    @JvmField val number: String,
    val type: CallType,
    val time: Long,
    val duration: Long = 0L,
    val contactName: String? = null,
) {
    @JvmField val phone: String = number
    @JvmField val callType: CallType = type
    val timestamp: Long get() = time
    val timestampMs: Long get() = time
    val displayName: String get() = displayName()

    /** The contact name, or the number when the name is missing or blank. */
    fun displayName(): String = contactName?.takeIf { it.isNotBlank() } ?: number
}
