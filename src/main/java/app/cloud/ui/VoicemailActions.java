/*
 * A no-argument action that writes a pair of states in one of seven ways chosen by variant.
 * Depending on the variant, the states hold Booleans, a VoicemailStatusResponse or a HomeTab, so
 * the states a caller passes must match the types its variant casts and stores.
 */
package app.cloud.ui;

import app.cloud.home.HomeComposables;
import app.cloud.home.HomeTab;
import app.dornerex.phone.data.backend.VoicemailStatusResponse;

public final class VoicemailActions implements mb.a_2 {
    public final int variant;
    public final p0.Z_2 firstState;
    public final p0.Z_2 secondState;

    public VoicemailActions(p0.Z_2 firstState, p0.Z_2 secondState, int variant) {
        this.variant = variant;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        HomeTab voicemailTab = HomeTab.Voicemail;
        p0.Z_2 firstState = this.firstState;
        p0.Z_2 secondState = this.secondState;
        switch (this.variant) {
            case 0:
                firstState.setValue(Boolean.FALSE);
                secondState.setValue(Boolean.TRUE);
                return Za.F_2.a;
            case 1:
                // Both states are set to null, so both must accept null.
                firstState.setValue(null);
                secondState.setValue(null);
                return Za.F_2.a;
            case 2:
                firstState.setValue(Boolean.FALSE);
                secondState.setValue(Boolean.TRUE);
                return Za.F_2.a;
            case 3:
                // secondState is cleared only while firstState is false. A null firstState would
                // throw when unboxed.
                if (!((Boolean) firstState.getValue()).booleanValue()) {
                    secondState.setValue(Boolean.FALSE);
                }
                return Za.F_2.a;
            case 4:
                firstState.setValue(Boolean.FALSE);
                // A non-null response is replaced by the copy that copy$default returns. A null
                // response stays null.
                VoicemailStatusResponse voicemailStatusResponse = (VoicemailStatusResponse) secondState.getValue();
                secondState.setValue(voicemailStatusResponse != null ? VoicemailStatusResponse.copy$default(voicemailStatusResponse, null, 4063) : null);
                return Za.F_2.a;
            case 5:
                firstState.setValue(Boolean.FALSE);
                secondState.setValue(voicemailTab);
                return Za.F_2.a;
            default:
                // Like case 5, but firstState is cleared through HomeComposables.setFlag rather
                // than setValue before the voicemail tab is selected.
                HomeComposables.setFlag(firstState, false);
                secondState.setValue(voicemailTab);
                return Za.F_2.a;
        }
    }
}
