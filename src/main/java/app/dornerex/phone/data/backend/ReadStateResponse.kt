/*
 * Serializable response holding string keys mapped to long values; a missing reads field decodes
 * as an empty map.
 */
package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

@Serializable
data class ReadStateResponse(
    val reads: Map<String, Long> = emptyMap(),
)
