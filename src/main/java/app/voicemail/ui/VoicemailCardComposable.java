/*
 * Renders voicemail-related list content chosen by kind. Kinds 0 and 2 forward their two strings,
 * two booleans and the action to VoicemailScreens.PlanCard and PlanOption. Kind 1 draws a row with
 * a control from N1_2 beside a two-line column of data over extra. Any other kind, which the
 * CallLogEntry constructor sets to 3, draws a call-log row: avatar, name, call-type icon, date, an
 * optional duration, and a trailing element picked by isExpanded. data and extra are untyped, so
 * each kind casts them to what it needs.
 */
package app.voicemail.ui;

import K.J0_2;
import K.L0_2;
import K.P0_2;
import K.r0_2;

import android.content.Context;

import androidx.compose.ui.Modifier;
import androidx.datastore.preferences.protobuf.o0_2;

import calllog.CallLogEntry;
import calllog.CallType;

import app.chrome.AvatarPalette;

import app.calls.ActionCallback;
import app.calls.DialerScreenKt;
import app.calls.PhoneActions;

import kotlin.jvm.functions.Function1;

import l0.F0_2;
import l0.N1_2;
import l0.P1_2;
import l0.S2_2;
import l0.c3_2;
import l0.d3_2;

import p0.Y0_2;
import p0.m0_2;

public final class VoicemailCardComposable implements mb.d_2 {
    public final int kind;
    /**
     * Kinds 0 to 2 keep Strings in data and extra, while kind 3 keeps a CallLogEntry and a
     * Context.
     */
    public final Object data;
    public final Object extra;
    public final boolean isExpanded;
    public final boolean isSelected;
    public final mb.a_2 onAction;

    /**
     * Only kinds 0 to 2 suit this constructor, because it stores Strings. The default branch casts
     * data to CallLogEntry and extra to Context, so a kind of 3 or higher made here throws
     * ClassCastException once invoked.
     */
    public VoicemailCardComposable(String data, String extra, boolean isExpanded, boolean isSelected, mb.a_2 onAction, int flags, int kind) {
        this.kind = kind;
        this.data = data;
        this.extra = extra;
        this.isExpanded = isExpanded;
        this.isSelected = isSelected;
        this.onAction = onAction;
    }

    /**
     * Builds kind 1, whose branch draws data as the upper text and extra as the lower one.
     */
    public VoicemailCardComposable(boolean isExpanded, mb.a_2 onAction, boolean isSelected, String data, String extra) {
        this.kind = 1;
        this.isExpanded = isExpanded;
        this.onAction = onAction;
        this.isSelected = isSelected;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                p0.G_2 composer = (p0.G_2) composerArg;
                ((Integer) changedArg).getClass();
                // Kind 0 passes the fixed J(55) and kind 2 the fixed J(24625). changedArg is only
                // cast, so its bits never reach PlanCard or PlanOption.
                int updatedFlags = p0.p_2.J(55);
                VoicemailScreens.PlanCard((String) this.data, (String) this.extra, this.isExpanded, this.isSelected, this.onAction, composer, updatedFlags);
                return Za.F_2.a;
            }
            case 1: {
                p0.G_2 composer = (p0.G_2) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // S gets the low bit of changedArg and whether its two low bits differ from 2. For
                // 6, 6 & 3 is 2, so the second argument is false; for 7 it is true. If S returns
                // false, only V runs.
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    F0.n modifierCompanion = F0.n.a;
                    Modifier padded = K.d_2.B(modifierCompanion, 14);
                    F0.h_2 verticalAlignment = F0.b_2.z;
                    L0_2 rowPolicy = J0_2.a(K.k_2.a, verticalAlignment, composer, 48);
                    int hashCode = Long.hashCode(composer.T);
                    m0_2 localMap = composer.l();
                    Modifier materialized = F0.a_2.c(padded, composer);
                    e1.h_2.m_2.getClass();
                    e1.f_2 factory = e1.g_2.b;
                    // The row is opened here and filled in a fixed order: row policy, local map,
                    // key hash, node updater, modifier. The column below repeats this order, with
                    // Q3.a_2.w receiving the hash, key-hash updater and node updater in place of
                    // the separate calls.
                    composer.f0();
                    if (composer.S) {
                        composer.k(factory);
                    } else {
                        composer.p0();
                    }
                    e1.e_2 policyUpdater = e1.g_2.f;
                    p0.p_2.H(rowPolicy, policyUpdater, composer);
                    e1.e_2 localMapUpdater = e1.g_2.e;
                    p0.p_2.H(localMap, localMapUpdater, composer);
                    e1.e_2 keyHashUpdater = e1.g_2.g;
                    p0.p_2.H(Integer.valueOf(hashCode), keyHashUpdater, composer);
                    e1.d_2 nodeUpdater = e1.g_2.h;
                    p0.p_2.D(composer, nodeUpdater);
                    e1.e_2 modifierUpdater = e1.g_2.d;
                    p0.p_2.H(materialized, modifierUpdater, composer);
                    mb.a_2 function0 = this.onAction;
                    // isExpanded, onAction and isSelected go to N1_2.a in the same positions that
                    // enabled, onClick and showDivider take in TextRowComposable.
                    N1_2.a(this.isExpanded, function0, null, this.isSelected, null, composer, 0, 52);
                    Modifier startPadded = K.d_2.F(modifierCompanion, 6, 0.0f, 0.0f, 0.0f, 14);
                    // The column starts 6 after the control. data uses typography field j and font
                    // t1.u_2.w; extra uses field l and the color field s of the value read from
                    // l0.Q_2.a.
                    K.B_2 columnPolicy = K.z_2.a(K.k_2.c, F0.b_2.B, composer, 0);
                    int columnHash = Long.hashCode(composer.T);
                    m0_2 columnLocalMap = composer.l();
                    Modifier columnModifier = F0.a_2.c(startPadded, composer);
                    composer.f0();
                    if (composer.S) {
                        composer.k(factory);
                    } else {
                        composer.p0();
                    }
                    p0.p_2.H(columnPolicy, policyUpdater, composer);
                    p0.p_2.H(columnLocalMap, localMapUpdater, composer);
                    Q3.a_2.w(columnHash, composer, keyHashUpdater, composer, nodeUpdater);
                    p0.p_2.H(columnModifier, modifierUpdater, composer);
                    Y0_2 typographyLocal = d3_2.a;
                    p1.N_2 titleStyle = ((c3_2) composer.j(typographyLocal)).j;
                    t1.u_2 titleFont = t1.u_2.w;
                    S2_2.b((String) this.data, null, 0L, 0L, null, titleFont, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0, 131006);
                    p1.N_2 subtitleStyle = ((c3_2) composer.j(typographyLocal)).l;
                    long subtitleColor = ((l0.P_2) composer.j(l0.Q_2.a)).s;
                    S2_2.b((String) this.extra, null, subtitleColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, subtitleStyle, composer, 0, 0, 131066);
                    // There is one p(true) for each of the two f0 openings above, the column's
                    // first and the row's second.
                    composer.p(true);
                    composer.p(true);
                } else {
                    composer.V();
                }
                return Za.F_2.a;
            }
            case 2: {
                p0.G_2 composer = (p0.G_2) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags = p0.p_2.J(24625);
                VoicemailScreens.PlanOption((String) this.data, (String) this.extra, this.isExpanded, this.isSelected, this.onAction, composer, updatedFlags);
                return Za.F_2.a;
            }
            default: {
                p0.G_2 composer = (p0.G_2) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    F0.n modifierCompanion = F0.n.a;
                    // The call-log row takes full width and is padded with 16 and 12. The same 16
                    // is reused as the start gap of the text column and as the icon size.
                    Modifier fullWidth = P0_2.d(modifierCompanion, 1.0f);
                    float spacing = 16;
                    Modifier padded = K.d_2.C(fullWidth, spacing, 12);
                    F0.h_2 verticalAlignment = F0.b_2.z;
                    K.c horizontalArrangement = K.k_2.a;
                    L0_2 rowPolicy = J0_2.a(horizontalArrangement, verticalAlignment, composer, 48);
                    int hashCode = Long.hashCode(composer.T);
                    m0_2 localMap = composer.l();
                    Modifier materialized = F0.a_2.c(padded, composer);
                    e1.h_2.m_2.getClass();
                    e1.f_2 factory = e1.g_2.b;
                    composer.f0();
                    if (composer.S) {
                        composer.k(factory);
                    } else {
                        composer.p0();
                    }
                    e1.e_2 policyUpdater = e1.g_2.f;
                    p0.p_2.H(rowPolicy, policyUpdater, composer);
                    e1.e_2 localMapUpdater = e1.g_2.e;
                    p0.p_2.H(localMap, localMapUpdater, composer);
                    e1.e_2 keyHashUpdater = e1.g_2.g;
                    p0.p_2.H(Integer.valueOf(hashCode), keyHashUpdater, composer);
                    e1.d_2 nodeUpdater = e1.g_2.h;
                    p0.p_2.D(composer, nodeUpdater);
                    e1.e_2 modifierUpdater = e1.g_2.d;
                    p0.p_2.H(materialized, modifierUpdater, composer);
                    CallLogEntry callLogEntry = (CallLogEntry) this.data;
                    // The avatar is drawn from the entry's display name at size 44.
                    AvatarPalette.Avatar(callLogEntry.displayName(), null, 44, composer, 384, 2);
                    Modifier startPadded = K.d_2.F(modifierCompanion, spacing, 0.0f, 0.0f, 0.0f, 14);
                    if (!(1.0f > 0.0d)) {
                        L.a_2.a("invalid weight; must be greater than zero");
                    }
                    Modifier weighted = startPadded.c(new r0_2(1.0f, true));
                    K.B_2 columnPolicy = K.z_2.a(K.k_2.c, F0.b_2.B, composer, 0);
                    int columnHash = Long.hashCode(composer.T);
                    m0_2 columnLocalMap = composer.l();
                    Modifier columnModifier = F0.a_2.c(weighted, composer);
                    composer.f0();
                    if (composer.S) {
                        composer.k(factory);
                    } else {
                        composer.p0();
                    }
                    p0.p_2.H(columnPolicy, policyUpdater, composer);
                    p0.p_2.H(columnLocalMap, localMapUpdater, composer);
                    Q3.a_2.w(columnHash, composer, keyHashUpdater, composer, nodeUpdater);
                    p0.p_2.H(columnModifier, modifierUpdater, composer);
                    String name = callLogEntry.displayName();
                    Y0_2 typographyLocal = d3_2.a;
                    p1.N_2 nameStyle = ((c3_2) composer.j(typographyLocal)).h;
                    CallType missed = CallType.MISSED;
                    // callType decides both the name color below and, through getCallTypeIcon, the
                    // icon and its color.
                    CallType callType = callLogEntry.callType;
                    // Missed calls show the name in red.
                    long nameColor = callType == missed ? M0.x_2.d(4292423717L) : M0.r_2.i;
                    S2_2.b(name, null, nameColor, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, nameStyle, composer, 0, 24960, 110586);
                    L0_2 detailsPolicy = J0_2.a(horizontalArrangement, verticalAlignment, composer, 48);
                    int detailsHash = Long.hashCode(composer.T);
                    m0_2 detailsLocalMap = composer.l();
                    Modifier detailsModifier = F0.a_2.c(modifierCompanion, composer);
                    composer.f0();
                    if (composer.S) {
                        composer.k(factory);
                    } else {
                        composer.p0();
                    }
                    p0.p_2.H(detailsPolicy, policyUpdater, composer);
                    p0.p_2.H(detailsLocalMap, localMapUpdater, composer);
                    Q3.a_2.w(detailsHash, composer, keyHashUpdater, composer, nodeUpdater);
                    p0.p_2.H(detailsModifier, modifierUpdater, composer);
                    // getCallTypeIcon returns a pair: its first part is cast to the icon, and its
                    // second to a holder whose field a gives the long color. The icon is drawn at
                    // size 16.
                    Za.k_2 callTypeIcon = DialerScreenKt.getCallTypeIcon(callType);
                    R0.f_2 icon = (R0.f_2) callTypeIcon.a;
                    long iconColor = ((M0.r_2) callTypeIcon.b).a;
                    F0_2.a(icon, null, P0_2.l(modifierCompanion, spacing), iconColor, composer, 432, 0);
                    // The date string comes from o0_2.L applied to the entry's timestamp. It sits
                    // 6 after the icon, in typography field k with color field s.
                    String date = o0_2.L(callLogEntry.timestamp);
                    p1.N_2 dateStyle = ((c3_2) composer.j(typographyLocal)).k;
                    Y0_2 colorSchemeLocal = l0.Q_2.a;
                    long dateColor = ((l0.P_2) composer.j(colorSchemeLocal)).s;
                    float gap = 6;
                    S2_2.b(date, K.d_2.F(modifierCompanion, gap, 0.0f, 0.0f, 0.0f, 14), dateColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, dateStyle, composer, 48, 0, 131064);
                    long duration = callLogEntry.duration;
                    // A zero or negative duration takes the empty branch. For a duration of 95,
                    // the text is "· " followed by o0_2.t(95). Each branch opens with b0 under its
                    // own key and closes with p(false), so the two paths differ only in what lies
                    // between.
                    if (duration > 0L) {
                        composer.b0(621311581);
                        String durationText = "\u00b7 ".concat(o0_2.t(duration));
                        p1.N_2 durationStyle = ((c3_2) composer.j(typographyLocal)).l;
                        long durationColor = ((l0.P_2) composer.j(colorSchemeLocal)).s;
                        S2_2.b(durationText, K.d_2.F(modifierCompanion, gap, 0.0f, 0.0f, 0.0f, 14), durationColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, durationStyle, composer, 48, 0, 131064);
                        composer.p(false);
                    } else {
                        composer.b0(621652457);
                        composer.p(false);
                    }
                    // These close the details row and then the text column; the outer row is
                    // closed after the trailing element.
                    composer.p(true);
                    composer.p(true);
                    p0.c empty = p0.j_2.a;
                    // When isExpanded is true, the trailing element is l0.E_2.a, given isSelected
                    // and a callback wrapping onAction. Otherwise it is P1_2.f, given a
                    // PhoneActions for the entry and content from C.G_2. Each branch opens with b0
                    // under its own key and closes with p(false).
                    if (this.isExpanded) {
                        composer.b0(-532995337);
                        mb.a_2 onAction = this.onAction;
                        boolean changed = composer.f(onAction);
                        Object remembered = composer.P();
                        // The cached ActionCallback is rebuilt when f reports onAction as changed
                        // or the stored slot equals p0.j_2.a. Otherwise the stored one is reused.
                        if (changed || remembered == empty) {
                            remembered = new ActionCallback(0, onAction);
                            composer.m0(remembered);
                        }
                        Function1 function = (Function1) remembered;
                        l0.E_2.a(this.isSelected, function, null, false, null, composer, 0);
                        composer.p(false);
                    } else {
                        composer.b0(-532863401);
                        Context context = (Context) this.extra;
                        // The single | makes h run for both the context and the entry on every
                        // pass, so the second check still runs when the first reports a change.
                        boolean changed = composer.h(context) | composer.h(callLogEntry);
                        Object remembered = composer.P();
                        if (changed || remembered == empty) {
                            // PhoneActions is built with the fixed argument 3 and rebuilt under
                            // the same rule, keyed on the context and the entry. It becomes the
                            // first argument to P1_2.f.
                            remembered = new PhoneActions(context, callLogEntry, 3);
                            composer.m0(remembered);
                        }
                        P1_2.f((mb.a_2) remembered, null, false, null, null, z0.e_2.e(-2119044495, new C.G_2(callLogEntry, 12), composer), composer, 1572864, 62);
                        composer.p(false);
                    }
                    composer.p(true);
                } else {
                    composer.V();
                }
                return Za.F_2.a;
            }
        }
    }

    /**
     * Builds kind 3. The Context goes into extra, where the default branch reads it for
     * PhoneActions when isExpanded is false.
     */
    public VoicemailCardComposable(CallLogEntry callLogEntry, boolean isExpanded, boolean isSelected, mb.a_2 onAction, Context context) {
        this.kind = 3;
        this.data = callLogEntry;
        this.isExpanded = isExpanded;
        this.isSelected = isSelected;
        this.onAction = onAction;
        this.extra = context;
    }
}
