/*
 * Keeps four p0.Z_2 values, a flags word and the last resume value between calls to
 * VoicemailScreens.confirmVoicemailSetup.
 */
package app.voicemail.ui;

// Continuation state of VoicemailScreens.confirmVoicemailSetup.
public final class ContinuationState extends fb.c {
    public int flags;
    public p0.Z_2 firstValue;
    public p0.Z_2 fourthValue;
    public Object result;
    public p0.Z_2 secondValue;
    public p0.Z_2 thirdValue;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set after result is stored and before confirmVoicemailSetup is called,
        // with this object as its only non-null argument.
        this.flags |= Integer.MIN_VALUE;
        return VoicemailScreens.confirmVoicemailSetup(null, null, null, null, this);
    }

    public ContinuationState(db.c continuation) {
        super(continuation);
    }
}
