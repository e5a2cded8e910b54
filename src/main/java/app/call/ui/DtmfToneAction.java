/*
 * Click action for a keypad key during a call that can send the key to the foreground call as a
 * tone and then always passes the key, boxed as a Character, to the onKeyPressed callback.
 */
package app.call.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.telecom.Call;

import app.defaults.CallManager;

import kotlin.jvm.functions.Function1;

public final class DtmfToneAction implements Function0<Unit> {
    public final boolean playTones;
    public final char tone;
    public final Function1 onKeyPressed;

    public DtmfToneAction(boolean playTones, char tone, Function1 onKeyPressed) {
        this.playTones = playTones;
        this.tone = tone;
        this.onKeyPressed = onKeyPressed;
    }

    @Override
    public final Unit invoke() {
        char tone = this.tone;
        // Send the key as a DTMF tone to the current call, then report the key press
        if (this.playTones) {
            // With playTones false, or with no foreground call, no tone is sent, but onKeyPressed
            // still runs.
            Call value = (Call) CallManager.INSTANCE.getForegroundCall().getValue();
            if (value != null) {
                value.playDtmfTone(tone);
                // The Call API keeps a DTMF tone going until stopDtmfTone, so stopping it
                // immediately sends a single short tone per key press.
                value.stopDtmfTone();
            }
        }
        this.onKeyPressed.invoke(Character.valueOf(tone));
        return Unit.INSTANCE;
    }
}
