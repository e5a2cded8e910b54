/*
 * Wraps one session identifier, so equality and hashing compare only sessionId.
 */
package F7

data class SessionDetails(
    val sessionId: String,
)
