/*
 * Decoded message list wrapper; a missing messages key yields an empty list.
 */
package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

@Serializable
data class MessagesResponse(
    val messages: List<RemoteMessageDto> = emptyList(),
)
