/*
 * Adapts Play Services task listeners and Retrofit callbacks to resume a suspended coroutine, with
 * mode choosing how a result is unwrapped. A Task failure resumes with null, and a Retrofit
 * transport failure resumes with the exception in every mode. For a completed task, mode 1 yields
 * the task's result, exception or cancellation, while other modes yield the Task itself. For a
 * response, mode 3 requires a non-null body, mode 4 allows a null body, and other modes yield the
 * raw Response. In modes 3 and 4 a non-2xx status becomes an HttpException.
 */
package app.callerid

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

class ContinuationCallback(
    val continuation: CancellableContinuation<Any?>,
    val mode: Int
) : OnFailureListener,
    OnCompleteListener<Any?>,
    Callback<Any?> {

    override fun onFailure(it: Exception) {
        Log.w("PushReg", "FCM token fetch failed: ${it.message}")
        // The failure is swallowed, so the awaiting caller sees null instead of an exception,
        // which fetchFcmToken relies on.
        continuation.resume(null)
    }

    override fun onFailure(call: Call<Any?>, e: Throwable) {
        when (mode) {

            3 -> continuation.resumeWithException(e)

            4 -> continuation.resumeWithException(e)

            else -> continuation.resumeWithException(e)
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (mode) {

            1 -> {

                val exception = task.exception

                if (exception == null) {

                    if (task.isCanceled) {
                        // Cancelling the continuation makes the suspended caller get a
                        // CancellationException rather than a value.
                        continuation.cancel()
                    } else {
                        continuation.resume(task.result)
                    }

                } else {
                    continuation.resumeWithException(exception)
                }
            }

            else -> continuation.resume(task)
        }
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (mode) {

            3 -> {
                if (response.isSuccessful) {
                    val body = response.body()

                    if (body == null) {
                        val request = call.request()
                        // Retrofit tags each request it builds with an Invocation, which supplies
                        // the service and method names for the message. The !! throws if that tag
                        // is absent.
                        val inv = Invocation::class.java.cast(request.tag(Invocation::class.java))!!
                        continuation.resumeWithException(
                            KotlinNullPointerException(
                                "Response from " +
                                        "${inv.service().name}.${inv.method().name}" +
                                        " was null but response body type was declared as non-null"
                            )
                        )
                    } else {
                        continuation.resume(body)
                    }
                } else {
                    continuation.resumeWithException(HttpException(response))
                }
            }

            4 -> {
                if (response.isSuccessful) {
                    // Unlike mode 3, a successful empty body resumes with null.
                    continuation.resume(response.body())
                } else {
                    continuation.resumeWithException(HttpException(response))
                }
            }

            else -> {

                continuation.resume(response)
            }
        }
    }
}
