/*
 * Composable content lambda that renders ConversationKt.TimeRangeLabel with the stored text and
 * the foreground and background longs.
 */
package app.attachments;

import core.Unit;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerHelper;

public final class LabelLambda implements Function2 {
    public final String text;
    public final long foreground;
    public final long background;

    public LabelLambda(String str, long foreground, long background, int i) {
        this.text = str;
        this.foreground = foreground;
        this.background = background;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        int key = ComposerHelper.composableKey(1);
        long id = this.foreground;
        long index = this.background;
        ConversationKt.TimeRangeLabel(text, id, index, composer, key);
        return Unit.INSTANCE;
    }
}
