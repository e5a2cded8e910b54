/*
 * Contract for a styled button: shape, colors, sizes, enabled and locked flags, colors derived
 * from those flags, and a Render method driven by a composer and change bits.
 */
package app.ui.theme;

import Bb.W_2;
import Bb.j0_2;

import androidx.compose.ui.Modifier;

import p0.G_2;

public interface ButtonStyle {
    W_2 getShape();

    ButtonColors getColors();

    boolean isEnabled();

    boolean isLocked();

    j0_2 getBackground(boolean enabled, boolean locked);

    void Render(Modifier modifier, G_2 composer, int flags);

    float getElevation();

    j0_2 getContentColor();

    float getBorderWidth();

    float getIconSize();

    j0_2 getTextColor(boolean locked);
}
