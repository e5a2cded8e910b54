package app.attachments

import app.messages.Message

// The rows of the thread screen's list: a message with its group sender label, or a day header.
data class MessageItem(val message: Message, val senderLabel: String?)
data class DayHeaderItem(val label: String)
