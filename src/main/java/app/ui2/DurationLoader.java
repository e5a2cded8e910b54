package app.ui2;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import c7.u0_2;

import p0.Z_2;

/**
 * Coroutine body that reads a media duration for the uri. A positive result is cached in players
 * and published to durationState.
 */
public final class DurationLoader extends fb.i_2 implements mb.d_2 {
    public Object producerScope;
    public final Context context;
    public final String uri;
    public final Z_2 durationState;

    public DurationLoader(Context context, String uri, Z_2 durationState, db.c continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
        this.durationState = durationState;
    }

    @Override
    public final db.c create(Object value, db.c continuation) {
        String uri = this.uri;
        Z_2 durationState = this.durationState;
        DurationLoader durationLoader = new DurationLoader(this.context, uri, durationState, continuation);
        // The scope given to create is kept for invokeSuspend. invoke builds a fresh copy for
        // every call.
        durationLoader.producerScope = value;
        return durationLoader;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DurationLoader) create((yb.x_2) scope, (db.c) continuation)).invokeSuspend(Za.F_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String uri = this.uri;
        yb.x_2 coroutineScope = (yb.x_2) this.producerScope;
        eb.a_2 coroutineSingletons = eb.a_2.COROUTINE_SUSPENDED;
        u0_2.K(result);
        Context context = this.context;
        Za.F_2 unit = null;
        Object parsed;
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(context, Uri.parse(uri));
                String extractMetadata = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (extractMetadata != null) {
                    parsed = vb.s_2.x(extractMetadata);
                } else {
                    parsed = null;
                }
            } finally {
                // release runs even when reading fails. An error from release is caught here, so
                // it cannot replace the read result.
                try {
                    mediaMetadataRetriever.release();
                } catch (Throwable th) {
                    u0_2.u(th);
                }
            }
        } catch (Throwable th) {
            // Any failure while reading becomes a wrapped failure value instead of propagating.
            parsed = u0_2.u(th);
        }
        // A failure value is turned into null, so only a read duration reaches the checks below.
        Long duration = (Long) (parsed instanceof Za.m ? null : parsed);
        if (duration != null) {
            long longValue = duration.longValue();
            // A zero or negative duration is neither cached nor published, yet the method still
            // returns Unit. Only a missing duration makes it return null.
            if (longValue > 0) {
                VoiceNoteBubbleKt.players.put(uri, new Long(longValue));
                this.durationState.setValue(duration);
            }
            unit = Za.F_2.a;
        }
        return unit;
    }
}
