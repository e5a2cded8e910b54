/*
 * Resume state for the four-argument ConfigurationManager.a: invokeSuspend saves the resumed
 * value, sets the sign bit of label and re-enters a(null, null, false, this). The session, token,
 * forced and lock fields carry values across the suspension; nothing here writes them.
 */
package app.auth2;

import com.clerk.api.configuration.ConfigurationManager;

public final class ConfigRefreshContinuation extends fb.ContinuationImpl {
    public final ConfigurationManager manager;
    public SessionInfo session;
    public TokenInfo token;
    public boolean forced;
    public Gb.a_2 lock;
    public Object result;
    public int label;

    public ConfigRefreshContinuation(ConfigurationManager manager, db.Continuation completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return manager.a(null, null, false, this);
    }
}
