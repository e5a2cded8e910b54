package app.contacts2

/**
 * Key under which one phone number is matched: its digits, without a leading
 * country code 1 on 11-digit numbers, at most the last 10; other senders lower-cased.
 */
object PhoneNumberNormalizer {
    @JvmStatic
    fun normalize(number: String?): String {
        if (number == null) return ""
        val digits = number.filter { it.isDigit() }
        if (digits.isEmpty()) return number.trim().lowercase()
        val national = if (digits.length == 11 && digits.startsWith("1")) digits.drop(1) else digits
        return national.takeLast(10)
    }
}
