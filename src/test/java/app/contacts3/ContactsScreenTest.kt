package app.contacts3

import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import app.settings.AppSettings
import app.utils.isNumberBlocked
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.provider.ContactsProvider

/**
 * The Contacts screen, SearchScreen, composed directly, as PanelContent would; ContactsTabTest
 * reaches it through the shell's Contacts tab.
 */
@OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
// Its own sandbox: after the whole suite, screens earlier classes left open keep the shared one's
// compose from ever reporting idle.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContactsScreenTest {
    /** The screen is composed in a plain ComponentActivity, which the app's manifest does not declare. */
    @get:Rule(order = 0) val registerActivity = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Context>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    // Effects resume on the test thread, as on the main thread in the app, so a save or delete can
    // show its toast.
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>(kotlinx.coroutines.Dispatchers.Main)

    private val resolver get() = rule.activity.contentResolver

    @Before
    fun setUp() {
        // The view model factory keeps the first test's Application in a static; each test has its own.
        testsupport.forgetProcessState()
        Robolectric.buildContentProvider(ContactsProvider::class.java).create(ContactsContract.AUTHORITY)
        addContact("Ann Lee", "+1 (555) 123-4567")
        addContact("Bob Stone", "555-987-6543")
    }

    @After
    fun tearDown() {
        AppSettings.blockedOnly.value = false
    }

    private fun addContact(name: String, number: String) {
        val rawId = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!.lastPathSegment!!
        resolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, rawId)
            put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
            put(StructuredName.DISPLAY_NAME, name)
        })
        resolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, rawId)
            put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
            put(Phone.NUMBER, number)
            put(Phone.TYPE, Phone.TYPE_MOBILE)
        })
    }

    private fun showContacts() {
        rule.activity.setContent { SearchScreen("") {} }
        waitForText("Ann Lee")
    }

    private fun waitForText(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** The [index]th icon button of [name]'s row; the row's icon buttons have no labels. */
    private fun rowButton(name: String, index: Int) {
        val buttons = rule.onAllNodes(hasClickAction() and hasAnySibling(hasText(name)), useUnmergedTree = true)
            .fetchSemanticsNodes()
        val id = buttons[index].id
        rule.onNode(SemanticsMatcher("button $index of $name") { it.id == id }, useUnmergedTree = true).performClick()
        rule.waitForIdle()
    }

    @Test
    fun listShowsTheProvidersContactsAndSearchNarrowsIt() {
        showContacts()
        rule.onNodeWithText("Bob Stone").assertExists()
        rule.onNode(hasSetTextAction()).performTextInput("ann")
        rule.waitForIdle()
        rule.onNodeWithText("Ann Lee").assertExists()
        rule.onAllNodesWithText("Bob Stone").assertCountEquals(0)
        // Digits match the number's digits whatever its punctuation.
        rule.onNode(hasSetTextAction()).performTextReplacement("(555) 98")
        rule.waitForIdle()
        rule.onNodeWithText("Bob Stone").assertExists()
        rule.onAllNodesWithText("Ann Lee").assertCountEquals(0)
    }

    @Test
    fun blockingFromTheListChangesTheBlockList() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        showContacts()
        // The overflow button opens the row's actions: edit, details, block, close.
        rowButton("Ann Lee", 0)
        rowButton("Ann Lee", 2)
        assertTrue(isNumberBlocked(context, "5551234567"))
        // The blocked-only view lists just the blocked contact.
        AppSettings.blockedOnly.value = true
        rule.waitUntil(2_000) { rule.onAllNodesWithText("Bob Stone").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Ann Lee").assertExists()
        AppSettings.blockedOnly.value = false
        waitForText("Bob Stone")
        rowButton("Ann Lee", 2)
        assertFalse(isNumberBlocked(context, "5551234567"))
    }

    /** The clickable node whose bounds come first by [order]; the screen's icon buttons have no labels. */
    private fun clickFirstBy(order: (androidx.compose.ui.geometry.Rect) -> Float) {
        val node = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().minBy { order(it.boundsInRoot) }
        rule.onNode(SemanticsMatcher("node ${node.id}") { it.id == node.id }).performClick()
        rule.waitForIdle()
    }

    private fun nameOf(number: String): String? = resolver.query(
        Phone.CONTENT_URI, arrayOf(Phone.DISPLAY_NAME), "${Phone.NUMBER} = ?", arrayOf(number), null
    )!!.use { if (it.moveToFirst()) it.getString(0) else null }

    @Test
    fun newContactFromTheButtonIsSavedAndListed() {
        showContacts()
        // The floating action button, bottom right, opens the editor for a new contact.
        clickFirstBy { -(it.bottom + it.right) }
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("Cara Diaz")
        fields[1].performTextInput("555 000 1111")
        // Save is the top bar's rightmost button.
        clickFirstBy { it.top * 10 - it.right }
        waitForText("Cara Diaz")
        assertEquals("Cara Diaz", nameOf("555 000 1111"))
    }

    @Test
    fun editingAContactLoadsAndUpdatesIt() {
        showContacts()
        // The row's second action opens the editor for that contact.
        rowButton("Bob Stone", 0)
        rowButton("Bob Stone", 1)
        rule.waitUntil(5_000) { rule.onAllNodesWithText("555-987-6543").fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("Robert Stone")
        clickFirstBy { it.top * 10 - it.right }
        waitForText("Robert Stone")
        assertEquals("Robert Stone", nameOf("555-987-6543"))
    }
}
