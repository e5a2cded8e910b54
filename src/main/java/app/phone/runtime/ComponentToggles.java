/*
 * Switches one component of the app on or off through PackageManager, writing only when the state
 * it reads differs from the wanted one. It also holds eleven static z0.d_2 values, of which
 * ContentLambda passes composableOne and composableFour to P1_2.j.
 */
package app.phone.runtime;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import app.dornerex.phone.PhoneApp;

import c7.u0_2;

public abstract class ComponentToggles {

    /**
     * Enables or disables the given component when its current state differs from {@code enabled}.
     * A default or unreadable state counts as {@code defaultState}; failures are swallowed.
     */
    public static void setComponentEnabled(
            PhoneApp phoneApp,
            String alias,
            boolean enabled,
            boolean defaultState) {
        Object componentEnabledSetting;
        try {
            PackageManager packageManager = phoneApp.getPackageManager();
            ComponentName componentName = new ComponentName(phoneApp, alias);
            int componentEnabledSetting2 =
                    packageManager.getComponentEnabledSetting(componentName);
            // ENABLED maps to true and DISABLED to false, and every other setting, such as the
            // manifest default, counts as defaultState. With defaultState false and enabled true,
            // a component still in its default state reads as false, so the write below runs.
            componentEnabledSetting =
                    componentEnabledSetting2 == PackageManager.COMPONENT_ENABLED_STATE_ENABLED ? true
                            : componentEnabledSetting2 == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                            ? false : Boolean.valueOf(defaultState);
        } catch (Throwable th) {
            componentEnabledSetting = u0_2.u(th);
        }
        // After a failed read, the value returned by u0_2.u takes the place of the Boolean; when
        // that value is a Za.m instance, defaultState is used instead.
        boolean bl = (Boolean) (componentEnabledSetting instanceof Za.m
                ? Boolean.valueOf(defaultState) : componentEnabledSetting);
        if (bl == enabled) {
            return;
        }

        try {
            PackageManager packageManager2 = phoneApp.getPackageManager();
            ComponentName componentName2 = new ComponentName(phoneApp, alias);
            // Only ENABLED or DISABLED is ever written, so after a write the component no longer
            // follows its manifest default.
            int enabledState =
                    enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                            : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            // DONT_KILL_APP asks the system not to stop the running app while the component
            // changes.
            packageManager2.setComponentEnabledSetting(
                    componentName2, enabledState, PackageManager.DONT_KILL_APP);
        } catch (Throwable th2) {
            u0_2.u(th2);
        }
    }

    /**
     * Each value pairs a fixed int key with a content object and false; the keys are literal
     * numbers and are not derived here.
     */
    public static final z0.d_2 composableZero = new z0.d_2(-662607253, new ChatActionContent(0), false);
    public static final z0.d_2 composableOne = new z0.d_2(1926230441, new ChatActionContent(2), false);
    public static final z0.d_2 composableTwo = new z0.d_2(-2033834172, new C0.f_2(8, (byte) 0), false);
    public static final z0.d_2 composableThree = new z0.d_2(-739415325, new C0.f_2(9, (byte) 0), false);
    public static final z0.d_2 composableFour = new z0.d_2(-1702899092, new ChatActionContent(3), false);
    public static final z0.d_2 composableFive = new z0.d_2(1551776365, new ChatActionContent(4), false);
    public static final z0.d_2 composableSix = new z0.d_2(-154353237, new ChatActionContent(5), false);
    public static final z0.d_2 composableSeven = new z0.d_2(180549446, new C0.f_2(10, (byte) 0), false);
    public static final z0.d_2 composableEight = new z0.d_2(511484526, new ChatActionContent(6), false);
    public static final z0.d_2 composableNine = new z0.d_2(-1194645076, new ChatActionContent(1), false);
    public static final z0.d_2 composableTen = new z0.d_2(-859742393, new C0.f_2(7, (byte) 0), false);
}
