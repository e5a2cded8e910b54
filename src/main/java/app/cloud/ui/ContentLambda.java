package app.cloud.ui;

import androidx.compose.ui.Modifier;

import app.util2.CommonUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l0.S2_2;
import l0.c3_2;
import l0.d3_2;
import l0.g2_2;
import l0.m2_2;

/**
 * Compose callback whose body is chosen by kind: 0 draws a thread row from a CloudThread payload,
 * 1 and 2 forward to other composables, and any other value draws a circle with a g2_2 payload.
 */
public final class ContentLambda implements Function2 {
    public final int kind;
    public final Object payload;
    public final boolean draft;

    public ContentLambda(int kind, Object payload, boolean draft) {
        this.kind = kind;
        this.payload = payload;
        this.draft = draft;
    }

    /**
     * The flags argument is ignored; this form always sets kind to 1.
     */
    public ContentLambda(e0.f0_2 state, boolean draft, int flags) {
        this.kind = 1;
        this.payload = state;
        this.draft = draft;
    }

    /**
     * The flags argument is ignored; this form always sets kind to 2.
     */
    public ContentLambda(boolean draft, z0.d_2 content, int flags) {
        this.kind = 2;
        this.draft = draft;
        this.payload = content;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Unit unit = Unit.INSTANCE;
        boolean draft = this.draft;
        Object payload = this.payload;
        switch (this.kind) {
            case 0:
                p0.G_2 composer = (p0.G_2) first;
                int intValue = ((Integer) second).intValue();
                // (intValue & 3) != 2 is false only when the low two bits are exactly 10, e.g. 6
                // gives false and 7 gives true; when composer.S returns false the row is not built
                // and only composer.V() runs.
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    F0.n fillModifier = F0.n.a;
                    Modifier fullWidth = K.P0_2.d(fillModifier, 1.0f);
                    float horizontalPadding = 16;
                    Modifier padded = K.d_2.C(fullWidth, horizontalPadding, 12);
                    F0.h_2 verticalAlignment = F0.b_2.z;
                    K.c arrangement = K.k_2.a;
                    K.L0_2 rowPolicy = K.J0_2.a(arrangement, verticalAlignment, composer, 48);
                    int compositeHash = Long.hashCode(composer.T);
                    p0.m0_2 locals = composer.l();
                    Modifier materialized = F0.a_2.c(padded, composer);
                    e1.h_2.m_2.getClass();
                    e1.f_2 nodeFactory = e1.g_2.b;
                    // Every node below opens with f0, then k(nodeFactory) or p0 depending on
                    // composer.S, then the same setter calls in the same order; keep that order in
                    // all three places.
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    p0.p_2.H(rowPolicy, e1.g_2.f, composer);
                    p0.p_2.H(locals, e1.g_2.e, composer);
                    p0.p_2.H(Integer.valueOf(compositeHash), e1.g_2.g, composer);
                    p0.p_2.D(composer, e1.g_2.h);
                    p0.p_2.H(materialized, e1.g_2.d, composer);
                    CloudThread cloudThread = (CloudThread) payload;
                    CloudMessageScreensKt.AsyncImage(cloudThread.counterparty, cloudThread.displayName, 44, composer, 384);
                    Modifier columnPadding = K.d_2.F(fillModifier, horizontalPadding, 0.0f, 0.0f, 0.0f, 14);
                    if (!(1.0f > 0.0f)) {
                        L.a_2.a("invalid weight; must be greater than zero");
                    }
                    Modifier columnModifier = columnPadding.c(new K.r0_2(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0f, true));
                    K.B_2 columnPolicy = K.z_2.a(K.k_2.c, F0.b_2.B, composer, 0);
                    int columnHash = Long.hashCode(composer.T);
                    p0.m0_2 columnLocals = composer.l();
                    Modifier columnMaterialized = F0.a_2.c(columnModifier, composer);
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    p0.p_2.H(columnPolicy, e1.g_2.f, composer);
                    p0.p_2.H(columnLocals, e1.g_2.e, composer);
                    // Stands in for the separate hash setter and p0.p_2.D calls used for the outer
                    // row.
                    CommonUtils.applyPairedSetters(columnHash, composer, e1.g_2.g, composer, e1.g_2.h);
                    p0.p_2.H(columnMaterialized, e1.g_2.d, composer);
                    K.L0_2 headerPolicy = K.J0_2.a(arrangement, verticalAlignment, composer, 48);
                    int headerHash = Long.hashCode(composer.T);
                    p0.m0_2 headerLocals = composer.l();
                    Modifier headerMaterialized = F0.a_2.c(fillModifier, composer);
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    p0.p_2.H(headerPolicy, e1.g_2.f, composer);
                    p0.p_2.H(headerLocals, e1.g_2.e, composer);
                    CommonUtils.applyPairedSetters(headerHash, composer, e1.g_2.g, composer, e1.g_2.h);
                    p0.p_2.H(headerMaterialized, e1.g_2.d, composer);
                    // Each branch calls b0 with its own key and closes with p(false), so the calls
                    // stay paired whichever branch runs, even when a branch emits nothing.
                    if (cloudThread.isGroup) {
                        composer.b0(-1212605455);
                        R0.f_2 groupIcon = aa.t.y();
                        long iconTint = ((l0.P_2) composer.j(l0.Q_2.a)).s;
                        l0.F0_2.a(groupIcon, "Group", K.d_2.F(K.P0_2.l(fillModifier, 18), 0.0f, 0.0f, 4, 0.0f, 11), iconTint, composer, 432, 0);
                        composer.p(false);
                    } else {
                        composer.b0(-1212298214);
                        composer.p(false);
                    }
                    p0.Y0_2 typographyKey = d3_2.a;
                    p1.N_2 titleStyle = ((c3_2) composer.j(typographyKey)).h;
                    boolean unread = cloudThread.unread;
                    // Unread threads get t1.u_2.x on the title and t1.u_2.w on the preview; read
                    // threads use t1.u_2.f for both.
                    t1.u_2 titleWeight = unread ? t1.u_2.x : t1.u_2.f;
                    float weight = 1.0f;
                    if (!(1.0f > 0.0f)) {
                        L.a_2.a("invalid weight; must be greater than zero");
                    }
                    S2_2.b(cloudThread.displayName, new K.r0_2(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true), 0L, 0L, null, titleWeight, 0L, null, null, 0L, 2, false, 1, 0, titleStyle, composer, 0, 24960, 110524);
                    // A draft row shows the literal "Draft" instead of the formatted lastAt, shows
                    // the draft text instead of lastBody, and uses the w color and t1.q_2(1) in
                    // both places.
                    String timestamp = draft ? "Draft" : androidx.datastore.preferences.protobuf.o0_2.L(cloudThread.lastAt);
                    p1.N_2 timestampStyle = ((c3_2) composer.j(typographyKey)).l;
                    long timestampColor;
                    if (draft) {
                        composer.b0(-2117294899);
                        timestampColor = ((l0.P_2) composer.j(l0.Q_2.a)).w;
                        composer.p(false);
                    } else {
                        composer.b0(-2117292936);
                        timestampColor = ((l0.P_2) composer.j(l0.Q_2.a)).s;
                        composer.p(false);
                    }
                    S2_2.b(timestamp, K.d_2.F(fillModifier, 8, 0.0f, 0.0f, 0.0f, 14), timestampColor, 0L, draft ? new t1.q_2(1) : null, null, 0L, null, null, 0L, 0, false, 0, 0, timestampStyle, composer, 48, 0, 131032);
                    // The badge appears only for a positive count; zero or a negative count adds
                    // nothing.
                    if (cloudThread.unreadCount > 0) {
                        composer.b0(-1211334455);
                        l0.q_2.a(K.d_2.F(fillModifier, 6, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, z0.e_2.e(-24569, new G.h0(cloudThread, 2), composer), composer, 3078);
                        composer.p(false);
                    } else {
                        composer.b0(-1211133606);
                        composer.p(false);
                    }
                    // Closes the header row; the two p(true) calls at the end close the column and
                    // then the outer row, matching the three f0 calls.
                    composer.p(true);
                    String preview = draft ? cloudThread.draft : cloudThread.lastBody;
                    p1.N_2 previewStyle = ((c3_2) composer.j(typographyKey)).k;
                    long previewColor;
                    if (draft) {
                        composer.b0(-1210948791);
                        previewColor = ((l0.P_2) composer.j(l0.Q_2.a)).w;
                        composer.p(false);
                    } else {
                        composer.b0(-1210946956);
                        previewColor = ((l0.P_2) composer.j(l0.Q_2.a)).s;
                        composer.p(false);
                    }
                    S2_2.b(preview, null, previewColor, 0L, draft ? new t1.q_2(1) : null, unread ? t1.u_2.w : t1.u_2.f, 0L, null, null, 0L, 2, false, 1, 0, previewStyle, composer, 0, 24960, 110490);
                    composer.p(true);
                    composer.p(true);
                } else {
                    composer.V();
                }
                return unit;
            case 1:
                p0.G_2 composer2 = (p0.G_2) first;
                ((Integer) second).getClass();
                // The caller's Integer is only type-checked; the value passed on is always the one
                // computed here.
                int changed = p0.p_2.J(1);
                T.V_2.j((e0.f0_2) payload, draft, composer2, changed);
                return unit;
            case 2:
                p0.G_2 composer3 = (p0.G_2) first;
                ((Integer) second).getClass();
                int changed2 = p0.p_2.J(49);
                d5.b_2.a(draft, (z0.d_2) payload, composer3, changed2);
                return unit;
            default:
                O0.d_2 drawScope = (O0.d_2) first;
                L0.b_2 geometry = (L0.b_2) second;
                m2_2 defaults = m2_2.a;
                // The circle's radius is half of drawScope.b0(m2_2.b), so a result of 20 gives a
                // radius of 10, centred on geometry.a.
                long color = ((g2_2) payload).a(draft, true);
                long center = geometry.a;
                O0.d_2.E(drawScope, color, drawScope.b0(m2_2.b) / 2.0f, center, null, 120);
                return unit;
        }
    }
}
