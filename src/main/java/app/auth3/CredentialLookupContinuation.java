/*
 * Resumes a suspended two-argument GoogleCredentialAuthenticationService.a call. The delivered
 * value goes into result, resumeState gets its sign bit set, and the call is re-entered with this
 * object as its second argument.
 */
package app.auth3;

import com.clerk.api.passkeys.GoogleCredentialAuthenticationService;

public final class CredentialLookupContinuation extends fb.c {
    public Object result;
    public int resumeState;
    public final GoogleCredentialAuthenticationService service;

    public CredentialLookupContinuation(GoogleCredentialAuthenticationService service, db.c continuation) { super(continuation); this.service = service; }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        resumeState |= Integer.MIN_VALUE;
        GoogleCredentialAuthenticationService service1 = GoogleCredentialAuthenticationService.INSTANCE;
        return service.a(null, this);
    }
}
