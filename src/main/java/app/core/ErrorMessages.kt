package app.core

/** Small text helpers. */
object ErrorMessages {
    /** [prefix] followed by [value], as in "pending-1700000000000". */
    fun withPrefix(value: Long, prefix: String): String = prefix + value
}
