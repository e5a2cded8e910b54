/*
 * Lets a j_2 node handle key events in a preview pass and a regular pass.
 */
package app.keyevent;

import e1.j_2;

import android.view.KeyEvent;

public interface KeyEventHandler extends j_2 {
    boolean onPreviewKeyEvent(KeyEvent keyEvent);

    boolean onKeyEvent(KeyEvent keyEvent);
}
