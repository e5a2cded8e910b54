/*
 * Two composable bodies in one class, chosen by kind, which each constructor fixes. Kind 0 builds
 * a top bar from three content lambdas (a ComposeSection title, a navigation lambda over onClick,
 * and TopBarActions holding the scope, contact and context) and picks its container color from
 * enabled. Kind 1 builds a row holding a box with an attach button and its dropdown menu, then a
 * weighted text field, then a send button; the menu and send clicks are remembered FlagSetter
 * objects over stateFlag and selectedState. Both kinds build anything only when the composer's
 * check on the incoming flags passes.
 */
package app.cloud.ui;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

import l0.E2_2;
import l0.H2_2;
import l0.M2_2;
import l0.P1_2;
import l0.Z2_2;

public final class MessagesScreenContent implements mb.d_2 {
    /**
     * Set only by the constructors, 0 for the one taking a boolean first and 1 for the one taking
     * a String first; invoke sends any value but 0 to the second branch.
     */
    public final int kind;
    public final String title;
    /**
     * payload, owner, extra and image change type with kind: for kind 0 they hold the subtitle
     * String, the yb.x_2 scope, the Contact and the Context; for kind 1 the Function1, two mb.a_2
     * menu actions and the Bitmap.
     */
    public final Object payload;
    public final boolean enabled;
    /**
     * Kind 0 hands it to TopBarActions; kind 1 reads it as the menu's expanded value and gives it
     * to the remembered FlagSetters.
     */
    public final p0.Z_2 stateFlag;
    public final mb.a_2 onClick;
    public final Object owner;
    public final Object extra;
    public final Object image;
    public final p0.Z_2 selectedState;

    public MessagesScreenContent(boolean enabled, String title, String payload, mb.a_2 onClick, p0.Z_2 stateFlag, p0.Z_2 selectedState, yb.x_2 owner, Contact extra, Context image) {
        this.kind = 0;
        this.enabled = enabled;
        this.title = title;
        this.payload = payload;
        this.onClick = onClick;
        this.stateFlag = stateFlag;
        this.selectedState = selectedState;
        this.owner = owner;
        this.extra = extra;
        this.image = image;
    }

    /**
     * Parameter order differs from the kind 0 constructor; here title becomes the text field's
     * text and payload the Function1 passed beside it.
     */
    public MessagesScreenContent(String title, Function1 payload, boolean enabled, p0.Z_2 stateFlag, mb.a_2 onClick, mb.a_2 owner, mb.a_2 extra, Bitmap image, p0.Z_2 selectedState) {
        this.kind = 1;
        this.title = title;
        this.payload = payload;
        this.enabled = enabled;
        this.stateFlag = stateFlag;
        this.onClick = onClick;
        this.owner = owner;
        this.extra = extra;
        this.image = image;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Za.F_2 unit = Za.F_2.a;
        Object image = this.image;
        Object extra = this.extra;
        switch (this.kind) {
            case 0: {
                p0.G_2 composer = (p0.G_2) obj;
                int changed = (Integer) obj2;
                // For changed = 2 the second argument is false, and for 0, 1 or 3 in the low two
                // bits it is true; changed & 1 goes first. When S returns false only V runs.
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    String subtitle = (String) this.payload;
                    String title = this.title;
                    z0.d_2 titleContent = z0.e_2.e(1574357097, new ComposeSection(title, subtitle), composer);
                    mb.a_2 onClick = this.onClick;
                    z0.d_2 navigationContent = z0.e_2.e(-1829535577, new app.phone.runtime.ContentLambda(4, onClick), composer);
                    p0.Z_2 selectedState = this.selectedState;
                    Contact contact = (Contact) extra;
                    Context context = (Context) image;
                    p0.Z_2 stateFlag = this.stateFlag;
                    yb.x_2 scope = (yb.x_2) this.owner;
                    z0.d_2 actionsContent = z0.e_2.e(1644787230, new TopBarActions(stateFlag, selectedState, scope, title, contact, context, onClick), composer);
                    float defaultHeight = Z2_2.a;
                    long containerColor;
                    // Enabled uses the fixed color M0.r_2.h; otherwise the color is field p of the
                    // value composer.j(l0.Q_2.a) returns. Each branch opens its own b0 group and
                    // closes it with p(false), the disabled one only after the read.
                    if (this.enabled) {
                        composer.b0(1888208568);
                        composer.p(false);
                        containerColor = M0.r_2.h;
                    } else {
                        composer.b0(1888209940);
                        containerColor = ((l0.P_2) composer.j(l0.Q_2.a)).p;
                        composer.p(false);
                    }
                    l0.o_2.b(titleContent, null, navigationContent, actionsContent, 0.0F, null, Z2_2.c(containerColor, composer), composer, 3462, 178);
                } else {
                    composer.V();
                }
                return unit;
            }
            default: {
                p0.G_2 composer = (p0.G_2) obj;
                int changed = (Integer) obj2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    F0.h_2 verticalAlignment = F0.b_2.z;
                    F0.n baseModifier = F0.n.a;
                    // Row node setup: after f0 and the S check choosing k(nodeFactory) or p0(),
                    // the measure policy, locals, key hash and modifier are set in that order; the
                    // box below repeats the sequence with boxPolicy.
                    K.L0_2 rowPolicy = K.J0_2.a(K.k_2.a, verticalAlignment, composer, 48);
                    int rowKeyHash = Long.hashCode(composer.T);
                    p0.m0_2 rowLocals = composer.l();
                    Modifier rowModifier = F0.a_2.c(baseModifier, composer);
                    e1.h_2.m_2.getClass();
                    e1.f_2 nodeFactory = e1.g_2.b;
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    e1.e_2 setMeasurePolicy = e1.g_2.f;
                    p0.p_2.H(rowPolicy, setMeasurePolicy, composer);
                    e1.e_2 setLocals = e1.g_2.e;
                    p0.p_2.H(rowLocals, setLocals, composer);
                    Integer rowKey = rowKeyHash;
                    e1.e_2 setKeyHash = e1.g_2.g;
                    p0.p_2.H(rowKey, setKeyHash, composer);
                    e1.d_2 keyHashCallback = e1.g_2.h;
                    p0.p_2.D(composer, keyHashCallback);
                    e1.e_2 setModifier = e1.g_2.d;
                    p0.p_2.H(rowModifier, setModifier, composer);
                    c1.P_2 boxPolicy = K.r_2.d(F0.b_2.a, false);
                    int boxKeyHash = Long.hashCode(composer.T);
                    p0.m0_2 boxLocals = composer.l();
                    Modifier boxModifier = F0.a_2.c(baseModifier, composer);
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    p0.p_2.H(boxPolicy, setMeasurePolicy, composer);
                    p0.p_2.H(boxLocals, setLocals, composer);
                    // applyPairedSetters stands in for the key-hash setter and keyHashCallback
                    // calls that the row makes one by one.
                    app.util2.CommonUtils.applyPairedSetters(boxKeyHash, composer, setKeyHash, composer, keyHashCallback);
                    p0.p_2.H(boxModifier, setModifier, composer);
                    // The opener is created only when composer.P() returns the empty marker
                    // p0.j_2.a and is then stored with m0, so later passes reuse the stored
                    // FlagSetter; the closer and the send action follow the same steps.
                    Object menuOpener = composer.P();
                    p0.c empty = p0.j_2.a;
                    p0.Z_2 menuState = this.stateFlag;
                    if (menuOpener == empty) {
                        menuOpener = new app.attachments.FlagSetter(menuState, 2);
                        composer.m0(menuOpener);
                    }
                    mb.a_2 openMenu = (mb.a_2) menuOpener;
                    z0.d_2 attachIcon = app.attachments.MessagesScreenKt.attachIcon;
                    boolean enabled = this.enabled;
                    P1_2.f(openMenu, null, enabled, null, null, attachIcon, composer, 1572870, 58);
                    // The expanded value is read from stateFlag on every pass, and
                    // ContactFormContent receives the same state with onClick, owner and extra as
                    // its three actions.
                    boolean menuExpanded = ((Boolean) menuState.getValue()).booleanValue();
                    Object menuCloser = composer.P();
                    if (menuCloser == empty) {
                        menuCloser = new app.attachments.FlagSetter(menuState, 3);
                        composer.m0(menuCloser);
                    }
                    mb.a_2 closeMenu = (mb.a_2) menuCloser;
                    mb.a_2 secondAction = (mb.a_2) this.owner;
                    mb.a_2 thirdAction = (mb.a_2) extra;
                    mb.a_2 firstAction = this.onClick;
                    l0.k_2.a(menuExpanded, closeMenu, null, 0L, null, null, null, 0L, 0.0f, 0.0f,
                            z0.e_2.e(-2107934108, new app.contacts.ContactFormContent(firstAction, secondAction, thirdAction, menuState, 3), composer), composer, 48);
                    // This p(true) comes after the box's children and before the text field; the
                    // one at the end follows the send button, giving one per f0 block.
                    composer.p(true);
                    if (1.0f <= 0.0d) {
                        L.a_2.a("invalid weight; must be greater than zero");
                    }
                    K.r0_2 weightModifier = new K.r0_2(1.0f, true);
                    T.Y_2 keyboardOptions = new T.Y_2(0, null, 0, 4, null, 119);
                    H2_2 textFieldDefaults = H2_2.a;
                    long color = M0.r_2.h;
                    E2_2 colors = H2_2.c(color, color, color, color, color, color, composer, 2147469199);
                    Bitmap bitmap = (Bitmap) image;
                    z0.d_2 leadingContent = z0.e_2.e(-1453821228, new CaptionLambda(bitmap, 1), composer);
                    // The text field gets title and the Function1 stored in payload, the weight
                    // modifier, keyboardOptions, colors with M0.r_2.h in all six slots, and a
                    // leading lambda wrapping the Bitmap through CaptionLambda.
                    M2_2.a(this.title, (Function1) this.payload, weightModifier, false, null, leadingContent, null, keyboardOptions, null, false, 5, 0, null, colors, composer, 12582912, 100859904, 3899256);
                    Object sendAction = composer.P();
                    p0.Z_2 selectedState = this.selectedState;
                    if (sendAction == empty) {
                        sendAction = new app.attachments.FlagSetter(selectedState, 4);
                        composer.m0(sendAction);
                    }
                    // The send icon is built from selectedState through CallScreenContent kind 11,
                    // while its click is the remembered FlagSetter kind 4 over the same state;
                    // enabled also reaches this button.
                    P1_2.f((mb.a_2) sendAction, null, enabled, null, null, z0.e_2.e(-1490972335, new app.calls.CallScreenContent(selectedState, 11), composer), composer, 1572870, 58);
                    composer.p(true);
                } else {
                    composer.V();
                }
                return unit;
            }
        }
    }
}
