package app.ui2;

import p0.i0;

public abstract class UiDefaults {
    /**
     * Shared by all users; built once when the class is initialized, from p_2.x(0).
     */
    public static final i0 defaultTextStyle = p0.p_2.x(0);
}
