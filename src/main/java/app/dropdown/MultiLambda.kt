/*
 * Gathers many unrelated one-argument callbacks into one function class. kind is fixed at
 * construction and picks a branch of invoke, and captured holds the single object that branch
 * reads or updates. The branches cover mapping and validating form fields, color conversion,
 * setting up graphics layers, building launchers, building navigation graphs and restoring their
 * state, clearing drag targets, and vetoing a sheet dismissal. Kind 18 calls itself again by
 * building a new instance over the same captured value. The two secondary constructors build kind
 * 27 around a navigator and kind 17 around a stream.
 */
package app.dropdown

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.stripe.android.customersheet.CustomerSheetActivity
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import com.stripe.android.view.PaymentAuthWebViewActivity
import java.io.InputStream
import kotlin.jvm.internal.Lambda
import app.activity.ResultLauncher
import app.address.AutocompleteAddressType
import app.addressui.AddressAction
import app.addressui.AddressScreenContent
import app.addressui.AutocompleteModel
import app.addressui.QueryJob
import app.animation.AnimatedValueHolder
import app.animation.TransitionModel
import app.animation.Vector4
import app.auth.AuthRegistry
import app.auth.AuthStarter
import app.dragdrop.DragTargetNode
import app.bounds.BoundsHolder
import app.buttons.ButtonState
import app.colorspace.ColorModel
import app.colorspace.ColorModels
import app.common.CommonUtils
import app.compose.UiHelpers
import app.confirmation.CompletionState
import app.confirmation.ErrorCompletion
import app.coroutines.CoroutineBuilders
import app.customersheet.SelectionScreen
import app.customersheet.SheetScreen
import app.draw.DrawBlock
import app.entries.EntryFactory
import app.forms.FormFieldEntry
import app.geometry.Bounds
import app.graphics.ColorFactory
import app.graphics.ColorValue
import app.graphics.LayerModifierNode
import app.graphics.LayerScope
import app.host.ActivityHost
import app.host.IndexHolder
import app.host.PagerHost
import app.inject.ValueProvider
import app.jobs.JobHandle
import app.lambdas.ComposableBlock
import app.launcher.LauncherOwner
import app.launcher.OwnerCallback
import app.layout.Coordinates
import app.layout.CoordinatesMath
import app.lifecycle.LauncherHost
import app.lifecycle.SwitchedInvoker
import app.navhost.NavControllerFactory
import app.navigation.BackStackEntry
import app.navigation.DestinationNavigator
import app.navigation.NavArgumentEntry
import app.navigation.NavArgumentSpec
import app.navigation.NavGraphScope
import app.navigation.NavOptionsSpec
import app.navigation.NavTypes
import app.navigation.SavedEntryState
import app.node.LayoutTreeNode
import app.node.NodeDrawScope
import app.node.NodeTraversal
import app.node.TraversalDecision
import app.paymentlauncher.PaymentLauncherImpl
import app.payments.LauncherStarter
import app.scroll.BoundsRequest
import app.compose.interop.TaskCoroutine
import app.shadow.ShadowSpec
import app.sheet.ModalState
import app.sheetbutton.ButtonController
import app.sheetbutton.ButtonMode
import app.units.Density

/**
 * captured is typed Any? and each kind casts it to a different type, so pairing a kind with the
 * wrong captured object throws a ClassCastException on the first invoke.
 */
class MultiLambda(
    val captured: Any?,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    constructor(navigator: DestinationNavigator, options: NavOptionsSpec) : this(navigator, 27)

    constructor(options: BitmapFactory.Options, stream: InputStream) : this(stream, 17)

    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                // A null input leaves the country text alone and uses the full field list. A
                // non-null input is written into the country text field and selects that country's
                // fields. A country with no entry gives an empty list, and nothing is updated.
                val input = p as String?
                val c = captured as DialerRoleCompanion
                if (input != null) c.countryElement.controller.textFieldController.onRawValueChange(input)
                val index = c.fieldsIndex
                val elements = (if (input != null) index.byCountry[input] else index.all)
                    ?: emptyList()
                for (f1 in elements) {
                    val ip = c.addressType
                    val fragment = c.isPlacesAvailable
                    // Only the first address line gets a trailing icon, and only when the address
                    // type supports autocomplete for this country. Otherwise the icon is set to
                    // null, so an icon from an earlier country is removed.
                    if (f1.identifier == IdentifierSpec.Line1) {
                        val r1 = (f1 as? FieldWithCell)?.controller?.config as? Field
                        if (r1 != null) {
                            val l = (ip as? AutocompleteAddressType)?.supportsAutocomplete(input, fragment) == true
                            val cardIcon = if (l) CardIconItem(
                                2131231157,
                                2131952046,
                                true,
                                SwitchedInvoker(ip, 1)
                            ) else null
                            r1.trailingIcon.value = cardIcon
                        }
                    }
                    // Every field is then refilled from the shared raw values map, whether or not
                    // it is Line1.
                    f1.setRawValue(c.rawValuesMap)
                }
                return elements
            }
            // Returns an error only when the value is false and the captured node marks the field
            // as required. A true value, or a field that is not required, gives null.
            1 -> return if (!(p as Boolean) && (captured as DrawNode).required) FieldError(2131952124, null) else null
            2 -> {
                val p2 = p as Boolean
                val id = (captured as ConfigHolder).identifier
                // The entry text is the Boolean written as "true" or "false", and the Boolean
                // itself is the entry's validity flag, so false is an invalid entry.
                val z = p2.toString()
                return listOf(Pair(id, FormFieldEntry(z, p2)))
            }
            3 -> {
                val p2 = p as String
                val id = (captured as OtpElement).identifier
                // A code counts as valid only at exactly six characters: "12345" and "1234567" are
                // invalid, and "123456" is valid.
                val valid = p2.length == 6
                return listOf(Pair(id, FormFieldEntry(p2, valid)))
            }
            4 -> {
                (captured as JobHandle).dispose()
                return Unit
            }
            5 -> {
                // Passes the entry through unchanged, paired with the element's identifier in a
                // one-item list.
                val z2 = p as FormFieldEntry
                val id = (captured as SingleFieldElement).identifier
                return listOf(Pair(id, z2))
            }
            6 -> {
                val cropRect = p as Vector4
                val cr = captured as ColorModel
                // v2 and v1 are clamped to 0..1 and v3 and v4 to -0.5..0.5 before an Oklab color
                // is built, so a v3 of 0.8 becomes 0.5. The result is then converted into the
                // captured model.
                var l = cropRect.v2.coerceIn(0.0f, 1.0f)
                var t = cropRect.v3.coerceIn(-0.5f, 0.5f)
                var r = cropRect.v4.coerceIn(-0.5f, 0.5f)
                var b = cropRect.v1.coerceIn(0.0f, 1.0f)
                return ColorValue(ColorValue.convert(ColorFactory.fromComponents(l, t, r, b, ColorModels.Oklab), cr))
            }
            7 -> {
                // True when the argument differs from the transition's current target value.
                return p != (captured as TransitionModel).target.value
            }
            8 -> {
                val cropRect = p as LayerScope
                // Reads the animated progress each time the layer block runs, so the alpha follows
                // the animation.
                cropRect.setAlpha(((captured as AnimatedValueHolder).progress.value as Number).toFloat())
                return Unit
            }
            9 -> {
                val errALt = p as ActivityHost
                // Uses the launcher registered in the captured registry. Only when it is null does
                // the starter fall back to the activity host passed in.
                val other = (captured as AuthRegistry).launcher
                return if (other != null) AuthStarter(other) else AuthStarter(errALt)
            }
            10 -> {
                val errALt = p as ActivityHost
                // Uses the same fallback as kind 9, but the launcher is read from whatever the
                // provider returns at call time.
                val response = ((captured as ValueProvider).get() as LauncherHost).launcher
                return if (response != null) LauncherStarter(response) else LauncherStarter(errALt)
            }
            11 -> {
                (captured as LayoutTreeNode).setDensity(p as Density)
                return Unit
            }
            12 -> {
                val msg = p as Bounds
                val vm = captured as TaskCoroutine
                // Starts the bounds request only while the node is attached. For a detached node
                // the request is dropped, and Unit is returned either way.
                if (vm.isAttached) {
                    CoroutineBuilders.launch(vm.coroutineScope(), null, BoundsRequest(vm, msg, null), 3)
                }
                return Unit
            }
            13 -> {
                val hostLauncher = p as ResultLauncher
                val data = captured as LauncherOwner
                val headerPresentation = data.launcherFactory
                // The color and the factory's enabled flag and tag set are read when this runs,
                // not when the lambda was built. The color may be null.
                val r = data.colorProvider.invoke() as Int?
                val pairLeft = OwnerCallback(data, 0)
                val pairRight = OwnerCallback(data, 1)
                val dependencies = headerPresentation.dependencies
                val flag = dependencies.enabledProvider.get() as Boolean
                val text = dependencies.tagsProvider.get() as Set<String>
                return PaymentLauncherImpl(pairLeft, pairRight, hostLauncher, r, flag, text)
            }
            14 -> {
                val navGraphBuilder = p as NavGraphScope
                val launcher = captured as AddressElementActivity
                val id = AddressScreenContent(launcher, 0)
                // Registers two destinations: the address input screen, and the autocomplete
                // screen, whose route carries a country query argument declared with the string
                // type.
                UiHelpers.addComposable(navGraphBuilder, "InputAddress", null, ComposableBlock(11906891, id, true), 126)

                val value0 = NavTypes.StringType
                val id2 = NavArgumentSpec(value0)
                val id3 = listOf(NavArgumentEntry(id2))
                val id4 = AddressScreenContent(launcher, 1)
                UiHelpers.addComposable(navGraphBuilder, "Autocomplete?country={country}", id3, ComposableBlock(1704615618, id4, true), 124)
                return Unit
            }
            15 -> {
                val country = p as String
                val autocompletePredictions = captured as AutocompleteModel
                val lifecycleScope = autocompletePredictions.viewModelScope
                // Each call starts a new query job for the given country in the view model's
                // scope.
                CoroutineBuilders.launch(lifecycleScope, null, QueryJob(autocompletePredictions, country, null), 3)
                return Unit
            }
            16 -> {
                (p as Number).toInt()
                (captured as AddressAction).invoke()
                return Unit
            }
            17 -> {
                val closeable = captured as InputStream
                // A failure to close goes to the common error handler instead of propagating from
                // this branch.
                try {
                    closeable.close()
                } catch (closeError: Throwable) {
                    CommonUtils.handleError(closeError)
                }
                return Unit
            }
            18 -> {
                val node = p as DragTargetNode
                // A detached node is left unchanged and its subtree is skipped. An attached node
                // first sends its active child through this same branch, which repeats down the
                // chain of active children. It then clears its own active child and target.
                if (!node.baseNode.isAttached) return TraversalDecision.SkipSubtreeAndContinueTraversal
                val node2 = node.activeChild
                if (node2 != null) {
                    val visitor = MultiLambda(captured, 18)
                    // Descend only when the active child itself lets traversal continue.
                    if (visitor.invoke(node2) == TraversalDecision.ContinueTraversal) {
                        NodeTraversal.traverseDescendants(node2, visitor)
                    }
                }
                // Clearing happens even when there was no active child, so every attached node
                // visited ends with both fields null.
                node.activeChild = null
                node.activeTarget = null
                return TraversalDecision.ContinueTraversal
            }
            19 -> {
                val rect = p as Coordinates
                // Replaces the holder's bounds with those computed from the new coordinates.
                val rect2 = CoordinatesMath.boundsIn(rect, true)
                (captured as BoundsHolder).bounds = rect2
                return Unit
            }
            20 -> {
                val event = p as NodeDrawScope
                (captured as DrawBlock).invoke(event)
                event.drawContent()
                return Unit
            }
            21 -> {
                val cropRect = p as LayerScope
                val rawCropRect = captured as ShadowSpec
                val scaleFactor = rawCropRect.elevation
                // Elevation is scaled by the layer's density: an elevation of 4 at density 2.5
                // gives a shadow elevation of 10.
                cropRect.setShadowElevation(cropRect.getDensity() * scaleFactor)
                cropRect.setShape(rawCropRect.shape)
                cropRect.setClip(rawCropRect.clip)
                cropRect.setAmbientShadowColor(rawCropRect.ambientColor)
                cropRect.setSpotShadowColor(rawCropRect.spotColor)
                return Unit
            }
            22 -> {
                val validated = p as ModalState
                var flag = true
                // Only a move to Hidden is checked. Any other state returns true.
                if (validated == ModalState.Hidden) {
                    val mSub = (captured as CustomerSheetActivity).f()
                    val flag3 = mSub.navigator.currentScreen.invoke() as SheetScreen
                    if (flag3.interceptsClose(mSub.config)) {
                        // The current screen handles the close itself, so the sheet stays shown.
                        do {
                            // Read, map and compareAndSet repeat until no other writer changed the
                            // list in between, so the change reaches every SelectionScreen in the
                            // latest list. Other screens are kept as they are.
                            val mState = mSub.viewStates
                            val v2 = mState.value
                            val list = v2.map { savedPaymentMethod ->
                                if (savedPaymentMethod is SelectionScreen) {
                                    SelectionScreen.copyDefault(
                                        savedPaymentMethod, null, null, null, null, null, false, false, null,
                                        null, false, null, null, false, true, null, 917503
                                    )
                                } else {
                                    savedPaymentMethod
                                }
                            }
                        } while (!mState.compareAndSet(v2, list))
                        flag = false
                    }
                }
                return flag
            }
            23 -> {
                val id = (p as Number).toInt()
                // Writes the page index into the holder obtained for the captured pager host.
                PagerHost.holderOf(captured as PagerHost).position = id
                return Unit
            }
            24 -> {
                val id = (p as Number).toInt()
                (captured as IndexHolder).index = id
                return Unit
            }
            25 -> {
                val activity = captured as PaymentAuthWebViewActivity
                // While d reports it can go back, the back step goes to d. Only when it cannot
                // does the activity's e() run.
                if (activity.g().d.canGoBack()) {
                    activity.g().d.goBack()
                } else {
                    activity.e()
                }
                return Unit
            }
            26 -> {
                val cropRect = p as LayerScope
                val rawCropRect = captured as LayerModifierNode
                // Copies the node's layer properties into the layer scope, with both translations
                // set to 0.
                cropRect.setScaleX(rawCropRect.scaleX)
                cropRect.setScaleY(rawCropRect.scaleY)
                cropRect.setAlpha(rawCropRect.alpha)
                cropRect.setTranslationX(0.0f)
                cropRect.setTranslationY(0.0f)
                cropRect.setShadowElevation(rawCropRect.shadowElevation)
                val value = rawCropRect.cameraDistance
                // Camera distance and compositing strategy are written straight to their fields,
                // so this branch marks them in mutatedFields itself. Each bit is set only when the
                // value actually changes, so copying the same value leaves the mask as it was.
                if (cropRect.cameraDistanceValue != value) {
                    cropRect.mutatedFields = cropRect.mutatedFields or 2048
                    cropRect.cameraDistanceValue = value
                }
                cropRect.setTransformOrigin(rawCropRect.transformOrigin)
                cropRect.setShape(rawCropRect.shape)
                cropRect.setClip(rawCropRect.clip)
                cropRect.setAmbientShadowColor(rawCropRect.ambientShadowColor)
                cropRect.setSpotShadowColor(rawCropRect.spotShadowColor)
                val value2 = rawCropRect.compositingStrategy
                if (cropRect.compositingStrategyValue != value2) {
                    cropRect.mutatedFields = cropRect.mutatedFields or 524288
                    cropRect.compositingStrategyValue = value2
                }
                return Unit
            }
            27 -> {
                val value = p as BackStackEntry
                // An entry with no destination, or one for which navigate returns null, maps to
                // null.
                val node = value.destination
                if (node == null) {
                    return null
                } else {
                    value.arguments()
                    val node2 = captured as DestinationNavigator
                    val navigated = node2.navigate(node)
                    if (navigated == null) {
                        return null
                    } else {
                        // If navigate returns the same destination, the entry is reused. Otherwise
                        // a new entry is built for the returned destination, with its default
                        // arguments merged into the old arguments and with the controller's
                        // context, host lifecycle state and view model.
                        return if (navigated == node) {
                            value
                        } else {
                            val navigatorState = node2.state()
                            val bundle = navigated.addInDefaultArgs(value.arguments())
                            val controller = navigatorState.controller
                            EntryFactory.create(
                                controller.context,
                                navigated,
                                bundle,
                                controller.hostLifecycleState(),
                                controller.viewModel
                            )
                        }
                    }
                }
            }
            28 -> {
                // Creates a controller and restores its saved navigation state, if any.
                val b = p as Bundle?
                val t = NavControllerFactory.create(captured as Context)
                // A null bundle means nothing was saved, and the new controller is returned
                // unchanged.
                if (b != null) {
                    // The class loader is set before any parcelable array is read, so the saved
                    // entry states can be unpacked with the app's classes.
                    b.classLoader = t.context.classLoader
                    t.navigatorStateToRestore = b.getBundle("android-support-nav:controller:navigatorState")
                    t.backStackToRestore = b.getParcelableArray("android-support-nav:controller:backStack")
                    val deepLinkHandledList = t.backStackStates
                    // Existing back stack states are cleared first, so the map ends up holding
                    // only what the bundle contains.
                    deepLinkHandledList.clear()
                    val backStackDestIds = b.getIntArray("android-support-nav:controller:backStackDestIds")
                    val backStackIds = b.getStringArrayList("android-support-nav:controller:backStackIds")
                    // Ids and names are paired by position: ids [3, 7] with names ["a", "b"] give
                    // 3→"a" and 7→"b". The loop runs over the id array's length, so the name list
                    // must be at least that long.
                    if (backStackDestIds != null && backStackIds != null) {
                        val backStackDest = backStackDestIds
                        val length = backStackDest.size
                        var backStackIndex = 0
                        for (idx in 0..length - 1) {
                            t.backStackMap[backStackDest[idx]] = backStackIds[backStackIndex]
                            backStackIndex = backStackIndex + 1
                        }
                    }
                    val backStackStates = b.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (backStackStates != null) {
                        val backStackStatesList = backStackStates as List<String>
                        for (singleState in backStackStatesList) {
                            // Each saved state name has its own parcelable array under the shared
                            // key prefix followed by that name. Names with no array are skipped;
                            // the others become a deque in saved order.
                            val objs = b.getParcelableArray("android-support-nav:controller:backStackStates:" + singleState)
                            if (objs != null) {
                                val j = ArrayDeque<SavedEntryState>(objs.size)
                                for (v2 in objs) {
                                    val navBackStackEntryState = v2 as SavedEntryState
                                    j.addLast(navBackStackEntryState)
                                }
                                deepLinkHandledList[singleState] = j
                            }
                        }
                    }
                    t.deepLinkHandled = b.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                return t
            }
            else -> {
                // Any kind outside 0..28 ends up here. The second argument is true only while the
                // interactor is not processing. The ButtonState's first flag is true only for an
                // ErrorCompletion, and the mode is always Default.
                val errALt = p as CompletionState
                val rendererIsUndisplayedElement = !(captured as ButtonController).interactor.stateHolder.state.value.isProcessing
                val errIsUnexpected = errALt is ErrorCompletion
                val showLocalTokenRemoved = ButtonMode.Default
                return CommonUtils.createViewState(
                    false,
                    rendererIsUndisplayedElement,
                    ButtonState(errIsUnexpected, false, showLocalTokenRemoved)
                )
            }
        }
    }
}
