/*
 * Callback that stores the result of MsgsyncStatusResponse.Companion.activate on the held response
 * into the activity's pendingIntent state and returns Unit.
 */
package app.phone.runtime;

import app.dornerex.phone.MainActivity;
import app.dornerex.phone.data.backend.MsgsyncStatusResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MsgsyncStatusUpdater implements Function0<Object> {
    public final int variant;
    public final MainActivity activity;
    public final MsgsyncStatusResponse response;

    public MsgsyncStatusUpdater(MainActivity mainActivity, MsgsyncStatusResponse msgsyncStatusResponse, int i) {
        this.variant = i;
        this.activity = mainActivity;
        this.response = msgsyncStatusResponse;
    }

    @Override
    public final Object invoke() {
        MsgsyncStatusResponse activate;
        switch (this.variant) {
            case 0:
                // Variant 0 first sets showSettings to false and then publishes the same activated
                // response as the default branch.
                this.activity.showSettings.setValue(Boolean.FALSE);
                activate = MsgsyncStatusResponse.Companion.activate(this.response);
                this.activity.pendingIntent.setValue(activate);
                return Unit.INSTANCE;
            default:
                // Every variant other than 0 updates only pendingIntent and leaves showSettings as
                // it is.
                activate = MsgsyncStatusResponse.Companion.activate(this.response);
                this.activity.pendingIntent.setValue(activate);
                return Unit.INSTANCE;
        }
    }
}
