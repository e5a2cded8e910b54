package app.chrome

/** Callbacks and sign-in state the app shell takes from its host. */
data class AppChrome(
    val openDrawer: () -> Unit,
    val signedIn: Boolean,
    val accountLabel: String = "",
    val onSignIn: () -> Unit,
    val onSignOut: () -> Unit,
    val onHowItWorks: () -> Unit,
    val onOpenPlan: () -> Unit,
)
