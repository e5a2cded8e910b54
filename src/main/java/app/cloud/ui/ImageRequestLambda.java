/*
 * Composable content for a message image bubble. Each pass reads the current url and bitmap from
 * state, obtains one callback per bubble action and passes them to MessageImageBubble with the
 * enabled flag and duration. For each callback, a value is read with composer.P() and compared to
 * p0.j_2.a. A new callback is built and handed to composer.m0 only on that match or when a
 * composer check on its captured inputs returns true, so unchanged inputs reuse the earlier
 * instance.
 */
package app.cloud.ui;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.defaults.VoiceRecorder;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import app.phone.runtime.StateUpdater;

public final class ImageRequestLambda implements Function2 {
    public final p0.Z_2 urlState;
    public final Context context;
    public final long timeoutMillis;
    public final String url;
    public final g.h_2 onStart;
    public final g.h_2 onFailure;
    public final p0.Z_2 bitmapState;
    public final CoroutineScope scope;
    public final D0.s_2 imageLoader;
    public final MessageCache loader;
    public final List transforms;
    public final p0.Z_2 sizeState;
    public final D0.s_2 placeholderState;
    public final VoiceRecorder interactionSource;
    public final g.h_2 onSuccess;
    public final p0.Z_2 alphaState;
    public final p0.Z_2 lengthState;
    public final p0.Z_2 enabledState;
    public final p0.Z_2 durationState;

    public ImageRequestLambda(p0.Z_2 mutableState, Context context, long j, String str, g.h_2 handle, g.h_2 handle2, p0.Z_2 mutableState2, CoroutineScope coroutineScope, D0.s_2 stateList, MessageCache messageCache, List list, p0.Z_2 mutableState3, D0.s_2 stateList2, VoiceRecorder voiceRecorder, g.h_2 handle3, p0.Z_2 mutableState4, p0.Z_2 mutableState5, p0.Z_2 mutableState6, p0.Z_2 mutableState7) {
        this.urlState = mutableState;
        this.context = context;
        this.timeoutMillis = j;
        this.url = str;
        this.onStart = handle;
        this.onFailure = handle2;
        this.bitmapState = mutableState2;
        this.scope = coroutineScope;
        this.imageLoader = stateList;
        this.loader = messageCache;
        this.transforms = list;
        this.sizeState = mutableState3;
        this.placeholderState = stateList2;
        this.interactionSource = voiceRecorder;
        this.onSuccess = handle3;
        this.alphaState = mutableState4;
        this.lengthState = mutableState5;
        this.enabledState = mutableState6;
        this.durationState = mutableState7;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p0.G_2 composer = (p0.G_2) obj;
        int changedFlags = (Integer) obj2;
        // The low bit and whether bits 0–1 differ from 2 go to composer.S. For flags 2 both tests
        // are false, and if S returns false only composer.V runs and nothing is drawn.
        if (composer.S(changedFlags & 1, (changedFlags & 3) != 2)) {
            // The url and bitmap are read on every pass, so a new value in either state reaches
            // the bubble on the next recomposition.
            final String str2 = (String) this.urlState.getValue();
            Bitmap bitmap = (Bitmap) this.bitmapState.getValue();
            Object rememberedValue = composer.P();
            p0.c emptyKey = p0.j_2.a;
            if (rememberedValue == emptyKey) {
                // This callback is checked only against the marker, so it is built once and kept.
                // It captures alphaState with code 22.
                rememberedValue = new StateUpdater(this.alphaState, 22);
                composer.m0(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            // The checks are joined with | rather than ||, so every composer check runs on each
            // pass even after an earlier one returns true.
            boolean z5 = composer.f(this.urlState) | composer.h(this.context) | composer.e(this.timeoutMillis) | composer.f(this.url);
            Object rememberedValue2 = composer.P();
            if (z5 || rememberedValue2 == emptyKey) {
                // This TextInputCallback takes context first. The one at the fifth slot takes the
                // same values with the state first, so the two are built through different
                // constructors.
                rememberedValue2 = new TextInputCallback(this.context, this.timeoutMillis, this.url, this.urlState);
                composer.m0(rememberedValue2);
            }
            Function1 function1 = (Function1) rememberedValue2;
            boolean changed = composer.h(this.onStart);
            Object rememberedValue3 = composer.P();
            if (changed || rememberedValue3 == emptyKey) {
                rememberedValue3 = new PickerLaunchAction(this.onStart, 0);
                composer.m0(rememberedValue3);
            }
            Function0 function02 = (Function0) rememberedValue3;
            // Only context and onFailure are checked, so a different lengthState alone does not
            // rebuild this callback.
            boolean changed2 = composer.h(this.context) | composer.h(this.onFailure);
            Object rememberedValue4 = composer.P();
            if (changed2 || rememberedValue4 == emptyKey) {
                rememberedValue4 = new CameraLauncher(this.context, this.onFailure, this.lengthState, 0);
                composer.m0(rememberedValue4);
            }
            Function0 function03 = (Function0) rememberedValue4;
            boolean changed3 = composer.f(this.urlState) | composer.h(this.context) | composer.e(this.timeoutMillis) | composer.f(this.url);
            Object rememberedValue5 = composer.P();
            if (changed3 || rememberedValue5 == emptyKey) {
                rememberedValue5 = new TextInputCallback(this.urlState, this.context, this.timeoutMillis, this.url);
                composer.m0(rememberedValue5);
            }
            Function1 function12 = (Function1) rememberedValue5;
            // Ten inputs are checked here. A change to any of them rebuilds SendDraftAction, which
            // also captures alphaState.
            boolean changed4 = composer.f(this.bitmapState) | composer.f(this.urlState) | composer.h(this.context) | composer.e(this.timeoutMillis) | composer.h(this.scope) | composer.f(this.imageLoader) | composer.h(this.loader) | composer.f(this.url) | composer.h(this.transforms) | composer.f(this.sizeState);
            Object rememberedValue6 = composer.P();
            if (changed4 || rememberedValue6 == emptyKey) {
                rememberedValue6 = new SendDraftAction(this.context, this.timeoutMillis, this.scope, this.imageLoader, this.bitmapState, this.urlState, this.alphaState, this.loader, this.url, this.transforms, this.sizeState);
                composer.m0(rememberedValue6);
            }
            Function0 function04 = (Function0) rememberedValue6;
            // The enabled flag and duration are read directly on each pass and are not cached, so
            // their current values always reach the bubble.
            boolean booleanValue = ((Boolean) this.enabledState.getValue()).booleanValue();
            int intValue = ((Number) this.durationState.getValue()).intValue();
            boolean changed5 = composer.h(this.context) | composer.h(this.interactionSource) | composer.h(this.onSuccess);
            Object rememberedValue7 = composer.P();
            if (changed5 || rememberedValue7 == emptyKey) {
                // PermissionAction, ResetAction and SaveOrSendAction all capture interactionSource
                // and enabledState, so each of them depends on the same VoiceRecorder instance.
                rememberedValue7 = new PermissionAction(this.context, this.onSuccess, this.interactionSource, this.enabledState, 0);
                composer.m0(rememberedValue7);
            }
            Function0 function05 = (Function0) rememberedValue7;
            boolean changed6 = composer.h(this.interactionSource);
            Object rememberedValue8 = composer.P();
            if (changed6 || rememberedValue8 == emptyKey) {
                rememberedValue8 = new ResetAction(this.interactionSource, this.enabledState, 0);
                composer.m0(rememberedValue8);
            }
            Function0 function06 = (Function0) rememberedValue8;
            // Unlike the SendDraftAction check, this one leaves out bitmapState and urlState and
            // adds interactionSource.
            boolean changed7 = composer.h(this.interactionSource) | composer.h(this.scope) | composer.h(this.context) | composer.f(this.imageLoader) | composer.h(this.loader) | composer.f(this.url) | composer.h(this.transforms) | composer.f(this.sizeState);
            Object rememberedValue9 = composer.P();
            if (changed7 || rememberedValue9 == emptyKey) {
                rememberedValue9 = new SaveOrSendAction(this.interactionSource, this.scope, this.enabledState, this.context, this.imageLoader, this.loader, this.url, this.transforms, this.sizeState);
                composer.m0(rememberedValue9);
            }
            // Argument order must match MessageImageBubble: the eight callbacks and values first,
            // then the enabled flag, the duration, placeholderState, the last three callbacks, the
            // composer and flags 384.
            CloudMessageScreensKt.MessageImageBubble(str2, bitmap, function0, function1, function02, function03, function12, function04, booleanValue, intValue, this.placeholderState, function05, function06, (Function0) rememberedValue9, composer, 384);
        } else {
            // This branch runs when S returns false, and the bubble is not composed on that pass.
            composer.V();
        }
        return Unit.INSTANCE;
    }
}
