package app.cloud.ui

/** A bubble row together with the name of its sender, if any. */
internal data class Built(val row: CloudBubbleRow, val sender: String?)
