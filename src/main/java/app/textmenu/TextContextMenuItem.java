/*
 * Defines a context-menu entry with a label, an int leading icon and a click callback. The key is
 * passed to TextContextMenuComponent, and toString is built from key, label and leadingIcon,
 * leaving out the callback.
 */
package app.textmenu;

import kotlin.jvm.functions.Function1;

public final class TextContextMenuItem extends TextContextMenuComponent {

    public final String label;
    public final int leadingIcon;
    public final Function1 onClick;

    public TextContextMenuItem(Object key, String label, int leadingIcon, Function1 function1) {
        super(key);
        this.label = label;
        this.leadingIcon = leadingIcon;
        this.onClick = function1;
    }

    public final String toString() {
        // The label is wrapped in double quotes, and leadingIcon and the closing parenthesis are
        // handed to d0.f_2.p.
        return d0.f_2.p(new StringBuilder("TextContextMenuItem(key=").append(this.key).append(", label=\"").append(this.label).append("\", leadingIcon="), this.leadingIcon, ')');
    }
}
