package app.prefs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import app.settings.Pref

/** The setting's current value as Compose state. */
@Composable
fun <T> rememberPrefState(pref: Pref<T>): State<T> = pref.state.collectAsState()
