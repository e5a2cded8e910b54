/*
 * Implements many small callbacks as one Function0 type: invoke casts target to the type that kind
 * expects, then either performs a side effect and returns Unit or reads or builds a value and
 * returns it. Pairing a kind with a target of the wrong type fails with a ClassCastException
 * inside invoke. Any kind outside 0 to 28 falls to the last branch, which treats target as a
 * RefreshSignal and writes Unit into its trigger.
 */
package app.lifecycle

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.ui.AnalyticsEvent
import app.animation.VisibilityState
import app.card.CardAction
import app.dropdown.MenuItem
import app.dropdown.MenuState
import app.ui.theme.EventSink
import app.ui.theme.FlowCollector
import app.ui.theme.ViewModelAction
import app.flow2.Upstream
import app.forms.FormHolder
import app.graphics.RenderTarget
import app.handlers.ContextHolder
import app.handlers.PendingResult
import app.inject.ProviderLazy
import app.navigation.Navigator
import app.navigation.NavigatorContext
import app.node.LifecycleOwnerRef
import app.payments.ApiConstants
import app.payments.PaymentConfiguration
import app.payments.PreferencesReader
import app.prefs.PaymentMethodState
import app.prefs.PrefsProvider
import app.refresh.RefreshSignal
import app.requests.CardViewModel
import app.requests.ProductUsage
import app.settings.SettingsSource
import app.sheet.ApplicationViewModelFactory
import app.sheet.SheetClosed
import app.sheet.SheetController
import app.toggle.ToggleState
import app.transition.VisibilityTransition
import app.ui.compose.PopupState
import app.view.ViewState
import app.viewmodel.extras.FlagHolder
import app.viewmodel.extras.SavedViewModel
import app.viewmodel.extras.ViewModelStateHolder
import app.viewstate.ViewStateFactory
import com.stripe.android.view.CardNumberEditText
import kotlinx.coroutines.CompletableDeferred

// Shared invoker for many small callbacks; kind selects the behaviour applied to target.
class SwitchedInvoker(val target: Any, val kind: Int) : Function0<Any?> {

    /**
     * Kind 4 just calls the wrapped lambda and discards its result, so invoke returns Unit.
     */
    constructor(action: () -> Any?) : this(action, 4)

    override fun invoke(): Any? {
        // Branches that exist only for their side effect return this Unit.
        val u = Unit
        val t = target
        when (kind) {
            // Returns true on the first completion and false if the deferred was already
            // completed, so calling it twice is harmless.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                return (t as CompletableDeferred<Unit>).complete(u)
            }
            // onSelect returns a function, and the branch calls that function at once.
            1 -> {
                (t as MenuItem).onSelect().invoke()
                return u
            }
            2 -> {
                // When the callback is null, nothing runs and Unit is still returned.
                val b = (t as MenuState).callback
                b?.invoke()
                return u
            }
            // Runs a nested invoker and discards its result.
            3 -> {
                (t as SwitchedInvoker)()
                return u
            }
            4 -> {
                (t as Function0<*>)()
                return u
            }
            5 -> {
                val k = t as VisibilityTransition
                // This is true only when both the current and the target state are PostExit, for
                // example an exit that has finished and is not being reversed. Every other
                // combination gives false.
                if (k.transitionState.current() == VisibilityState.PostExit) return k.targetState.value == VisibilityState.PostExit
                return false
            }
            6 -> {
                return (t as PendingResult).result
            }
            7 -> {
                val b = t as ToggleState
                // A value that is null or not a Boolean makes this cast throw.
                return b.enabled.value as Boolean
            }
            8 -> {
                // Kinds 8, 13 and 25 return the target itself, and the cast only checks its type.
                return t as RenderTarget
            }
            9 -> {
                val e = t as PopupState
                val c = e.parentCoordinates
                // Shows true only once the popup has attached parent coordinates and a measured
                // content size, and false while either is missing.
                return c != null && c.isAttached && e.popupContentSize != null
            }
            10 -> {
                // Each call opens the same private preferences file by this fixed name.
                return (t as PrefsProvider).context.getSharedPreferences("DefaultPrefsRepository", Context.MODE_PRIVATE)
            }
            11 -> {
                return (t as SettingsSource).settings().value()
            }
            12 -> {
                val h = t as ViewState
                return ViewStateFactory(h)
            }
            13 -> {
                return t as ProductUsage
            }
            14 -> {
                val f = t as SheetController
                val g = SheetClosed
                // With no onEvent listener the sheet-closed event is dropped silently.
                val h = f.callbacks.onEvent
                h?.invoke(g)
                return u
            }
            15 -> {
                return (t as Upstream).value
            }
            16 -> {
                val p = t as LifecycleOwnerRef
                p.invalidate()
                return u
            }
            17 -> {
                val savedStateRegistryOwner = t as FragmentActivity
                val owner = savedStateRegistryOwner.application
                val savedStateViewModelFactory = ApplicationViewModelFactory(owner)
                val store = savedStateRegistryOwner.viewModelStore
                val defaultArgs = savedStateRegistryOwner.defaultViewModelCreationExtras
                // ViewModelProvider returns the SavedViewModel already in the activity's store, or
                // creates one with the application factory, so repeated calls share one instance
                // while that store lives.
                return ViewModelProvider(store, savedStateViewModelFactory, defaultArgs)[SavedViewModel::class]
            }
            18 -> {
                val e = t as CardNumberEditText
                return e.a0
            }
            19 -> {
                // A cached configuration wins. Otherwise one is rebuilt from stored preferences
                // and cached for later calls.
                val cInstance = PaymentConfiguration.instance
                val cHolder = t as ContextHolder
                val storageFactory = cHolder.context as Context
                var cFinal = cInstance
                if (cInstance == null) {
                    val preferencesReader = PreferencesReader(storageFactory)
                    val preferences = preferencesReader.prefs
                    val publishableKey = preferences.getString("key_publishable_key", null)

                    // The publishable key is required and the account id is optional. For example,
                    // a stored key with no account id gives PaymentConfiguration(key, null).
                    val config = if (publishableKey != null) {
                        val accountId = preferences.getString("key_account_id", null)
                        PaymentConfiguration(publishableKey, accountId)
                    } else null

                    // With no stored key there is nothing to rebuild from, so this throws instead
                    // of returning a value.
                    if (config == null) {
                        throw IllegalStateException(
                            "PaymentConfiguration was not initialized. " +
                            "Call PaymentConfiguration.init()."
                        )
                    }

                    cFinal = config
                    PaymentConfiguration.instance = config
                }
                return cFinal.publishableKey
            }
            20 -> {
                val lockFlag = t as FlagHolder
                // Marks the holder as handled and returns nothing else.
                lockFlag.handled = true
                return u
            }
            21 -> {
                // The Referer entry is added only when a referrer is set. With map plus, the right
                // side wins, so this Referer overrides any Referer that createHeaders returns.
                val result = buildMap {
                    val cvm = t as ViewModelStateHolder
                    val cardVm = cvm.config.referrer
                    if (cardVm != null) {
                        put("Referer", cardVm)
                    }
                }
                val vm = CardViewModel()
                val uc = vm.createHeaders(null)
                val ae = ApiConstants.version
                return uc + result
            }
            22 -> {
                val clientIdInstance = t as ProviderLazy
                // The provider's value must be a PaymentConfiguration, or the cast throws.
                val config = clientIdInstance.get() as PaymentConfiguration
                return config.publishableKey
            }
            23 -> {
                val addressHolder = t as FormHolder
                val paymentMethodState = addressHolder.value as PaymentMethodState
                // Reads the current selection from the form holder's PaymentMethodState.
                return paymentMethodState.selection
            }
            24 -> {
                val navCtx = t as NavigatorContext
                return Navigator()
            }
            25 -> {
                return t as Int
            }
            26 -> {
                val viewModelActionBinder = t as ViewModelAction
                // Runs the bound view-model action and returns Unit.
                viewModelActionBinder.execute()
                return u
            }
            27 -> {
                val analyticsBinder = t as EventSink
                // Reports AnalyticsEvent.Closed to the tracker.
                analyticsBinder.tracker.log(AnalyticsEvent.Closed)
                return u
            }
            28 -> {
                (t as FlowCollector).state.submit(CardAction.Reset)
                return u
            }
            else -> {
                (t as RefreshSignal).trigger.value = u
                return u
            }
        }
    }
}
