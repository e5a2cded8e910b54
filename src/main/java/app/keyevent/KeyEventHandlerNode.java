/*
 * Holds two optional callbacks and sends each key event to one of them, wrapping the Android
 * KeyEvent in b_2 first. KeyEventModifierElement sets and refreshes both callbacks.
 */
package app.keyevent;

import F0.p_2;

import W0.b_2;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function1;

public final class KeyEventHandlerNode extends p_2 implements KeyEventHandler {
    public Function1 previewHandler;
    public Function1 keyHandler;

    @Override
    public final boolean onPreviewKeyEvent(KeyEvent keyEvent) {
        Function1 function1 = this.previewHandler;
        if (function1 != null) {
            // Unboxing throws if the callback returns null or a non-Boolean; a missing callback
            // yields false.
            return ((Boolean) function1.invoke(new b_2(keyEvent))).booleanValue();
        }
        return false;
    }

    @Override
    public final boolean onKeyEvent(KeyEvent keyEvent) {
        Function1 function1 = this.keyHandler;
        if (function1 != null) {
            return ((Boolean) function1.invoke(new b_2(keyEvent))).booleanValue();
        }
        return false;
    }
}
