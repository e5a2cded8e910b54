/*
 * Decides whether a session's data is collected. A local override wins over remote config, and
 * collection stays enabled when neither of them gives a value. An enabled result must also pass a
 * random draw against the sampling rate.
 */
package app.session

import app.config.AppConfig
import app.installations.InstallationIdProvider
import app.prefs.LocalPrefs
import app.settings.CollectionSettings
import kotlin.coroutines.CoroutineContext

/**
 * Checks whether data collection is enabled and whether the session falls within
 * the sampling rate.
 */
class DataCollectionChecker(
  private val appConfig: AppConfig,
  private val installationIds: InstallationIdProvider,
  private val remoteSettings: CollectionSettings,
  private val localPrefs: LocalPrefs,
  private val context: CoroutineContext,
) : CollectionPolicy {
  /**
   * Drawn once per process in [0, 1), so every check in that process compares against the same
   * value.
   */
  companion object {
    @JvmStatic
    private val sampleRate = Math.random()
  }

  suspend fun isCollectionEnabled(): Boolean {
    var isEnabled = true
    // Refreshes the settings before any of them are read.
    remoteSettings.update()
    val localSettings = remoteSettings.localOverride
    val localEnabled = localSettings.isEnabled()
    if (localEnabled != null) {
      isEnabled = localEnabled
    } else {
      val globalEnabled = remoteSettings.remoteConfig
      val globalValue = globalEnabled.isEnabled()
      if (globalValue != null) {
        isEnabled = globalValue
      }
    }
    if (!isEnabled) return false
    val sampleRateVal = remoteSettings.samplingRate()
    // Example: with a draw of 0.3, a rate of 0.5 returns true and a rate of 0.2 returns false. Any
    // rate of 1.0 or more always passes, because the draw is below 1.
    return sampleRate <= sampleRateVal
  }
}
