/*
 * Holds one immutable location reading: a long timestamp, its LocationSource and Region, latitude
 * and longitude as doubles, and an integer accuracy. The constructor stores each argument as
 * given, without validation.
 */
package app.config2;

import app.core.LocationSource;

import app.audio.Region;

public final class LocationFix {
  public final long timestamp;

  public final LocationSource source;

  public final Region region;

  public final double latitude;

  public final double longitude;

  public final int accuracy;

  public LocationFix(long timestamp, LocationSource source, Region region,
      double latitude, double longitude, int accuracy) {
    this.timestamp = timestamp;
    this.source = source;
    this.region = region;
    this.latitude = latitude;
    this.longitude = longitude;
    this.accuracy = accuracy;
  }
}
