/*
 * Handles the email submit action. With a pending checkout it reruns the refresh through
 * RefreshVoicemailsAction. Otherwise it validates the confirmation email and launches
 * submitCheckout in the given scope. Problems are reported through errorMessage rather than
 * thrown.
 */
package app.voicemail.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class SubmitEmailAction(
    private val scope: CoroutineScope,
    private val hasPendingCheckout: MutableState<Boolean>,
    private val checkoutStarted: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val processing: MutableState<Boolean>,
    private val done: MutableState<Boolean>,
    private val email: MutableState<String?>,
    private val confirmEmail: MutableState<String>,
    private val host: CheckoutHost?,
    private val context: Context,
    private val loading: MutableState<Boolean>,
    private val paying: MutableState<Boolean>,
    private val error: MutableState<String?>,
) : Function0<Unit> {
    override fun invoke() {
        if (hasPendingCheckout.value) {
            // checkoutStarted, errorMessage, processing and done fill RefreshVoicemailsAction's
            // refreshing, lastError, items and status slots in that order.
            scope.launch { RefreshVoicemailsAction(checkoutStarted, errorMessage, processing, done).run() }
        } else {
            val typed = email.value
            // A null email does nothing at all, not even an error message.
            if (typed != null) {
                val trimmed = confirmEmail.value.trim()
                if (!Pattern.compile("^[^\\s@]+@[^\\s@]+\\.[^\\s@]{2,}\$").matcher(trimmed).matches()) {
                    errorMessage.value = "Enter a valid email address."
                } else if ("YOUR_STRIPE_PUBLISHABLE_KEY".isBlank()) {
                    // Checkout cannot start without a configured publishable key.
                    errorMessage.value = "Payments aren't available in this build."
                } else {
                    // typed, the email value, is passed as the address, and confirmEmail is passed
                    // along as state.
                    scope.launch { submitCheckout(host, context, checkoutStarted, errorMessage, typed, loading, confirmEmail, paying, error) }
                }
            }
        }
    }
}
