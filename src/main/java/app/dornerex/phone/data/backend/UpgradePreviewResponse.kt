/*
 * Decoded amount, currency and code result; every field has a default, so missing JSON keys still
 * decode.
 */
package app.dornerex.phone.data.backend

import kotlinx.serialization.Serializable

@Serializable
data class UpgradePreviewResponse(
    val amount: Int = 0,
    val currency: String = "usd",
    val then: String = "",
    val codeApplied: Boolean = false,
    val codeError: String? = null,
)
