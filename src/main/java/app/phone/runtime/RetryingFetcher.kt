package app.phone.runtime

import app.dornerex.phone.PhoneApp
import app.sync.MessageSync

/**
 * Runs [MessageSync.backfillHistory] for the app with the arguments 4 and 200 and
 * returns its result.
 */
class RetryingFetcher(private val app: PhoneApp) {
  /**
   * Each call builds a new MessageSync.
   */
  suspend fun fetch() = MessageSync(app).backfillHistory(4, 200)
}
