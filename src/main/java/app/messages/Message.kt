package app.messages

// The thread screen's message record and its send status are app.sms's, under the names the
// screen uses.
typealias Message = app.sms.Message
typealias MessageStatus = app.sms.SmsStatus
