/*
 * Decodes a status object whose JSON keys "show" and "notice" fill state and message. Every field
 * has a default, so an empty object gives mode "off", inactive, state "none" and seven trial days.
 * The companion builds a copy field by field rather than using copy().
 */
package app.dornerex.phone.data.backend

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MsgsyncStatusResponse(
    val mode: String = "off",
    val active: Boolean = false,
    val exempt: Boolean = false,
    @SerialName("show") val state: String = "none",
    @SerialName("notice") val message: String = "",
    val enforceAt: String? = null,
    val priceMonthlyCents: Int = 0,
    val trialDays: Int = 7,
) {
    companion object {
        /** The same settings with active forced true and state reset to "none". */
        fun activate(s: MsgsyncStatusResponse) = MsgsyncStatusResponse(
            mode = s.mode,
            active = true,
            exempt = s.exempt,
            state = "none",
            message = s.message,
            enforceAt = s.enforceAt,
            priceMonthlyCents = s.priceMonthlyCents,
            trialDays = s.trialDays,
        )
    }
}
