package app.ui2;

import l0.F0_2;
import l0.S2_2;

import p0.G_2;

/**
 * kind 0 renders the tab's icon and label through F0_2.a; any other kind renders only the label
 * text through S2_2.b.
 */
public final class TextLambda implements mb.d_2 {
    public final int kind;
    public final TabKind holder;

    public TextLambda(TabKind holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                G_2 composer = (G_2) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // When composer.S answers false, the body is skipped through V and nothing is
                // drawn.
                if (!composer.S(intValue & 1, (intValue & 3) != 2)) {
                    composer.V();
                } else {
                    TabKind tabKind = this.holder;
                    F0_2.a(tabKind.icon, tabKind.label, null, 0L, composer, 0, 12);
                }
                return Za.F_2.a;
            default:
                G_2 composer2 = (G_2) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                if (!composer2.S(intValue2 & 1, (intValue2 & 3) != 2)) {
                    composer2.V();
                } else {
                    S2_2.b(this.holder.label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                }
                return Za.F_2.a;
        }
    }
}
