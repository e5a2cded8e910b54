/*
 * Stores a composable call for later: the constructor captures up to five objects and an int, and
 * invoke, given a composer and a change mask, passes them to one of four targets chosen by kind.
 * Kind 0 renders through e_2.c, kind 1 through PhoneNumberScreens.PhoneNumberItem and kind 2
 * through l0.Q0_2.a. Any other kind calls c on the stored composable lambda. Every branch returns
 * Za.F_2.a, and the second argument is only cast, never used for its value.
 */
package app.core;

import androidx.compose.animation.core.FiniteAnimationSpec;
import app.contacts2.TypedValue;
import app.contacts3.PhoneNumberScreens;
import C.G0_2;
import C.K0_2;
import C.e_2;
import java.util.List;
import kotlin.jvm.functions.Function1;
import l0.c3_2;
import l0.d2_2;

public final class ComposeContentWrapper implements mb.d_2 {
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final int arg3;
    public final Object arg4;
    public final Object receiver;
    public final Object other;

    /**
     * General constructor. Its parameter order differs from the field order: obj3 goes to arg1,
     * obj4 to arg2, obj5 to arg4 and the int i to arg3.
     */
    public ComposeContentWrapper(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i, int i2) {
        this.kind = i2;
        this.receiver = obj;
        this.other = obj2;
        this.arg1 = obj3;
        this.arg2 = obj4;
        this.arg4 = obj5;
        this.arg3 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                p0.G_2 composer = (p0.G_2) obj;
                ((Number) obj2).intValue();
                // Sets the low bit of the captured mask before passing it through p0.p_2.J, so an
                // arg3 of 6 becomes 7.
                int iJ = p0.p_2.J(this.arg3 | 1);
                e_2.c((K0_2) this.receiver, (G0_2) this.other, this.arg1, this.arg2, (FiniteAnimationSpec) this.arg4, composer, iJ);
                return Za.F_2.a;
            case 1:
                p0.G_2 composer2 = (p0.G_2) obj;
                ((Number) obj2).getClass();
                // Uses a fixed mask of 3457 instead of arg3, because here arg3 is data passed as
                // the fourth PhoneNumberItem argument.
                int iJ2 = p0.p_2.J(3457);
                PhoneNumberScreens.PhoneNumberItem((TypedValue) this.receiver, (List) this.other, (String) this.arg1, this.arg3, (Function1) this.arg2, (mb.a_2) this.arg4, composer2, iJ2);
                return Za.F_2.a;
            case 2:
                p0.G_2 composer3 = (p0.G_2) obj;
                ((Number) obj2).getClass();
                int iJ3 = p0.p_2.J(this.arg3 | 1);
                l0.Q0_2.a((l0.P_2) this.receiver, (l0.a1) this.other, (d2_2) this.arg1, (c3_2) this.arg2, (z0.d_2) this.arg4, composer3, iJ3);
                return Za.F_2.a;
            default:
                p0.G_2 composer4 = (p0.G_2) obj;
                ((Number) obj2).intValue();
                // Unlike the other branches, this one sets the low bit after p0.p_2.J rather than
                // on its input.
                int iJ4 = p0.p_2.J(this.arg3) | 1;
                ((z0.d_2) this.receiver).c(this.arg1, this.arg2, this.other, this.arg4, composer4, iJ4);
                return Za.F_2.a;
        }
    }

    /**
     * Kind 1 constructor; the second int is accepted but not stored.
     */
    public ComposeContentWrapper(TypedValue typedValue, List list, String str, int i, Function1 function1, mb.a_2 onDismiss, int i2) {
        this.kind = 1;
        this.receiver = typedValue;
        this.other = list;
        this.arg1 = str;
        this.arg3 = i;
        this.arg2 = function1;
        this.arg4 = onDismiss;
    }

    /**
     * Kind 3 constructor. Because obj3 is stored in other, the default branch's c call receives
     * the four objects in the order they were passed here.
     */
    public ComposeContentWrapper(z0.d_2 composableLambda, Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = 3;
        this.receiver = composableLambda;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.other = obj3;
        this.arg4 = obj4;
        this.arg3 = i;
    }
}
