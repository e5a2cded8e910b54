/*
 * Two-argument callback whose kind picks one fixed piece of content. Kinds 0 to 23 treat the
 * arguments as a composer and an Integer change mask. Most of them run a text call S2_2.b or an
 * icon call F0_2.a with a fixed label when composer.S allows, and call composer.V otherwise. Kinds
 * 6 and 23 instead hand the composer to RecipientComponents.RecentHeader or
 * VoicemailScreens.VoicemailRoute. Kinds 24 to 28, and every other value, treat the arguments as a
 * CancellationSignal and a Function0 and return the result of a credential controller's static
 * method.
 */
package app.recipients;

import F0.n;

import K.P0_2;
import K.d_2;

import app.defaults.V_2;

import a8.a_2;

import aa.E_2;
import app.ui.w_2;

import android.os.CancellationSignal;

import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController;
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;

import app.voicemail.ui.VoicemailScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l0.F0_2;
import l0.P_2;
import l0.Q_2;
import l0.S2_2;
import l0.c3_2;
import l0.d3_2;

import p0.G_2;
import p0.Y0_2;
import p0.p_2;

import p1.N_2;

import t1.u_2;

public final class VoicemailScreenLambda implements Function2 {
    /**
     * Fixed at construction and read on every invoke; each case assumes the argument types that
     * match it, so pairing a kind with the wrong caller fails at a cast.
     */
    public final int kind;

    /**
     * The instance holds nothing but kind, so each branch draws only fixed content or forwards its
     * arguments.
     */
    public VoicemailScreenLambda(int i) {
        this.kind = i;
    }

    // The first argument is not used.
    public VoicemailScreenLambda(int ignored, int kind) {
        // Stores the second argument exactly as the one-argument constructor stores its only one.
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Each branch returns on its own; no case falls through to the next.
        switch (this.kind) {
            case 0:
                G_2 composer = (G_2) first;
                // The second argument must be a non-null Integer; unboxing a null would throw
                // before anything is drawn.
                int changed = ((Integer) second).intValue();
                // Every guarded kind uses this test: changed & 1 is passed as is, and the second
                // argument is false only when the low two bits equal 2. For example, changed 2
                // gives false, while changed 0, 1 or 3 give true.
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    // Text calls pass the string, null or zero for the optional slots, the
                    // composer, then 6, 0 and 262142; kinds 8 and 10 differ in these trailing
                    // values.
                    S2_2.b("Send photo", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 1:
                G_2 composer2 = (G_2) first;
                int changed2 = ((Integer) second).intValue();
                if (composer2.S(changed2 & 1, (changed2 & 3) != 2)) {
                    // Icon calls with a null third argument pass 48 and 12, while those with a
                    // P0_2.l size pass 432 and 8, as in kinds 3 and 16 to 19. Kind 7 uses the same
                    // a_2.z icon with the label Back.
                    F0_2.a(a_2.z(), "Cancel", null, 0L, composer2, 48, 12);
                } else {
                    composer2.V();
                }
                return Unit.INSTANCE;
            case 2:
                G_2 composer3 = (G_2) first;
                int changed3 = ((Integer) second).intValue();
                if (composer3.S(changed3 & 1, (changed3 & 3) != 2)) {
                    S2_2.b("Add a caption", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer3, 6, 0, 262142);
                } else {
                    composer3.V();
                }
                return Unit.INSTANCE;
            case 3:
                G_2 composer4 = (G_2) first;
                int changed4 = ((Integer) second).intValue();
                if (composer4.S(changed4 & 1, (changed4 & 3) != 2)) {
                    // The 18 passed to P0_2.l here differs from the 22 used by kinds 16 to 19.
                    F0_2.a(a_2.A(), "Remove", P0_2.l(n.a, 18), 0L, composer4, 432, 8);
                } else {
                    composer4.V();
                }
                return Unit.INSTANCE;
            case 4:
                G_2 composer5 = (G_2) first;
                int changed5 = ((Integer) second).intValue();
                if (composer5.S(changed5 & 1, (changed5 & 3) != 2)) {
                    S2_2.b("To", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer5, 6, 0, 262142);
                } else {
                    composer5.V();
                }
                return Unit.INSTANCE;
            case 5:
                G_2 composer6 = (G_2) first;
                int changed6 = ((Integer) second).intValue();
                if (composer6.S(changed6 & 1, (changed6 & 3) != 2)) {
                    S2_2.b("Name or phone number", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer6, 6, 0, 262142);
                } else {
                    composer6.V();
                }
                return Unit.INSTANCE;
            case 6:
                G_2 it = (G_2) first;
                // Unlike the guarded kinds, the second argument is never read or cast, and the
                // header is composed unconditionally with p_2.J(7).
                RecipientComponents.RecentHeader(p_2.J(7), it);
                return Unit.INSTANCE;
            case 7:
                G_2 composer7 = (G_2) first;
                int changed8 = ((Integer) second).intValue();
                if (composer7.S(changed8 & 1, (changed8 & 3) != 2)) {
                    F0_2.a(a_2.z(), "Back", null, 0L, composer7, 48, 12);
                } else {
                    composer7.V();
                }
                return Unit.INSTANCE;
            case 8:
                G_2 composer8 = (G_2) first;
                int changed9 = ((Integer) second).intValue();
                if (composer8.S(changed9 & 1, (changed9 & 3) != 2)) {
                    // composer8.j is called with this same key for each of the three styles,
                    // reading fields h, k and i of the c3_2 result in that order.
                    Y0_2 typographyKey = d3_2.a;
                    N_2 titleStyle = ((c3_2) composer8.j(typographyKey)).h;
                    // Passes u_2.w in the sixth slot and 1572870 and 131006 as trailing values,
                    // unlike the other two texts in this branch.
                    S2_2.b("MessageSync", null, 0L, 0L, null, u_2.w, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer8, 1572870, 0, 131006);
                    N_2 bodyStyle = ((c3_2) composer8.j(typographyKey)).k;
                    Y0_2 colorsKey = Q_2.a;
                    // The colors lookup supplies field s for this line and field a for the Free
                    // label, both in the third argument slot.
                    S2_2.b("Your texts on all your devices.", null, ((P_2) composer8.j(colorsKey)).s, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, composer8, 6, 0, 131066);
                    // Composed between the second and third text calls, so moving it changes what
                    // it separates.
                    d_2.g(P0_2.e(n.a, 4), composer8);
                    N_2 labelStyle = ((c3_2) composer8.j(typographyKey)).i;
                    S2_2.b("Free", null, ((P_2) composer8.j(colorsKey)).a, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, composer8, 6, 0, 131066);
                } else {
                    composer8.V();
                }
                return Unit.INSTANCE;
            case 9:
                G_2 composer9 = (G_2) first;
                int changed10 = ((Integer) second).intValue();
                if (composer9.S(changed10 & 1, (changed10 & 3) != 2)) {
                    S2_2.b("Upgrade to Pro", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer9, 6, 0, 262142);
                } else {
                    composer9.V();
                }
                return Unit.INSTANCE;
            case 10:
                G_2 composer10 = (G_2) first;
                int changed11 = ((Integer) second).intValue();
                if (composer10.S(changed11 & 1, (changed11 & 3) != 2)) {
                    // This text passes 0 where the other single-text kinds pass 6 before the final
                    // two values.
                    S2_2.b("You currently get each voicemail as a text message. Now that you have the app, you can keep it that way \u2014 or have voicemails arrive only here in the app. You can change this anytime in Settings → Your plan.", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer10, 0, 0, 262142);
                } else {
                    composer10.V();
                }
                return Unit.INSTANCE;
            case 11:
                G_2 composer11 = (G_2) first;
                int changed12 = ((Integer) second).intValue();
                if (composer11.S(changed12 & 1, (changed12 & 3) != 2)) {
                    S2_2.b("Delete voicemail?", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer11, 6, 0, 262142);
                } else {
                    composer11.V();
                }
                return Unit.INSTANCE;
            case 12:
                G_2 composer12 = (G_2) first;
                int changed13 = ((Integer) second).intValue();
                if (composer12.S(changed13 & 1, (changed13 & 3) != 2)) {
                    S2_2.b("The audio and transcript will be permanently removed.", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer12, 6, 0, 262142);
                } else {
                    composer12.V();
                }
                return Unit.INSTANCE;
            case 13:
                G_2 composer13 = (G_2) first;
                int changed14 = ((Integer) second).intValue();
                if (composer13.S(changed14 & 1, (changed14 & 3) != 2)) {
                    // Same sentence as kind 12; the two branches are separate, so editing one
                    // leaves the other unchanged.
                    S2_2.b("The audio and transcript will be permanently removed.", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer13, 6, 0, 262142);
                } else {
                    composer13.V();
                }
                return Unit.INSTANCE;
            case 14:
                G_2 composer14 = (G_2) first;
                int changed15 = ((Integer) second).intValue();
                if (composer14.S(changed15 & 1, (changed15 & 3) != 2)) {
                    // Uses a_2.A, the icon that kind 3 pairs with Remove, here with a null size.
                    F0_2.a(a_2.A(), "Cancel selection", null, 0L, composer14, 48, 12);
                } else {
                    composer14.V();
                }
                return Unit.INSTANCE;
            case 15:
                G_2 composer15 = (G_2) first;
                int changed16 = ((Integer) second).intValue();
                if (composer15.S(changed16 & 1, (changed16 & 3) != 2)) {
                    // w_2.t is also the icon for the single Delete action in kind 19.
                    F0_2.a(w_2.t(), "Delete selected", null, 0L, composer15, 48, 12);
                } else {
                    composer15.V();
                }
                return Unit.INSTANCE;
            case 16:
                G_2 composer16 = (G_2) first;
                int changed17 = ((Integer) second).intValue();
                if (composer16.S(changed17 & 1, (changed17 & 3) != 2)) {
                    // Kinds 16 to 19 share the size P0_2.l(n.a, 22) and the flags 432 and 8,
                    // differing only in icon source and label.
                    F0_2.a(E_2.s(), "Call back", P0_2.l(n.a, 22), 0L, composer16, 432, 8);
                } else {
                    composer16.V();
                }
                return Unit.INSTANCE;
            case 17:
                G_2 composer17 = (G_2) first;
                int changed18 = ((Integer) second).intValue();
                if (composer17.S(changed18 & 1, (changed18 & 3) != 2)) {
                    F0_2.a(V_2.E(), "Message", P0_2.l(n.a, 22), 0L, composer17, 432, 8);
                } else {
                    composer17.V();
                }
                return Unit.INSTANCE;
            case 18:
                G_2 composer18 = (G_2) first;
                int changed19 = ((Integer) second).intValue();
                if (composer18.S(changed19 & 1, (changed19 & 3) != 2)) {
                    F0_2.a(w_2.y(), "Share", P0_2.l(n.a, 22), 0L, composer18, 432, 8);
                } else {
                    composer18.V();
                }
                return Unit.INSTANCE;
            case 19:
                G_2 composer19 = (G_2) first;
                int changed20 = ((Integer) second).intValue();
                if (composer19.S(changed20 & 1, (changed20 & 3) != 2)) {
                    F0_2.a(w_2.t(), "Delete", P0_2.l(n.a, 22), 0L, composer19, 432, 8);
                } else {
                    composer19.V();
                }
                return Unit.INSTANCE;
            case 20:
                G_2 composer20 = (G_2) first;
                int changed21 = ((Integer) second).intValue();
                if (composer20.S(changed21 & 1, (changed21 & 3) != 2)) {
                    S2_2.b("Where do you want your voicemails?", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer20, 6, 0, 262142);
                } else {
                    composer20.V();
                }
                return Unit.INSTANCE;
            case 21:
                G_2 composer21 = (G_2) first;
                int changed22 = ((Integer) second).intValue();
                if (composer21.S(changed22 & 1, (changed22 & 3) != 2)) {
                    S2_2.b("name@example.com", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer21, 6, 0, 262142);
                } else {
                    composer21.V();
                }
                return Unit.INSTANCE;
            case 22:
                G_2 composer22 = (G_2) first;
                int changed23 = ((Integer) second).intValue();
                if (composer22.S(changed23 & 1, (changed23 & 3) != 2)) {
                    S2_2.b("For your receipts and account notices.", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer22, 6, 0, 262142);
                } else {
                    composer22.V();
                }
                return Unit.INSTANCE;
            case 23:
                G_2 it2 = (G_2) first;
                // Like kind 6, this branch composes unconditionally and ignores the second
                // argument; p_2.J(1) is passed rather than the 7 used for the header.
                VoicemailScreens.VoicemailRoute(p_2.J(1), it2);
                return Unit.INSTANCE;
            case 24:
                // From here on, results are returned as they are rather than as Unit, and first
                // must be a CancellationSignal and second a Function0.
                return CredentialProviderBeginSignInController.t((CancellationSignal) first, (Function0) second);
            case 25:
                return CredentialProviderCreatePasswordController.c((CancellationSignal) first, (Function0) second);
            case 26:
                return CredentialProviderCreatePublicKeyCredentialController.d((CancellationSignal) first, (Function0) second);
            case 27:
                return CredentialProviderGetSignInIntentController.j((CancellationSignal) first, (Function0) second);
            case 28:
                return CreateDigitalCredentialController.h((CancellationSignal) first, (Function0) second);
            default:
                // Reached by kind 29 and any other unmatched value, including negatives, so an
                // unexpected kind used with a composer fails on the CancellationSignal cast.
                return CreatePasswordCredentialController.n((CancellationSignal) first, (Function0) second);
        }
    }
}
