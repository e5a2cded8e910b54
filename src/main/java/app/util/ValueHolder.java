/*
 * Shared INSTANCE exposes getValue, which returns BuildInfo.getValue on every call.
 */
package app.util;

import app.build.BuildInfo;

public final class ValueHolder {
    public static final app.util.ValueHolder INSTANCE = new app.util.ValueHolder();

    public final int getValue() {
        return BuildInfo.getValue();
    }
}
