/*
 * Routes by kind to one composable from the dialer, cloud message, contacts, call UI or messages
 * screens. Each receives the stored title string and content callback plus the composer, and the
 * value of p0.p_2.J for a fixed constant is put first. The Integer argument is unboxed only, so a
 * null there throws a NullPointerException before any screen is called.
 */
package app.calls;

import app.cloud.ui.CloudMessageScreensKt;
import app.contacts3.PhoneNumberScreens;
import app.contacts3.ScreenComponents;
import app.call.ui.CallUiComponents;
import app.attachments.MessagesScreenKt;

import mb.Function0;
import mb.Function2;

import p0.Composer;

import Za.Unit;

public final class PanelContent implements Function2 {
    public final int kind;
    public final Function0 content;
    public final String title;

    /**
     * The int argument is ignored and kind is fixed at 1, so an instance built here always reaches
     * DialPadSheet.
     */
    public PanelContent(int i, String title, Function0 content) {
        this.kind = 1;
        this.content = content;
        this.title = title;
    }

    /**
     * Kind comes from the last argument and the third is ignored. Values below 0 or above 7 go to
     * the default branch.
     */
    public PanelContent(String title, Function0 content, int i, int kind) {
        this.kind = kind;
        this.title = title;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Constants passed to J differ by branch: 1 for most, 7 for kind 1, 55 for kind 3 and 49
        // for kind 7.
        switch (kind) {
            case 0:
                DialerScreenKt.DialerContent(p0.p_2.J(1), this.title, this.content, composer);
                return Unit.INSTANCE;
            case 1:
                int changed = p0.p_2.J(7);
                Function0 content = this.content;
                DialerScreenKt.DialPadSheet(changed, this.title, content, composer);
                return Unit.INSTANCE;
            case 2:
                CloudMessageScreensKt.CloudNavigation(p0.p_2.J(1), this.title, this.content, composer);
                return Unit.INSTANCE;
            case 3:
                PhoneNumberScreens.PhoneTypeRow(p0.p_2.J(55), this.title, this.content, composer);
                return Unit.INSTANCE;
            // Kinds 4, 5 and 6 make the identical SearchScreen call.
            case 4:
                ScreenComponents.SearchScreen(p0.p_2.J(1), this.title, this.content, composer);
                return Unit.INSTANCE;
            case 5:
                ScreenComponents.SearchScreen(p0.p_2.J(1), this.title, this.content, composer);
                return Unit.INSTANCE;
            case 6:
                ScreenComponents.SearchScreen(p0.p_2.J(1), this.title, this.content, composer);
                return Unit.INSTANCE;
            case 7:
                CallUiComponents.QuickReplyChip(p0.p_2.J(49), this.title, this.content, composer);
                return Unit.INSTANCE;
            // Covers kind 8 and any value outside 0 to 7.
            default:
                MessagesScreenKt.HeaderContent(p0.p_2.J(1), this.title, this.content, composer);
                return Unit.INSTANCE;
        }
    }
}
