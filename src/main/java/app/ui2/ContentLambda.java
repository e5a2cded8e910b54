/*
 * Replays a stored call to VoiceNoteBubbleKt.Waveform when invoked with a composer and a changed
 * int, forwarding the list, the spacing, both colors and the modifier.
 */
package app.ui2;

import androidx.compose.ui.Modifier;

import java.util.List;

import p0.G_2;
import p0.p_2;

public final class ContentLambda implements mb.d_2 {
    public final List items;
    public final float spacing;
    public final long startColor;
    public final long endColor;
    public final Modifier modifier;
    public final int flags;

    public ContentLambda(List items, float spacing, long startColor, long endColor, Modifier modifier, int flags) {
        this.items = items;
        this.spacing = spacing;
        this.startColor = startColor;
        this.endColor = endColor;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        G_2 composer = (G_2) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming changed value is unboxed and dropped; the stored flags with bit 0 set go
        // through p_2.J instead, e.g. flags 4 becomes 5 before the call.
        int changed = p_2.J(this.flags | 1);
        long endColor = this.endColor;
        Modifier modifier = this.modifier;
        VoiceNoteBubbleKt.Waveform(this.items, this.spacing, this.startColor, endColor, modifier, composer, changed);
        return Za.F_2.a;
    }
}
