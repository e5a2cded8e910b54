package app.contacts2

/** The number key used by the contacts, caller-ID and block lists: [ContactRepository.normalize]. */
object PhoneNumberNormalizer {
    @JvmStatic
    fun normalize(number: String): String = ContactRepository.normalize(number)
}
