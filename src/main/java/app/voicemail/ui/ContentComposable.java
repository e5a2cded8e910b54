/*
 * Adapts two VoicemailScreens content functions to the two-argument invoke, chosen by kind. Each
 * constructor fixes kind: the four-argument one sets 0 and the three-argument one sets 1.
 */
package app.voicemail.ui;

public final class ContentComposable implements mb.d_2 {
    public final int activity;
    public final int kind;
    public final mb.a_2 voicemails;
    public final mb.a_2 state;

    public ContentComposable(int activity, mb.a_2 voicemails, mb.a_2 state, int flags) {
        this.kind = 0;
        this.activity = activity;
        this.voicemails = voicemails;
        this.state = state;
    }

    public ContentComposable(mb.a_2 voicemails, mb.a_2 state, int activity) {
        this.kind = 1;
        this.voicemails = voicemails;
        this.state = state;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        p0.G_2 composer = (p0.G_2) composerArg;
        ((Integer) changedArg).getClass();
        // changedArg is only cast and dereferenced, so a null or a non-Integer throws before
        // either call. Kind 0 always passes J(433); kind 1 passes J(activity | 1), so activity 4
        // gives J(5) and activity 5 also gives J(5).
        switch (kind) {
            case 0: {
                int updatedFlags = p0.p_2.J(433);
                VoicemailScreens.contentLambda01(this.activity, this.voicemails, this.state, composer, updatedFlags);
                return Za.F_2.a;
            }
            default: {
                int updatedFlags = p0.p_2.J(this.activity | 1);
                VoicemailScreens.contentLambda02(this.voicemails, this.state, composer, updatedFlags);
                return Za.F_2.a;
            }
        }
    }
}
