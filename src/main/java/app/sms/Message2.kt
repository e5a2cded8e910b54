package app.sms

// The message record under the name the paged thread screen's files give it.
typealias Message2 = Message
