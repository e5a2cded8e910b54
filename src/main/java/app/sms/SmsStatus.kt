package app.sms

/** Delivery state of a message; NONE for incoming ones. */
enum class SmsStatus { NONE, SENDING, SENT, DELIVERED, FAILED }
