/*
 * Produces one text label whose wording depends on whether a caption bitmap is present: a non-null
 * caption gives "Add a caption" and a null one gives "Text message". Label.text is called only
 * when composer.S accepts the flag bits taken from the int argument; otherwise V is called.
 * Za.F_2.a is returned in both cases.
 */
package app.cloud.ui;

import android.graphics.Bitmap;

import app.design.Label;

public final class CaptionLambda implements mb.d_2 {
    public final int classId;
    public final Bitmap caption;

    public CaptionLambda(Bitmap caption, int i) {
        this.classId = i;
        this.caption = caption;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        // Case 0 and every other classId run identical steps, so classId does not change the
        // result.
        switch (classId) {
            case 0:
                final p0.G_2 composer2 = (p0.G_2) composer;
                int i = ((Integer) obj2).intValue();
                if (composer2.S(i & 1, (i & 3) != 2)) {
                    Label.text(caption != null ? "Add a caption" : "Text message",
                            null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer2, 0, 0, 262142);
                } else {
                    composer2.V();
                }
                return Za.F_2.a;
            default:
                final p0.G_2 composer3 = (p0.G_2) composer;
                int i2 = ((Integer) obj2).intValue();
                if (composer3.S(i2 & 1, (i2 & 3) != 2)) {
                    Label.text(caption != null ? "Add a caption" : "Text message",
                            null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer3, 0, 0, 262142);
                } else {
                    composer3.V();
                }
                return Za.F_2.a;
        }
    }
}
