/*
 * Provides two helpers: awaitResumed suspends until an activity is resumed, and
 * createHandlerComponent assembles a HandlerComponent from Dagger providers. Each plain argument
 * is wrapped in an InstanceFactory, and most derived objects are wrapped in DoubleCheck so they
 * are built once per graph. The action handlers are gathered into a map keyed by action class. The
 * component is reached through a DelegateFactory placeholder that providers receive before the
 * real component exists, so the delegate must be set before anything calls get on it.
 */
package app.lifecycle

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.withResumed
import app.component.ComponentScopeFactory
import app.component.ContextScopeFactory
import app.component.DefaultsFactory
import app.component.ScopedContextFactory
import app.config.HostConfig
import app.handlers.UsageHandlerFactory
import app.logger.LoggerFactory
import app.logging.LoggingModule
import app.modules.CoreModule
import app.parcel.AuthorizeAction
import app.parcel.BrowserAction
import app.parcel.ChallengeAction
import app.parcel.DetailsAction
import app.parcel.DisplayAction
import app.parcel.ExternalAction
import app.parcel.InstructionsAction
import app.parcel.PollingAction
import app.parcel.RedirectAction
import app.parcel.ReturnUrlAction
import app.parcel.VoucherAction
import app.requests.RequestExecutorFactory
import dagger.internal.DelegateFactory
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.MapProviderFactory
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred

val defaultAction = SwitchedAction(0)

suspend fun awaitResumed(activity: ComponentActivity) {
    // withResumed runs its block once the lifecycle is at least RESUMED, right away if it already
    // is, and completing the deferred there lets await return just after.
    val resumed = CompletableDeferred<Unit>()
    activity.lifecycle.withResumed { resumed.complete(Unit) }
    resumed.await()
}

// Wires the handler graph; the component is reached through a delegate so providers can depend on it.
fun createHandlerComponent(
    context: Context,
    hostConfig: HostConfig,
    loggingEnabled: Boolean,
    workContext: CoroutineContext,
    uiContext: CoroutineContext,
    valueMap: Map<String, String>,
    keyProvider: () -> String,
    productUsage: Set<String>,
    handlerOption: Boolean,
    registryOption: Boolean
): HandlerComponent {
    val coreModule = CoreModule(5)
    val loggingModule = LoggingModule(5)
    // Calling get on this placeholder before setDelegate fails, so providers that hold it may only
    // resolve it lazily, after the wiring below has finished.
    val componentDelegate = DelegateFactory<HandlerComponent>()
    // DoubleCheck memoizes: the first get builds the object and later gets return that same
    // instance, which makes it a singleton within this graph.
    val componentScope = DoubleCheck.provider(ComponentScopeFactory(componentDelegate, 0))
    val indexedScope = DoubleCheck.provider(IndexedFactory(componentScope, 0))
    val contextInstance = InstanceFactory.create(context)
    val contextScope = DoubleCheck.provider(ContextScopeFactory(contextInstance, 0))
    val scopedContext = DoubleCheck.provider(ScopedContextFactory(componentDelegate, contextScope, 0))
    val loggingInstance = InstanceFactory.create(loggingEnabled)
    val logger = DoubleCheck.provider(LoggerFactory(loggingModule, loggingInstance, 0))
    val workContextInstance = InstanceFactory.create(workContext)
    // This provider is not wrapped in DoubleCheck, so unlike its neighbours it is not memoized
    // here.
    val requestExecutor = RequestExecutorFactory(logger, workContextInstance, 0)
    val hostConfigInstance = InstanceFactory.create(hostConfig)
    val uiContextInstance = InstanceFactory.create(uiContext)
    val keyProviderInstance = InstanceFactory.create(keyProvider)
    val handlerOptionInstance = InstanceFactory.create(handlerOption)
    val defaultHandler = DoubleCheck.provider(
        DefaultHandlerFactory(
            scopedContext,
            componentScope,
            requestExecutor,
            hostConfigInstance,
            loggingInstance,
            uiContextInstance,
            keyProviderInstance,
            handlerOptionInstance
        )
    )
    val valueMapInstance = InstanceFactory.create(valueMap)
    // The same memoized sharedHandler serves five action classes in the map below and is also the
    // base of wrappedHandler.
    val sharedHandler = DoubleCheck.provider(
        SharedHandlerFactory(
            scopedContext,
            requestExecutor,
            hostConfigInstance,
            loggingInstance,
            uiContextInstance,
            valueMapInstance,
            keyProviderInstance,
            handlerOptionInstance,
            contextScope
        )
    )
    // wrappedHandler builds on sharedHandler, so both share one sharedHandler instance.
    val wrappedHandler = DoubleCheck.provider(WrappedHandlerFactory(sharedHandler, indexedScope, contextInstance, 0))
    val defaults = DoubleCheck.provider(DefaultsFactory.instance)
    val productUsageInstance = InstanceFactory.create(productUsage)
    val usageHandler = DoubleCheck.provider(
        UsageHandlerFactory(defaults, loggingInstance, keyProviderInstance, productUsageInstance)
    )
    // Index 1 gives a second memoized object derived from componentScope, separate from
    // indexedScope, which uses index 0.
    val secondScope = DoubleCheck.provider(IndexedFactory(componentScope, 1))
    // Not memoized, unlike the other handler entries in the map.
    val pollingHandler = IndexedFactory(coreModule, secondScope, 2)
    // The capacity of 11 matches the eleven put calls: five map to sharedHandler, four to
    // wrappedHandler, and one each to usageHandler and pollingHandler.
    val handlers = MapProviderFactory.builder<Class<*>, Any>(11)
        .put(RedirectAction::class.java, sharedHandler)
        .put(BrowserAction::class.java, sharedHandler)
        .put(ReturnUrlAction::class.java, sharedHandler)
        .put(VoucherAction::class.java, wrappedHandler)
        .put(DisplayAction::class.java, wrappedHandler)
        .put(DetailsAction::class.java, wrappedHandler)
        .put(InstructionsAction::class.java, wrappedHandler)
        .put(AuthorizeAction::class.java, sharedHandler)
        .put(ExternalAction::class.java, sharedHandler)
        .put(ChallengeAction::class.java, usageHandler)
        .put(PollingAction::class.java, pollingHandler)
        .build()
    val registryOptionInstance = InstanceFactory.create(registryOption)
    val component = DoubleCheck.provider(
        HandlerComponentFactory(indexedScope, defaultHandler, handlers, registryOptionInstance, contextInstance)
    )
    // Setting the delegate closes the cycle, so later gets through componentDelegate reach the
    // memoized component.
    DelegateFactory.setDelegate(componentDelegate, component)
    // Resolving through the delegate returns the same component instance that the providers
    // holding componentDelegate will see.
    return componentDelegate.get()
}
