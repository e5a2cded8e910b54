/*
 * Q_2 implementation that reports zero width and height, returns the map held in ab.u_2.a, and
 * does nothing in b().
 */
package app.functions;

import c1.Q_2;

import java.util.Map;

public final class EmptyLayoutInfo implements Q_2 {
    @Override
    public final Map a() {
        return ab.u_2.a;
    }

    @Override
    public final void b() {}

    @Override
    public final int getHeight() {
        return 0;
    }

    @Override
    public final int getWidth() {
        return 0;
    }
}
