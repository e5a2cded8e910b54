/*
 * Runs one of three actions chosen by mode. Mode 0 logs the payload as a read error and emits
 * empty preferences. Mode 1 collects the payload flow into the collector. Any other mode reads a
 * snapshot from a ValueHolder and passes it to a SessionAction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.session

import android.util.Log
import androidx.datastore.preferences.core.emptyPreferences
import app.dialer.flow.SessionAction
import app.input.ValueSnapshot
import app.state.ValueHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ThrowingCollector

class SessionErrorLogger(
  private val mode: Int,
  private val collector: Any?,
  private val payload: Any?,
) {
  suspend fun run() {
    when (mode) {
      0 -> {
        // Emitting empty preferences lets the downstream flow go on with no stored session instead
        // of ending with the error.
        Log.e("FirebaseSessionsRepo", "Error reading stored session data.", payload as Throwable)
        (collector as FlowCollector<Any?>).emit(emptyPreferences())
      }
      1 -> {
        // A ThrowingCollector is never collected into. Its stored exception is thrown instead.
        if (collector is ThrowingCollector) throw (collector as ThrowingCollector).e
        (payload as Flow<Any?>).collect(collector as FlowCollector<Any?>)
      }
      else -> {
        val snapshot = (collector as ValueHolder).value as ValueSnapshot
        (payload as SessionAction).invoke(snapshot)
      }
    }
  }
}
