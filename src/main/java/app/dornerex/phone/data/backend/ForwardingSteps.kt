/*
 * Decoded carrier forwarding data; absent JSON fields fall back to empty defaults.
 */
package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

@Serializable
data class ForwardingSteps(
    val carrier: String = "",
    val steps: List<String> = emptyList(),
    val cancel: String = "",
)
