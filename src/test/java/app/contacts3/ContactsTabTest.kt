package app.contacts3

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.callerid.Services
import app.dornerex.phone.MainActivity
import app.settings.AppSettings
import backend.BackendServer
import com.clerk.api.Clerk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.textColor
import standin.provider.ContactsProvider

/** The Contacts tab of MainActivity and a contact's details, over contacts the test puts in the provider. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
// Its own sandbox, as ContactsScreenTest's: in the whole suite, activities earlier classes leave
// open (MainActivityTest closes none) keep the shared one's compose from ever reporting idle.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContactsTabTest {
    // Effects resume on the main thread, as in the app, so a save can show its toast.
    @OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
    @get:Rule val rule = createEmptyComposeRule(kotlinx.coroutines.Dispatchers.Main)

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val resolver get() = context.contentResolver
    /**
     * JUnit builds a new instance for each test, so each test starts its own server here and stops
     * it in tearDown.
     */
    private val server = BackendServer().start()
    /**
     * Set only by showContacts, which is why tearDown checks isInitialized before closing it.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>
    /**
     * Matches nodes whose semantics role is Tab, so the tab labelled Contacts is told apart from
     * any other node showing that text.
     */
    private val isTab = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)

    @Before
    fun setUp() {
        // Runs first, before any app state is read, so nothing a previous test left in static
        // state carries over.
        testsupport.forgetProcessState()
        // Must be set before the activity launches so its service calls reach this test's server.
        Services.baseUrl = server.baseUrl
        Clerk.signIn("ada@example.com")
        AppSettings.setRole("main")
        AppSettings.markLimitedSeen()
        // Registers a fresh provider under the contacts authority, so every resolver call in this
        // test reaches an empty store.
        Robolectric.buildContentProvider(ContactsProvider::class.java).create(ContactsContract.AUTHORITY)
    }

    @After
    fun tearDown() {
        if (::scenario.isInitialized) scenario.close()
        Clerk.signOut()
        server.stop()
    }

    /** A contact with [number] and, when given, a mail address and a postal address; its id. */
    private fun addContact(name: String, number: String, mail: String? = null, address: String? = null, starred: Boolean = false): String {
        // The last path segment of the returned URI is the new raw contact's id. The tests also
        // use it as the contact id when they query Contacts.CONTENT_URI and when they build the
        // vCard URI.
        val raw = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues().apply { put("starred", if (starred) 1 else 0) })!!.lastPathSegment!!
        // Each call inserts one Data row linked to this raw contact, with the given mimetype and
        // string columns.
        fun data(mimetype: String, vararg values: Pair<String, String>) = resolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, raw)
            put(ContactsContract.Data.MIMETYPE, mimetype)
            values.forEach { (k, v) -> put(k, v) }
        })
        data(StructuredName.CONTENT_ITEM_TYPE, StructuredName.DISPLAY_NAME to name)
        data(Phone.CONTENT_ITEM_TYPE, Phone.NUMBER to number)
        // Optional rows are added only when given. With just a name and number the contact has two
        // data rows; with a mail and an address it has four.
        mail?.let { data(Email.CONTENT_ITEM_TYPE, Email.ADDRESS to it) }
        address?.let { data(StructuredPostal.CONTENT_ITEM_TYPE, StructuredPostal.FORMATTED_ADDRESS to it) }
        return raw
    }

    private fun waitForText(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Starts the app as the launcher would, past the paywall, and opens the Contacts tab. */
    private fun showContacts() {
        AppSettings.paywallCompleted.set(true)
        // Granting the permissions up front keeps the launch from stopping at a permission
        // request.
        shadowOf(context as android.app.Application).grantPermissions(*app.ui2.requiredPermissions(false))
        scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.onNode(hasText("Contacts") and isTab).performClick()
        // Each test must already have added a contact named Ann Lee, or this wait fails after five
        // seconds.
        waitForText("Ann Lee")
    }

    /**
     * Throws if no node shows the text. A smaller top means the node sits higher on screen, so
     * comparing these values checks the list order.
     */
    private fun top(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().first().boundsInRoot.top

    private fun nextStartedActivity(): Intent {
        var started: Intent? = null
        // onActivity runs the block on the main thread and returns when it is done. The shadow
        // hands back the started intents one at a time, so each call checks the next one, and the
        // !! fails if nothing was started.
        scenario.onActivity { started = shadowOf(it).nextStartedActivity }
        return started!!
    }

    @Test
    fun tabListsSearchesAndOrdersTheContacts() {
        addContact("Ann Lee", "+1 (555) 123-4567")
        addContact("Bob Stone", "555-987-6543", starred = true)
        addContact("Cara Adams", "555 000 2222")
        showContacts()
        // The starred contact comes first, under its header.
        waitForText("Favorites")
        // The starred contact sits above the All header. Below it, Ann Lee comes before Cara
        // Adams, as a sort by first name would place them.
        assertTrue(top("Bob Stone") < top("All") && top("All") < top("Ann Lee") && top("Ann Lee") < top("Cara Adams"))
        rule.onNode(hasSetTextAction()).performTextInput("cara")
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Ann Lee").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Cara Adams").assertExists()
        // Clearing the search brings every contact back before the sort changes, so the next wait
        // compares both names.
        rule.onNode(hasSetTextAction()).performTextReplacement("")
        // Sorted by last name, Adams comes before Lee.
        rule.onNodeWithContentDescription("List options").performClick()
        rule.onNodeWithText("Sort by last name").performClick()
        // By last name, Adams sorts before Lee, so the two names swap places.
        rule.waitUntil(5_000) { top("Cara Adams") < top("Ann Lee") }
        // The blocked-only view lists none of them.
        rule.onNodeWithContentDescription("List options").performClick()
        rule.onNodeWithText("Blocked only").performClick()
        // Nothing was blocked, so the blocked-only view removes every row.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Cara Adams").fetchSemanticsNodes().isEmpty() }
        assertEquals(0, rule.onAllNodesWithText("Ann Lee").fetchSemanticsNodes().size)
    }

    /** The details bar's buttons, left to right: back, edit, favourite, share, delete, add, block. */
    private fun barButton(index: Int) {
        // The Favorite icon marks the bar's row. Clickable nodes whose vertical span overlaps it
        // are taken as the bar and sorted by their left edge, so index 3 is share and index 4 is
        // delete.
        val star = rule.onNodeWithContentDescription("Favorite", useUnmergedTree = true).fetchSemanticsNode().boundsInRoot
        val buttons = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top < star.bottom && it.boundsInRoot.bottom > star.top }
            .sortedBy { it.boundsInRoot.left }
        val id = buttons[index].id
        rule.onNode(SemanticsMatcher("bar button $index") { it.id == id }).performClick()
        rule.waitForIdle()
    }

    @Test
    fun detailsCallMessageMailMapShareStarAndDelete() {
        val id = addContact("Ann Lee", "5551234567", "ann@example.com", "1 Main St")
        addContact("Bob Stone", "555-987-6543")
        showContacts()
        rule.onNodeWithText("Ann Lee").performClick()
        waitForText("ann@example.com")
        // The number's two buttons call and message it.
        rule.onAllNodesWithContentDescription("5551234567")[0].performClick()
        assertEquals(Uri.parse("tel:5551234567"), nextStartedActivity().data)
        rule.onAllNodesWithContentDescription("5551234567")[1].performClick()
        assertEquals(Uri.parse("smsto:5551234567"), nextStartedActivity().data)
        rule.onNodeWithContentDescription("ann@example.com").performClick()
        assertEquals(Uri.parse("mailto:ann@example.com"), nextStartedActivity().data)
        rule.onNodeWithContentDescription("1 Main St").performClick()
        // The address goes into the geo query percent-encoded, so each space becomes %20.
        assertEquals(Uri.parse("geo:0,0?q=1%20Main%20St"), nextStartedActivity().data)
        // Share offers the contact's vCard.
        barButton(3)
        // The started intent wraps the share intent in EXTRA_INTENT, as a chooser does; that inner
        // intent carries the vCard type and stream.
        val send = nextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(ContactsContract.Contacts.CONTENT_VCARD_TYPE, send.type)
        assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, id), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
        // The star makes Ann a favourite in the provider.
        barButton(2)
        rule.waitUntil(5_000) { starred(id) }
        // Delete asks first, then takes Ann out of the provider and the list.
        barButton(4)
        // Nothing is removed until the confirmation dialog is accepted.
        rule.onNodeWithText("OK").performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Ann Lee").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Bob Stone").assertExists()
        // A count of zero rows for the id shows the delete reached the provider, not just the
        // list.
        assertEquals(0, resolver.query(ContactsContract.Contacts.CONTENT_URI, null, "_id = ?", arrayOf(id), null)!!.use { it.count })
    }

    @Test
    fun aCardsBinAsksBeforeDeleting() {
        addContact("Ann Lee", "5551234567")
        showContacts()
        // The card's one button opens its actions.
        val card = rule.onNodeWithText("Ann Lee").fetchSemanticsNode()
        // single throws unless exactly one clickable node other than the card's text lies within
        // the card's vertical bounds.
        val menu = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .single { it.id != card.id && it.boundsInRoot.top >= card.boundsInRoot.top && it.boundsInRoot.bottom <= card.boundsInRoot.bottom }
        rule.onNode(SemanticsMatcher("card menu") { it.id == menu.id }).performClick()
        rule.onNodeWithContentDescription("Delete").performClick()
        // Only checks that the dialog appears; nothing is confirmed, so the contact stays in the
        // provider.
        rule.onNodeWithText("OK").assertExists()
        rule.onNodeWithText("Cancel").assertExists()
    }

    /**
     * True only when a row with this id exists and its starred column is 1; a missing row gives
     * false.
     */
    private fun starred(id: String) = resolver.query(
        ContactsContract.Contacts.CONTENT_URI, arrayOf(ContactsContract.Contacts.STARRED), "_id = ?", arrayOf(id), null
    )!!.use { it.moveToFirst() && it.getInt(0) == 1 }

    @Test
    fun editingFromTheDetailsSavesToTheProvider() {
        addContact("Bob Stone", "555-987-6543")
        addContact("Ann Lee", "5551234567")
        showContacts()
        rule.onNodeWithText("Bob Stone").performClick()
        barButton(1)
        // The editor loads the contact's name into its first field.
        rule.waitUntil(5_000) { rule.onAllNodes(hasSetTextAction() and hasText("Bob Stone")).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("Robert Stone")
        // Save is the rightmost button above the name field.
        val field = rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().first().boundsInRoot
        // The save button is the clickable node lying wholly above the first text field with the
        // largest right edge.
        val save = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().filter { it.boundsInRoot.bottom <= field.top }.maxBy { it.boundsInRoot.right }
        rule.onNode(SemanticsMatcher("save") { it.id == save.id }).performClick()
        // The save starts on the main thread, then writes off it.
        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); nameOf("555-987-6543") == "Robert Stone" }
        // Saved, the list shows the new name.
        waitForText("Robert Stone")
        // The other contact is still listed after the edit.
        rule.onNodeWithText("Ann Lee").assertExists()
    }

    @Test
    @Config(qualifiers = "+night")
    fun underTheDarkThemeTheDetailsAndEditorDrawLightTextOnBlack() {
        addContact("Ann Lee", "555-123-4567")
        showContacts()
        rule.onNodeWithText("Ann Lee").performClick()
        waitForText("555-123-4567")
        // Under the night qualifier, a luminance above 0.5 means the text is drawn light.
        assertTrue(textColor(rule.onNodeWithText("555-123-4567")).luminance() > 0.5f)
        barButton(1)
        rule.waitUntil(5_000) { rule.onAllNodes(hasSetTextAction() and hasText("Ann Lee")).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(textColor(rule.onNode(hasSetTextAction() and hasText("Ann Lee"))).luminance() > 0.5f)
    }

    /**
     * Matches the stored number string exactly, so callers must pass it with the same punctuation
     * it was inserted with. Returns the first row's display name, or null when no row matches.
     */
    private fun nameOf(number: String): String? = resolver.query(
        Phone.CONTENT_URI, arrayOf(Phone.DISPLAY_NAME), "${Phone.NUMBER} = ?", arrayOf(number), null
    )!!.use { if (it.moveToFirst()) it.getString(0) else null }
}
