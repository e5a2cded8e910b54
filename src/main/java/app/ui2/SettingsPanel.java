package app.ui2;

import p0.G_2;
import p0.p_2;

/**
 * Composable callback that renders DialerScreens.MainScreen with the captured callbacks, flags and
 * texts.
 */
public final class SettingsPanel implements mb.d_2 {
    public final mb.a_2 onFirst;
    public final mb.a_2 onSecond;
    public final mb.a_2 onThird;
    public final mb.a_2 onFourth;
    public final mb.a_2 onFifth;
    public final mb.a_2 onSixth;
    public final boolean enabledFlag;
    public final boolean visibleFlag;
    public final mb.a_2 onSeventh;
    public final String titleText;
    public final mb.a_2 onEighth;
    public final String subtitleText;
    public final mb.a_2 onNinth;
    public final String footerText;
    public final mb.a_2 onTenth;
    public final String hintText;
    public final mb.a_2 onEleventh;
    public final String caption;
    public final boolean dark;
    public final String extra;
    public final mb.a_2 onTwelfth;

    public SettingsPanel(mb.a_2 onFirst, mb.a_2 onSecond, mb.a_2 onThird, mb.a_2 onFourth, mb.a_2 onFifth, mb.a_2 onSixth, boolean enabledFlag, boolean visibleFlag, mb.a_2 onSeventh, String titleText, mb.a_2 onEighth, String subtitleText, mb.a_2 onNinth, String footerText, mb.a_2 onTenth, String hintText, mb.a_2 onEleventh, String caption, boolean dark, String extra, mb.a_2 onTwelfth, int flags) {
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.onFifth = onFifth;
        this.onSixth = onSixth;
        this.enabledFlag = enabledFlag;
        this.visibleFlag = visibleFlag;
        this.onSeventh = onSeventh;
        this.titleText = titleText;
        this.onEighth = onEighth;
        this.subtitleText = subtitleText;
        this.onNinth = onNinth;
        this.footerText = footerText;
        this.onTenth = onTenth;
        this.hintText = hintText;
        this.onEleventh = onEleventh;
        this.caption = caption;
        this.dark = dark;
        this.extra = extra;
        this.onTwelfth = onTwelfth;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        G_2 composer = (G_2) composerArg;
        ((Integer) changedArg).intValue();
        // The changed value passed on is always built from 1. It does not depend on changedArg or
        // on the flags constructor argument.
        int changed = p_2.J(1);
        String extra = this.extra;
        mb.a_2 onTwelfth = this.onTwelfth;
        // Arguments must follow the order MainScreen declares. Many share the same type, so a
        // swapped pair would still compile and silently wire the wrong callback or text.
        DialerScreens.MainScreen(this.onFirst, this.onSecond, this.onThird, this.onFourth, this.onFifth, this.onSixth, this.enabledFlag, this.visibleFlag, this.onSeventh, this.titleText, this.onEighth, this.subtitleText, this.onNinth, this.footerText, this.onTenth, this.hintText, this.onEleventh, this.caption, this.dark, extra, onTwelfth, composer, changed);
        return Za.F_2.a;
    }
}
