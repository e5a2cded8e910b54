/*
 * Resumes a suspended SuspendSource.fetch call and hands its outcome back to the caller.
 */
package app.flow3;

import Za.n;
import eb.CoroutineSingletons;

public final class FetchContinuation extends fb.c {
    public Object result;
    public int resumeState;
    public final SuspendSource owner;

    public FetchContinuation(SuspendSource owner, fb.c continuation) { super(continuation); this.owner = owner; }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        resumeState |= Integer.MIN_VALUE;
        Object thisResult = owner.fetch(null, this);
        // The suspension marker is returned unwrapped so the caller still sees a suspension; any
        // other result is wrapped in n.
        return thisResult == CoroutineSingletons.COROUTINE_SUSPENDED ? thisResult : new n(thisResult);
    }
}
