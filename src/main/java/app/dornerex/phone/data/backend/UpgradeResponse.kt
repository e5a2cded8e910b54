/*
 * Serializable result where missing keys decode as ok false and plan "basic".
 */
package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

@Serializable
data class UpgradeResponse(val ok: Boolean = false, val plan: String = "basic")
