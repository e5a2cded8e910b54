/*
 * Returns a two-argument lambda whose body is chosen by kind, with first and second as captured
 * values. Most kinds are composable bodies that take a composer and an int of changed flags, and
 * they call composer.V() instead of composing when the flags and the composer allow it. Kind 3
 * maps a payment method list and an optional selection to a payment option. Any other kind stores
 * a canvas and a layer on a coordinator before running snapshot observation.
 */
package app.card

import androidx.compose.runtime.MutableState
import buttons.PrimaryButtonLabel
import com.stripe.android.paymentsheet.ui.PrimaryButton
import dialogs.TextContentLambda
import f0.j2
import model.PaymentMethod
import options.DisplayOptions
import paymentoptions.PaymentOptionsHolder
import paymentoptions.toPaymentOption
import screens.Screen
import text.ResolvableString
import theme.AppTypography
import theme.ThemeConfig
import typography.TextToken
import typography.textStyleFor
import viewmodel.ScreenViewModel

/**
 * Several lambdas sharing one body; [kind] selects which one runs.
 */
internal fun ComposableCaseLambda(kind: Int, first: Any?, second: Any?): (Any?, Any?) -> Any? = { arg0, arg1 ->
    val empty = p0.j_2.a
    val companion = F0.n.a
    when (kind) {
        0 -> {
            val composer = arg0 as p0.G_2
            // Skip check: flags 2 give 2 and 0xb = 2, so the body is skipped if composer.E() is
            // true, while flags 3 give 3 and always compose. Kinds 1, 2, 4 and 6 repeat this
            // check.
            if (((arg1 as Number).toInt() and 0xb) == 2 && composer.E()) {
                composer.V()
            } else {
                val viewModel = first as ScreenViewModel
                val screenState = c7.u0_2.q(viewModel.navigator.currentScreen, composer)
                val screen = screenState.value as Screen
                // c0 and p(false) bracket a cached slot. The top-bar flow is rebuilt only when the
                // screen changes or the slot still holds the empty marker, so a recomposition
                // reuses the same flow.
                composer.c0(-1096690289)
                val screenChanged = composer.f(screen)
                var topBarFlow = composer.P()
                if (screenChanged || topBarFlow === empty) {
                    topBarFlow = (screenState.value as Screen).topBarState()
                    composer.m0(topBarFlow)
                }
                val topBarStateFlow = topBarFlow as Bb.j0_2
                composer.p(false)
                val topBarState = c7.u0_2.q(topBarStateFlow, composer).value as TopBarState
                // The bar is enabled only while second's boolean state is false.
                val enabled = !((second as MutableState<*>).value as Boolean)
                TopBar(0f, 0, topBarState, viewModel::handleBackPressed, composer, enabled)
            }
            Unit
        }
        1 -> {
            val composer = arg0 as p0.G_2
            if (((arg1 as Number).toInt() and 0xb) == 2 && composer.E()) {
                composer.V()
            } else {
                PrimaryButtonLabel(c7.u0_2.H(first as ResolvableString, composer), (second as PrimaryButton).e, composer, 0)
            }
            Unit
        }
        2 -> {
            val composer = arg0 as p0.G_2
            if (((arg1 as Number).toInt() and 0xb) == 2 && composer.E()) {
                composer.V()
            } else {
                val color = first as Int?
                val textColor = if (color != null) M0.x_2.c(color) else M0.r_2.i
                val style = textStyleFor(TextToken.Caption, composer)
                val padding = 4f
                val modifier = K.d_2.E(companion, padding, padding, padding, 5)
                val textAlign = A1.k_2(3)
                j2.b(second as String, modifier, textColor, 0L, null, null, 0L, textAlign, 0L, 0, false, 0, 0, style, composer, 0, 0, 65016)
            }
            Unit
        }
        3 -> {
            val paymentMethods = arg0 as List<*>
            var selected = arg1 as PaymentMethod?
            val holder = first as PaymentOptionsHolder
            // Without a selection, fall back to an entry of the list.
            if (selected == null) {
                selected = ab.m.m0(paymentMethods) as PaymentMethod?
            }
            // Yields null when the list supplies no entry either; otherwise it converts using the
            // holder's settings and second's display options.
            if (selected != null) toPaymentOption(selected, holder.settings, second as DisplayOptions) else null
        }
        4 -> {
            val composer = arg0 as p0.G_2
            if (((arg1 as Number).toInt() and 0xb) == 2 && composer.E()) {
                composer.V()
            } else {
                // Passes the theme colors, AppTypography and a value read from the composer, with
                // second as the content.
                f0.W_2.g((first as ThemeConfig).colors, AppTypography, composer.j(f0.A1_2.a) as f0.z1_2, second as z0.d_2, composer, 48)
            }
            Unit
        }
        5 -> {
            val composer = arg0 as p0.G_2
            val changedFlags = (arg1 as Number).toInt()
            // Unlike the other composable kinds, the skip decision comes from composer.S, given
            // the low flag bit and whether the flags masked by 3 differ from 2.
            if (composer.S(changedFlags and 1, (3 and changedFlags) != 2)) {
                val active = (first as c1.E_2).g.value as Boolean
                // e0(active) opens a group that p(false) closes below, and composer.g(active)
                // decides between U() and the range path.
                composer.e0(active)
                val activeChanged = composer.g(active)
                if (active) {
                    (second as (Any?, Any?) -> Any?).invoke(composer, 0)
                } else {
                    // Inactive content is deactivated instead of being removed.
                    if (composer.l != 0) {
                        p0.k_2.a("No nodes can be emitted before calling deactivateToEndGroup")
                    }
                    if (!composer.S) {
                        // When activeChanged is false, composer.U() is called; otherwise the
                        // reader's g..h range is recorded in the change list and passed with
                        // composer.s to p0.p_2.j before composer.G.t() runs.
                        if (!activeChanged) {
                            composer.U()
                        } else {
                            val reader = composer.G
                            val start = reader.g
                            val end = reader.h
                            val changeList = composer.M
                            changeList.e(false)
                            changeList.b.v.A(t0.i_2.c)
                            p0.p_2.j(composer.s, start, end)
                            composer.G.t()
                        }
                    }
                }
                // Clears y and resets z_3 to -1 once the reader field i equals z_3.
                if (composer.y && composer.G.i == composer.z_3) {
                    composer.z_3 = -1
                    composer.y = false
                }
                composer.p(false)
            } else {
                composer.V()
            }
            Unit
        }
        6 -> {
            val composer = arg0 as p0.G_2
            if (((arg1 as Number).toInt() and 0xb) == 2 && composer.E()) {
                composer.V()
            } else {
                val modifier = f1.G_2.v(companion, "simple_dialog_dismiss_button")
                composer.c0(-1803919448)
                val onDismiss = first as () -> Any?
                val dismissChanged = composer.f(onDismiss)
                var onClick = composer.P()
                if (dismissChanged || onClick === empty) {
                    onClick = { onDismiss() }
                    composer.m0(onClick)
                }
                val dismissAction = onClick as () -> Any?
                composer.p(false)
                f0.W_2.l(
                    dismissAction, modifier, false, null, null, null,
                    z0.e_2.b(composer, 180812490, TextContentLambda(second as String, 2)), composer, 805306416, 508,
                )
            }
            Unit
        }
        else -> {
            val canvas = arg0 as M0.q_2
            val layer = arg1 as P0.c
            val coordinator = first as e1.g0
            // When coordinator.D.I() is true, the canvas and layer are stored on the coordinator,
            // snapshotObserver.a.d runs with the coordinator, e1.d_2.e and second, and Z is
            // cleared; otherwise only Z is set to true.
            if (coordinator.D.I()) {
                coordinator.W = canvas
                coordinator.V = layer
                val snapshotObserver = (e1.J_2.a(coordinator.D) as f1.t).snapshotObserver
                snapshotObserver.a.d(coordinator, e1.d_2.e, second as e1.f0_2)
                coordinator.Z = false
            } else {
                coordinator.Z = true
            }
            Unit
        }
    }
}
