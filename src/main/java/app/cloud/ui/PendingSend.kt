package app.cloud.ui

/**
 * Plain value holder; equality and copy cover all four fields.
 */
data class PendingSend(
    val key: String,
    val body: String,
    val at: Long,
    val media: Boolean,
)
