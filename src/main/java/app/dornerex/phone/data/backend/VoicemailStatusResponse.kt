package app.dornerex.phone.data.backend

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so an absent field decodes to that default instead of failing; an
 * empty object gives an inactive entry at 299 cents (2.99) monthly with a 7-day trial.
 */
@Serializable
data class VoicemailStatusResponse(
    val active: Boolean = false,
    /** Hosted phone number. */
    val number: String? = null,
    val carrier: String? = null,
    val email: String? = null,
    val forwarding: ForwardingSteps? = null,
    /** Plan tier; defaults to "basic" when the field is absent. */
    val plan: String = "basic",
    /** Delivery mode; defaults to "app" when the field is absent. */
    val deliveryMode: String = "app",
    /** Whether the current plan allows text delivery. */
    val canUseText: Boolean = false,
    /** Monthly prices in cents, as sent by the server. */
    @SerialName("priceMonthlyCents") val priceMonthlyCents: Int = 299,
    @SerialName("proPriceMonthlyCents") val proPriceMonthlyCents: Int = 999,
    @SerialName("proAvailable") val proAvailable: Boolean = false,
    @SerialName("trialDays") val trialDays: Int = 7,
)
