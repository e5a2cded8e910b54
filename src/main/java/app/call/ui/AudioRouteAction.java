package app.call.ui;

import Bb.l0_2;

import Za.F_2;

import android.telecom.InCallService;

import app.defaults.CallManager;

import p0.Z_2;

/**
 * Mode 0 closes the picker and applies the route through the call service. Every other mode only
 * stores the route in the state.
 */
public final class AudioRouteAction implements mb.a_2 {
    public final int mode;
    public final int route;
    public final Z_2 state;

    public AudioRouteAction(int route, Z_2 state, int mode) {
        this.mode = mode;
        this.route = route;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        F_2 unit = F_2.a;
        Z_2 state = this.state;
        int route = this.route;
        switch (this.mode) {
            case 0:
                {
                    // Close the picker and switch the call's audio route
                    state.setValue(Boolean.FALSE);
                    l0_2 calls = CallManager.calls;
                    InCallService service = CallManager.service;
                    // If no service is bound, only the picker closes and the route is left
                    // unchanged.
                    if (service != null) {
                        service.setAudioRoute(route);
                    }
                    return unit;
                }
            case 1:
                // The same state holds an Integer route here but a Boolean in mode 0. Each
                // instance must be given a state of the matching type.
                state.setValue(route);
                return unit;
            default:
                state.setValue(route);
                return unit;
        }
    }
}
