package tmp
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import app.dornerex.phone.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
@RunWith(RobolectricTestRunner::class)
class DumpTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    @Test fun dump() { rule.waitForIdle(); println("TREE:" + rule.onRoot().printToString()) }
}
