/*
 * Holds one chat bubble's fields and exposes its id as the KeyedItem key.
 */
package app.cloud.ui

internal data class CloudBubbleRow(
    val id: String,
    val incoming: Boolean,
    val body: String,
    val at: Long,
    val mediaUrl: String?,
    val mediaType: String?,
    val pending: Boolean,
    val senderLabel: String?,
) : KeyedItem {
    override fun getKey(): String = id
}
