/*
 * Resumes a suspended SuspendSource.refresh call. The delivered value is stored, resumeState is
 * flagged and refresh is called again with this object; its result is wrapped in n unless it is
 * the suspension marker.
 */
package app.flow3;

import Za.n;
import eb.CoroutineSingletons;

public final class RefreshContinuation extends fb.c {
    public SuspendSource delegate;
    public Object result;
    public int resumeState;
    public final SuspendSource owner;

    public RefreshContinuation(SuspendSource owner, fb.c continuation) { super(continuation); this.owner = owner; }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        resumeState |= Integer.MIN_VALUE;
        Object thisResult = owner.refresh(this);
        return thisResult == CoroutineSingletons.COROUTINE_SUSPENDED ? thisResult : new n(thisResult);
    }
}
