/*
 * Keeps the latest SessionDetails from the session DataStore in an atomic reference. A coroutine
 * launched at construction on the given context collects the data flow, after it has been wrapped
 * twice by Bb.o_2, and stores each value.
 */
package app.session

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

class SessionStore(
  private val context: Context,
  private val scope: CoroutineContext,
) : Contact {
  private val sessionFlow: Bb.o_2
  /**
   * Holds null until the first value is collected, so readers must handle an empty reference.
   */
  private val currentSession: AtomicReference<SessionDetails> = AtomicReference<SessionDetails>()

  init {
    val dataFlow = context.sessionDataStore.data
    val errorLogger = SessionErrorLogger(0, null, null)
    val firstSessionId = Bb.o_2(1, dataFlow, errorLogger)
    sessionFlow = Bb.o_2(3, firstSessionId, this)
    CoroutineScope(scope).launch {
      // Each value is cast to SessionDetails. A value of any other type throws inside the
      // collecting coroutine.
      sessionFlow.collect { currentSession.set(it as SessionDetails) }
    }
  }

  /**
   * If the stored file is corrupt, it is replaced with SessionDeserializationFailed.replacement
   * instead of making reads fail.
   */
  companion object {
    @JvmStatic
    private val Context.sessionDataStore by preferencesDataStore(
      DataStoreNames.SESSION,
      ReplaceFileCorruptionHandler(SessionDeserializationFailed.replacement),
    )
  }
}
