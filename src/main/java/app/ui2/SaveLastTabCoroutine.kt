/*
 * Saves the current tab's enum name under the last_tab preference key.
 */
package app.ui2

import app.settings.AppSettings

import androidx.compose.runtime.MutableState

internal suspend fun saveLastTab(tabState: MutableState<TabKind>) {
    AppSettings.prefs.edit().putString("last_tab", tabState.value.name).apply()
}
