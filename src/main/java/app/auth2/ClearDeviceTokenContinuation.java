/*
 * Resume state for ConfigurationManager.clearDeviceToken: invokeSuspend saves the value it was
 * resumed with in result, sets the sign bit of label and calls clearDeviceToken again, passing
 * itself as the continuation.
 */
package app.auth2;

import com.clerk.api.configuration.ConfigurationManager;

public final class ClearDeviceTokenContinuation extends fb.ContinuationImpl {
    public final ConfigurationManager manager;
    public Object result;
    public int label;

    public ClearDeviceTokenContinuation(ConfigurationManager manager, db.Continuation completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return manager.clearDeviceToken(this);
    }
}
