/*
 * Resumes a suspended SuspendSource.resolve call. Unlike FetchContinuation, it returns resolve's
 * value as is, without wrapping it.
 */
package app.flow3;

public final class ResolveContinuation extends fb.c {
    public Object result;
    public int resumeState;
    public final SuspendSource owner;

    public ResolveContinuation(SuspendSource owner, fb.c continuation) { super(continuation); this.owner = owner; }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        resumeState |= Integer.MIN_VALUE;
        return owner.resolve(null, this);
    }
}
