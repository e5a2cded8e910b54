package app.ui2;

import p0.G_2;
import p0.p_2;

/**
 * Composable callback that re-renders VoiceNoteBubble with the captured arguments.
 */
public final class ModifierLambda implements mb.d_2 {
    public final String label;
    public final long startMillis;
    public final long endMillis;
    public final String tag;
    public final int flags;
    public final int level;

    public ModifierLambda(String label, long startMillis, long endMillis, String tag, int flags, int level) {
        this.label = label;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.tag = tag;
        this.flags = flags;
        this.level = level;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        G_2 composer = (G_2) composerArg;
        ((Integer) changedArg).intValue();
        // changedArg must be a non-null Integer, but its value is not used. The flag passed on is
        // the stored flags with bit 1 forced on.
        int changed = p_2.J(this.flags | 1);
        String tag = this.tag;
        int level = this.level;
        VoiceNoteBubbleKt.VoiceNoteBubble(this.label, this.startMillis, this.endMillis, tag, composer, changed, level);
        return Za.F_2.a;
    }
}
