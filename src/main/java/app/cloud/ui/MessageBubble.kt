package app.cloud.ui

/** The bubble a menu was opened on, by the id of the message it shows. */
internal data class MessageBubble(val id: String)
