/*
 * Resume state for ConfigurationManager's deferForegroundRefreshDuringPendingSso, reached through
 * the static _access$ method: invokeSuspend saves the resumed value, sets the sign bit of label
 * and calls it with the manager and itself; pendingSso keeps a long across the suspension.
 */
package app.auth2;

import com.clerk.api.configuration.ConfigurationManager;

public final class ForegroundRefreshContinuation extends fb.ContinuationImpl {
    public final ConfigurationManager manager;
    public long pendingSso;
    public Object result;
    public int label;

    public ForegroundRefreshContinuation(ConfigurationManager manager, db.Continuation completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ConfigurationManager._access$deferForegroundRefreshDuringPendingSso(manager, this);
    }
}
