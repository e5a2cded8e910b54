/*
 * Coroutine body that reads a media duration from a URI through MediaMetadataRetriever. When the
 * duration is positive, it stores it in VoiceNoteBubbleKt.getPlayers() under the URI and writes it
 * to the MutableState. create copies the captured context, URI and state into a fresh instance
 * that holds the scope, and invoke builds that copy and runs it.
 */
package app.ui2;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.compose.runtime.MutableState;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class DurationLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object producerScope;
    public final Context context;
    public final String uri;
    public final MutableState durationState;

    public DurationLoader(Context context, String uri, MutableState durationState, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
        this.durationState = durationState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        DurationLoader durationLoader = new DurationLoader(this.context, this.uri, this.durationState, continuation);
        durationLoader.producerScope = value;
        return durationLoader;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DurationLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String uri = this.uri;
        CoroutineScope coroutineScope = (CoroutineScope) this.producerScope;
        // A failed resume result is rethrown before any retriever is made.
        ResultKt.throwOnFailure(result);
        Context context = this.context;
        Unit unit = null;
        Object parsed;
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(context, Uri.parse(uri));
                // Missing and non-numeric metadata both end as null, e.g. "12500" parses to 12500
                // and "abc" to null.
                String extractMetadata = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (extractMetadata != null) {
                    parsed = StringsKt.toLongOrNull(extractMetadata);
                } else {
                    parsed = null;
                }
            } finally {
                // release runs even when setDataSource throws; a failure from release is wrapped
                // and dropped, so it never replaces parsed.
                try {
                    mediaMetadataRetriever.release();
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
            }
        } catch (Throwable th) {
            // Any throwable from construction or reading becomes a Result.Failure, which the next
            // step treats like a missing duration.
            parsed = ResultKt.createFailure(th);
        }
        Long duration = (Long) (parsed instanceof Result.Failure ? null : parsed);
        if (duration != null) {
            long longValue = duration.longValue();
            // Zero or negative values are neither cached nor published but still yield Unit; only
            // a null duration makes the result null.
            if (longValue > 0) {
                VoiceNoteBubbleKt.getPlayers().put(uri, Long.valueOf(longValue));
                this.durationState.setValue(duration);
            }
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
