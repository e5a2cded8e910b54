package app.sms

/**
 * Text is empty, never null, without text parts. Kind never holds SMIL or plain text.
 */
data class MmsContent(val text: String, val image: String?, val audio: String?, val kind: String?)
