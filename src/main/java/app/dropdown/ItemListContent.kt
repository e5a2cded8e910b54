/*
 * Composable lambda body that draws one of three layouts, chosen by mode, from the items, enabled
 * flag, extra and state it captured. Modes 0 and 1 emit an itemRow for every ThreadsViewModel in
 * the list, and mode 1 adds a themed divider between rows. Any other mode builds an inline layout
 * node holding an enabled toggle, a spacer, a text field and a submit button whose callbacks wrap
 * items. Every mode first skips its work when the changed flags and the composer allow it.
 */
package app.dropdown

import androidx.compose.ui.Modifier
import app.callbacks.ActionInvoker
import app.flow.SwitchLambda1
import app.input.InputState
import app.rows.RowsKt
import app.theme.ThemeKt
import app.utils.AppUtilsKt
import kotlin.jvm.internal.Lambda

class ItemListContent : Lambda<Any?>, mb.d_2 {
    @JvmField val mode: Int
    /**
     * Holds the row list in modes 0 and 1, but in the fallback mode it holds the function from the
     * first constructor, which is also cast to Za.e_2 and used as the key for the remembered
     * callbacks.
     */
    @JvmField val items: Any?
    @JvmField val enabled: Boolean
    @JvmField val extra: Any?
    @JvmField val state: Any?

    constructor(
        enabled: Boolean,
        items: Function1<*, *>,
        extra: String,
        style: InputState
    ) : super(2) {
        // The first constructor always takes the fallback branch; the list constructor passes mode
        // through, and only 0 or 1 fit its list-typed items, because any other mode casts extra to
        // String and state to InputState.
        this.mode = 2
        this.items = items
        this.enabled = enabled
        this.extra = extra
        this.state = style
    }

    constructor(
        items: ArrayList<ThreadsViewModel>,
        enabled: Boolean,
        extra: Set<*>,
        style: ItemStyle,
        mode: Int
    ) : super(2) {
        this.mode = mode
        this.items = items
        this.enabled = enabled
        this.extra = extra
        this.state = style
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as p0.G_2
        // The second argument is the changed bitmask that the skip checks below test.
        val changed = (o1 as Number).toInt()
        when (this.mode) {
            0 -> {
                // Nothing changed and the composer may skip: jump to the end of the group
                if ((changed and 0xb) == 2 && composer.E()) {
                    composer.V()
                } else {
                    val items = this.items as ArrayList<ThreadsViewModel>
                    for (item in items) {
                        // Each row gets the same enabled flag, selected set and style; only the
                        // item differs.
                        RowsKt.itemRow(this.enabled, item, null, this.extra as Set<*>, this.state as ItemStyle, 6, 5, composer, 4096, 4)
                    }
                }
            }
            1 -> {
                if ((changed and 0xb) == 2 && composer.E()) {
                    composer.V()
                } else {
                    val itemList = this.items as ArrayList<ThreadsViewModel>
                    val allm = itemList.iterator()
                    var index = 0
                    while (allm.hasNext()) {
                        val item = allm.next()
                        val index2 = index + 1
                        // The counter can only go negative after it wraps past Int.MAX_VALUE, and
                        // in that case a5.q_2.R runs before the row is drawn.
                        if (index < 0) {
                            a5.q_2.R()
                        }
                        RowsKt.itemRow(this.enabled, item, null, this.extra as Set<*>, this.state as ItemStyle, 6, 5, composer, 4096, 4)
                        // composer.c0 opens a group that composer.p(false) closes after the
                        // divider check, so the group is present whether or not a divider is
                        // drawn.
                        composer.c0(1380689524)
                        // Divider between rows, not after the last one
                        if (index != a5.q_2.w(itemList)) {
                            val dividerColor = ThemeKt.colors(composer).divider
                            val thickness = ThemeKt.dimensions(composer).spacing
                            // The same spacing dimension feeds both the modifier built by K.d_2.D
                            // and the divider's thickness argument.
                            f0.W_2.e(K.d_2.D(F0.n.a, ThemeKt.dimensions(composer).spacing, 0.0f, 2), dividerColor, thickness, 0.0f, composer, 0, 8)
                        }
                        composer.p(false)
                        // The counter advances only after the row is drawn, so the divider check
                        // compares the current row's position.
                        index = index2
                    }
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.E()) {
                    composer.V()
                } else {
                    // The background color from the theme is applied first, and K.d_2.D then wraps
                    // that modifier with the 20f value.
                    val modifier: Modifier = K.d_2.D(
                        E.z_2.g(F0.n.a, ThemeKt.colors(composer).background.value(), M0.x_2.b),
                        20.0f, 0.0f, 2
                    )
                    composer.c0(-483455358)
                    val measurePolicy = K.z_2.a(K.k_2.c, F0.b_2.B, composer, 0)
                    composer.c0(-1323940314)
                    val compositeKeyHash = p0.p_2.s(composer)
                    val localMap = composer.l()
                    val constructor = e1.g_2.b
                    val content = c1.z_2.m(modifier)
                    composer.f0()
                    // While the composer is inserting, the node is created from e1.g_2.b; on later
                    // passes the existing node is reused.
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    // The measure policy and local map are set on the node on every pass, but the
                    // composite key hash is written only on insertion or when the stored value
                    // differs.
                    p0.p_2.H(measurePolicy, e1.g_2.f, composer)
                    p0.p_2.H(localMap, e1.g_2.e, composer)
                    val setCompositeKeyHash = e1.g_2.g
                    if (composer.S || composer.P() != compositeKeyHash) {
                        d0.f_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    content.b(p0.I0_2(composer), composer, 0)
                    composer.c0(2058660585)

                    // Callbacks are remembered and rebuilt only when the captured callback changes
                    composer.c0(161246301)
                    val items = this.items
                    val toggleChanged = composer.f(items)
                    // P reads the remembered slot, and p0.j_2.a marks an empty one. On the first
                    // pass the slot is empty, so a new callback is built and stored with m0. Later
                    // passes with the same items reuse the stored object, so the toggle receives
                    // the same callback instance.
                    var onToggle: Any? = composer.P()
                    val empty = p0.j_2.a
                    if (toggleChanged || onToggle === empty) {
                        onToggle = ActionInvoker(items as Za.e_2, 7)
                        composer.m0(onToggle)
                    }
                    val toggle = onToggle as mb.a_2
                    composer.p(false)
                    AppUtilsKt.enabledToggle(this.enabled, toggle, composer, 0)
                    AppUtilsKt.spacer(0, composer)

                    composer.c0(161256097)
                    val valueChanged = composer.f(items)
                    var onValueChange: Any? = composer.P()
                    if (valueChanged || onValueChange === empty) {
                        // Built and remembered in the same way as the toggle callback, keyed on
                        // items.
                        onValueChange = SwitchLambda1(items, 6)
                        composer.m0(onValueChange)
                    }
                    val valueChange = onValueChange as Function1<*, *>
                    composer.p(false)
                    val style = this.state as InputState
                    // The text field shows extra as its text, with style as its state, and sends
                    // edits through the remembered valueChange.
                    AppUtilsKt.textField(this.extra as String, true, style, valueChange, composer, 48)

                    composer.c0(161261472)
                    val submitChanged = composer.f(items)
                    var onSubmit: Any? = composer.P()
                    if (submitChanged || onSubmit === empty) {
                        onSubmit = ActionInvoker(items as Za.e_2, 8)
                        composer.m0(onSubmit)
                    }
                    val submit = onSubmit as mb.a_2
                    composer.p(false)
                    // The submit button reads its value from the same InputState that was given to
                    // the text field.
                    AppUtilsKt.submitButton(style.value, submit, composer, 0)
                    // x8.d_2.e runs last, after all four children; no group or node opened earlier
                    // in this branch is closed before this call.
                    x8.d_2.e(composer, false, true, false, false)
                }
            }
        }
        // Unit is returned whether or not the branch skipped.
        return Unit
    }
}
