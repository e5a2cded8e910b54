/*
 * Resumes a suspended four-argument GoogleCredentialAuthenticationService.a call and keeps a
 * session, a credential list and an activity next to the delivered result. invokeSuspend stores
 * the value, flags resumeState and re-enters the method with itself last.
 */
package app.auth3;

import android.app.Activity;

import com.clerk.api.passkeys.GoogleCredentialAuthenticationService;
import com.clerk.api.session.Session;

import java.util.List;

public final class GoogleSessionContinuation extends fb.c {
    public Session session;
    public Object result;
    public int resumeState;
    public List credentials;
    public Activity activity;
    public final GoogleCredentialAuthenticationService service;

    public GoogleSessionContinuation(GoogleCredentialAuthenticationService service, db.c continuation) { super(continuation); this.service = service; }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        resumeState |= Integer.MIN_VALUE;
        GoogleCredentialAuthenticationService service1 = GoogleCredentialAuthenticationService.INSTANCE;
        return service.a(null, null, null, this);
    }
}
