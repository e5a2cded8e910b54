/*
 * Resumes a suspended GoogleCredentialAuthenticationService.a call that takes an activity, a
 * session, a list and a string. invokeSuspend saves the delivered value, flags resumeState and
 * re-enters that overload with itself last.
 */
package app.auth3;

import android.app.Activity;

import com.clerk.api.passkeys.GoogleCredentialAuthenticationService;
import com.clerk.api.session.Session;

import java.util.List;

public final class SessionAuthContinuation extends fb.c {
    public Session session;
    public Object result;
    public int resumeState;
    public final GoogleCredentialAuthenticationService service;

    public SessionAuthContinuation(GoogleCredentialAuthenticationService service, db.c continuation) { super(continuation); this.service = service; }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // OR with the sign bit keeps every other bit, so for example 1 becomes 0x80000001, which
        // is -2147483647.
        resumeState |= Integer.MIN_VALUE;
        GoogleCredentialAuthenticationService service1 = GoogleCredentialAuthenticationService.INSTANCE;
        return service.a((Activity) null, (Session) null, (List) null, (String) null, (db.c) this);
    }
}
