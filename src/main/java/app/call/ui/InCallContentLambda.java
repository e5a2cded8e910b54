package app.call.ui;

import app.core.ActivityFunction;

import app.dornerex.phone.feature.incall.InCallActivity;

import app.theme.ThemeWrapper;

import Za.F_2;

import p0.G_2;

/**
 * Index 0 wraps the call screen in the theme by creating a nested instance with index 1. Any index
 * other than 0 renders the call screen directly.
 */
public final class InCallContentLambda implements mb.d_2 {
    public final InCallActivity activity;
    public final int index;

    @Override
    public final Object invoke(Object composer, Object arg1) {
        F_2 unit = F_2.a;
        switch (this.index) {
            case 0: {
                G_2 c = (G_2) composer;
                int $changed = (Integer) arg1;
                int i = InCallActivity.defaultValue;
                if (c.S($changed & 1, ($changed & 3) != 2)) {
                    InCallActivity activity = this.activity;
                    ThemeWrapper.Theme(false, z0.e_2.e(1845768159, new InCallContentLambda(activity, 1), c), c, 48);
                } else {
                    c.V();
                }
                return unit;
            }
            default: {
                G_2 c = (G_2) composer;
                int $changed = (Integer) arg1;
                int i = InCallActivity.defaultValue;
                if (c.S($changed & 1, ($changed & 3) != 2)) {
                    // Remembers the callback, recreating it when the activity changes.
                    boolean changed = c.h(this.activity);
                    Object rememberedObj = c.P();
                    // The callback is also built on the first pass, when the slot holds p0.j_2.a.
                    // Storing it with m0 lets later passes reuse the same object instead of
                    // creating a new one.
                    if (changed || rememberedObj == p0.j_2.a) {
                        InCallActivity activity = this.activity;
                        Object lambda = new ActivityFunction(activity, 14);
                        c.m0(lambda);
                        rememberedObj = lambda;
                    }
                    mb.a_2 onHangUp = (mb.a_2) rememberedObj;
                    CallUiComponents.CallScreen(onHangUp, c, 0);
                } else {
                    c.V();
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
