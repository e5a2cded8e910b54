/*
 * This object has two roles. As a TimeStepper it never finishes, since its offset is
 * Long.MAX_VALUE; it wraps playTime into a repeating cycle of length timeout and hands sampling to
 * a FrameClock held in delegate. As a failure tracker, recordFailure keeps the first exception and
 * sets a 200 ms deadline. Once a failure arrives at or after that deadline, it rethrows the first
 * exception with the later one suppressed onto it.
 */
package app.core;

import android.os.SystemClock;
import C.a0_2;
import C.t;

public final class RetryBackoff implements TimeStepper {
    public Object delegate;
    public long nextCheck;
    public long timeout;

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final long computeOffset(t value, t from, t to) {
        return Long.MAX_VALUE;
    }

    @Override
    public final t createSample(long playTime, t value, t from, t to) {
        long jComputeWait = computeWait(playTime);
        return ((FrameClock) this.delegate).createSample(jComputeWait, value, from, selectNext(playTime, value, to, from));
    }

    @Override
    public final t interpolate(long playTime, t value, t from, t to) {
        long jComputeWait = computeWait(playTime);
        return ((FrameClock) this.delegate).interpolate(jComputeWait, value, from, selectNext(playTime, value, to, from));
    }

    public RetryBackoff() {
        // The value -9223372036854775807 (Long.MIN_VALUE + 1) marks timeout and nextCheck as
        // unset.
        this.timeout = -9223372036854775807L;
        this.nextCheck = -9223372036854775807L;
    }

    /**
     * This constructor leaves both longs at 0 and delegate null.
     */
    public RetryBackoff(int i) {
    }

    public long computeWait(long playTime) {
        long j = playTime + this.nextCheck;
        // A non-positive sum gives 0; otherwise the result is the remainder modulo timeout. For
        // example, playTime 250 with nextCheck 0 and timeout 100 gives 50.
        if (j <= 0) {
            return 0L;
        }
        long j2 = this.timeout;
        a0_2 a0_2Var = a0_2.Restart;
        return j - ((j / j2) * j2);
    }

    public t selectNext(long playTime, t value, t from, t to) {
        long nextCheck = this.nextCheck;
        long timeout = this.timeout;
        // Callers pass to before from, so the plain branch returns the caller's to. Once past
        // timeout, it interpolates at timeout - nextCheck with the bounds back in the caller's
        // order.
        return playTime + nextCheck > timeout ? ((FrameClock) this.delegate).interpolate(timeout - nextCheck, value, to, from) : from;
    }

    public void recordFailure(Exception exc) {
        long jElapsedRealtime = SystemClock.elapsedRealtime();
        if (this.delegate == null) {
            this.delegate = exc;
        }
        // A deadline is set only while none is pending, and never while S2.D_2.p0 is positive
        // (read under the S2.D_2.n0 lock). With no deadline set, failures never throw.
        if (this.timeout == -9223372036854775807L) {
            boolean z = false;
            synchronized (S2.D_2.n0) {
                if (S2.D_2.p0 > 0) {
                    z = true;
                }
            }
            if (!z) {
                this.timeout = 200 + jElapsedRealtime;
            }
        }
        long j = this.timeout;
        // For example, a first failure at 1000 ms sets the deadline to 1200. A failure at 1210 is
        // attached as suppressed (unless it is the same exception), all state is reset, and the
        // first exception is rethrown.
        if (j != -9223372036854775807L && jElapsedRealtime >= j) {
            Exception exc2 = (Exception) this.delegate;
            if (exc2 != exc) {
                exc2.addSuppressed(exc);
            }
            Exception exc3 = (Exception) this.delegate;
            this.delegate = null;
            this.timeout = -9223372036854775807L;
            this.nextCheck = -9223372036854775807L;
            throw rethrow(exc3);
        }
        // Before the deadline, only nextCheck moves, to 50 ms past now.
        this.nextCheck = jElapsedRealtime + 50;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
