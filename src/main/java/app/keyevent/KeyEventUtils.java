/*
 * Turns Android key events into packed long keys and event-type codes, and attaches preview or
 * regular key callbacks to a Modifier through KeyEventModifierElement.
 */
package app.keyevent;

import W0.a_2;

import android.view.KeyEvent;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

public abstract class KeyEventUtils {
    // Packs the key code into the upper 32 bits.
    public static final long keyCodeToKey(int i) {
        int i2 = a_2.O;
        // The low 32 bits stay zero, so code 29 gives 29 << 32 = 124554051584. A negative code
        // gives a negative long.
        return (0 & 4294967295L) | (((long) i) << 32);
    }

    public static final long keyEventToKey(KeyEvent keyEvent) {
        return keyCodeToKey(keyEvent.getKeyCode());
    }

    public static final int keyEventType(KeyEvent keyEvent) {
        // ACTION_DOWN (0) maps to 2, ACTION_UP (1) maps to 1, and any other action maps to 0.
        int action = keyEvent.getAction();
        if (action == 0) {
            return 2;
        }
        if (action != 1) {
            return 0;
        }
        return 1;
    }

    public static final Modifier onPreviewKeyEvent(Modifier modifier, Function1 function1) {
        return modifier.c(new KeyEventModifierElement(function1, null));
    }

    public static final Modifier onKeyEvent(Modifier modifier, Function1 function1) {
        return modifier.c(new KeyEventModifierElement(null,function1));
    }
}
