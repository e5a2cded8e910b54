/*
 * Common contract for display modes, each of which reports an integer layout type.
 */
package app.attachments;

public interface DisplayMode {
    int getLayoutType();
}
