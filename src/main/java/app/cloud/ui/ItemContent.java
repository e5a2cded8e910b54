package app.cloud.ui;

/**
 * Two-argument function, called with a composer and an int, that renders ConversationScreen for
 * one stored CloudThread together with the stored content function.
 */
public final class ItemContent implements mb.d_2 {
    public final int $kind;
    public final mb.a_2 content;
    public final CloudThread item;

    public ItemContent(CloudThread item, mb.a_2 content, int i, int kind) {
        this.$kind = kind;
        this.item = item;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p0.G_2 composer = (p0.G_2) obj;
        ((Integer) obj2).getClass();
        // The incoming Integer is only cast and null-checked; the flags passed on come from
        // p0.p_2.J(9), not from that argument.
        int changed = p0.p_2.J(9);
        CloudMessageScreensKt.ConversationScreen(item, content, composer, changed);
        return Za.F_2.a;
    }
}
