/*
 * Dispatches one of many two-argument actions chosen by an integer tag fixed at construction,
 * using the captured receiver and arg cast to whatever types that tag expects. Most branches take
 * p1 as the composer and p2 as a number. They then either forward to a rendering function with a
 * constant flags value, or first test p2 against a bit mask and composer.E() before doing any
 * work. Branch 0 instead copies values into a list of fields, and branch 5 takes an index and a
 * semantics node. Every branch returns Unit except branch 0, which returns null when its flag did
 * not change. A wrong tag for the captured types fails with ClassCastException at the first cast.
 */
package app.dropdown

import androidx.compose.ui.Modifier
import com.stripe.android.customersheet.CustomerSheetActivity
import com.stripe.android.paymentsheet.paymentdatacollection.cvcrecollection.CvcRecollectionActivity

/**
 * The tag picks the branch in invoke, and receiver and arg are cast inside that branch, so the
 * same instance always runs the same branch. The superclass argument 2 matches the two parameters
 * of invoke.
 */
class ComposeLambdaDispatcher(val tag: Int, val receiver: Any?, val arg: Any?) :
    kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Takes the receiver first, ignores the second argument and reorders the rest, so
     * ComposeLambdaDispatcher(r, 0, 5, a) builds the same object as ComposeLambdaDispatcher(5, r,
     * a).
     */
    constructor(receiver: Any?, ignored: Int, tag: Int, arg: Any?) : this(tag, receiver, arg)

    /**
     * The meaning of p1 and p2 depends on the tag. Any tag outside 0 to 28, negative ones
     * included, falls into the final else branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (tag) {
            0 -> {
                // Branch 0: p1 must be a list whose elements are all ValueField, or the loop below
                // fails; p2 is a nullable Boolean.
                val fields = p1 as List<*>
                var checked = p2 as Boolean?
                val controller = receiver as FieldValuesController
                // Only react when the flag actually changed
                if (checked != controller.lastChecked) {
                    controller.lastChecked = checked
                } else {
                    checked = null
                }
                // The extra field takes part only when it is not hidden; a null extraField is
                // skipped in the same way.
                val extraField: ExtraValueField? = if (!controller.extraFieldHidden) {
                    controller.extraField
                } else {
                    null
                }
                // allFields equals fields when there is no extra field. Otherwise the extra field
                // comes first, wrapped by a5.q_2.D. It is built before the null check, so that
                // check still returns null without touching any field.
                val allFields = (if (extraField != null) a5.q_2.D(extraField) else emptyList<Any?>()) as Collection<Any?> + fields
                if (checked == null) {
                    return null
                }
                // When checked is true, arg is used as given, or an empty map when arg is null.
                // When it is false, every key keeps its current value only if it is retainedKey;
                // the others reset to initialValues, or to "" if there is none. Example: current
                // {retainedKey: "x", K: "y"} with initial {K: "z"} gives {retainedKey: "x", K:
                // "z"}.
                val values: Map<FieldKey, String?> = if (checked) {
                    (arg ?: emptyMap<FieldKey, String?>()) as Map<FieldKey, String?>
                } else {
                    controller.currentValues.mapValues { (key, value) ->
                        if (key == FieldKey.retainedKey) {
                            value
                        } else {
                            controller.initialValues[key] ?: ""
                        }
                    }
                }
                // Every field, the extra one first, receives the same map.
                for (field in allFields) {
                    (field as ValueField).applyValues(values)
                }
                return Unit
            }
            1 -> {
                // Branch 1: the displayed text comes from the integer in labelState, with the
                // suffix form used only when LabelConfig.showsSuffix is true.
                val composer = p1 as p0.G_2
                // Skip when the composer reports that nothing changed
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.V()
                } else {
                    val showsSuffix = (receiver as LabelConfig).showsSuffix
                    val labelState: p0.X0_2 = arg as p0.Z_2
                    val text: String
                    if (showsSuffix) {
                        // Each alternative opens with c0 using its own constant and closes with
                        // p(false); keep each pair matched when editing either path.
                        composer.c0(-99874717)
                        text = app.ui.E_2.P(
                            2131952125,
                            arrayOf<Any?>(app.ui.E_2.O((labelState.value as Number).toInt(), composer)),
                            composer
                        )
                        composer.p(false)
                    } else {
                        composer.c0(-99690050)
                        text = app.ui.E_2.O((labelState.value as Number).toInt(), composer)
                        composer.p(false)
                    }
                    // Both paths end here with the chosen text.
                    a8.g_2.I(text, null, false, composer, 0, 6)
                }
                return Unit
            }
            2 -> {
                val composer = p1 as p0.G_2
                (p2 as Number).toInt()
                // p2 is converted but its result is discarded; the value forwarded comes from
                // p0.p_2.J with a fixed constant. The same pattern recurs in branches 3, 8, 12 to
                // 23, 27 and 28, each with its own constant.
                val changed = p0.p_2.J(49)
                val content = arg as z0.d_2
                G9.j_2.f(receiver as Modifier, content, composer, changed)
                return Unit
            }
            3 -> {
                val composer = p1 as p0.G_2
                (p2 as Number).toInt()
                val changed = p0.p_2.J(9)
                G9.j_2.a(receiver as Qa.h_2, arg as String, composer, changed)
                return Unit
            }
            4 -> {
                val composer = p1 as p0.G_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.V()
                } else {
                    // Branch 4 wraps the node and handler in an A9.a_2 built with 8 and passes it
                    // with true.
                    val handler = arg as A9.h_2
                    val node = receiver as K0.n
                    kc.g_2.a(true, A9.a_2(8, node, handler), composer, 6)
                }
                return Unit
            }
            5 -> {
                // Branch 5: p1 is an index and p2 a semantics node. Only when the receiver's check
                // on semanticsNode.f returns false do target.h and then target.w.m(Unit) run, in
                // that order.
                val index = (p1 as Number).toInt()
                val semanticsNode = p2 as m1.s_2
                if (!(receiver as f1.F0_2).b.c(semanticsNode.f)) {
                    val target = arg as H0.e_2
                    target.h(index, semanticsNode)
                    target.w.m(Unit)
                }
                return Unit
            }
            6 -> {
                val composer = p1 as p0.G_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.V()
                } else {
                    // Branch 6 reads the current screen state from arg and builds bound references
                    // to handleViewAction and providePaymentMethodName. Both references are bound
                    // to results of activity.f(), which is called once for each.
                    val screenState = (arg as p0.Z_2).value as K8.c0_2
                    val activity = receiver as CustomerSheetActivity
                    val viewModel = activity.f()
                    val handleViewAction = BoundFunctionReference(
                        1, viewModel, K8.W_2::class.java, "handleViewAction",
                        "handleViewAction(Lcom/stripe/android/customersheet/CustomerSheetViewAction;)V", 0, 10
                    )
                    val nameProvider = activity.f()
                    K2.c.g(
                        screenState, false, null, handleViewAction,
                        BoundFunctionReference(
                            1, nameProvider, K8.W_2::class.java, "providePaymentMethodName",
                            "providePaymentMethodName(Ljava/lang/String;)Lcom/stripe/android/core/strings/ResolvableString;",
                            0, 11
                        ), composer, 0
                    )
                }
                return Unit
            }
            7 -> {
                val composer = p1 as p0.G_2
                // This branch and branches 9 and 10 mask with 3 instead of 0xb. For example, p2 =
                // 10 gives 10 and 3 = 2, so it reaches composer.E() here, whereas 10 and 0xb = 10
                // would not.
                if (((p2 as Number).toInt() and 3) == 2 && composer.E()) {
                    composer.V()
                } else {
                    val content = (receiver as O3.n).z
                    content.b(arg as N3.k_2, composer, 0)
                }
                return Unit
            }
            8 -> {
                val composer = p1 as p0.G_2
                (p2 as Number).toInt()
                val changed = p0.p_2.J(1)
                a8.g_2.P(receiver as D0.s_2, arg as Collection<Nothing>, composer, changed)
                return Unit
            }
            9 -> {
                val composer = p1 as p0.G_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.E()) {
                    composer.V()
                } else {
                    val content = arg as z0.d_2
                    c7.u0_2.k(receiver as C0.g_2, content, composer, 0)
                }
                return Unit
            }
            10 -> {
                val composer = p1 as p0.G_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.E()) {
                    composer.V()
                } else {
                    // Branch 10: the entry's destination must be an O3.h_2, or the cast fails
                    // before anything is drawn.
                    val entry = receiver as N3.k_2
                    val destination: N3.y_2 = entry.b
                    val composeDestination = destination as O3.h_2
                    composeDestination.y.e(arg as B.p_2, entry, composer, 0)
                }
                return Unit
            }
            11 -> {
                val composer = p1 as p0.G_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.V()
                } else {
                    // Remembered callbacks are rebuilt only when the wrapped function changes
                    composer.c0(-1288186030)
                    // Branch 11 builds the first callback only when composer.f(arg) reports a
                    // change or the slot returned by P() still holds the marker p0.j_2.a. The new
                    // value is stored with m0, so later passes reuse it.
                    val firstChanged = composer.f(arg)
                    var firstCallback = composer.P()
                    val emptySlot: p0.c = p0.j_2.a
                    if (firstChanged || firstCallback == emptySlot) {
                        firstCallback = O8.a_2(arg as Za.e_2, 3)
                        composer.m0(firstCallback)
                    }
                    val primaryAction = firstCallback as () -> Unit
                    composer.p(false)
                    val screenState = receiver as K8.c0_2
                    val row: Y9.R0_2 = screenState.c(primaryAction)
                    // The row is built from the first callback. enabled is the negation of
                    // screenState.a().
                    val enabled = !screenState.a()
                    composer.c0(-1288180000)
                    // The second callback repeats the pattern with the same arg but selector 4
                    // instead of 3, so the two actions stay distinct.
                    val secondChanged = composer.f(arg)
                    var secondCallback = composer.P()
                    if (secondChanged || secondCallback == emptySlot) {
                        secondCallback = O8.a_2(arg as Za.e_2, 4)
                        composer.m0(secondCallback)
                    }
                    val secondaryAction = secondCallback as () -> Unit
                    composer.p(false)
                    a8.g_2.N(0.0f, 0, row, secondaryAction, composer, enabled)
                }
                return Unit
            }
            12 -> {
                val composer = p1 as p0.G_2
                (p2 as Number).toInt()
                // Branches 12 to 21 differ only in the receiver's type; each calls its g with the
                // Modifier from arg and the same constant 7.
                val changed = p0.p_2.J(7)
                (receiver as O9.g_2).g(arg as Modifier, composer, changed)
                return Unit
            }
            13 -> {
                val composer = p1 as p0.G_2
                (p2 as Number).toInt()
                val changed = p0.p_2.J(7)
                (receiver as O9.h_2).g(arg as Modifier, composer, changed)
                return Unit
            }
            14 -> {
                val composer = p1 as p0.G_2
                (p2 as Number).toInt()
                val changed = p0.p_2.J(7)
                (receiver as O9.k_2).g(arg as Modifier, composer, changed)
                return Unit
            }
            15 -> {
                val composer = p1 as p0.G_2
                (p2 as Number).toInt()
                val changed = p0.p_2.J(7)
                (receiver as O9.l_2).g(arg as Modifier, composer, changed)
                return Unit
            }
            16 -> {
                val composer = p1 as p0.G_2
                (p2 as Number).toInt()
                val changed = p0.p_2.J(7)
                (receiver as O9.m).g(arg as Modifier, composer, changed)
                return Unit
            }
            17 -> {
                val composer = p1 as p0.G_2
                (p2 as Number).toInt()
                val changed = p0.p_2.J(7)
                (receiver as O9.n).g(arg as Modifier, composer, changed)
                return Unit
            }
            18 -> {
                val composer = p1 as p0.G_2
                (p2 as Number).toInt()
                val changed = p0.p_2.J(7)
                (receiver as O9.p_2).g(arg as Modifier, composer, changed)
                return Unit
            }
            19 -> {
                val composer = p1 as p0.G_2
                (p2 as Number).toInt()
                val changed = p0.p_2.J(7)
                (receiver as O9.t).g(arg as Modifier, composer, changed)
                return Unit
            }
            20 -> {
                val composer = p1 as p0.G_2
                (p2 as Number).toInt()
                val changed = p0.p_2.J(7)
                (receiver as O9.u_2).g(arg as Modifier, composer, changed)
                return Unit
            }
            21 -> {
                val composer = p1 as p0.G_2
                (p2 as Number).toInt()
                val changed = p0.p_2.J(7)
                (receiver as O9.v).g(arg as Modifier, composer, changed)
                return Unit
            }
            22 -> {
                val composer = p1 as p0.G_2
                (p2 as Number).toInt()
                val changed = p0.p_2.J(73)
                Q9.j_2.a(receiver as Q9.G_2, arg as Q9.k_2, composer, changed)
                return Unit
            }
            23 -> {
                val composer = p1 as p0.G_2
                (p2 as Number).toInt()
                val changed = p0.p_2.J(9)
                val callback = arg as S9.i_2
                K6.b_2.b(receiver as S9.x_2, callback, composer, changed)
                return Unit
            }
            24 -> {
                val composer = p1 as p0.G_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.V()
                } else {
                    // Branch 24 reads uiState.value three times and casts it to T9.C_2 each time,
                    // passing its a, b and c fields. Branch 25 passes d in place of b.
                    val uiState: p0.X0_2 = receiver as p0.Z_2
                    val stateText = (uiState.value as T9.C_2).a
                    val stateFlag = (uiState.value as T9.C_2).b
                    val stateDetail = (uiState.value as T9.C_2).c
                    // The view model comes from the activity's v property, and handleViewAction is
                    // bound to it as the callback.
                    val viewModel = (arg as CvcRecollectionActivity).v.value as T9.B_2
                    z4.f_2.e(
                        stateText, stateFlag, stateDetail,
                        S9.i_2(
                            1, viewModel, T9.B_2::class.java, "handleViewAction",
                            "handleViewAction(Lcom/stripe/android/paymentsheet/paymentdatacollection/cvcrecollection/CvcRecollectionViewAction;)V",
                            0, 2
                        ), composer, 0
                    )
                }
                return Unit
            }
            25 -> {
                val composer = p1 as p0.G_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.V()
                } else {
                    // Branch 25 first builds a modifier from a theme value read through the
                    // composer, with 20 passed as a dimension.
                    val modifier = K.d_2.D(E.z_2.g(F0.n.a, xa.k_2.i(composer).i.f(), M0.x_2.b), 20, 0.0f, 2)
                    // Column layout node
                    composer.c0(-483455358)
                    val measurePolicy: K.B_2 = K.z_2.a(K.k_2.c, F0.b_2.B, composer, 0)
                    composer.c0(-1323940314)
                    // The steps from here follow a fixed order: obtain the key and locals, call
                    // f0, then either k(nodeFactory) when composer.S is true or p0() otherwise.
                    // After that come the measure policy and locals setters, and finally the
                    // content.
                    val compositeKey = p0.p_2.s(composer)
                    val localMap: p0.m0_2 = composer.l()
                    val nodeFactory: e1.f_2 = e1.g_2.b
                    val skippableContent: z0.d_2 = c1.z_2.m(modifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    p0.p_2.H(measurePolicy, e1.g_2.f, composer)
                    p0.p_2.H(localMap, e1.g_2.e, composer)
                    val setCompositeKey: e1.e_2 = e1.g_2.g
                    // The key setter runs when composer.S is true or the value returned by P()
                    // differs from compositeKey.
                    if (composer.S || composer.P() != compositeKey) {
                        d0.f_2.w(compositeKey, composer, compositeKey, setCompositeKey)
                    }
                    skippableContent.b(p0.I0_2(composer), composer, 0)
                    composer.c0(2058660585)
                    z4.f_2.n(0, composer)
                    val uiState: p0.X0_2 = arg as p0.Z_2
                    val stateText = (uiState.value as T9.C_2).a
                    val stateFlag = (uiState.value as T9.C_2).d
                    val stateDetail = (uiState.value as T9.C_2).c
                    val viewModel = receiver as T9.H_2
                    z4.f_2.c(
                        stateText, stateFlag, stateDetail,
                        S9.i_2(1, viewModel, T9.H_2::class.java, "onCvcChanged", "onCvcChanged(Ljava/lang/String;)V", 0, 3),
                        composer, 0
                    )
                    // Called with the same false, true, false, false sequence that ContentLambda's
                    // column branch passes to p one call at a time after its content.
                    x8.d_2.e(composer, false, true, false, false)
                }
                return Unit
            }
            26 -> {
                val composer = p1 as p0.G_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.V()
                } else {
                    // Branch 26 forwards the receiver and the callback from arg with the constant
                    // 8.
                    z4.f_2.p(receiver as Y9.b0_2, arg as (Any?) -> Unit, composer, 8)
                }
                return Unit
            }
            27 -> {
                val composer = p1 as p0.G_2
                (p2 as Number).toInt()
                val changed = p0.p_2.J(1)
                // Branch 27: the receiver must be a String and arg a Modifier.
                a8.g_2.M(receiver as String, arg as Modifier, composer, changed)
                return Unit
            }
            28 -> {
                val composer = p1 as p0.G_2
                (p2 as Number).toInt()
                val changed = p0.p_2.J(57)
                val content = arg as z0.d_2
                a.a_2.b(receiver as ba.f_2, content, composer, changed)
                return Unit
            }
            else -> {
                val composer = p1 as p0.G_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.E()) {
                    composer.V()
                } else {
                    val style = Y9.x0_2.Custom
                    // Reached for tag 29 and for any other tag not listed above. It always uses
                    // the Custom style with the constant 56.
                    a.a_2.j(receiver as F9.j1_2, style, arg as E.U0_2, composer, 56)
                }
                return Unit
            }
        }
    }
}
