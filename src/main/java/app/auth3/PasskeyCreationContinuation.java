/*
 * Resumes a suspended PasskeyCreationService.createPasskey call and can carry an activity, a
 * CreateCredentialResponse and a ClerkResult.Success alongside the result. invokeSuspend stores
 * the delivered value, sets the sign bit of resumeState and calls createPasskey again with only
 * this object.
 */
package app.auth3;

import android.app.Activity;

import androidx.credentials.CreateCredentialResponse;

import com.clerk.api.network.serialization.ClerkResult;
import com.clerk.api.passkeys.PasskeyCreationService;

public final class PasskeyCreationContinuation extends fb.c {
    public Activity activity;
    public Object result;
    public int resumeState;
    public CreateCredentialResponse response;
    public ClerkResult.Success success;
    public final PasskeyCreationService service;

    public PasskeyCreationContinuation(PasskeyCreationService service, db.c continuation) { super(continuation); this.service = service; }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        resumeState |= Integer.MIN_VALUE;
        return service.createPasskey(this);
    }
}
