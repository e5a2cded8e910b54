/*
 * Composable lambda with two modes that share one set of thirty captured values. Mode 0 hands the
 * AppChrome to ErrorMessages.chromeLocal and then composes a mode 1 copy of itself through p_2.a.
 * Mode 1 emits a node and draws GradientBackground and an animated section keyed by toggleState's
 * Boolean. It then adds a TabRegistry dialog, a voicemail setup screen, both or neither, depending
 * on retryState and refreshState. Both modes begin with the same skip check on changed.
 */
package app.ui2;

import K.P0_2;

import T.q0_2;

import android.content.Context;

import androidx.compose.ui.Modifier;

import app.chrome.AppChrome;
import app.chrome.ChromeComponents;
import app.chrome.ErrorMessages;

import app.cloud.ui.VoicemailActions;

import app.voicemail.ui.VoicemailScreens;

import c1.P_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

import p0.Y0_2;
import p0.Z_2;
import p0.m0_2;
import p0.p0_2;

public final class SettingsScreen implements mb.d_2 {
    /**
     * mode is fixed by the constructor used, 0 for the first and 1 for the second; any value other
     * than 0 takes the mode 1 branch.
     */
    public final int mode;
    public final AppChrome settingsState;
    public final boolean enabled;
    public final Z_2 toggleState;
    public final boolean expanded;
    public final mb.a_2 onDismiss;
    public final mb.a_2 onConfirm;
    public final mb.a_2 onCancel;
    public final mb.a_2 onSelect;
    public final boolean selected;
    public final Z_2 titleState;
    public final Z_2 subtitleState;
    public final Z_2 footerState;
    public final Z_2 visibleState;
    public final List items;
    public final int count;
    public final Context context;
    public final boolean dark;
    public final String title;
    public final mb.a_2 onAction;
    public final Z_2 busyState;
    public final Z_2 errorState;
    public final Z_2 loadingState;
    public final String subtitle;
    public final mb.a_2 onTrailing;
    public final String footer;
    public final mb.a_2 onFooter;
    public final String label;
    public final mb.a_2 onLabelAction;
    public final Z_2 retryState;
    public final Z_2 refreshState;

    /**
     * Mode 0 constructor. Java tells the two constructors apart because settingsState comes first
     * here and fifth in the other, which shifts the leading parameter types.
     */
    public SettingsScreen(AppChrome settingsState, boolean enabled, Z_2 toggleState, boolean expanded, mb.a_2 onDismiss, mb.a_2 onConfirm, mb.a_2 onCancel, mb.a_2 onSelect, boolean selected, Z_2 titleState, Z_2 subtitleState, Z_2 footerState, Z_2 visibleState, List items, int count, Context context, boolean dark, String title, mb.a_2 onAction, Z_2 busyState, Z_2 errorState, Z_2 loadingState, String subtitle, mb.a_2 onTrailing, String footer, mb.a_2 onFooter, String label, mb.a_2 onLabelAction, Z_2 retryState, Z_2 refreshState) {
        this.mode = 0;
        this.settingsState = settingsState;
        this.enabled = enabled;
        this.toggleState = toggleState;
        this.expanded = expanded;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onSelect = onSelect;
        this.selected = selected;
        this.titleState = titleState;
        this.subtitleState = subtitleState;
        this.footerState = footerState;
        this.visibleState = visibleState;
        this.items = items;
        this.count = count;
        this.context = context;
        this.dark = dark;
        this.title = title;
        this.onAction = onAction;
        this.busyState = busyState;
        this.errorState = errorState;
        this.loadingState = loadingState;
        this.subtitle = subtitle;
        this.onTrailing = onTrailing;
        this.footer = footer;
        this.onFooter = onFooter;
        this.label = label;
        this.onLabelAction = onLabelAction;
        this.retryState = retryState;
        this.refreshState = refreshState;
    }

    /**
     * Mode 1 constructor, called by mode 0 with the values it holds, so both instances share every
     * state object and callback.
     */
    public SettingsScreen(boolean enabled, Z_2 toggleState, boolean expanded, mb.a_2 onDismiss, AppChrome settingsState, mb.a_2 onConfirm, mb.a_2 onCancel, mb.a_2 onSelect, boolean selected, Z_2 titleState, Z_2 subtitleState, Z_2 footerState, Z_2 visibleState, List items, int count, Context context, boolean dark, String title, mb.a_2 onAction, Z_2 busyState, Z_2 errorState, Z_2 loadingState, String subtitle, mb.a_2 onTrailing, String footer, mb.a_2 onFooter, String label, mb.a_2 onLabelAction, Z_2 retryState, Z_2 refreshState) {
        this.mode = 1;
        this.enabled = enabled;
        this.toggleState = toggleState;
        this.expanded = expanded;
        this.onDismiss = onDismiss;
        this.settingsState = settingsState;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onSelect = onSelect;
        this.selected = selected;
        this.titleState = titleState;
        this.subtitleState = subtitleState;
        this.footerState = footerState;
        this.visibleState = visibleState;
        this.items = items;
        this.count = count;
        this.context = context;
        this.dark = dark;
        this.title = title;
        this.onAction = onAction;
        this.busyState = busyState;
        this.errorState = errorState;
        this.loadingState = loadingState;
        this.subtitle = subtitle;
        this.onTrailing = onTrailing;
        this.footer = footer;
        this.onFooter = onFooter;
        this.label = label;
        this.onLabelAction = onLabelAction;
        this.retryState = retryState;
        this.refreshState = refreshState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                p0.G_2 composer = (p0.G_2) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // S gets bit 0 of changed and whether the low two bits differ from 2, e.g. changed
                // 2 gives 0 and false, and changed 3 gives 1 and true. A false result calls V and
                // returns with nothing else composed.
                if (!composer.S(intValue & 1, (intValue & 3) != 2)) {
                    composer.V();
                    return Za.F_2.a;
                }
                Y0_2 chromeLocal = ErrorMessages.chromeLocal;
                AppChrome chrome = this.settingsState;
                // chromeLocal.a receives the AppChrome from settingsState, and the resulting p0_2
                // goes to p_2.a together with the wrapped mode 1 copy and 56.
                p0_2 provided = chromeLocal.a(chrome);
                // A fresh mode 1 copy is built on each mode 0 call. It carries every field, so
                // adding a field means updating this argument list and the second constructor
                // together.
                p0.p_2.a(provided, z0.e_2.e(-1014903504, new SettingsScreen(this.enabled, this.toggleState, this.expanded, this.onDismiss, chrome, this.onConfirm, this.onCancel, this.onSelect, this.selected, this.titleState, this.subtitleState, this.footerState, this.visibleState, this.items, this.count, this.context, this.dark, this.title, this.onAction, this.busyState, this.errorState, this.loadingState, this.subtitle, this.onTrailing, this.footer, this.onFooter, this.label, this.onLabelAction, this.retryState, this.refreshState), composer), composer, 56);
                return Za.F_2.a;
            default:
                p0.G_2 composer2 = (p0.G_2) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                // Same skip check as mode 0. Returning here happens before f0, so neither f0 nor
                // the closing p(true) runs.
                if (!composer2.S(intValue2 & 1, (intValue2 & 3) != 2)) {
                    composer2.V();
                    return Za.F_2.a;
                }
                K.L_2 fillModifier = P0_2.c;
                P_2 measurePolicy = K.r_2.d(F0.b_2.a, false);
                // Long.hashCode folds the composer's T into an int before it is written with key
                // e1.g_2.g.
                int hashCode = Long.hashCode(composer2.T);
                m0_2 slots = composer2.l();
                Modifier modifier = F0.a_2.c(fillModifier, composer2);
                e1.h_2.m_2.getClass();
                e1.f_2 nodeFactory = e1.g_2.b;
                composer2.f0();
                // composer2.S decides between k with nodeFactory and p0; either way, the five
                // writes that follow happen in the same order.
                if (composer2.S) {
                    composer2.k(nodeFactory);
                } else {
                    composer2.p0();
                }
                p0.p_2.H(measurePolicy, e1.g_2.f, composer2);
                p0.p_2.H(slots, e1.g_2.e, composer2);
                p0.p_2.H(hashCode, e1.g_2.g, composer2);
                p0.p_2.D(composer2, e1.g_2.h);
                p0.p_2.H(modifier, e1.g_2.d, composer2);
                boolean enabled = this.enabled;
                ChromeComponents.GradientBackground(enabled, composer2, 0);
                Z_2 toggleState = this.toggleState;
                // toggleState must hold a non-null Boolean. It is read once, and that value is the
                // first argument to B.m.b.
                Boolean bool = (Boolean) toggleState.getValue();
                bool.booleanValue();
                // The transition function is built only when the slot read by P equals p0.j_2.a,
                // and then it is handed to m0. A later pass that finds a non-empty slot uses what
                // P returns instead of making a new q0_2(28).
                Object cached = composer2.P();
                p0.c empty = p0.j_2.a;
                if (cached == empty) {
                    cached = new q0_2(28);
                    composer2.m0(cached);
                }
                Function1 transitionSpec = (Function1) cached;
                AppChrome settingsState = this.settingsState;
                Z_2 visibleState = this.visibleState;
                List items = this.items;
                String label = this.label;
                mb.a_2 onLabelAction = this.onLabelAction;
                boolean expanded = this.expanded;
                mb.a_2 onDismiss = this.onDismiss;
                mb.a_2 onConfirm = this.onConfirm;
                mb.a_2 onCancel = this.onCancel;
                mb.a_2 onSelect = this.onSelect;
                boolean selected = this.selected;
                Z_2 titleState = this.titleState;
                Z_2 subtitleState = this.subtitleState;
                Z_2 footerState = this.footerState;
                int count = this.count;
                Context context = this.context;
                boolean dark = this.dark;
                String title = this.title;
                mb.a_2 onAction = this.onAction;
                Z_2 busyState = this.busyState;
                Z_2 errorState = this.errorState;
                Z_2 loadingState = this.loadingState;
                String subtitle = this.subtitle;
                mb.a_2 onTrailing = this.onTrailing;
                String footer = this.footer;
                mb.a_2 onFooter = this.onFooter;
                // AnimatedContentBody takes twenty-eight values, all fields except retryState and
                // refreshState, in an order unlike the fields. Many share a type, so a swap still
                // compiles. Unlike the transition function, it is rebuilt on each pass.
                B.m.b(bool, null, transitionSpec, null, "settings", null, z0.e_2.e(-46648967, new AnimatedContentBody(expanded, onDismiss, settingsState, onConfirm, onCancel, onSelect, selected, enabled, toggleState, titleState, subtitleState, footerState, visibleState, items, count, context, dark, title, onAction, busyState, errorState, loadingState, subtitle, onTrailing, footer, onFooter, label, onLabelAction), composer2), composer2, 1597824, 42);
                Z_2 retryState = this.retryState;
                // The retry and refresh blocks each call b0 with a distinct key on both the true
                // and false paths and close with p(false), so the two outcomes never share a key.
                if (((Boolean) retryState.getValue()).booleanValue()) {
                    composer2.b0(-1176962013);
                    Object cached2 = composer2.P();
                    if (cached2 == empty) {
                        // Y.o_2(retryState, 13) goes through the same P and m0 check, so
                        // TabRegistry.Dialog receives the first instance built along with the
                        // retryState it captured.
                        cached2 = new Y.o_2(retryState, 13);
                        composer2.m0(cached2);
                    }
                    TabRegistry.Dialog((mb.a_2) cached2, composer2, 6);
                    composer2.p(false);
                } else {
                    composer2.b0(-1176861108);
                    composer2.p(false);
                }
                Z_2 refreshState = this.refreshState;
                if (((Boolean) refreshState.getValue()).booleanValue()) {
                    composer2.b0(-1176731404);
                    Object cached3 = composer2.P();
                    // Each callback is built only when P yields p0.j_2.a; otherwise the object P
                    // returns is used, along with the refreshState and visibleState it captured
                    // when it was made.
                    if (cached3 == empty) {
                        cached3 = new Y.o_2(refreshState, 14);
                        composer2.m0(cached3);
                    }
                    mb.a_2 loadAction = (mb.a_2) cached3;
                    Object cached4 = composer2.P();
                    if (cached4 == empty) {
                        cached4 = new VoicemailActions(refreshState, visibleState, 5);
                        composer2.m0(cached4);
                    }
                    // VoicemailSetupScreen takes the Y.o_2 callback first and the VoicemailActions
                    // one second, with 54 as its last int.
                    VoicemailScreens.VoicemailSetupScreen(loadAction, (mb.a_2) cached4, composer2, 54);
                    composer2.p(false);
                } else {
                    composer2.b0(-1176493076);
                    composer2.p(false);
                }
                // p(true) is the last call of mode 1 and runs whether or not either optional
                // screen was shown.
                composer2.p(true);
                return Za.F_2.a;
        }
    }
}
