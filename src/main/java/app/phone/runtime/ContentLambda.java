/*
 * Holds a variant number and an mb.a_2 callback, and when called with a p0.G_2 composer and an int
 * it shows one of nineteen pieces of UI picked by the variant, handing it the callback. Variants
 * 7, 11, 12, 16, 17 and the default call a screen function directly. The other branches first pass
 * bits of the int to composer.S. When S returns true they call P1_2.j, P1_2.f or B0_2.a with the
 * callback and a fixed content slot; when it returns false they call composer.V() instead. Every
 * branch returns Za.F_2.a.
 */
package app.phone.runtime;

import app.attachments.MessagesScreenKt;
import app.call.ui.CallUiComponents;
import app.calls.DialerScreenKt;
import app.cloud.ui.MenuItems;
import app.contacts3.ScreenComponents;
import app.missedcalls.ui.MissedCallsScreen;
import app.recipients.RecipientComponents;
import app.settings.SetupScreens;
import app.dornerex.phone.MainActivity;
import app.ui2.OnboardingContent;
import app.voicemail.ui.VoicemailScreens;

import l0.B0_2;
import l0.P1_2;

/** Composable content that wires the held callback into the UI picked by {@code variant}. */
public final class ContentLambda implements mb.d_2 {
    /**
     * Selects the branch in invoke; any value outside 0 to 17 falls to the onboarding default.
     */
    public final int variant;
    /**
     * Passed unchanged to every call that invoke makes, as the first argument or, for B0_2.a, the
     * third.
     */
    public final mb.a_2 content;

    public ContentLambda(int i, mb.a_2 function0) {
        this.variant = i;
        this.content = function0;
    }

    /**
     * Only the third argument becomes the variant and the middle int is not stored, so
     * ContentLambda(f, 5, 3) behaves like ContentLambda(3, f).
     */
    public ContentLambda(mb.a_2 function0, int i, int i2) {
        this.variant = i2;
        this.content = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer or the unboxing throws, and the first
        // must be a p0.G_2 because every branch casts it.
        int intValue = (Integer) obj2;
        Za.F_2 unit = Za.F_2.a;
        mb.a_2 function0 = this.content;
        // z stays false, so each ternary below reduces to (intValue & 3) != 2.
        boolean z = false;
        switch (this.variant) {
            case 0:
                p0.G_2 composer = (p0.G_2) obj;
                int i = MainActivity.DEFAULT_MODE;
                // S gets the low bit and whether the two low bits differ from 2: intValue 2 gives
                // S(0, false), intValue 3 gives S(1, true) and intValue 0 gives S(0, true).
                if (composer.S(intValue & 1, (intValue & 3) != 2 ? true : z)) {
                    // Variants 0, 1, 8 and 13 use P1_2.j with the same trailing int pair and
                    // differ only in the content slot passed before the composer.
                    P1_2.j(function0, null, false, null, null, null, ComponentToggles.composableOne, composer, 805306368, 510);
                    return unit;
                }
                composer.V();
                return unit;
            case 1:
                p0.G_2 composer2 = (p0.G_2) obj;
                int i2 = MainActivity.DEFAULT_MODE;
                if (composer2.S(intValue & 1, (intValue & 3) != 2 ? true : z)) {
                    P1_2.j(function0, null, false, null, null, null, ComponentToggles.composableFour, composer2, 805306368, 510);
                    return unit;
                }
                composer2.V();
                return unit;
            case 2:
                p0.G_2 composer3 = (p0.G_2) obj;
                if (composer3.S(intValue & 1, (intValue & 3) != 2 ? true : z)) {
                    // Variants 2, 4, 5, 6, 9, 10, 14 and 15 use P1_2.f with the same int pair and
                    // differ only in the content slot.
                    P1_2.f(function0, null, false, null, null, DialerScreenKt.ContactInfoContent, composer3, 1572864, 62);
                    return unit;
                }
                composer3.V();
                return unit;
            case 3:
                p0.G_2 composer4 = (p0.G_2) obj;
                if (composer4.S(intValue & 1, (intValue & 3) != 2 ? true : z)) {
                    // Unlike the other gated branches, this one passes the callback third, after
                    // two MenuItems slots.
                    B0_2.a(MenuItems.primaryAction, MenuItems.secondaryAction, function0, null, false, null, 0L, 0L, null, composer4, 54, 1016);
                    return unit;
                }
                composer4.V();
                return unit;
            case 4:
                p0.G_2 composer5 = (p0.G_2) obj;
                if (composer5.S(intValue & 1, (intValue & 3) != 2 ? true : z)) {
                    P1_2.f(function0, null, false, null, null, MenuItems.backAction, composer5, 1572864, 62);
                    return unit;
                }
                composer5.V();
                return unit;
            case 5:
                p0.G_2 composer6 = (p0.G_2) obj;
                if (composer6.S(intValue & 1, (intValue & 3) != 2 ? true : z)) {
                    P1_2.f(function0, null, false, null, null, MenuItems.navigateBackAction, composer6, 1572864, 62);
                    return unit;
                }
                composer6.V();
                return unit;
            case 6:
                p0.G_2 composer7 = (p0.G_2) obj;
                if (composer7.S(intValue & 1, (intValue & 3) != 2 ? true : z)) {
                    P1_2.f(function0, null, false, null, null, ScreenComponents.lambda21, composer7, 1572864, 62);
                    return unit;
                }
                composer7.V();
                return unit;
            case 7:
                // Direct screen calls skip the S check and pass p0.p_2.J with a fixed int: 1 here
                // and in variants 12, 16 and 17, and 7 in variant 11 and the default.
                CallUiComponents.CallScreen(function0, (p0.G_2) obj, p0.p_2.J(1));
                return unit;
            case 8:
                p0.G_2 composer8 = (p0.G_2) obj;
                if (composer8.S(intValue & 1, (intValue & 3) != 2 ? true : z)) {
                    P1_2.j(function0, null, false, null, null, null, MessagesScreenKt.RecipientFieldSlot, composer8, 805306368, 510);
                    return unit;
                }
                composer8.V();
                return unit;
            case 9:
                p0.G_2 composer9 = (p0.G_2) obj;
                if (composer9.S(intValue & 1, (intValue & 3) != 2 ? true : z)) {
                    P1_2.f(function0, null, false, null, null, MessagesScreenKt.ThreadsBackgroundSlot, composer9, 1572864, 62);
                    return unit;
                }
                composer9.V();
                return unit;
            case 10:
                p0.G_2 composer10 = (p0.G_2) obj;
                if (composer10.S(intValue & 1, (intValue & 3) != 2 ? true : z)) {
                    P1_2.f(function0, null, false, null, null, MessagesScreenKt.CameraLauncherSlot, composer10, 1572864, 62);
                    return unit;
                }
                composer10.V();
                return unit;
            case 11:
                MissedCallsScreen.NothingWentToVoicemail(function0, (p0.G_2) obj, p0.p_2.J(7));
                return unit;
            case 12:
                MissedCallsScreen.AllowCallAccessPrompt(function0, (p0.G_2) obj, p0.p_2.J(1));
                return unit;
            case 13:
                p0.G_2 composer11 = (p0.G_2) obj;
                if (composer11.S(intValue & 1, (intValue & 3) != 2 ? true : z)) {
                    P1_2.j(function0, null, false, null, null, null, MissedCallsScreen.nothingWentToVoicemailLambda, composer11, 805306368, 510);
                    return unit;
                }
                composer11.V();
                return unit;
            case 14:
                p0.G_2 composer12 = (p0.G_2) obj;
                if (composer12.S(intValue & 1, (intValue & 3) != 2 ? true : z)) {
                    P1_2.f(function0, null, false, null, null, SetupScreens.iconMessages, composer12, 1572864, 62);
                    return unit;
                }
                composer12.V();
                return unit;
            case 15:
                p0.G_2 composer13 = (p0.G_2) obj;
                if (composer13.S(intValue & 1, (intValue & 3) != 2 ? true : z)) {
                    P1_2.f(function0, null, false, null, null, RecipientComponents.loadingLambda, composer13, 1572864, 62);
                    return unit;
                }
                composer13.V();
                return unit;
            case 16:
                VoicemailScreens.ActivationScreen(function0, (p0.G_2) obj, p0.p_2.J(1));
                return unit;
            case 17:
                // Variant 17 repeats variant 16's call, so both show the same activation screen.
                VoicemailScreens.ActivationScreen(function0, (p0.G_2) obj, p0.p_2.J(1));
                return unit;
            default:
                // Any variant above 17 or below 0 lands here.
                OnboardingContent.OnboardingScreen(function0, (p0.G_2) obj, p0.p_2.J(7));
                return unit;
        }
    }
}
