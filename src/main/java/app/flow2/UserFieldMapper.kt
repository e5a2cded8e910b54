/*
 * Applies one per-value transform chosen by [mode] and forwards the result to [next], or drops the
 * value: null filtering, a user's phone or display name, a captcha request policy, a map, a
 * payment phase, navigation hints, or an unwrapped DataStore result.
 */
package app.flow2

import com.clerk.api.user.User
import com.stripe.android.model.StripeIntent.Status
import formerrors.FragmentError
import forms.Fragment
import model.NavigationHint
import model.SignUpParams
import payment.PaymentPhase
import storage.DataStoreResult

// Transforms each value in the way chosen by [mode] and forwards the result to [next].
class UserFieldMapper(
    val next: Collector<Any?>,
    val mode: Int,
) : Collector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Null values are dropped, so downstream never sees null in this mode.
                if (value != null) {
                    next.emit(value)
                }
            }

            1 -> {
                // The primary phone wins, then the first listed phone; a null user or no phones
                // emits null.
                val user = value as User?
                val phone = user?.primaryPhoneNumber?.phoneNumber
                    ?: user?.phoneNumbers?.firstOrNull()?.phoneNumber
                next.emit(phone)
            }

            2 -> {
                val user = value as User?
                val displayName = user?.let {
                    // First name "Ann" with a null last name gives "Ann"; if both are blank the
                    // trimmed username is used, and a blank result becomes null.
                    listOfNotNull(it.firstName, it.lastName)
                        .joinToString(" ")
                        .trim()
                        .ifBlank { it.username?.trim().orEmpty() }
                        .ifBlank { null }
                }
                next.emit(displayName)
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val fragments = value as List<Pair<Any?, FragmentError>>
                // Only the first CaptchaWidgetType entry counts: a message of "true" in any case
                // gives RequestReuse, any other message RequestNoReuse, and no such entry
                // NoRequest.
                val policy = fragments
                    .filter { it.first == Fragment.CaptchaWidgetType }
                    .map { it.second.message.toBoolean() }
                    .map { enabled ->
                        if (enabled) SignUpParams.CaptchaOIDCflow.RequestReuse
                        else SignUpParams.CaptchaOIDCflow.RequestNoReuse
                    }
                    .firstOrNull() ?: SignUpParams.CaptchaOIDCflow.NoRequest
                next.emit(policy)
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                val values = value as List<Pair<Any?, Any?>>
                // toMap keeps the last value for a duplicate key.
                next.emit(values.toMap())
            }

            5 -> {
                val status = value as Status?
                // Mapped by the position of the status in its enum.
                val phase = status?.let {
                    // A null status maps to Active; an ordinal outside 0 to 6 throws.
                    when (it.ordinal) {
                        0, 1, 3, 4, 6 -> PaymentPhase.Failed
                        2 -> PaymentPhase.Active
                        5 -> PaymentPhase.Success
                        else -> throw NoWhenBranchMatchedException()
                    }
                } ?: PaymentPhase.Active
                next.emit(phase)
            }

            6 -> {
                value as NavigationHint?
                if (value is NavigationHint.Navigate || value == NavigationHint.NavigateBack || value == NavigationHint.NavigateRoot) {
                    next.emit(value)
                }
            }

            else -> {
                // Error rethrows its wrapped error, PermanentError and Terminated throw
                // IllegalStateException, only Result forwards its value, and null falls to the
                // throwing else branch.
                val result = value as DataStoreResult?
                when (result) {
                    is DataStoreResult.Error -> throw result.error
                    is DataStoreResult.PermanentError,
                    is DataStoreResult.Terminated,
                    -> throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: " +
                            "https://issuetracker.google.com/issues/new?component=907884&template=1466542",
                    )

                    is DataStoreResult.Result -> next.emit(result.value)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
