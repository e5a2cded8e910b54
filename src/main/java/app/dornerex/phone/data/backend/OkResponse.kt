/*
 * Serializable reply holding one ok flag, which decodes as false when absent.
 */
package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

@Serializable
data class OkResponse(val ok: Boolean = false)
