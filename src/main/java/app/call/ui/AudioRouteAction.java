/*
 * Zero-argument click action that either closes an audio-route picker and switches the call audio,
 * or records a chosen route. Mode 0 writes false into the shared state and asks the in-call
 * service to use the stored route. Every other mode writes the route itself, so the state holds a
 * Boolean in mode 0 and an Integer otherwise, and the caller must supply a state of the matching
 * type.
 */
package app.call.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.telecom.InCallService;

import app.defaults.CallManager;

import androidx.compose.runtime.MutableState;

public final class AudioRouteAction implements Function0<Unit> {
    public final int mode;
    public final int route;
    public final MutableState state;

    public AudioRouteAction(int route, MutableState state, int mode) {
        this.mode = mode;
        this.route = route;
        this.state = state;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState state = this.state;
        int route = this.route;
        switch (this.mode) {
            case 0:
                {
                    // Close the picker and switch the call's audio route
                    state.setValue(Boolean.FALSE);
                    InCallService service = CallManager.INSTANCE.getService();
                    // With no service available only the picker closes, and the call's route is
                    // left as it was.
                    if (service != null) {
                        service.setAudioRoute(route);
                    }
                    return unit;
                }
            case 1:
                state.setValue(route);
                return unit;
            default:
                state.setValue(route);
                return unit;
        }
    }
}
