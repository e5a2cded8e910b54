/*
 * Resumes a suspended SuspendSource.loadSession call, carrying a StepConfig, a
 * ConsumerSessionState and a SuspendSource beside the result. It flags resumeState, re-enters
 * loadSession with itself and wraps a finished value in n.
 */
package app.flow3;

import Za.n;
import app.consumer.ConsumerSessionState;
import app.steps.StepConfig;
import eb.CoroutineSingletons;

public final class LoadSessionContinuation extends fb.c {
    public StepConfig config;
    public ConsumerSessionState helper;
    public SuspendSource delegate;
    public Object result;
    public int resumeState;
    public final SuspendSource owner;

    public LoadSessionContinuation(SuspendSource owner, fb.c continuation) { super(continuation); this.owner = owner; }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        resumeState |= Integer.MIN_VALUE;
        Object thisResult = owner.loadSession(null, this);
        // This is an identity check against COROUTINE_SUSPENDED, so only that exact marker escapes
        // unwrapped.
        return thisResult == CoroutineSingletons.COROUTINE_SUSPENDED ? thisResult : new n(thisResult);
    }
}
