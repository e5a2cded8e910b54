/*
 * Carries either a text or an e0.l_2 value, each with a color and a Modifier, and forwards them
 * when invoked. classId 0 calls PhotoUi.headline with ComposerHelper.flags(3457), and any other
 * classId calls ModifierUi.icon with ComposerHelper.flags(1).
 */
package app.cloud.ui;

import androidx.compose.ui.Modifier;

import app.compose.ComposerHelper;
import app.shared.misc.ModifierUi;

public final class ModifierLambda implements mb.d_2 {
    public final int classId;
    public final Object content;
    public final Modifier modifier;
    public final long color;

    /**
     * The constructor used fixes classId, 0 for text and 1 for e0.l_2, so content's runtime type
     * matches the cast in invoke. The trailing int is not stored.
     */
    public ModifierLambda(final String text, long headlineColor, final Modifier modifier, int i) {
        this.classId = 0;
        this.content = text;
        this.color = headlineColor;
        this.modifier = modifier;
    }
    public ModifierLambda(final e0.l_2 brush, final Modifier modifier, long iconColors, int i) {
        this.classId = 1;
        this.content = brush;
        this.modifier = modifier;
        this.color = iconColors;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        switch (classId) {
            case 0:
                p0.G_2 composer1 = (p0.G_2) composer;
                ((Integer) obj2).intValue();
                int i = ComposerHelper.flags(3457);
                PhotoUi.headline((String) content, color, modifier, composer1, i);
                return Za.F_2.a;
            default:
                final p0.G_2 composer2 = (p0.G_2) composer;
                ((Integer) obj2).intValue();
                int i2 = ComposerHelper.flags(1);
                ModifierUi.icon((e0.l_2) content, modifier, color, composer2, i2);
                return Za.F_2.a;
        }
    }
}
