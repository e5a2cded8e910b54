package paywall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.settings.AppSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import androidx.compose.runtime.rememberCoroutineScope
import app.callerid.Services
import app.dornerex.phone.data.backend.UpgradeRequest
import app.auth.AuthManager
import androidx.compose.runtime.collectAsState
import com.clerk.api.SignInView

/** Whether the paywall has been completed by a paid plan; kept in the settings. */
object PaywallState {
    val completed: Flow<Boolean> get() = AppSettings.paywallCompleted.state

    fun markCompleted() = AppSettings.paywallCompleted.set(true)
}

/**
 * The subscription offer. Subscribe asks the server to upgrade the plan and hands whether it went
 * through to [onResult]; "Not now" closes the paywall through [onDone]. A signed-out user gets the
 * sign-in SDK's form here as well; signing in passes no paywall.
 */
@Composable
fun PaywallScreen(onDone: () -> Unit, isCompanion: Boolean, onResult: (Any?) -> Unit, modifier: Modifier?) {
    val scope = rememberCoroutineScope()
    Column(
        (modifier ?: Modifier).fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("MessageSync", style = MaterialTheme.typography.headlineMedium)
        Text(
            if (isCompanion) "Read and answer your main phone's texts on this device."
            else "Back up your texts to the cloud and reply from the web."
        )
        if (AuthManager.session.collectAsState().value == null) SignInView()
        Button(onClick = {
            scope.launch {
                onResult(runCatching { Services.getLookupService().upgradePlan(UpgradeRequest()).ok }.getOrDefault(false))
            }
        }) { Text("Subscribe") }
        TextButton(onClick = onDone) { Text("Not now") }
    }
}
