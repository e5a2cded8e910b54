/*
 * Record of a source with a fixed start and end, plus a mutable lastUpdated value that starts at 0
 * until something assigns it.
 */
package app.audio;

public final class ScheduledItem {
    public final J2.I_2 source;
    public final long start;
    public final long end;

    public long lastUpdated;

    public ScheduledItem(J2.I_2 source, long start, long end) {
        this.source = source;
        this.start = start;
        this.end = end;
    }
}
