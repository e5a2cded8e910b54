package app.cloud.ui;

public final class VoiceNoteButtonLabel implements mb.d_2 {
    public final boolean hasVoiceNote;
    public final boolean hasText;

    public VoiceNoteButtonLabel(boolean hasVoiceNote, boolean hasText) {
        this.hasVoiceNote = hasVoiceNote;
        this.hasText = hasText;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p0.G_2 composer = (p0.G_2) obj;
        int intValue = ((Number) obj2).intValue();
        if (composer.S(intValue & 1, (intValue & 3) != 2)) {
            boolean voiceNote = this.hasVoiceNote;
            boolean text = this.hasText;
            // A voice note takes priority over text for the label. The icon only checks whether
            // either is present, so both false selects the other icon and "Record a voice note".
            l0.F0_2.a((voiceNote || text) ? a8.a_2.E() : app.defaults.V_2.F(), voiceNote ? "Send voice note" : text ? "Send" : "Record a voice note", null, 0L, composer, 0, 12);
        } else {
            composer.V();
        }
        return Za.F_2.a;
    }
}
