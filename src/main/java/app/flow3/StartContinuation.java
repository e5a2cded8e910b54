/*
 * Resumes a suspended five-argument SuspendSource.start call and holds a SessionHelper, a
 * SuspendSource and five string keys beside the result. invokeSuspend flags resumeState, re-enters
 * start with itself last and wraps any finished value in n.
 */
package app.flow3;

import Za.n;
import app.session.SessionHelper;
import eb.CoroutineSingletons;

public final class StartContinuation extends fb.c {
    public SessionHelper helper;
    public SuspendSource delegate;
    public String firstKey;
    public String secondKey;
    public String thirdKey;
    public String fourthKey;
    public String key;
    public Object result;
    public int resumeState;
    public final SuspendSource owner;

    public StartContinuation(SuspendSource owner, fb.c continuation) { super(continuation); this.owner = owner; }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        resumeState |= Integer.MIN_VALUE;
        Object thisResult = owner.start(null, null, null, null, null, this);
        return thisResult == CoroutineSingletons.COROUTINE_SUSPENDED ? thisResult : new n(thisResult);
    }
}
