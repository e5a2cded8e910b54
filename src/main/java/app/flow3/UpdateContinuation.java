/*
 * Resumes a suspended SuspendSource.update call that takes an object and a boolean. It stores the
 * delivered value, flags resumeState, re-enters update and wraps a finished result in n.
 */
package app.flow3;

import Za.n;
import eb.CoroutineSingletons;

public final class UpdateContinuation extends fb.c {
    public SuspendSource delegate;
    public boolean flag;
    public Object result;
    public int resumeState;
    public final SuspendSource owner;

    public UpdateContinuation(SuspendSource owner, fb.c continuation) { super(continuation); this.owner = owner; }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        resumeState |= Integer.MIN_VALUE;
        Object thisResult = owner.update(null, false, this);
        return thisResult == CoroutineSingletons.COROUTINE_SUSPENDED ? thisResult : new n(thisResult);
    }
}
