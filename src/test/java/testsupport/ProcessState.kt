package testsupport

import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import app.contacts2.ContactCache
import kotlin.coroutines.ContinuationInterceptor

/**
 * Android has one Application a process; Robolectric makes one a test. What the app keeps for the
 * process would still hold an earlier test's: the view-model factory its Application, the contacts
 * cache the names it read and the resolver its change observer was registered with (so it never
 * sees this test's contacts), FileProvider the roots of the Application it first served (so it
 * refuses this test's files). Each test that reaches them forgets them first.
 *
 * Compose's main-thread dispatcher is one a process too. It posts one message for the work it
 * queues and posts no other until that message runs; Robolectric clears the main looper after each
 * test, so a message an earlier test left (such as the apply notification for a state it wrote
 * outside a composition) would be lost, no later state write would be applied, and compose would
 * never be idle. The work it holds is run here.
 */
fun forgetProcessState() {
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    for ((name, value) in listOf("contacts" to emptyMap<String, String?>(), "loaded" to false, "observing" to false))
        ContactCache::class.java.getDeclaredField(name).apply { isAccessible = true }.set(ContactCache, value)
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    (AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(main) as Runnable).run()
}
