/*
 * Builds a column for invoke's composer containing an optional header, an optional photo thumbnail
 * with a remove action, and then a row with a rounded panel and a trailing button. The sending
 * flag drives most of the choices. While sending is true, the header and thumbnail are hidden and
 * the panel shows the items through ListContentLambda. While it is false, the panel shows
 * SetupContent with the label, its callbacks, the bitmap and showPreview. The button's click
 * handler is a ConditionalAction that is remembered in the composer and rebuilt only when one of
 * its five inputs changes.
 */
package app.cloud.ui;

import android.graphics.Bitmap;

import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function1;

import l0.B2_2;
import l0.P1_2;
import l0.d2_2;
import l0.e2;

public final class PhotoSection implements mb.d_2 {
    /**
     * When true, hides the header and the thumbnail and switches the panel to the item list.
     */
    public final boolean sending;
    /**
     * Passed only to ScreenHeader.
     */
    public final Function1 onBack;
    public final Bitmap bitmap;
    /**
     * Read as a Boolean. The header appears only when this holds true and sending is false; the
     * same holder is also handed to SetupContent.
     */
    public final p0.Z_2 showPreview;
    /**
     * Used as the click handler of the MenuItems.removePhotoAction button drawn over the
     * thumbnail.
     */
    public final mb.a_2 onSendClick;
    /**
     * Click handler of the MenuItems.cancelRecordingAction button that opens the row while sending
     * is true.
     */
    public final mb.a_2 onRetryClick;
    /**
     * Together with sending, enabled, onAttach and onDismiss, this feeds the ConditionalAction
     * behind the trailing button.
     */
    public final mb.a_2 onCancelClick;
    public final boolean enabled;
    public final mb.a_2 onAttach;
    public final mb.a_2 onDismiss;
    /**
     * Used, along with selectedIndex, only by ListContentLambda while sending is true.
     */
    public final List items;
    public final int selectedIndex;
    /**
     * Passed to SetupContent together with onLabelChange and labelState, only while sending is
     * false.
     */
    public final String label;
    public final Function1 onLabelChange;
    public final p0.Z_2 labelState;
    /**
     * Handed to SetupContent along with onSecondary as its fourth and fifth arguments.
     */
    public final mb.a_2 onAction;
    public final mb.a_2 onSecondary;

    public PhotoSection(boolean z, Function1 function1, Bitmap bitmap, p0.Z_2 mutableState, mb.a_2 function0, mb.a_2 function02, mb.a_2 function03, boolean z2, mb.a_2 function04, mb.a_2 function05, List list, int i, String str, Function1 function12, p0.Z_2 mutableState2, mb.a_2 function06, mb.a_2 function07) {
        sending = z;
        onBack = function1;
        this.bitmap = bitmap;
        showPreview = mutableState;
        onSendClick = function0;
        onRetryClick = function02;
        onCancelClick = function03;
        enabled = z2;
        onAttach = function04;
        onDismiss = function05;
        items = list;
        selectedIndex = i;
        label = str;
        onLabelChange = function12;
        labelState = mutableState2;
        onAction = function06;
        onSecondary = function07;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p0.G_2 composer2 = (p0.G_2) obj;
        int iIntValue = (Integer) obj2;
        Za.F_2 unit = Za.F_2.a;
        // If composer.S returns false for the flag bits, the whole column is skipped through V.
        // For example, flags 2 lead to the call S(0, false).
        if (!composer2.S(iIntValue & 1, (iIntValue & 3) != 2)) {
            composer2.V();
        } else {
            boolean z = sending;
            mb.a_2 function0 = onCancelClick;
            mb.a_2 function02 = onSendClick;
            boolean z2 = enabled;
            mb.a_2 function03 = onAttach;
            mb.a_2 function04 = onDismiss;
            p0.Z_2 mutableState = showPreview;
            int i = selectedIndex;
            String str = label;
            p0.Z_2 mutableState2 = labelState;
            mb.a_2 function05 = onAction;
            mb.a_2 function06 = onSecondary;
            Function1 function12 = onLabelChange;
            F0.n fillModifier = F0.n.a;
            float f = 8;
            Modifier modifierPaddingVertical = K.d_2.C(K.d_2.s(K.d_2.w(K.P0_2.d(fillModifier, 1.0F))), 12, f);
            K.B_2 measurePolicyColumnMeasurePolicy = K.z_2.a(K.k_2.c, F0.b_2.B, composer2, 0);
            int iHashCode = Long.hashCode(composer2.T);
            p0.m0_2 slotTable = composer2.l();
            Modifier modifierMaterialize = F0.a_2.c(modifierPaddingVertical, composer2);
            e1.f_2 composeBlock = e1.g_2.b;
            composer2.f0();
            if (composer2.S) {
                composer2.k(composeBlock);
            } else {
                composer2.p0();
            }
            e1.e_2 composeSetter = e1.g_2.f;
            p0.p_2.H(measurePolicyColumnMeasurePolicy, composeSetter, composer2);
            e1.e_2 composeSetter2 = e1.g_2.e;
            p0.p_2.H(slotTable, composeSetter2, composer2);
            e1.e_2 composeSetter3 = e1.g_2.g;
            p0.p_2.H(iHashCode, composeSetter3, composer2);
            e1.d_2 composeNodeInit = e1.g_2.h;
            p0.p_2.D(composer2, composeNodeInit);
            e1.e_2 composeSetter4 = e1.g_2.d;
            p0.p_2.H(modifierMaterialize, composeSetter4, composer2);
            // Each branch calls b0 with its own key and closes with p(false). Only the branch
            // where showPreview is true and sending is false emits ScreenHeader between those two
            // calls.
            if (!((Boolean) mutableState.getValue()) || z) {
                composer2.b0(-1343498872);
                composer2.p(false);
            } else {
                composer2.b0(-1343562298);
                CloudMessageScreensKt.ScreenHeader(onBack, composer2, 0);
                composer2.p(false);
            }
            Bitmap bitmap = this.bitmap;
            // The thumbnail needs a non-null bitmap and stays hidden while sending, even when a
            // bitmap is set.
            if (bitmap == null || z) {
                composer2.b0(-1342681464);
                composer2.p(false);
            } else {
                composer2.b0(-1343367618);
                Modifier modifierPadding = K.d_2.F(fillModifier, 4, 0.0F, 0.0F, 6, 6);
                c1.P_2 measurePolicyBoxLayout = K.r_2.d(F0.b_2.a, false);
                int iHashCode2 = Long.hashCode(composer2.T);
                p0.m0_2 slotTable2 = composer2.l();
                Modifier modifierMaterialize3 = F0.a_2.c(modifierPadding, composer2);
                composer2.f0();
                if (composer2.S) {
                    composer2.k(composeBlock);
                } else {
                    composer2.p0();
                }
                p0.p_2.H(measurePolicyBoxLayout, composeSetter, composer2);
                p0.p_2.H(slotTable2, composeSetter2, composer2);
                Q3.a_2.w(iHashCode2, composer2, composeSetter3, composer2, composeNodeInit);
                p0.p_2.H(modifierMaterialize3, composeSetter4, composer2);
                K.w_2 boxScope = K.w_2.a;
                // The bitmap is wrapped in M0.f_2 and drawn with "Photo to send" as its
                // description. Its modifier uses 96 and the shape read from field c of the e2.a
                // local.
                E.z_2.d(new M0.f_2(bitmap), "Photo to send", J0.g_2.b(K.P0_2.l(fillModifier, 96), ((d2_2) composer2.j(e2.a)).c), c1.h_2.a, composer2);
                P1_2.f(function02, boxScope.a(fillModifier, F0.b_2.c), false, null, null, MenuItems.removePhotoAction, composer2, 1572864, 60);
                // The first close ends the box opened by f0, and the next ends the group opened by
                // b0(-1343367618).
                composer2.p(true);
                composer2.p(false);
            }
            Modifier modifierFraction = K.P0_2.d(fillModifier, 1.0F);
            K.L0_2 rowMeasurePolicyCreate = K.J0_2.a(K.k_2.a, F0.b_2.z, composer2, 48);
            int iHashCode3 = Long.hashCode(composer2.T);
            p0.m0_2 slotTable3 = composer2.l();
            Modifier modifierMaterialize4 = F0.a_2.c(modifierFraction, composer2);
            composer2.f0();
            if (composer2.S) {
                composer2.k(composeBlock);
            } else {
                composer2.p0();
            }
            p0.p_2.H(rowMeasurePolicyCreate, composeSetter, composer2);
            p0.p_2.H(slotTable3, composeSetter2, composer2);
            Q3.a_2.w(iHashCode3, composer2, composeSetter3, composer2, composeNodeInit);
            p0.p_2.H(modifierMaterialize4, composeSetter4, composer2);
            float fMax = Float.MAX_VALUE;
            if (z) {
                composer2.b0(57902099);
                P1_2.f(onRetryClick, null, false, null, null, MenuItems.cancelRecordingAction, composer2, 1572864, 62);
                S.e_2 shapeRounded = S.f_2.a(26);
                long j = ((l0.P_2) composer2.j(l0.Q_2.a)).r;
                // The weight is the literal 1.0F, so this check never fires and the
                // Float.MAX_VALUE clamp below keeps 1.0F. The panel is always built with
                // K.r0_2(1.0F, true).
                if (!(1.0F > 0.0)) {
                    L.a_2.a("invalid weight; must be greater than zero");
                }
                float weight = !(1.0F > Float.MAX_VALUE) ? 1.0F : fMax;
                K.r0_2 modifierWeight = new K.r0_2(weight, true);
                // The list panel receives selectedIndex and items through ListContentLambda, with
                // 0 as its middle argument.
                B2_2.a(modifierWeight, shapeRounded, j, 0L, 0.0F, 0.0F, null, z0.e_2.e(-62821996, new ListContentLambda(i, 0, items), composer2), composer2, 12582912, 120);
                composer2.p(false);
            } else {
                composer2.b0(59670060);
                S.e_2 shapeRounded2 = S.f_2.a(26);
                long j2 = ((l0.P_2) composer2.j(l0.Q_2.a)).r;
                if (!(1.0F > 0.0)) {
                    L.a_2.a("invalid weight; must be greater than zero");
                }
                float weight2 = !(1.0F > Float.MAX_VALUE) ? 1.0F : fMax;
                K.r0_2 modifierWeight2 = new K.r0_2(weight2, true);
                // The input panel receives the label, its change callback and state, both actions,
                // the bitmap and showPreview, which is the same holder that gates the header.
                B2_2.a(modifierWeight2, shapeRounded2, j2, 0L, 0.0F, 0.0F, null, z0.e_2.e(67434717, new SetupContent(str, function12, mutableState2, function05, function06, bitmap, mutableState), composer2), composer2, 12582912, 120);
                composer2.p(false);
            }
            // f, the same 8 that is used in the column's modifier, is reused here between the
            // panel and the button.
            K.d_2.g(K.P0_2.p(fillModifier, f), composer2);
            S.e_2 shape = S.f_2.a;
            Modifier modifierSize = K.P0_2.l(fillModifier, 48);
            p0.Y0_2 compositionLocalKey = l0.Q_2.a;
            // The button colours come from fields a and b of the l0.Q_2.a local, which is read
            // twice through the same key.
            l0.C0_2 buttonColorsColors = l0.f0_2.a(((l0.P_2) composer2.j(compositionLocalKey)).a, ((l0.P_2) composer2.j(compositionLocalKey)).b, composer2);
            // The non-short-circuit | makes all five comparison calls run on every pass, so their
            // count is the same between recompositions.
            boolean zChanged = composer2.g(z) | composer2.f(function0) | composer2.g(z2) | composer2.f(function03) | composer2.f(function04);
            Object objRememberedValue = composer2.P();
            // The handler is rebuilt and stored with m0 when any input changed or when P returned
            // p0.j_2.a. Otherwise the remembered instance is reused.
            if (zChanged || objRememberedValue == p0.j_2.a) {
                objRememberedValue = new ConditionalAction(z, function0, z2, function03, function04);
                composer2.m0(objRememberedValue);
            }
            // The button's label, VoiceNoteButtonLabel, depends only on sending and enabled.
            P1_2.c((mb.a_2) objRememberedValue, modifierSize, false, shape, buttonColorsColors, z0.e_2.e(-1980851714, new VoiceNoteButtonLabel(z, z2), composer2), composer2, 1572912, 36);
            // These two closes end the row and then the outer column, in that order.
            composer2.p(true);
            composer2.p(true);
        }
        return unit;
    }
}
