/*
 * Contract for time-based value steppers. computeValue calls interpolate at whatever offset
 * computeOffset returns, so an implementation returning Long.MAX_VALUE passes that value straight
 * through.
 */
package app.core;

import C.t;

public interface TimeStepper {
    long computeOffset(t value, t from, t to);

    t createSample(long playTime, t value, t from, t to);

    default t computeValue(t value, t from, t to) {
        return interpolate(computeOffset(value, from, to), value, from, to);
    }

    boolean isActive();

    t interpolate(long playTime, t start, t end, t startVelocity);
}
