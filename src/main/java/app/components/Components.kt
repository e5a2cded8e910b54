package app.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Modifier
import app.chrome.AppChrome
import app.chrome.AvatarInitial
import app.chrome.ErrorMessages
import app.chrome.isFeatureEnabled

/** The account state the shell provides: the same local as [ErrorMessages.chromeLocal]. */
val LocalAccountState: ProvidableCompositionLocal<AppChrome> get() = ErrorMessages.chromeLocal

/** Whether screens draw the gradient backdrop: the app-wide look switch. */
@Composable
fun useGradientBackground(): Boolean = isFeatureEnabled()

/** A caller's round avatar: the initial of [displayName]. */
@Composable
fun PhoneContactAvatar(displayName: String, modifier: Modifier = Modifier) = AvatarInitial(displayName, modifier)
