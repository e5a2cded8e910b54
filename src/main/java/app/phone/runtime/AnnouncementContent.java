package app.phone.runtime;

import androidx.compose.ui.Modifier;

import app.dornerex.phone.MainActivity;
import app.dornerex.phone.data.backend.AnnouncementDto;

import l0.S2_2;

/** Renders the title (variant 0) or the scrollable message of an announcement. */
public final class AnnouncementContent implements mb.d_2 {
    public final int variant;
    public final AnnouncementDto announcement;

    public AnnouncementContent(int i, AnnouncementDto announcementDto) {
        this.variant = i;
        this.announcement = announcementDto;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = (Integer) obj2;
        Za.F_2 unit = Za.F_2.a;
        AnnouncementDto announcementDto = this.announcement;
        boolean z = false;
        switch (this.variant) {
            case 0:
                p0.G_2 composer = (p0.G_2) obj;
                int i = MainActivity.DEFAULT_MODE;
                // A flag word whose low two bits equal 2 gives false to S and falls through to V
                // without drawing text.
                if (composer.S(1 & intValue, (intValue & 3) != 2 ? true : z)) {
                    String str = announcementDto.title;
                    // A null title is replaced by a fixed fallback, so the title slot never shows
                    // empty for a null.
                    if (str == null) {
                        str = "A note from MessageSync";
                    }
                    S2_2.b(str, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return unit;
                }
                composer.V();
                return unit;
            default:
                p0.G_2 composer2 = (p0.G_2) obj;
                int i2 = MainActivity.DEFAULT_MODE;
                if (composer2.S(1 & intValue, (intValue & 3) != 2 ? true : z)) {
                    // The message gets a modifier built from the composer. The last int differs
                    // from the title call because a modifier is now passed in place of null.
                    Modifier modifier = E.z_2.y(F0.n.a, E.z_2.v(composer2));
                    // The message is passed without a null check, unlike the title.
                    S2_2.b(announcementDto.message, modifier, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262140);
                    return unit;
                }
                composer2.V();
                return unit;
        }
    }
}
