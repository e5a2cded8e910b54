package app.cloud.ui

/** One conversation of the cloud messages, built from the cached messages and read marks. */
data class CloudThread(
    val threadKey: String,
    val counterparty: String,
    val displayName: String,
    val preview: String,
    val sentAt: Long,
    val newest: Boolean,
    val unreadCount: Int,
    val draft: String,
    val isGroup: Boolean,
    val participants: List<String>,
)
