package testsupport

import androidx.lifecycle.ViewModelProvider

/**
 * Android has one Application a process; Robolectric makes one a test. The view-model factory
 * keeps the first it was given, so each test that starts the app forgets it first.
 */
fun forgetViewModelFactory() =
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
