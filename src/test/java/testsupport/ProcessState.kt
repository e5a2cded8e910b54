package testsupport

import androidx.lifecycle.ViewModelProvider
import app.contacts2.ContactCache

/**
 * Android has one Application a process; Robolectric makes one a test. What the app keeps for the
 * process would still hold an earlier test's: the view-model factory its Application, the contacts
 * cache the names it read and the resolver its change observer was registered with (so it never
 * sees this test's contacts). Each test that reaches them forgets them first.
 */
fun forgetProcessState() {
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    for ((name, value) in listOf("contacts" to emptyMap<String, String?>(), "loaded" to false, "observing" to false))
        ContactCache::class.java.getDeclaredField(name).apply { isAccessible = true }.set(ContactCache, value)
}
