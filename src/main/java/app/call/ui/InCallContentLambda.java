/*
 * Supplies the in-call screen's composable content through a switch on index. Index 0 wraps the
 * screen in AppTheme and passes a remembered index-1 instance as the theme's content. Index 1
 * builds the hang-up callback and renders CallScreen with it. Both share the same activity, and
 * both skip their work when Compose reports their inputs unchanged during a skipping pass.
 */
package app.call.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.core.ActivityFunction;

import app.dornerex.phone.feature.incall.InCallActivity;

import theme.AppThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InCallContentLambda implements Function2<Object, Object, Object> {
    public final InCallActivity activity;
    public final int index;

    @Override
    public final Object invoke(Object composer, Object arg1) {
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0: {
                Composer c = (Composer) composer;
                int $changed = (Integer) arg1;
                // Bits 0 and 1 of $changed equal 2 when the inputs are known to be unchanged, and
                // the body is skipped only in that case while the composer is also skipping.
                if (($changed & 3) != 2 || !c.getSkipping()) {
                    InCallActivity activity = this.activity;
                    // rememberComposableLambda holds on to the index-1 child, so recomposition
                    // reuses it instead of rebuilding the themed content.
                    AppThemeKt.AppTheme(false, (Function2) ComposableLambdaKt.rememberComposableLambda(1845768159, true, new InCallContentLambda(activity, 1), c, 54), c, 48);
                } else {
                    c.skipToGroupEnd();
                }
                return unit;
            }
            // Any index other than 0 comes here, and case 0 creates only index 1.
            default: {
                Composer c = (Composer) composer;
                int $changed = (Integer) arg1;
                if (($changed & 3) != 2 || !c.getSkipping()) {
                    // Remembers the callback, recreating it when the activity changes.
                    boolean changed = c.changed(this.activity);
                    Object rememberedObj = c.rememberedValue();
                    // The callback is also built on the first pass, when the slot holds Composer.Empty.
                    // Storing it with updateRememberedValue lets later passes reuse the same object instead of
                    // creating a new one.
                    if (changed || rememberedObj == Composer.Companion.getEmpty()) {
                        InCallActivity activity = this.activity;
                        Object lambda = new ActivityFunction(activity, 14);
                        c.updateRememberedValue(lambda);
                        rememberedObj = lambda;
                    }
                    Function0 onHangUp = (Function0) rememberedObj;
                    CallUiComponents.CallScreen(onHangUp, c, 0);
                } else {
                    c.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    public InCallContentLambda(InCallActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }
}
