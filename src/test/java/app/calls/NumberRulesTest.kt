/*
 * Checks that both normalizers strip a number to its digits and keep the last ten, so different
 * formattings of one number get the same key.
 */
package app.calls

import app.contacts2.ContactRepository
import app.contacts2.PhoneNumberNormalizer
import org.junit.Assert.assertEquals
import org.junit.Test

class NumberRulesTest {
    @Test
    fun numbersAreKeyedByTheirLastTenDigits() {
        assertEquals("5551234567", ContactRepository.normalize("+1 (555) 123-4567"))
        assertEquals("5551234567", PhoneNumberNormalizer.normalize("555.123.4567"))
        // Shorter numbers keep all their digits.
        assertEquals("911", ContactRepository.normalize("9-1-1"))
    }
}
