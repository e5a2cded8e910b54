/*
 * Draws a favorite indicator for one boolean, chosen by variant. Variant 0 draws an icon labelled
 * "Favorite"; variant 1 draws the same icon choice at size 22 with an add or remove label; variant
 * 2 or any other value calls Decorations.Indicator. In variants 0 and 1, a favorite shows the
 * E_2.A icon in a fixed color, otherwise the C_2.y icon is tinted with colors.s.
 */
package app.contacts3;

import K.P0_2;

import components.Decorations;

import l0.F0_2;
import l0.P_2;
import l0.Q_2;

public final class FavoriteToggle implements mb.d_2 {
    public final int variant;
    public final boolean favorite;

    /**
     * flags is ignored, so this and the two-argument constructor build the same object.
     */
    public FavoriteToggle(int flags, boolean favorite, int variant) {
        this.variant = variant;
        this.favorite = favorite;
    }

    public FavoriteToggle(boolean favorite, int variant) {
        this.variant = variant;
        this.favorite = favorite;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                p0.G_2 composer = (p0.G_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // The body runs only when S accepts the change bits (low two bits not 2);
                // otherwise V() is called.
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    boolean isFavorite = this.favorite;
                    R0.f_2 icon = isFavorite ? app.ui.E_2.A() : app.ui.C_2.y();
                    long tint;
                    if (isFavorite) {
                        composer.b0(474339429);
                        composer.p(false);
                        // The favorite tint is a constant packed color passed to M0.x_2.d, so it
                        // does not follow the theme. The non-favorite tint reads colors.s from
                        // Q_2.a.
                        tint = M0.x_2.d(4293964841L);
                    } else {
                        composer.b0(474340996);
                        tint = ((P_2) composer.j(Q_2.a)).s;
                        composer.p(false);
                    }
                    F0_2.a(icon, "Favorite", null, tint, composer, 48, 4);
                    break;
                } else {
                    composer.V();
                    break;
                }
            case 1:
                p0.G_2 composer2 = (p0.G_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.S(intValue2 & 1, (intValue2 & 3) != 2)) {
                    boolean isFavorite = this.favorite;
                    R0.f_2 icon = isFavorite ? app.ui.E_2.A() : app.ui.C_2.y();
                    // true gives "Remove from favorites" and false gives "Add to favorites", so
                    // the label describes changing the current state.
                    String label = isFavorite ? "Remove from favorites" : "Add to favorites";
                    long tint;
                    if (isFavorite) {
                        composer2.b0(1582841764);
                        composer2.p(false);
                        tint = M0.x_2.d(4293964841L);
                    } else {
                        composer2.b0(1582843331);
                        tint = ((P_2) composer2.j(Q_2.a)).s;
                        composer2.p(false);
                    }
                    F0_2.a(
                        icon,
                        label,
                        P0_2.l(F0.n.a, 22),
                        tint,
                        composer2,
                        384,
                        0
                    );
                    break;
                } else {
                    composer2.V();
                    break;
                }
            // Variant 2 and the default branch are identical; both pass J(1) whatever the Integer
            // argument is.
            case 2:
                p0.G_2 composer3 = (p0.G_2) obj;
                ((Integer) obj2).getClass();
                Decorations.Indicator(this.favorite, composer3, p0.p_2.J(1));
                break;
            default:
                p0.G_2 composer4 = (p0.G_2) obj;
                ((Integer) obj2).getClass();
                Decorations.Indicator(this.favorite, composer4, p0.p_2.J(1));
                break;
        }
        return Za.F_2.a;
    }
}
