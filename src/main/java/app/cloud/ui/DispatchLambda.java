/*
 * Composable content lambda that holds a url, cache key and scale and forwards them with the
 * composer to one of two image composables. The choice is made by kind.
 */
package app.cloud.ui;

import app.images.ChromeImages;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchLambda implements Function2 {
    /**
     * 0 selects CloudMessageScreensKt.AsyncImage and any other value selects
     * ChromeImages.Thumbnail.
     */
    public final int kind;
    public final String url;
    public final String cacheKey;
    public final float scale;

    /**
     * Argument order is url, cache key, scale, then two ints, and the last int becomes kind.
     */
    public DispatchLambda(String str, String str2, float f5, int i9, int i10) {
        this.kind = i10;
        this.url = str;
        this.cacheKey = str2;
        this.scale = f5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i9 = this.kind;
        p0.G_2 composer = (p0.G_2) obj;
        ((Number) obj2).intValue();
        switch (i9) {
            case 0:
                int changedFlags = p0.p_2.J(385);
                String str = this.cacheKey;
                float f5 = this.scale;
                String str2 = this.url;
                // Both branches pass url first and cacheKey second, in the same order as the
                // constructor arguments.
                CloudMessageScreensKt.AsyncImage(str2, str, f5, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                int changedFlags2 = p0.p_2.J(385);
                String str3 = this.cacheKey;
                float f10 = this.scale;
                String str4 = this.url;
                ChromeImages.Thumbnail(str4, str3, f10, composer, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
