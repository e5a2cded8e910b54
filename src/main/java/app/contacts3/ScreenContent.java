/*
 * Builds a screen's composable body: picks a color set from isDark, then passes three composable
 * blocks plus those colors to l0.o_2.b. The first block wraps ContentLambda(contactId, 14), the
 * second wraps SetupSteps with onSelect, and the third is a ContactFilterBar. ContactFilterBar
 * receives every stored field except isDark, including both s_2 lists and the three states.
 */
package app.contacts3;

import android.content.Context;

import app.cloud.ui.SetupSteps;
import app.core.ContentLambda;

import kotlin.jvm.functions.Function1;

import l0.Y2_2;
import l0.Z2_2;

import M0.r_2;

import p0.MutableState;

import D0.s_2;

import yb.CoroutineScope;

import z0.d_2;
import z0.e_2;

import mb.Function2;

import p0.Composer;

import Za.Unit;

public final class ScreenContent implements Function2 {
    public final Context context;
    public final Long contactId;
    public final CoroutineScope scope;
    public final MutableState filterState;
    public final boolean isDark;
    public final boolean isEnabled;
    public final s_2 leftList;
    public final Function1 onSelect;
    public final s_2 rightList;
    public final MutableState searchState;
    public final MutableState selectedState;

    public ScreenContent(boolean isDark, Long contactId, Function1 onSelect, CoroutineScope scope, Context context, boolean isEnabled, MutableState selectedState, s_2 leftList, s_2 rightList, MutableState searchState, MutableState filterState) {
        this.isDark = isDark;
        this.contactId = contactId;
        this.onSelect = onSelect;
        this.scope = scope;
        this.context = context;
        this.isEnabled = isEnabled;
        this.selectedState = selectedState;
        this.leftList = leftList;
        this.rightList = rightList;
        this.searchState = searchState;
        this.filterState = filterState;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedFlags) {
        Composer composer = (Composer) composerObject;
        int flags = (Integer) changedFlags;
        // (flags & 3) != 2 is false only when bit 2 is set and bit 1 is clear. For example, flags
        // 2 sends false, while flags 0 or 3 send true. When S returns false, the else branch calls
        // composer.V() and builds nothing.
        if (composer.S(flags & 1, (flags & 3) != 2)) {
            Y2_2 colors;
            // The dark branch takes Z2_2.c with r_2.h and the light branch takes Z2_2.b; each
            // branch brackets its call with its own b0 key and a p(false).
            if (isDark) {
                composer.b0(-2079559870);
                float defaultValue = Z2_2.a;
                colors = Z2_2.c(r_2.h, composer);
                composer.p(false);
            } else {
                composer.b0(-2079446844);
                colors = Z2_2.b(composer);
                composer.p(false);
            }
            // Each block is wrapped by e_2.e with its own fixed integer key and the composer
            // before reaching l0.o_2.b.
            d_2 contactContent = e_2.e(1742397111, new ContentLambda(contactId, 14), composer);
            d_2 selectContent = e_2.e(391987001, new SetupSteps(onSelect, 1), composer);
            l0.o_2.b(contactContent, null, selectContent, e_2.e(539301154, new ContactFilterBar(scope, contactId, context, onSelect, isEnabled, selectedState, leftList, rightList, searchState, filterState), composer), 0.0f, null, colors, composer, 3462, 178);
        } else {
            composer.V();
        }
        return Unit.INSTANCE;
    }
}
