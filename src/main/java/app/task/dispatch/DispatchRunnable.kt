/*
 * Runs one of many small deferred jobs, chosen by an integer tag, so that a single Runnable class
 * can be posted to executors and handlers for unrelated work. Each branch casts target and
 * argument to the types it expects and calls into them, so a wrong pairing fails with
 * ClassCastException only when the job runs, not when it is built. The branches set up a thread
 * before running a command, complete a settable result from a Callable, forward credential results
 * and errors to their controllers, feed a serial dispatch queue, relay video size and playback
 * events, register lifecycle and back-press observers, upload a report behind a latch, and notify
 * panel listeners under a lock.
 */
package app.task.dispatch

import android.os.StrictMode
import androidx.activity.ComponentActivity
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.GetCredentialResponse
import androidx.credentials.SignalCredentialStateResponse
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.playservices.controllers.CredentialProviderController
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate.SignalCredentialStateController
import androidx.lifecycle.u_2
import androidx.media3.exoplayer.video.d_2
import back.BackDispatcher
import composition.LifecycleAttachment
import events.EventInvoker
import flags.FlagStore
import futures.CancelledMarker
import futures.SettableResult
import holders.UtilsHolder
import holders.UtilsHolder2
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.D_2
import mediaformat.VideoDimensions
import operation.ErrorHandlerHolder
import player.ExoPlayerContext
import player.ThreadPolicyHolder
import player.VideoSizeWrapper
import priority.SendPriority
import queue.DispatchQueueHolder
import reports.ReportSender
import request.RequestPayload
import source.PeriodKey
import source.RequestHandler
import tabs.PanelListener
import tabs.TabRegistry
import tabs.TaskRunner
import transport.DeliveryRuntime
import transport.SendContext
import utils.ScaleUtil
import utils.ValueConsumer

/**
 * Runnable that performs one of several deferred actions, selected by [tag],
 * on [target] with [argument].
 */
class DispatchRunnable(
    val tag: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {
    /**
     * Every numbered branch returns after its own work, and any tag outside 0 to 28 reaches the
     * else branch, which treats target as a TaskRunner; a tag paired with the wrong objects
     * therefore fails with a cast error rather than being skipped.
     */
    override fun run() {
        // Branches that cast to a nullable type and then use !! throw NullPointerException when
        // the value is null, while branches that only forward values pass null through unchanged.
        when (tag) {
            0 -> {
                val options = target as PostalAddress
                val command = argument as Runnable
                // Process.setThreadPriority with a single argument changes the calling thread, so
                // this branch must run on the thread that will execute the command for the
                // priority to apply to it.
                android.os.Process.setThreadPriority(options.priority)
                val policy = options.policy
                // A null policy leaves the thread's current StrictMode policy in place, not reset
                // to a default.
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                // The command runs only after the priority and policy are applied, so all of its
                // work sees both.
                command.run()
                return
            }

            1 -> {
                // The Callable runs here on the executing thread, and its outcome is delivered
                // through the task source held by the argument.
                val callable = target as Callable<*>?
                val completer = (argument as CompleterHolder).taskSource as TaskSource<Any>
                try {
                    // A returned value, null included, completes the task source normally.
                    completer.set(callable!!.call())
                } catch (e: Exception) {
                    // Any Exception from call completes the task source with that exception, so
                    // the waiting side sees the failure instead of it escaping on the executor
                    // thread. Throwables that are not Exceptions are not caught.
                    completer.setException(e)
                }
                return
            }

            2 -> {
                // The argument is handed over exactly as stored, so a null argument reaches the
                // consumer as null.
                val consumer = target as ValueConsumer<Any?>?
                consumer!!.accept(argument)
                return
            }

            3 -> {
                val handler = target as RequestHandler?
                val payload = argument as RequestPayload?
                handler!!.handle(payload)
                return
            }

            4 -> {
                // The flag named by the argument is always written as false, which lets a posted
                // job clear a flag at a later point.
                val flagStore = target as FlagStore
                val key = argument as String?
                flagStore.setFlag(
                    key,
                    false
                )
                return
            }

            5 -> {
                // Tags 5 to 17 pair a credential controller or callback with a response, request
                // or exception and pass both, unchanged and possibly null, to a static helper on
                // that controller class.
                val notificationHelper = target as CredentialProviderBeginSignInController?
                val err = argument as GetCredentialUnknownException?
                CredentialProviderBeginSignInController.l(notificationHelper, err)
                return
            }

            6 -> {
                val notificationHelper2 = target as CredentialProviderBeginSignInController?
                val response = argument as GetCredentialResponse?
                CredentialProviderBeginSignInController.f(notificationHelper2, response)
                return
            }

            7 -> {
                val notificationHelper3 = target as CredentialProviderBeginSignInController?
                val getCredentialRequest = argument as D_2?
                CredentialProviderBeginSignInController.m(notificationHelper3, getCredentialRequest)
                return
            }

            8 -> {
                val notificationHelper4 =
                    target as CredentialProviderCreatePasswordController?
                val createCredentialResponse =
                    argument as CreateCredentialResponse?
                CredentialProviderCreatePasswordController.g(
                    notificationHelper4,
                    createCredentialResponse
                )
                return
            }

            9 -> {
                val notificationHelper5 =
                    target as CredentialProviderCreatePublicKeyCredentialController?
                val createCredentialResponse2 =
                    argument as CreateCredentialResponse?
                CredentialProviderCreatePublicKeyCredentialController
                    .j(
                        notificationHelper5,
                        createCredentialResponse2
                    )
                return
            }

            10 -> {
                val fragment = target as CredentialProviderGetSignInIntentController?
                val getCredentialUnknownException =
                    argument as GetCredentialUnknownException?
                CredentialProviderGetSignInIntentController.q(
                    fragment,
                    getCredentialUnknownException
                )
                return
            }

            11 -> {
                val fragment2 = target as CredentialProviderGetSignInIntentController?
                val getCredentialRequest2 = argument as D_2?
                CredentialProviderGetSignInIntentController.o(
                    fragment2,
                    getCredentialRequest2
                )
                return
            }

            12 -> {
                val getSignInIntentRequest =
                    target as CredentialProviderGetSignInIntentController?
                val getCredentialResponse =
                    argument as GetCredentialResponse?
                CredentialProviderGetSignInIntentController.u(
                    getSignInIntentRequest,
                    getCredentialResponse
                )
                return
            }

            13 -> {
                val fragment3 = target as CredentialProviderGetSignInIntentController?
                val getCredentialUnsupportedException =
                    argument as GetCredentialUnsupportedException?
                CredentialProviderGetSignInIntentController.h(
                    fragment3,
                    getCredentialUnsupportedException
                )
                return
            }

            14 -> {
                val digitalCredential2 = target as CreateDigitalCredentialController?
                val createCredentialResponse3 =
                    argument as CreateCredentialResponse?
                CreateDigitalCredentialController.c(
                    digitalCredential2,
                    createCredentialResponse3
                )
                return
            }

            15 -> {
                val passwordCredential = target as CreatePasswordCredentialController?
                val createCredentialResponse4 =
                    argument as CreateCredentialResponse?
                CreatePasswordCredentialController.j(
                    passwordCredential,
                    createCredentialResponse4
                )
                return
            }

            16 -> {
                // Here the target is only a callback, not a controller instance, and the error
                // goes with it to the controller's static helper.
                val callback = target as CredentialManagerCallback<*, *>?
                val err2 = argument as CreateCredentialException?
                CreatePublicKeyCredentialController.f(callback, err2)
                return
            }

            17 -> {
                val publicKeyCredential =
                    target as CreatePublicKeyCredentialController?
                val createCredentialResponse5 =
                    argument as CreateCredentialResponse?
                CreatePublicKeyCredentialController.e(
                    publicKeyCredential,
                    createCredentialResponse5
                )
                return
            }

            18 -> {
                val dispatchQueueHolder = target as DispatchQueueHolder
                val command2 = argument as Runnable
                // The runnable goes on the tail of the shared deque before scheduleNext is called,
                // so the scheduling step already sees the new entry.
                if (!(dispatchQueueHolder.queue as ArrayDeque<Runnable>).offer(command2)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                // scheduleNext is called after every enqueue, so the holder advances its queue
                // without a separate trigger.
                dispatchQueueHolder.scheduleNext()
                return
            }

            19 -> {
                val utilsRunnable = target as UtilsHolder?
                val exoPlayerVideo = argument as VideoDimensions?
                (utilsRunnable!!.delegate as d_2).g.c(exoPlayerVideo)
                return
            }

            20 -> {
                val media = target as androidx.media3.exoplayer.video.D_2
                val exoPlayerVideo2 = argument as VideoDimensions?
                ScaleUtil.info
                val exoPlayer =
                    (media.b as ThreadPolicyHolder).player
                // The dimensions, which may be null, are wrapped and sent to the player's
                // listeners under event id 25.
                val wrapper =
                    VideoSizeWrapper(
                        exoPlayerVideo2
                    )
                exoPlayer.listeners.sendEvent(25, wrapper)
                return
            }

            21 -> {
                val videoLoaderKt = target as androidx.media3.exoplayer.video.D_2
                val context = argument as ExoPlayerContext
                // The empty synchronized block only acquires and then releases the context's
                // monitor. It waits for any thread that holds that lock, and writes made under it
                // become visible to this thread before the event is sent.
                synchronized(context, {
                })
                val renderersFactoryKt =
                    videoLoaderKt.b
                ScaleUtil.info
                val eventCollector =
                    (renderersFactoryKt as ThreadPolicyHolder)
                        .player.analytics
                // The event time is computed for the period that the period queue reports as
                // playing, so the event is attributed to current playback.
                val eventListenerRouter =
                    eventCollector.eventTimeFor(
                        eventCollector.periodQueue.playingPeriod as PeriodKey?
                    )
                // The event goes out under id 1020, with an invoker that carries the event time,
                // the context and the constant 5.
                eventCollector.sendEvent(
                    eventListenerRouter,
                    1020,
                    EventInvoker(
                        eventListenerRouter,
                        context,
                        5
                    )
                )
                return
            }

            22 -> {
                val activity = target as ComponentActivity
                val onBackPressedCallback = argument as BackDispatcher
                // The back-press dispatcher is registered through the activity's access helper,
                // which adds the observer for back invocation on that activity.
                ComponentActivity.`_access$addObserverForBackInvoker`(
                    activity,
                    onBackPressedCallback
                )
                return
            }

            23 -> {
                val attachment = target as LifecycleAttachment
                // A disposed attachment is neither given a lifecycle nor registered, so a job that
                // runs after disposal does nothing.
                if (!attachment.disposed) {
                    val lifecycle = argument as u_2?
                    attachment.lifecycle = lifecycle
                    lifecycle!!.a(attachment)
                }
                return
            }

            24 -> {
                val callback = target as CredentialManagerCallback<*, *>?
                CredentialProviderController.a(callback, argument)
                return
            }

            25 -> {
                val updateDataProvidersRunnable = target as ReportSender
                val latch = argument as CountDownLatch?
                try {
                    val parcelHolder = updateDataProvidersRunnable.parcelHolder
                    val wakeForLaunch = SendPriority.HIGHEST
                    // The send context is copied at HIGHEST priority before upload; a null parcel
                    // holder throws here and is caught below.
                    val request = (parcelHolder!!.context as SendContext)
                        .withPriority(wakeForLaunch)
                    val sharedPreferences = DeliveryRuntime.getInstance()
                    // The second argument to upload is the fixed value 1 for every request sent
                    // from this branch.
                    sharedPreferences.uploader.upload(request, 1)
                } catch (e: Exception) {
                }
                // The countdown comes after the catch, so waiters on the latch are released
                // whether the upload succeeded or threw an Exception. A null latch throws here.
                latch!!.countDown()
                return
            }

            26 -> {
                val callback2 = target as CredentialManagerCallback<*, *>?
                val signalCredentialStateResponse2 =
                    argument as SignalCredentialStateResponse?
                SignalCredentialStateController.e(
                    callback2,
                    signalCredentialStateResponse2
                )
                return
            }

            27 -> {
                val runnable2 = argument as Runnable?
                val activeOperationHolder = target as ErrorHandlerHolder
                try {
                    // A null argument throws here, and the finally block still runs.
                    runnable2!!.run()
                    return
                } finally {
                    // finish runs on both paths, normal return and throw, so the holder is always
                    // closed out once the runnable has been attempted.
                    activeOperationHolder.finish()
                }
            }

            28 -> {
                val registryPanelList2 = target as TabRegistry?
                val updateHolder = argument as UtilsHolder2?
                synchronized(registryPanelList2!!.lock, {
                    val objectIterator = (registryPanelList2.panels as ArrayList<PanelListener>).iterator()
                    while (objectIterator.hasNext()) {
                        // Each listener gets the same update holder, which may be null, with false
                        // as the second argument.
                        objectIterator.next().onUpdate(updateHolder, false)
                    }
                })
                return
            }

            else -> {
                // Any tag without a numbered branch reaches this point, so the target must be a
                // TaskRunner or the cast fails.
                val localCachedDataThread = target as TaskRunner
                val future = argument as SettableResult<*>?
                if (localCachedDataThread.resultFuture.value is CancelledMarker) {
                    // If the runner's result already holds a cancellation marker, the given future
                    // is cancelled with interruption allowed; otherwise nothing happens.
                    future!!.cancel(true)
                }
            }
        }
    }
}
