/*
 * Builds one of seven screen slots chosen by caseIndex. Each slot sits behind the same check on
 * the Integer argument and changes with isDark. Cases 0 and 3 emit content through B0_2 only in
 * light mode, and in dark mode run just a b0 and p(false) pair. The other five cases pass a title
 * slot, an icon slot that wraps content in a ContentLambda, and Z2_2 colors to l0.o_2.b. In every
 * branch that calls b0, p(false) follows before the branch ends, and each b0 gets its own
 * constant.
 */
package app.calls;

import app.cloud.ui.MenuItems;
import app.phone.runtime.ContentLambda;

import l0.B0_2;
import l0.Y2_2;
import l0.Z2_2;
import l0.d2_2;
import l0.e2;

import mb.Function0;
import mb.Function2;

import p0.Composer;

import app.attachments.MessagesScreenKt;
import app.settings.SetupScreens;
import app.recipients.RecipientComponents;

import Za.Unit;

public final class ScreenLambda implements Function2 {
    /**
     * Values 0 to 5 select a case; any other value, negative ones included, takes the default
     * branch.
     */
    public final int caseIndex;
    public final boolean isDark;
    public final Function0 content;

    /**
     * Argument order is isDark, content, caseIndex, which differs from the field order.
     */
    public ScreenLambda(boolean isDark, Function0 content, int caseIndex) {
        this.caseIndex = caseIndex;
        this.isDark = isDark;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Cases 0 and 3 pass content straight to B0_2, while the other cases hand it to a
        // ContentLambda of a case-specific kind.
        Function0 content = this.content;
        Unit unit = Unit.INSTANCE;
        boolean isDark = this.isDark;
        Composer composer;
        switch (this.caseIndex) {
            case 0:
                composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // The same guard opens every case: intValue 2 gives S(0, false) and 3 gives S(1,
                // true). When S returns false, only V runs and nothing is emitted.
                if (!composer.S(intValue & 1, (intValue & 3) != 2)) {
                    composer.V();
                } else if (!isDark) {
                    // In light mode the shape is the d field of the d2_2 value that composer.j
                    // returns for e2.a, and EmptyStateContent goes in as the seventh argument.
                    composer.b0(1543168023);
                    S.e_2 shape = ((d2_2) composer.j(e2.a)).d;
                    z0.d_2 iconContent = DialerScreenKt.EmptyStateContent;
                    B0_2.b(this.content, null, shape, 0L, 0L, null, iconContent, composer, 12582912, 122);
                    composer.p(false);
                } else {
                    // Dark mode emits nothing for this slot and only runs the b0 and p(false) pair
                    // under a constant different from the light branch.
                    composer.b0(1543372716);
                    composer.p(false);
                }
                return unit;
            case 1:
                composer = (Composer) obj;
                int intValue2 = (Integer) obj2;
                if (!composer.S(intValue2 & 1, (intValue2 & 3) != 2)) {
                    composer.V();
                } else {
                    Y2_2 colors;
                    if (isDark) {
                        composer.b0(-1240483979);
                        float barDefault = Z2_2.a;
                        // Dark colors come from Z2_2.c with the fixed color M0.r_2.h, and light
                        // colors come from Z2_2.b, which takes only the composer.
                        colors = Z2_2.c(M0.r_2.h, composer);
                        composer.p(false);
                    } else {
                        composer.b0(-1240479540);
                        colors = Z2_2.b(composer);
                        composer.p(false);
                    }
                    // CallStatusContent fills the first slot, and ContentLambda kind 2 wrapping
                    // content fills the third.
                    l0.o_2.b(DialerScreenKt.CallStatusContent, null, z0.e_2.e(1593729313, new ContentLambda(2, content), composer), null, 0.0F, null, colors, composer, 390, 186);
                }
                return unit;
            case 2:
                composer = (Composer) obj;
                int intValue3 = (Integer) obj2;
                if (!composer.S(intValue3 & 1, (intValue3 & 3) != 2)) {
                    composer.V();
                } else {
                    // Cases 2, 4, 5 and default share this shape. They differ only in the title
                    // slot, the ContentLambda kind (5, 10, 14, 15) and the constants given to
                    // z0.e_2.e and b0.
                    z0.d_2 titleContent = MenuItems.newMessageAction;
                    z0.d_2 iconContent = z0.e_2.e(302261235, new ContentLambda(5, content), composer);
                    float barDefault = Z2_2.a;
                    long color;
                    if (isDark) {
                        // Here p(false) runs before the color is set, while the light branch reads
                        // the color between b0 and p(false); either way the pair stays balanced.
                        composer.b0(49956024);
                        composer.p(false);
                        color = M0.r_2.h;
                    } else {
                        composer.b0(49957396);
                        // The light color is the p field of the l0.P_2 value that composer.j
                        // returns for l0.Q_2.a, and it is then passed to Z2_2.c.
                        color = ((l0.P_2) composer.j(l0.Q_2.a)).p;
                        composer.p(false);
                    }
                    l0.o_2.b(titleContent, null, iconContent, null, 0.0F, null, Z2_2.c(color, composer), composer, 390, 186);
                }
                return unit;
            case 3:
                composer = (Composer) obj;
                int intValue4 = (Integer) obj2;
                if (!composer.S(intValue4 & 1, (intValue4 & 3) != 2)) {
                    composer.V();
                } else if (!isDark) {
                    // Light mode passes ImageViewerSlot, VideoViewerSlot and content to B0_2.a,
                    // with the shape read the same way as in case 0.
                    composer.b0(-1376086407);
                    S.e_2 shape = ((d2_2) composer.j(e2.a)).d;
                    B0_2.a(MessagesScreenKt.ImageViewerSlot, MessagesScreenKt.VideoViewerSlot, this.content, null, false, shape, 0L, 0L, null, composer, 54, 984);
                    composer.p(false);
                } else {
                    // As in case 0, dark mode emits nothing here.
                    composer.b0(-1375805361);
                    composer.p(false);
                }
                return unit;
            case 4:
                composer = (Composer) obj;
                int intValue5 = (Integer) obj2;
                if (!composer.S(intValue5 & 1, (intValue5 & 3) != 2)) {
                    composer.V();
                } else {
                    z0.d_2 titleContent = MessagesScreenKt.LocationPickerSlot;
                    // LocationPickerSlot is the title, and content is wrapped in ContentLambda
                    // kind 10.
                    z0.d_2 iconContent = z0.e_2.e(-478111394, new ContentLambda(10, content), composer);
                    float barDefault = Z2_2.a;
                    long color;
                    if (isDark) {
                        composer.b0(-2012521021);
                        composer.p(false);
                        color = M0.r_2.h;
                    } else {
                        composer.b0(-2012519649);
                        color = ((l0.P_2) composer.j(l0.Q_2.a)).p;
                        composer.p(false);
                    }
                    l0.o_2.b(titleContent, null, iconContent, null, 0.0F, null, Z2_2.c(color, composer), composer, 390, 186);
                }
                return unit;
            case 5:
                composer = (Composer) obj;
                int intValue6 = (Integer) obj2;
                if (!composer.S(intValue6 & 1, (intValue6 & 3) != 2)) {
                    composer.V();
                } else {
                    z0.d_2 titleContent = SetupScreens.iconDialer;
                    // SetupScreens.iconDialer is the title, and content is wrapped in
                    // ContentLambda kind 14.
                    z0.d_2 iconContent = z0.e_2.e(2138670494, new ContentLambda(14, content), composer);
                    float barDefault = Z2_2.a;
                    long color;
                    if (isDark) {
                        composer.b0(1279931887);
                        composer.p(false);
                        color = M0.r_2.h;
                    } else {
                        composer.b0(1279933259);
                        color = ((l0.P_2) composer.j(l0.Q_2.a)).p;
                        composer.p(false);
                    }
                    l0.o_2.b(titleContent, null, iconContent, null, 0.0F, null, Z2_2.c(color, composer), composer, 390, 186);
                }
                return unit;
            // Reached for caseIndex 6 and any value outside 0 to 5.
            default:
                composer = (Composer) obj;
                int intValue7 = (Integer) obj2;
                if (!composer.S(intValue7 & 1, (intValue7 & 3) != 2)) {
                    composer.V();
                } else {
                    z0.d_2 titleContent = RecipientComponents.emptyStateLambda;
                    // RecipientComponents.emptyStateLambda is the title, and content is wrapped in
                    // ContentLambda kind 15.
                    z0.d_2 iconContent = z0.e_2.e(-2105110349, new ContentLambda(15, content), composer);
                    float barDefault = Z2_2.a;
                    long color;
                    if (isDark) {
                        composer.b0(1860509028);
                        composer.p(false);
                        color = M0.r_2.h;
                    } else {
                        composer.b0(1860510400);
                        color = ((l0.P_2) composer.j(l0.Q_2.a)).p;
                        composer.p(false);
                    }
                    l0.o_2.b(titleContent, null, iconContent, null, 0.0F, null, Z2_2.c(color, composer), composer, 390, 186);
                }
                return unit;
        }
    }
}
