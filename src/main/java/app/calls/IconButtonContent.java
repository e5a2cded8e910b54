/*
 * Supplies composable content that hands params and text to F0_2.a. Kind 0 also passes a modifier
 * from P0_2.l with 26 on F0.n.a, and any other kind passes null with mask 12. Both forms skip
 * drawing and call composer.V() when the composer's S check on the flags fails.
 */
package app.calls;

import K.P0_2;

import androidx.compose.ui.Modifier;

import l0.F0_2;

public final class IconButtonContent implements mb.d_2 {
    public final int kind;
    public final R0.f_2 params;
    public final String text;

    /**
     * kind comes last and picks the branch; only 0 has its own case.
     */
    public IconButtonContent(R0.f_2 params, String text, int kind) {
        this.kind = kind;
        this.params = params;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Za.F_2 unit = Za.F_2.a;
        switch (this.kind) {
            case 0: {
                p0.G_2 composer = (p0.G_2) composerObj;
                int flags = (Integer) flagsObj;
                if (composer.S(flags & 1, (flags & 3) != 2)) {
                    Modifier sizeModifier = P0_2.l(F0.n.a, 26);
                    F0_2.a(params, text, sizeModifier, 0L, composer, 384, 8);
                } else {
                    composer.V();
                }

                return unit;
            }

            default: {
                p0.G_2 composer = (p0.G_2) composerObj;
                int flags = (Integer) flagsObj;
                if (composer.S(flags & 1, (flags & 3) != 2)) {
                    F0_2.a(params, text, null, 0L, composer, 0, 12);
                } else {
                    composer.V();
                }

                return unit;
            }
        }
    }
}
