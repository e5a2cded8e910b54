/*
 * Wraps the component list of a text context menu and offers a shared EMPTY instance.
 */
package app.textmenu;

import java.util.List;

public final class TextContextMenuData {

    public static final TextContextMenuData EMPTY = new TextContextMenuData(ab.t.a);
    /**
     * The field is typed Object, but the constructor only ever assigns a List, so the cast in
     * toString holds.
     */
    public final Object components;

    public TextContextMenuData(List components) {
        this.components = components;
    }

    public final String toString() {
        return L5.c.i(')', "TextContextMenuData(components=", D1.a_2.b((List) components, "\n\t", null, 56));
    }
}
