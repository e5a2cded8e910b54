/*
 * Resumes a suspended StateCollector.emit call: invokeSuspend stores the delivered value, sets the
 * sign bit of resumeState and calls emit again with this object, while helper holds a Collector
 * beside the result.
 */
package app.flow3;

import app.flow2.Collector;
import app.flow2.StateCollector;

public final class EmitContinuation extends fb.c {
    public Object result;
    public int resumeState;
    public Collector helper;
    public final StateCollector owner;

    public EmitContinuation(StateCollector owner, db.c continuation) { super(continuation); this.owner = owner; }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        resumeState |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
