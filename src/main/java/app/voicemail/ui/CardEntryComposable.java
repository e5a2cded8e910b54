/*
 * Renders a screen built around a CardEntryActivity in two stages selected by kind. Kind 0 calls
 * ThemeKt.AppTheme with false and passes it a new kind 1 instance carrying the same activity and
 * label. Kind 1 builds the content and reads the activity's processing and result fields on every
 * call.
 */
package app.voicemail.ui;

import K.P0_2;

import app.dornerex.phone.feature.voicemail.CardEntryActivity;

import l0.B2_2;

import p0.i0;

import theme.ThemeKt;

public final class CardEntryComposable implements mb.d_2 {
    public final int kind;
    public final CardEntryActivity activity;
    public final String label;

    public CardEntryComposable(CardEntryActivity cardEntryActivity, String label, int kind) {
        this.kind = kind;
        this.activity = cardEntryActivity;
        this.label = label;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Za.F_2 unit = Za.F_2.a;
        // Both branches test the changed bits the same way. For changedArg 2, 2 & 3 is 2, so S
        // gets false as its second argument and 0 as its first; for 3 it gets true and 1. When S
        // returns false, only V runs, and the unit value is still returned.
        switch (this.kind) {
            case 0: {
                p0.G_2 composer = (p0.G_2) composerArg;
                int intValue = (Integer) changedArg;
                CardEntryCompanion companion = CardEntryActivity.Companion;
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    ThemeKt.AppTheme(false, z0.e_2.e(-387465249, new CardEntryComposable(this.activity, this.label, 1), composer), composer, 48);
                } else {
                    composer.V();
                }
                return unit;
            }
            default: {
                p0.G_2 composer = (p0.G_2) composerArg;
                int intValue = (Integer) changedArg;
                CardEntryCompanion companion = CardEntryActivity.Companion;
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    // state is made afresh in this call by p0.p_2.x(null). It goes to Y.p_2 with
                    // the activity, the label, the activity's processing and result fields and the
                    // fixed 1, and that lambda becomes the content passed to B2_2.a along with
                    // P0_2.c.
                    i0 state = p0.p_2.x(null);
                    CardEntryActivity cardEntryActivity = this.activity;
                    i0 processing = cardEntryActivity.processing;
                    i0 result = cardEntryActivity.result;
                    String label = this.label;
                    B2_2.a(P0_2.c, null, 0L, 0L, 0.0f, 0.0f, null, z0.e_2.e(623967802, new Y.p_2(state, cardEntryActivity, label, processing, result, 1), composer), composer, 12582918, 126);
                } else {
                    composer.V();
                }
                return unit;
            }
        }
    }
}
