/*
 * Serializable request body carrying one optional code that defaults to null.
 */
package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

@Serializable
data class UpgradeRequest(val code: String? = null)
