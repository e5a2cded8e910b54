/*
 * Starts one startup pass on the given scope and passes all of the shared flags, counters, handler
 * and job holder to runStartup. This class never clears the running flag itself.
 */
package app.phone.runtime

import android.os.Handler
import app.dornerex.phone.PhoneApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

class StartupTask(
  private val firstRun: Ref.BooleanRef,
  private val running: AtomicBoolean,
  private val pending: AtomicBoolean,
  private val scope: CoroutineScope,
  private val app: PhoneApp,
  private val startCount: AtomicInteger,
  private val retryCount: AtomicInteger,
  private val handler: Handler,
  private val completion: Ref.ObjectRef<*>,
) : Runnable {
  override fun run() {
    // Cleared on every call, including a call that only marks a pending request.
    firstRun.element = false
    // Only one startup runs at a time; a request made meanwhile is marked as pending.
    if (!running.compareAndSet(false, true)) {
      pending.set(true)
      return
    }
    scope.launch {
      // The unchecked cast assumes the holder was created to hold a Job or null.
      runStartup(app, startCount, retryCount, handler, running, pending, completion as Ref.ObjectRef<Job?>)
    }
  }
}
