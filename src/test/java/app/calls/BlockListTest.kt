/*
 * Checks that the block-list helpers match numbers by a normalized form, so a number added as "+1
 * (555) 123-4567" is found as "555-123-4567", removed as "5551234567" and then no longer found as
 * "+1 555 123 4567".
 */
package app.calls

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.utils.addBlockedNumber
import app.utils.isNumberBlocked
import app.utils.removeBlockedNumber
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BlockListTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun blockingAndUnblockingGoByTheNormalizedNumber() {
        assertTrue(addBlockedNumber(context, "+1 (555) 123-4567"))
        assertTrue(isNumberBlocked(context, "555-123-4567"))
        assertTrue(removeBlockedNumber(context, "5551234567"))
        assertFalse(isNumberBlocked(context, "+1 555 123 4567"))
    }
}
