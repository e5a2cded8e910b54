/*
 * Shared theme constants: a translucent black shadow color and the default shape,
 * PostalAddress.DEFAULT.
 */
package app.theme;

import M0.x_2;

import N0.d_2;

public abstract class ThemeConstants {
    // Black at 30% alpha.
    public static final long shadowColor = x_2.b(0.0f, 0.0f, 0.0f, 0.3f, d_2.e);
    public static final PostalAddress defaultShape = PostalAddress.DEFAULT;
}
