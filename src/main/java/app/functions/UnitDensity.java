/*
 * Density implementation whose two scale values, W() and b(), are both fixed at 1.
 */
package app.functions;

public final class UnitDensity implements B1.c {
    @Override
    public final float W() {
        return 1;
    }

    @Override
    public final float b() {
        return 1;
    }
}
