/*
 * Derives a sign-up state from the consumer session's verification entries, checked in a fixed
 * priority order.
 */
package app.consumer

import model.ConsumerSession
import model.EntryState
import model.EntryType

/**
 * State derived from consumer session.
 */
class ConsumerSessionState(val consumerSession: ConsumerSession) {
    val sessionId = consumerSession.sessionId
    val sessionSecret = consumerSession.sessionSecret

    /**
     * Priority: a verified Sms entry or a started SignUp entry gives Verified, then a started Sms
     * entry gives VerificationStarted, and anything else, including an empty list, gives
     * NeedsVerification. For example, [Sms Started, SignUp Started] gives Verified.
     */
    val signUpState: ConsumerSignUpState =
        consumerSession.verifications.firstOrNull {
            it.type == EntryType.Sms && it.state == EntryState.Verified
        }?.let {
            ConsumerSignUpState.Verified
        } ?: consumerSession.verifications.firstOrNull {
            it.type == EntryType.SignUp && it.state == EntryState.Started
        }?.let {
            ConsumerSignUpState.Verified
        } ?: consumerSession.verifications.firstOrNull {
            it.type == EntryType.Sms && it.state == EntryState.Started
        }?.let {
            ConsumerSignUpState.VerificationStarted
        } ?: ConsumerSignUpState.NeedsVerification
}
