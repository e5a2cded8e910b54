/*
 * Describes a key-event modifier by its two optional callbacks and produces or updates the
 * KeyEventHandlerNode that runs them. g builds a fresh node, h copies both callbacks onto an
 * existing one, and equals and hashCode decide whether two elements match.
 */
package app.keyevent;

import F0.p_2;

import e1.Z_2;

import kotlin.jvm.functions.Function1;

final class KeyEventModifierElement extends Z_2 {
    public final Function1 onPreviewKeyEvent;
    public final Function1 onKeyEvent;

    public KeyEventModifierElement(Function1 function1, Function1 function12) {
        this.onPreviewKeyEvent = function1;
        this.onKeyEvent = function12;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyEventModifierElement)) {
            return false;
        }
        KeyEventModifierElement keyEventModifierElement = (KeyEventModifierElement) obj;
        // Callbacks are compared by reference, so two separately created but identical lambdas
        // make the elements unequal.
        return this.onPreviewKeyEvent == keyEventModifierElement.onPreviewKeyEvent && this.onKeyEvent == keyEventModifierElement.onKeyEvent;
    }

    public final int hashCode() {
        // The hash is 31 * hash(preview) + hash(key), with 0 for a null callback. Equal elements
        // share references, so their hashes always agree.
        int result = (this.onPreviewKeyEvent != null ? this.onPreviewKeyEvent.hashCode() : 0) * 31;
        return result + (this.onKeyEvent != null ? this.onKeyEvent.hashCode() : 0);
    }

    @Override
    public final p_2 g() {
        KeyEventHandlerNode keyEventHandlerNode = new KeyEventHandlerNode();
        keyEventHandlerNode.previewHandler = this.onPreviewKeyEvent;
        keyEventHandlerNode.keyHandler = this.onKeyEvent;
        return keyEventHandlerNode;
    }

    @Override
    public final void h(p_2 keyEventHandlerNode) {
        KeyEventHandlerNode keyEventHandlerNode2 = (KeyEventHandlerNode) keyEventHandlerNode;
        keyEventHandlerNode2.previewHandler = this.onPreviewKeyEvent;
        keyEventHandlerNode2.keyHandler = this.onKeyEvent;
    }
}
