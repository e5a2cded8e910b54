package app.missedcalls.ui

/**
 * Missed calls from one number, with the text shown for that number.
 */
data class MissedGroup(
    val number: String,
    val display: String,
    val calls: List<MissedCallEntry>,
)
