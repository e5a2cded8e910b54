/*
 * Content for a send-or-record button. It shows a send icon when a voice note or text is present
 * and a microphone otherwise, each with its own content description.
 */
package app.cloud.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.SendKt;
import androidx.compose.material.icons.filled.MicKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VoiceNoteButtonLabel implements Function2 {
    public final boolean hasVoiceNote;
    public final boolean hasText;

    public VoiceNoteButtonLabel(boolean hasVoiceNote, boolean hasText) {
        this.hasVoiceNote = hasVoiceNote;
        this.hasText = hasText;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // This skips only when the low two bits equal 2 and the composer is skipping. The voice
        // note takes priority: both true gives "Send voice note", text alone gives "Send", and
        // neither gives the mic with "Record a voice note".
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            boolean voiceNote = this.hasVoiceNote;
            boolean text = this.hasText;
            CloudMessageScreensKt.ContentIcon((voiceNote || text) ? SendKt.getSend(Icons.AutoMirrored.Filled.INSTANCE) : MicKt.getMic(Icons.Filled.INSTANCE), voiceNote ? "Send voice note" : text ? "Send" : "Record a voice note", composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
