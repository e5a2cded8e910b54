/*
 * Carries the state of CallerIdLookup.fetchName across suspensions. L$0 and L$1 keep strings, I$0
 * to I$2 keep ints and Z$0 and Z$1 keep booleans between resumes. On resume it records result,
 * sets label's top bit and re-enters fetchName with null, false, false and itself.
 */
package app.callerid;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoContinuation extends ContinuationImpl {
    public int I$1;
    public int I$2;
    public String L$0;
    public String L$1;
    public int I$0;
    public boolean Z$0;
    public boolean Z$1;
    public int label;
    public Object result;
    public final CallerIdLookup repo;

    public RepoContinuation(CallerIdLookup callerIdLookup, Continuation continuation) {
        super(continuation);
        this.repo = callerIdLookup;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repo.fetchName(null, false, false, this);
    }
}
