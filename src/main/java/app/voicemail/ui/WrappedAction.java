package app.voicemail.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument action chosen by kind. 0 reloads voicemails. payload must have the type its kind
 * expects, or the cast throws. The color-blend (1) and slot-grouping (other) kinds were library
 * code and are not kept.
 */
public final class WrappedAction implements Function0<Unit> {
    public final int kind;
    public final Object payload;

    public WrappedAction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                VoicemailViewModel voicemailViewModel = (VoicemailViewModel) payload;
                voicemailViewModel.loadVoicemails();
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
