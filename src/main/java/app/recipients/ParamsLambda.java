package app.recipients;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The field types depend on the constructor used. Kind 0 holds three Strings. The casts in invoke
 * rely on this.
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

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0:
                Composer it = (Composer) first;
                // changed | 1 forces bit 0 on before updateChangedFlags, so changed 6 becomes 7.
                RecipientComponents.SelectableRecipientRow((String) value, (String) modifier, (String) extra, this.enabled, onClick, it, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
