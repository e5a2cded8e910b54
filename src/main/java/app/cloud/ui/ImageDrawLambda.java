/*
 * Composable lambda that captures every argument for CloudMessageScreensKt.MessageImageBubble.
 * When invoked with a composer, it calls the bubble with those stored values and flags from
 * p0.p_2.J(385).
 */
package app.cloud.ui;

import android.graphics.Bitmap;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ImageDrawLambda implements Function2 {
    public final String name;
    public final Bitmap placeholder;
    public final Function0 onLoading;
    public final Function1 onError;
    public final Function0 onEmpty;
    public final Function0 onSuccess;
    public final Function1 onStateChanged;
    public final Function0 onDraw;
    public final boolean crossfade;
    public final int sizeHint;
    public final List transforms;
    public final Function0 onClick;
    public final Function0 onSizeChanged;
    public final Function0 onPainted;

    /**
     * Arguments map onto fields in the same order that invoke passes them to MessageImageBubble,
     * so a reordering here changes which callback lands in which bubble slot.
     */
    public ImageDrawLambda(String str, Bitmap bitmap, Function0 function0, Function1 function1, Function0 function02, Function0 function03, Function1 function12, Function0 function04, boolean z5, int i9, List list, Function0 function05, Function0 function06, Function0 function07, int i10) {
        this.name = str;
        this.placeholder = bitmap;
        this.onLoading = function0;
        this.onError = function1;
        this.onEmpty = function02;
        this.onSuccess = function03;
        this.onStateChanged = function12;
        this.onDraw = function04;
        this.crossfade = z5;
        this.sizeHint = i9;
        this.transforms = list;
        this.onClick = function05;
        this.onSizeChanged = function06;
        this.onPainted = function07;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p0.G_2 composer = (p0.G_2) obj;
        ((Number) obj2).intValue();
        int changedFlags = p0.p_2.J(385);
        Function0 function0 = this.onClick;
        // onClick is read into a local first, but it still goes to the twelfth parameter, between
        // transforms and onSizeChanged.
        CloudMessageScreensKt.MessageImageBubble(this.name, this.placeholder, this.onLoading, this.onError, this.onEmpty, this.onSuccess, this.onStateChanged, this.onDraw, this.crossfade, this.sizeHint, this.transforms, function0, this.onSizeChanged, this.onPainted, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
