package app.sync

import android.content.Context

/**
 * Keeps the phone's texts in step with the MessageSync cloud. Only the members that messaging calls;
 * the upload and delete requests are the cloud part's, and until it is joined no account is
 * signed in here, so each call reports failure.
 */
class MessageSync(private val context: Context) {

    /** Uploads the last [days] days of texts, at most [limit]. */
    suspend fun backfillHistory(days: Int = 4, limit: Int = 200): Result<Int> =
        Result.failure(IllegalStateException("MessageSync is not signed in"))

    /** Deletes the cloud copies of the messages with [ids] ("sms-<id>"/"mms-<id>") and of [threadKeys]. */
    suspend fun deleteSynced(ids: List<String>, threadKeys: List<String>): Result<Unit> =
        Result.failure(IllegalStateException("MessageSync is not signed in"))
}
