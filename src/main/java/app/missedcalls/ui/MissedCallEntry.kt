package app.missedcalls.ui

/** One call of a [MissedGroup]. */
typealias MissedCallEntry = MissedCall
