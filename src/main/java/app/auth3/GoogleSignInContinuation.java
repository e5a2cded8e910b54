/*
 * Resumes a suspended signInWithGoogleCredential call, holding a SignIn, an activity and two lists
 * besides the result. invokeSuspend records the value, flags resumeState and calls
 * signInWithGoogleCredential again with this object as its last argument.
 */
package app.auth3;

import android.app.Activity;

import com.clerk.api.passkeys.GoogleCredentialAuthenticationService;
import com.clerk.api.signin.SignIn;

import java.util.List;

public final class GoogleSignInContinuation extends fb.c {
    public SignIn signIn;
    public Object result;
    public int resumeState;
    public List options;
    public Activity activity;
    public List filters;
    public final GoogleCredentialAuthenticationService service;

    public GoogleSignInContinuation(GoogleCredentialAuthenticationService service, db.c continuation) { super(continuation); this.service = service; }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        resumeState |= Integer.MIN_VALUE;
        return service.signInWithGoogleCredential(null, null, this);
    }
}
