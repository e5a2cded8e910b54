package app.sms

import android.app.Application
import android.content.ContentValues
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import standin.provider.SmsMmsProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmsMmsReaderTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Built when the test class is constructed; only the second test needs a provider, and it
     * creates the mms one before any query.
     */
    private val reader = SmsMmsReader(app)

    @Test
    fun addressesOfOneNumberShareAKey() {
        // The country code 1 and the punctuation drop away, leaving the ten-digit number.
        assertEquals("5551234567", reader.normalizeAddress("+1 (555) 123-4567"))
        assertEquals("5551234567", reader.normalizeAddress("555-123-4567"))
        // 12 digits keep their leading 1, then only the last 10 count.
        assertEquals("1234567890", reader.normalizeAddress("441234567890"))
        // A name is trimmed and lowercased rather than reduced to digits.
        assertEquals("google", reader.normalizeAddress(" Google "))
    }

    @Test
    fun mmsPartsJoinTextAndKeepTheFirstImage() {
        Robolectric.buildContentProvider(SmsMmsProvider::class.java).create("mms")
        fun part(mid: Long, ct: String, text: String? = null) = app.contentResolver.insert(
            Uri.parse("content://mms/part"),
            ContentValues().apply { put("mid", mid); put("ct", ct); put("text", text) })!!
        part(7, "application/smil", "<smil/>")
        part(7, "text/plain", "Look ")
        val first = part(7, "image/jpeg")
        part(7, "image/png")
        part(7, "text/plain", "at this")
        part(8, "text/x-vCard")

        // Id 9 has no parts at all, yet it still gets an entry in the result.
        val contents = reader.getMmsContents(listOf(7L, 8L, 9L))
        // Text parts join in insert order with no separator, and the SMIL part is left out; the
        // kept image is the first one, while the last field holds the later image's type.
        assertEquals(MmsContent("Look at this", first.toString(), null, "image/png"), contents[7])
        // A message with only a vCard gets empty text and no image, with the vCard type in the
        // last field.
        assertEquals(MmsContent("", null, null, "text/x-vCard"), contents[8])
        assertEquals(MmsContent("", null, null, null), contents[9])
    }
}
