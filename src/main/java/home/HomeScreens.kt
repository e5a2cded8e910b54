package home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** First start: is this device the main phone or a companion that mirrors it? Hands "main" or "companion" on. */
@Composable
fun RoleSetupScreen(onRoleChosen: (Any?) -> Unit) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("How will you use this device?", style = MaterialTheme.typography.headlineSmall)
        Button(onClick = { onRoleChosen("main") }, Modifier.fillMaxWidth()) { Text("Main phone") }
        OutlinedButton(onClick = { onRoleChosen("companion") }, Modifier.fillMaxWidth()) {
            Text("Companion (mirrors the main phone)")
        }
    }
}

/** Tells once that the app runs in limited mode until it is made the default phone and messages app. */
@Composable
fun LimitedModeScreen(onContinue: () -> Unit) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("Limited mode", style = MaterialTheme.typography.headlineSmall)
        Text("Until this app is your default phone and messages app, it shows only Messages and Voicemail.")
        Button(onClick = onContinue) { Text("Continue") }
    }
}
