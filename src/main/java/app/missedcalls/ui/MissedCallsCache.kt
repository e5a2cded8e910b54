package app.missedcalls.ui

/** The groups of the last load, shown at once when the screen opens again. */
object MissedCallsCache {
    var groups: List<MissedGroup> = emptyList()
}
