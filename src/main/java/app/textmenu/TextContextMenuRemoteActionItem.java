/*
 * Defines a context-menu entry tied to an Android TextClassification and an int index. It passes
 * the key to TextContextMenuComponent, and toString is built from the key, the classification and
 * the index.
 */
package app.textmenu;

import android.view.textclassifier.TextClassification;

public final class TextContextMenuRemoteActionItem extends TextContextMenuComponent {

    public final TextClassification textClassification;
    public final int index;

    public TextContextMenuRemoteActionItem(Object key, TextClassification textClassification, int index) {
        super(key);
        this.textClassification = textClassification;
        this.index = index;
    }

    public final String toString() {
        // The TextClassification is appended through its own toString.
        return d0.f_2.p(new StringBuilder("TextContextMenuRemoteActionItem(key=").append(this.key).append(", textClassification=").append(this.textClassification).append(", index="), this.index, ')');
    }
}
