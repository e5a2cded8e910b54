/*
 * Holds the complete argument list for DialerScreens.MainScreen and replays it whenever called
 * with a composer and a changed int. The fields are final and set once in the constructor, so
 * every call renders the same callbacks, flags and text.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsPanel implements Function2 {
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    public final Function0 onFourth;
    public final Function0 onFifth;
    public final Function0 onSixth;
    /**
     * enabledFlag, visibleFlag and dark are the only booleans; they go to positions seven, eight
     * and nineteen of the MainScreen call.
     */
    public final boolean enabledFlag;
    public final boolean visibleFlag;
    public final Function0 onSeventh;
    public final String titleText;
    public final Function0 onEighth;
    public final String subtitleText;
    public final Function0 onNinth;
    public final String footerText;
    public final Function0 onTenth;
    public final String hintText;
    public final Function0 onEleventh;
    public final String caption;
    public final boolean dark;
    public final String extra;
    public final Function0 onTwelfth;

    /**
     * Each argument is copied into the field of the same name, and the constructor order equals
     * the order in which invoke passes the fields on.
     */
    public SettingsPanel(Function0 onFirst, Function0 onSecond, Function0 onThird, Function0 onFourth, Function0 onFifth, Function0 onSixth, boolean enabledFlag, boolean visibleFlag, Function0 onSeventh, String titleText, Function0 onEighth, String subtitleText, Function0 onNinth, String footerText, Function0 onTenth, String hintText, Function0 onEleventh, String caption, boolean dark, String extra, Function0 onTwelfth, int flags) {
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
        // composerArg must be a Composer and changedArg an Integer, or a ClassCastException is
        // thrown; the Integer is unboxed only for that check.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // changed is derived from the constant 1, not from changedArg, so every call hands
        // MainScreen the same flags whatever the caller passed.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        String extra = this.extra;
        Function0 onTwelfth = this.onTwelfth;
        // Arguments must follow the order MainScreen declares. Many share the same type, so a
        // swapped pair would still compile and silently wire the wrong callback or text. Its 21
        // parameters take three changed ints; the last two carry no flags.
        DialerScreens.MainScreen(this.onFirst, this.onSecond, this.onThird, this.onFourth, this.onFifth, this.onSixth, this.enabledFlag, this.visibleFlag, this.onSeventh, this.titleText, this.onEighth, this.subtitleText, this.onNinth, this.footerText, this.onTenth, this.hintText, this.onEleventh, this.caption, this.dark, extra, onTwelfth, composer, changed, 0, 0);
        return Unit.INSTANCE;
    }
}
