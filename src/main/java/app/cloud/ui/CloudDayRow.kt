/*
 * A list row for a day label, keyed by that label.
 */
package app.cloud.ui

internal data class CloudDayRow(val label: String) : KeyedItem {
    override fun getKey(): String = "day|$label"
}
