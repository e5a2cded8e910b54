/*
 * Describes one missed call; rang simply mirrors rangPhone.
 */
package app.missedcalls.ui

/** One missed call. */
data class MissedCall(
    val atMs: Long,
    val timeLabel: String,
    val rangPhone: Boolean,
    val spam: Boolean,
) {
    val rang: Boolean get() = rangPhone
}
