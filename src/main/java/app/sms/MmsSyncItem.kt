package app.sms

/**
 * Flat MMS record. Media, group key and participants may be null.
 */
data class MmsSyncItem(
    val id: Long,
    val counterparty: String,
    val incoming: Boolean,
    val body: String,
    val dateMs: Long,
    val mediaUri: String?,
    val mediaType: String?,
    val groupKey: String?,
    val participants: String?
)
