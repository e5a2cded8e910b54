/*
 * Chooses by kind which composable gets the stored content callback and onChange function. Kind 0
 * calls CallLogScreen, kind 1 calls SearchField, and any other value calls ContactPickerDialog.
 * Each also receives the composer and, last, a value from p0.p_2.J.
 */
package app.calls;

import app.cloud.ui.CloudMessageScreensKt;
import app.attachments.ConversationKt;

import mb.Function0;
import mb.Function2;

import kotlin.jvm.functions.Function1;

import p0.Composer;

import Za.Unit;

public final class SectionContent implements Function2 {
    public final int kind;
    public final Function0 content;
    public final Function1 onChange;

    /**
     * The third int argument is not stored; only kind picks the branch.
     */
    public SectionContent(Function0 content, Function1 onChange, int i, int kind) {
        this.kind = kind;
        this.content = content;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer argument has already been unboxed and dropped, so a null there throws a
        // NullPointerException before this switch.
        switch (kind) {
            case 0:
                // Only kind 0 passes 55 to J; the other two branches pass 7.
                int changed = p0.p_2.J(55);
                DialerScreenKt.CallLogScreen(this.content, this.onChange, composer, changed);
                return Unit.INSTANCE;
            case 1:
                int changed2 = p0.p_2.J(7);
                CloudMessageScreensKt.SearchField(this.content, this.onChange, composer, changed2);
                return Unit.INSTANCE;
            default:
                int changed3 = p0.p_2.J(7);
                ConversationKt.ContactPickerDialog(this.content, this.onChange, composer, changed3);
                return Unit.INSTANCE;
        }
    }
}
