/*
 * Draws one of three composable bodies, chosen by the variant that each constructor fixes: a row
 * with a menu button, a dropdown, a text field and a trailing button (variant 0), a submit button
 * (variant 1), or an upgrade button (variant 2). Every constructor packs its arguments into the
 * same shared fields, so a field's runtime type depends on the variant, and invoke casts each
 * field back to match. Each branch runs its body only when the composer's check on the incoming
 * flags passes, and calls composer.V otherwise. Click handlers are kept in composer slots and are
 * rebuilt only when their inputs change or the slot holds the empty marker.
 */
package app.cloud.ui;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.ui.Modifier;

import ui.profile.ButtonLabel;
import app.cloud.upgrade.StateContent;
import app.cloud.upgrade.UpgradeAction;
import app.cloud.util.ComposeUtils;
import app.dornerex.phone.data.backend.UpgradePreviewResponse;

import kotlin.jvm.functions.Function1;

import l0.E2_2;
import l0.H2_2;
import l0.M2_2;
import l0.P1_2;

/**
 * Composable content shared by three call sites; {@code variant} selects which one is drawn.
 */
public final class BadgeStateUpdate implements mb.d_2 {
    /**
     * Only the constructors set this: 0 for the text-field row, 1 for the submit button and 2 for
     * the upgrade button. invoke sends any value other than 0 or 1 to the variant 2 branch.
     */
    public final int variant;
    /**
     * Holds the text field's String in variant 0 and the yb.x_2 scope in variants 1 and 2. invoke
     * casts it to match the variant.
     */
    public final Object scopeOrText;
    /**
     * Holds a Function1 text-change callback in variant 0 and a Context in variants 1 and 2.
     */
    public final Object contextOrOnChange;
    public final p0.Z_2 flagState;
    public final p0.Z_2 secondState;
    /**
     * In variant 0 these three fields hold two mb.a_2 menu actions and a Bitmap. In variants 1 and
     * 2 they hold p0.Z_2 states or the onDone callback, so each cast in invoke must match the
     * constructor used.
     */
    public final Object actionOrState;
    public final Object secondActionOrState;
    public final Object imageOrState;

    /**
     * Variant 1: flagState is read as a busy flag, and secondState is read as a String that takes
     * part in the enabled check.
     */
    public BadgeStateUpdate(Context context, p0.Z_2 flagState, p0.Z_2 secondState, p0.Z_2 actionOrState, p0.Z_2 secondActionOrState, p0.Z_2 imageOrState, yb.x_2 scope) {
        this.variant = 1;
        this.scopeOrText = scope;
        this.contextOrOnChange = context;
        this.flagState = flagState;
        this.secondState = secondState;
        this.actionOrState = actionOrState;
        this.secondActionOrState = secondActionOrState;
        this.imageOrState = imageOrState;
    }

    /**
     * Variant 0: menuState is the Boolean that opens and dismisses the dropdown, and both menu
     * actions go to the dropdown content.
     */
    public BadgeStateUpdate(String text, Function1 onTextChange, p0.Z_2 menuState, mb.a_2 firstMenuAction, mb.a_2 secondMenuAction, Bitmap image, p0.Z_2 secondState) {
        this.variant = 0;
        this.scopeOrText = text;
        this.contextOrOnChange = onTextChange;
        this.flagState = menuState;
        this.actionOrState = firstMenuAction;
        this.secondActionOrState = secondMenuAction;
        this.imageOrState = image;
        this.secondState = secondState;
    }

    /**
     * Variant 2: previewState holds an UpgradePreviewResponse, and the button is disabled while it
     * is null.
     */
    public BadgeStateUpdate(yb.x_2 scope, Context context, mb.a_2 onDone, p0.Z_2 flagState, p0.Z_2 secondState, p0.Z_2 previewState, p0.Z_2 imageOrState) {
        this.variant = 2;
        this.scopeOrText = scope;
        this.contextOrOnChange = context;
        this.actionOrState = onDone;
        this.flagState = flagState;
        this.secondState = secondState;
        this.secondActionOrState = previewState;
        this.imageOrState = imageOrState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                p0.G_2 composer = (p0.G_2) obj;
                int intValue = ((Number) obj2).intValue();
                // The first argument is bit 0 of the flags, and the second is true unless the low
                // two bits are exactly 2. For example, flags 2 give (0, false) and flags 3 give
                // (1, true). A false result sends control to the else branch.
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    F0.h_2 verticalAlignment = F0.b_2.z;
                    F0.n modifierCompanion = F0.n.a;
                    K.L0_2 rowPolicy = K.J0_2.a(K.k_2.a, verticalAlignment, composer, 48);
                    int keyHash = Long.hashCode(composer.T);
                    p0.m0_2 localMap = composer.l();
                    Modifier rowModifier = F0.a_2.c(modifierCompanion, composer);
                    e1.h_2.m_2.getClass();
                    e1.f_2 nodeFactory = e1.g_2.b;
                    // When composer.S is true the node comes from nodeFactory through k, and
                    // otherwise p0 is called. In both cases the H calls that follow apply the
                    // policy, the local map, the key hash and the modifier, in that order.
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    p0.p_2.H(rowPolicy, e1.g_2.f, composer);
                    p0.p_2.H(localMap, e1.g_2.e, composer);
                    p0.p_2.H(keyHash, e1.g_2.g, composer);
                    p0.p_2.D(composer, e1.g_2.h);
                    p0.p_2.H(rowModifier, e1.g_2.d, composer);
                    p0.Z_2 menuState = this.flagState;
                    p0.Z_2 secondState = this.secondState;
                    c1.P_2 boxPolicy = K.r_2.d(F0.b_2.a, false);
                    int boxKeyHash = Long.hashCode(composer.T);
                    p0.m0_2 boxLocalMap = composer.l();
                    Modifier boxModifier = F0.a_2.c(modifierCompanion, composer);
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    p0.p_2.H(boxPolicy, e1.g_2.f, composer);
                    p0.p_2.H(boxLocalMap, e1.g_2.e, composer);
                    ComposeUtils.setCompositeKeyHash(boxKeyHash, composer, e1.g_2.g, composer, e1.g_2.h);
                    p0.p_2.H(boxModifier, e1.g_2.d, composer);
                    // If composer.P() returns the marker p0.j_2.a, a StateAction over menuState is
                    // built and handed to composer.m0. Otherwise the earlier value is used. No
                    // change check is made here, so this handler is never rebuilt.
                    Object openMenu = composer.P();
                    p0.c empty = p0.j_2.a;
                    if (openMenu == empty) {
                        openMenu = new StateAction(menuState, 3);
                        composer.m0(openMenu);
                    }
                    P1_2.f((mb.a_2) openMenu, null, false, null, null, ToolbarLambdas.menuButtonIcon, composer, 1572870, 62);
                    // The dropdown's expanded flag is read from the same menuState that the
                    // button's StateAction was built over. dismissMenu is cached in the same way,
                    // with StateAction kind 4.
                    boolean menuExpanded = ((Boolean) menuState.getValue()).booleanValue();
                    Object dismissMenu = composer.P();
                    if (dismissMenu == empty) {
                        dismissMenu = new StateAction(menuState, 4);
                        composer.m0(dismissMenu);
                    }
                    // Both menu actions and menuState go into a DropdownContent that is wrapped
                    // under a fixed group key.
                    l0.k_2.a(menuExpanded, (mb.a_2) dismissMenu, null, 0L, null, null, null, 0L, 0.0f, 0.0f, z0.e_2.e(-1282270482, new DropdownContent((mb.a_2) this.actionOrState, (mb.a_2) this.secondActionOrState, menuState, 0), composer), composer, 48);
                    // This call pairs with the box node started above. The text field and trailing
                    // button that follow are emitted after the box closes.
                    composer.p(true);
                    if (!(1.0F > 0.0)) {
                        L.a_2.a("invalid weight; must be greater than zero");
                    }
                    K.r0_2 weight = new K.r0_2(1.0f, true);
                    T.Y_2 keyboardOptions = new T.Y_2(0, null, 0, 4, null, 119);
                    H2_2 textFieldDefaults = H2_2.a;
                    long transparent = M0.r_2.h;
                    // All six colour arguments get the same value, transparent.
                    E2_2 colors = H2_2.c(transparent, transparent, transparent, transparent, transparent, transparent, composer, 2147469199);
                    // imageOrState holds a Bitmap only in variant 0. BitmapContent wraps it as the
                    // text field's leading content.
                    Bitmap bitmap = (Bitmap) this.imageOrState;
                    z0.d_2 leadingContent = z0.e_2.e(-1545869474, new BitmapContent(bitmap, 0), composer);
                    // The text is a final field, so the caller holds the text state and sees edits
                    // only through onTextChange. A new instance is needed to show the updated
                    // string.
                    M2_2.a((String) this.scopeOrText, (Function1) this.contextOrOnChange, weight, false, null, leadingContent, null, keyboardOptions, null, false, 5, 0, null, colors, composer, 12582912, 100859904, 3899256);
                    // This is cached like the menu handlers, with no change check, over
                    // secondState with StateAction kind 5.
                    Object secondAction = composer.P();
                    if (secondAction == empty) {
                        secondAction = new StateAction(secondState, 5);
                        composer.m0(secondAction);
                    }
                    // The trailing button's action and its StateContent are both built over
                    // secondState, so both read one state.
                    P1_2.f((mb.a_2) secondAction, null, false, null, null, z0.e_2.e(-1041163365, new StateContent(secondState, 3), composer), composer, 1572870, 62);
                    composer.p(true);
                } else {
                    composer.V();
                }
                return Za.F_2.a;
            }
            case 1: {
                p0.G_2 composer = (p0.G_2) obj;
                int intValue = ((Number) obj2).intValue();
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    p0.Z_2 busyState = this.flagState;
                    // The button is enabled only when busyState is false and vb.l_2.J returns
                    // false for the String held in secondState.
                    boolean enabled = !((Boolean) busyState.getValue()).booleanValue() && !vb.l_2.J((String) this.secondState.getValue());
                    yb.x_2 scope = (yb.x_2) this.scopeOrText;
                    boolean scopeChanged = composer.h(scope);
                    Context context = (Context) this.contextOrOnChange;
                    // changed is true if composer.h reports true for the scope or for the context.
                    // The states are left out of this check because the same holders are passed to
                    // SubmitAction.
                    boolean changed = scopeChanged | composer.h(context);
                    Object onClick = composer.P();
                    if (changed || onClick == p0.j_2.a) {
                        onClick = new SubmitAction(context, busyState, (p0.Z_2) this.actionOrState, this.secondState, (p0.Z_2) this.secondActionOrState, (p0.Z_2) this.imageOrState, scope);
                        composer.m0(onClick);
                    }
                    // busyState feeds both the enabled check and ButtonLabel kind 1.
                    P1_2.j((mb.a_2) onClick, null, enabled, null, null, null, z0.e_2.e(1265893518, new ButtonLabel(busyState, 1), composer), composer, 805306368, 506);
                } else {
                    composer.V();
                }
                return Za.F_2.a;
            }
            default: {
                p0.G_2 composer = (p0.G_2) obj;
                int intValue = ((Number) obj2).intValue();
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    boolean enabled = true;
                    p0.Z_2 secondState = this.secondState;
                    // The button is disabled when either flag is true or no preview is loaded. For
                    // example, with both flags false and a null preview, enabled is still false.
                    if (((Boolean) this.flagState.getValue()).booleanValue()
                            || ((Boolean) secondState.getValue()).booleanValue()
                            || (UpgradePreviewResponse) ((p0.Z_2) this.secondActionOrState).getValue() == null) {
                        enabled = false;
                    }
                    yb.x_2 scope = (yb.x_2) this.scopeOrText;
                    boolean scopeChanged = composer.h(scope);
                    Context context = (Context) this.contextOrOnChange;
                    boolean contextChanged = scopeChanged | composer.h(context);
                    mb.a_2 onDone = (mb.a_2) this.actionOrState;
                    // Unlike variant 1, onDone is also checked through composer.f, so a new
                    // callback yields a new UpgradeAction.
                    boolean changed = contextChanged | composer.f(onDone);
                    Object onClick = composer.P();
                    if (changed || onClick == p0.j_2.a) {
                        onClick = new UpgradeAction(scope, context, onDone, secondState, (p0.Z_2) this.imageOrState);
                        composer.m0(onClick);
                    }
                    // secondState is shared by the enabled check, UpgradeAction and ButtonLabel
                    // kind 2.
                    P1_2.j((mb.a_2) onClick, null, enabled, null, null, null, z0.e_2.e(-544975364, new ButtonLabel(secondState, 2), composer), composer, 805306368, 506);
                } else {
                    composer.V();
                }
                return Za.F_2.a;
            }
        }
    }
}
