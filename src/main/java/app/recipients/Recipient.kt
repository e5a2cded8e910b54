/*
 * Pairs a display name with a number; selection matches on number alone.
 */
package app.recipients

data class Recipient(val name: String, val number: String)
