package app.chrome

import androidx.compose.runtime.Composable

/**
 * The shell's [AppChrome] from its six callbacks and flags, in AppChrome's order; the account
 * label stays empty.
 */
fun DrawerActions(
    openDrawer: () -> Unit,
    signedIn: Boolean,
    onSignIn: () -> Unit,
    onSignOut: () -> Unit,
    onHowItWorks: () -> Unit,
    onOpenPlan: () -> Unit,
): AppChrome = AppChrome(
    openDrawer = openDrawer,
    signedIn = signedIn,
    onSignIn = onSignIn,
    onSignOut = onSignOut,
    onHowItWorks = onHowItWorks,
    onOpenPlan = onOpenPlan,
)

/**
 * Whether the shell draws its gradient backdrop (GradientBackground): the liquid-glass look,
 * which is the app-wide switch [isFeatureEnabled].
 */
@Composable
fun isWideLayout(): Boolean = isFeatureEnabled()
