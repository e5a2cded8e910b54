/*
 * Resumes a suspended GoogleCredentialAuthenticationService.a call that takes an activity, a
 * string and two lists. invokeSuspend keeps the incoming value, sets the sign bit of resumeState
 * and re-enters that method with itself as the last argument.
 */
package app.auth3;

import android.app.Activity;

import com.clerk.api.passkeys.GoogleCredentialAuthenticationService;

import java.util.List;

public final class CredentialAuthContinuation extends fb.c {
    public Object result;
    public int resumeState;
    public final GoogleCredentialAuthenticationService service;

    public CredentialAuthContinuation(GoogleCredentialAuthenticationService service, db.c continuation) { super(continuation); this.service = service; }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        resumeState |= Integer.MIN_VALUE;
        GoogleCredentialAuthenticationService service1 = GoogleCredentialAuthenticationService.INSTANCE;
        // The casts select this five-argument overload, since SessionAuthContinuation calls
        // another five-argument a overload and bare nulls would be ambiguous.
        return service.a((Activity) null, (String) null, (List) null, (List) null, (db.c) this);
    }
}
