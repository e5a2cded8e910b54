/*
 * Float padding constants in four steps, from 8 for the small size up to 24 for the extra-large
 * one.
 */
package app.ui.theme;

public abstract class ButtonSpacing {
    public static final float paddingLarge = 20;
    public static final float paddingSmall = 8;
    public static final float paddingMedium = 16;
    public static final float paddingXLarge = 24;
}
