package app.recipients;

import androidx.compose.ui.Modifier;

import f0.T_2;
import f0.f0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import p0.G_2;
import p0.p_2;

/**
 * The field types depend on the constructor used. Kind 0 holds three Strings; kind 1 holds an
 * o1.a_2, a Modifier and an f0_2. The casts in invoke rely on this.
 */
public final class ParamsLambda implements Function2 {
    public final int kind;
    public final Object extra;
    public final Object modifier;
    public final Object value;
    public final Function0 onClick;
    public final boolean enabled;
    public final int changed;

    public ParamsLambda(String value, String modifier, String extra, boolean enabled, Function0 onClick, int changed) {
        kind = 0;
        this.value = value;
        this.modifier = modifier;
        this.extra = extra;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    public ParamsLambda(o1.a_2 value, Function0 onClick, Modifier modifier, boolean enabled, f0_2 extra, int changed) {
        kind = 1;
        this.value = value;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.extra = extra;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0:
                G_2 it = (G_2) first;
                // changed | 1 forces bit 0 on before J, so changed 6 becomes 7.
                RecipientComponents.SelectableRecipientRow((String) value, (String) modifier, (String) extra, this.enabled, onClick, it, p_2.J(changed | 1));
                return Unit.INSTANCE;
            default:
                G_2 it2 = (G_2) first;
                T_2.c((o1.a_2) value, onClick, (Modifier) modifier, this.enabled, (f0_2) extra, it2, p_2.J(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
