/*
 * Deferred content with three modes that share one boolean and one result callback. Mode 0 hands
 * both to CallUiComponents.Keypad, and any mode above 1 hands them to
 * MissedCallsScreen.FilterChip. Mode 1 builds a row itself with two equally weighted toggle
 * buttons, "Didn't reach" and "All", of which exactly one is shown selected. Each button's click
 * action is stored in the composer and rebuilt only when the callback changes.
 */
package app.call.ui;

import K.J0_2;
import K.L0_2;
import K.r0_2;

import Za.F_2;

import androidx.compose.ui.Modifier;

import app.missedcalls.ui.MissedCallsScreen;
import app.contacts3.BooleanCallbackAction;

import kotlin.jvm.functions.Function1;

import p0.G_2;
import p0.m0_2;

public final class CallChoiceContent implements mb.d_2 {
    public final int mode;

    public final boolean flag;
    public final Function1 onResult;

    /**
     * The caller picks the mode here; the two-argument constructor below can only produce mode 1.
     */
    public CallChoiceContent(boolean flag, Function1 onResult, int flags, int mode) {
        this.mode = mode;
        this.flag = flag;
        this.onResult = onResult;
    }

    public CallChoiceContent(Function1 onResult, boolean flag) {
        this.mode = 1;

        this.flag = flag;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke(Object composerArg, Object intFlag) {
        switch (this.mode) {
            case 0:
                {
                    G_2 composer = (G_2) composerArg;
                    ((Integer) intFlag).getClass();
                    int changedFlags = p0.p_2.J(49);
                    CallUiComponents.Keypad(this.flag, this.onResult, composer, changedFlags);
                    return F_2.a;
                }
            case 1:
                {
                    G_2 composer = (G_2) composerArg;
                    int flags = (Integer) intFlag;
                    // The row is built only when S accepts bit 0 of the flags and the test that
                    // the two low bits are not exactly 2. For example, flags 2 give S(0, false)
                    // and flags 3 give S(1, true); when S returns false, V is called instead.
                    if (composer.S(flags & 1, (flags & 3) != 2)) {
                        F0.n fillModifier = F0.n.a;
                        // The same spacing value 3 feeds both the B modifier and the g arrangement
                        // of the row.
                        float f = 3;
                        Modifier modifier = K.d_2.B(fillModifier, f);
                        L0_2 rowMeasurePolicy = J0_2.a(K.k_2.g(f), F0.b_2.y, composer, 6);
                        
                        int hashCode = Long.hashCode(composer.T);
                        m0_2 localMap = composer.l();
                        
                        Modifier modifier1 = F0.a_2.c(modifier, composer);
                        e1.h_2.m_2.getClass();
                        
                        e1.f_2 nodeConstructor = e1.g_2.b;
                        // The node is opened here and must get its five property calls before any
                        // child is emitted; p(true) after the second button closes it.
                        composer.f0();
                        if (composer.S) {
                            composer.k(nodeConstructor);
                        } else {
                            composer.p0();
                        }
                        
                        p0.p_2.H(rowMeasurePolicy, e1.g_2.f, composer);
                        p0.p_2.H(localMap, e1.g_2.e, composer);
                        p0.p_2.H(Integer.valueOf(hashCode), e1.g_2.g, composer);
                        p0.p_2.D(composer, e1.g_2.h);
                        p0.p_2.H(modifier1, e1.g_2.d, composer);
                        
                        boolean flag = this.flag;
                        // z is the inverse of flag, so flag false selects "Didn't reach" and flag
                        // true selects "All".
                        boolean z = flag ^ true;
                        
                        // The weight is the constant 1.0, so this check never fires and the clamp
                        // below leaves 1.0, giving both buttons the same share of the row.
                        if (!(1.0F > 0.0)) {
                            L.a_2.a("invalid weight; must be greater than zero");
                        }
                        r0_2 weightModifier = new r0_2(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true);
                        
                        Function1 function1 = this.onResult;
                        
                        // Reuse the remembered callback unless the result handler changed
                        boolean changed = composer.f(function1);
                        Object rememberedValue = composer.P();
                        p0.c emptyKey = p0.j_2.a;
                        
                        // Comparing with emptyKey covers the case where the slot holds nothing
                        // yet; otherwise the action stored earlier is reused as is.
                        if (changed || rememberedValue == emptyKey) {
                            // The leading 1 here and the 2 used for the second button are the only
                            // difference between the two actions; both wrap the same function1
                            // with false.
                            rememberedValue = new BooleanCallbackAction(1, function1, false);
                            composer.m0(rememberedValue);
                        }
                        
                        MissedCallsScreen.TextToggleButton("Didn't reach", z, weightModifier, (mb.a_2) rememberedValue, composer, 6);
                        
                        if (!(1.0F > 0.0)) {
                            L.a_2.a("invalid weight; must be greater than zero");
                        }
                        
                        r0_2 weightModifier2 = new r0_2(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true);
                        
                        // The second button repeats the change check and reads P again, storing
                        // its own action built with 2.
                        boolean changed2 = composer.f(function1);
                        Object rememberedValue2 = composer.P();
                        if (changed2 || rememberedValue2 == emptyKey) {
                            rememberedValue2 = new BooleanCallbackAction(2, function1, false);
                            composer.m0(rememberedValue2);
                        }
                        
                        MissedCallsScreen.TextToggleButton("All", flag, weightModifier2, (mb.a_2) rememberedValue2, composer, 6);
                        
                        // Closes the row node opened before the property calls, after both buttons
                        // have been emitted.
                        composer.p(true);
                    } else {
                        composer.V();
                    }
                    return F_2.a;
                }
            default:
                {
                    G_2 composer = (G_2) composerArg;
                    ((Integer) intFlag).getClass();
                    int changedFlags = p0.p_2.J(49);
                    // Any mode other than 0 and 1 falls here, passing flag and onResult straight
                    // to FilterChip.
                    MissedCallsScreen.FilterChip(this.flag, this.onResult, composer, changedFlags);
                    return F_2.a;
                }
        }
    }
}
