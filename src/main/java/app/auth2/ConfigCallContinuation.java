/*
 * Resume state for the two-argument ConfigurationManager.a: invokeSuspend saves the resumed value
 * in result, sets the sign bit of label and calls a(null, this); session is a slot for a value
 * kept across the suspension.
 */
package app.auth2;

import com.clerk.api.configuration.ConfigurationManager;

public final class ConfigCallContinuation extends fb.ContinuationImpl {
    public final ConfigurationManager manager;
    public SessionInfo session;
    public Object result;
    public int label;

    public ConfigCallContinuation(ConfigurationManager manager, db.Continuation completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return manager.a(null, this);
    }
}
