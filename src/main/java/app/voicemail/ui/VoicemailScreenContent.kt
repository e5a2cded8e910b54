/*
 * Draws the plan screen from state held by the caller: a back row with a title, an intro card,
 * then a spinner, an error text or the forwarding body, and an upgrade dialog while showPlan is
 * set. The composable reads these MutableStates to pick what to show, and the dialog callbacks
 * write showPlan and statusState back. ForwardingScreenBody receives the status, retry callback,
 * scope and plan states. A surface value of 0 wraps the same content in a full-size Surface by
 * calling itself once with 1.
 */
package app.voicemail.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.dornerex.phone.data.backend.VoicemailStatusResponse
import kotlinx.coroutines.CoroutineScope

@Composable
fun VoicemailScreenContent(
    surface: Int,
    onBack: () -> Unit,
    expanded: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    statusState: MutableState<VoicemailStatusResponse?>,
    onRetry: () -> Unit,
    scope: CoroutineScope,
    showPlan: MutableState<Boolean>,
    planState: MutableState<VoicemailStatusResponse?>,
) {
    // Any other value draws the column directly, and the recursive call passes 1, so the wrapping
    // happens at most once.
    if (surface == 0) {
        Surface(modifier = Modifier.fillMaxSize()) {
            VoicemailScreenContent(1, onBack, expanded, errorMessage, statusState, onRetry, scope, showPlan, planState)
        }
        // Without this return, the column would be drawn a second time outside the Surface.
        return
    }
    Column(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
        Row(
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
            Text("Your plan", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleLarge)
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            SectionCard { PlanIntro() }

            // The expanded state acts as the loading flag here, so while it is true neither the
            // error nor the status is shown.
            if (expanded.value) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CircularProgressIndicator()
                }
            } else {
                // An error message takes priority over a status, and with neither present this
                // slot draws nothing.
                errorMessage.value.let { message ->
                    if (message != null) {
                        Text(
                            message,
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    } else {
                        statusState.value.let { status ->
                            if (status != null) {
                                SectionCard {
                                    ForwardingScreenBody(status, onRetry, scope, showPlan, planState, statusState)
                                }
                            }
                        }
                    }
                }
            }
            if (showPlan.value) {
                // The price in cents comes from the loaded status, or is 999 when none is loaded,
                // for example after onChosen has cleared it.
                val activateCents = statusState.value?.proPriceMonthlyCents ?: 999
                // remember keeps the same lambda across recompositions, and because it captures
                // the state object itself, its writes still reach the current showPlan.
                val onDismiss: () -> Unit = remember { { showPlan.value = false } }
                val onChosen: () -> Unit = remember {
                    {
                        showPlan.value = false
                        // Clearing the status removes the forwarding card until statusState is set
                        // again.
                        statusState.value = null
                    }
                }
                PlanUpgradeDialog(activateCents, onDismiss, onChosen)
            }
            Spacer(Modifier.height(24.dp))
        }
    }
}
