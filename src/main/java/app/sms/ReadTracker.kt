package app.sms

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

// Local read tracker. Records the time a thread was last marked read in its own
// SharedPreferences namespace ("local_reads").
object ReadTracker {

    // Bumped on each local mark-as-read so observers can refresh.
    private val readCount = MutableStateFlow(0)
    val readCountFlow: MutableStateFlow<Int> = readCount

    // Record the current time as the last-read time for [threadId]. No-op when the
    // thread is unknown (< 0) or the current time isn't newer than the stored one.
    fun markAsRead(context: Context, threadId: Long) {
        val now = System.currentTimeMillis()
        // Timestamps only move forward. A second call within the same millisecond stores nothing
        // and leaves the counter untouched.
        if (threadId < 0 || now <= getLastReadTime(context, threadId)) return
        context.applicationContext.getSharedPreferences("local_reads", Context.MODE_PRIVATE)
            .edit()
            .putLong("t$threadId", now)
            .apply()
        // The counter is bumped only after a real write, so observers re-read changed data.
        readCount.value++
    }

    // Last-read timestamp (ms epoch) for [threadId], or 0 if never marked read.
    fun getLastReadTime(context: Context, threadId: Long): Long {
        // Keys take the form "t<threadId>", e.g. thread 42 is stored under "t42".
        return context.applicationContext.getSharedPreferences("local_reads", Context.MODE_PRIVATE)
            .getLong("t$threadId", 0L)
    }
}
