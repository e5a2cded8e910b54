package app.window;

/// # A Dual Window Counter
///
/// In stream mode (`kind == 0`) it counts a stream's total and acknowledged
/// amounts. In the other mode it holds the two times and the state computed
/// by [computeSunWindow].

public final class WindowCounter {

  /// The stream identifier, or the state set by [computeSunWindow].

  public int streamId;

  /// The running total.

  public long total;

  /// The acknowledged part of the total.

  public long acknowledged;

  /// Gets the part of the total not yet acknowledged.

  public synchronized long unacknowledged() {
    // Synchronized on this instance, the same monitor that update locks, so both fields come from
    // one finished update.
    return total - acknowledged;
  }

  /// Adds to the total and acknowledged amounts; bits of `side` zero the
  /// matching argument.

  public static void update(
    WindowCounter window,
    long total,
    long acknowledged,
    int side
  ) {
    // Bit 0x1 drops the total argument and bit 0x2 drops the acknowledged one; other bits are
    // ignored.
    if ((side & 0x1) != 0) {
      total = 0;
    }
    if ((side & 0x2) != 0) {
      acknowledged = 0;
    }
    synchronized(window) {
      // A negative argument throws before anything changes. Both sums are stored before the final
      // check, so a throw there leaves them added.
      if (!(total >= 0)) throw new IllegalStateException("Check failed.");
      if (!(acknowledged >= 0)) throw new IllegalStateException("Check failed.");
      long currentTotal = (window.total += total);
      if ((window.acknowledged += acknowledged) > currentTotal) {
        throw new IllegalStateException("Check failed.");
      }
    }
  }

  /// Updates the sun-position data in this window counter for dusk and dawn.
  ///
  /// @param latitude
  ///   the observer's latitude
  ///
  /// @param longitude
  ///   the observer's longitude
  ///
  /// @param time
  ///   the current time

  public void computeSunWindow(double latitude, double longitude,
      long time) {
    // Days since the reference instant, with 8.64e7 milliseconds per day.
    float day = (time - /* 2000-01-01 12:00 UTC */ 946_728_000_000L)
        / 8.6400e7f;
    float meanAnomaly = 0.01720197f * day + 6.24006f;
    double τ = 2.0 * Math.PI;
    double eclipticLongitude = meanAnomaly
        + (0.03341960161924362 * Math.sin(meanAnomaly))
        + (0.00034906598739326 * Math.sin(2.0f * meanAnomaly))
        + (5.236000106378924e-06 * Math.sin(3.0f * meanAnomaly))
        + 1.796593063
        + τ / 2;
    double longitudeFraction = -longitude / 360.0;
    double solarNoon = Math.round(day - 0.0009f - longitudeFraction)
        + 0.0009f + longitudeFraction
        + 0.0053 * Math.sin(meanAnomaly)
        + -0.0069 * Math.sin(2.0 * eclipticLongitude);
    double obliquity = 0.4092797040939331;
    double declination =
        Math.asin(Math.sin(obliquity) * Math.sin(eclipticLongitude));
    // Degrees to radians.
    double latitudeRadians = latitude * 0.01745329238474369;
    double sunAltitudeRadians =
        -0.10471975803375244; // 6 degrees below the horizon.
    double hourAngle = (Math.sin(sunAltitudeRadians) -
        (Math.sin(latitudeRadians) * Math.sin(declination))) /
            (Math.cos(latitudeRadians) *
            Math.cos(declination));
    // The sun stays lower than 6 degrees below the horizon all day, so the result is state 1 and
    // both times are -1.
    if (hourAngle >= 1) {
      streamId = 1;
      total = -1;
      acknowledged = -1;
      return;
    }
    // The sun never sinks to 6 degrees below the horizon, so the result is state 0 and both times
    // are -1.
    if (hourAngle <= -1) {
      streamId = 0;
      total = -1;
      acknowledged = -1;
      return;
    }
    // Half the span above that altitude, as a fraction of a day. For example, hourAngle 0 gives
    // 0.25, which places the times six hours either side of solar noon.
    double angle = (float)(Math.acos(hourAngle) / τ);
    // total holds the later time and acknowledged the earlier one, both converted back to epoch
    // milliseconds.
    total = (Math.round((solarNoon + angle) * 8.64e7) + 946_728_000_000L);
    acknowledged = (Math.round((solarNoon - angle) * 8.64e7) + 946_728_000_000L);
    // 0 while the current time lies between the two computed times.
    if (acknowledged < time && total > time) {
      streamId = 0;
    } else {
      streamId = 1;
    }
  }

  /// ## String Conversion
  ///
  /// Generates a readable dump of the window counter.

  public String toString() {
    // Only stream-mode counters print their fields.
    switch (kind) {
    case 0:
      return "WindowCounter(streamId=" + streamId + ", total=" + total +
          ", acknowledged=" + acknowledged + ", unacknowledged=" +
          unacknowledged() + ")";
    default:
      return super.toString();
    }
  }

  public static WindowCounter shared;
  public final int kind;

  public WindowCounter() {
    kind = 1;
  }

  public WindowCounter(int streamId) {
    kind = 0 /* stream-based window */;
    this.streamId = streamId;
  }
}
