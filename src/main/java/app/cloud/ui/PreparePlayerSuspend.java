/*
 * Coroutine body that calls prepare() on a captured MediaPlayer on whatever thread runs it and
 * rethrows any failure unchecked to the caller.
 */
package app.cloud.ui;

import android.media.MediaPlayer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PreparePlayerSuspend extends SuspendLambda implements Function2 {
    public final MediaPlayer player;

    public PreparePlayerSuspend(MediaPlayer mediaPlayer, Continuation continuation) {
        super(2, continuation);
        this.player = mediaPlayer;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PreparePlayerSuspend(this.player, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance bound to the given continuation, runs its body at
        // once and returns Unit no matter what invokeSuspend returned.
        PreparePlayerSuspend suspend = (PreparePlayerSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        suspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            c7.u0_2.K(obj);
            // MediaPlayer.prepare blocks until the player is ready and can throw IOException or
            // IllegalStateException.
            this.player.prepare();
            return Unit.INSTANCE;
        } catch (Throwable th) {
            // sneakyThrow always throws, so this statement never completes. Its RuntimeException
            // return type only makes the throw expression compile.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so the original throwable is thrown unchanged,
        // with its type and stack trace intact.
        throw (T) thrown;
    }
}
