package app.cloud.ui;

import androidx.compose.ui.Modifier;

import app.ui2.VoiceNoteBubbleKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l0.S2_2;

/**
 * Both modes build the same padded row with an icon and a label; mode 0 draws EmojiPicker and
 * every other mode draws Waveform.
 */
public final class ListContentLambda implements Function2 {
    public final int mode;
    public final List $items;
    public final int $labelRes;

    /**
     * labelRes comes first here although it is declared last among the fields; check the argument
     * order at call sites.
     */
    public ListContentLambda(int labelRes, int mode, List items) {
        this.mode = mode;
        this.$items = items;
        this.$labelRes = labelRes;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.mode) {
            case 0:
                p0.G_2 composer = (p0.G_2) first;
                int intValue = ((Integer) second).intValue();
                // (intValue & 3) != 2 is false only when the low two bits are exactly 10; when
                // composer.S returns false the row is not built and only composer.V() runs.
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    Modifier padded = K.d_2.C(F0.n.a, 16, 12);
                    K.L0_2 rowPolicy = K.J0_2.a(K.k_2.a, F0.b_2.z, composer, 48);
                    int compositeHash = Long.hashCode(composer.T);
                    p0.m0_2 locals = composer.l();
                    Modifier materialized = F0.a_2.c(padded, composer);
                    e1.h_2.m_2.getClass();
                    e1.f_2 nodeFactory = e1.g_2.b;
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
                    R0.f_2 icon = app.defaults.V_2.F();
                    p0.Y0_2 colorsKey = l0.Q_2.a;
                    long iconTint = ((l0.P_2) composer.j(colorsKey)).w;
                    l0.F0_2.a(icon, null, K.P0_2.l(F0.n.a, 20), iconTint, composer, 432, 0);
                    List samples = this.$items;
                    // An empty list is replaced by a single 0.0f, so EmojiPicker always receives
                    // at least one sample.
                    if (samples.isEmpty()) {
                        samples = a5.q_2.D(Float.valueOf(0.0f));
                    }
                    long activeColor = ((l0.P_2) composer.j(colorsKey)).w;
                    long inactiveColor = ((l0.P_2) composer.j(colorsKey)).w;
                    if (!(1.0f > 0.0f)) {
                        L.a_2.a("invalid weight; must be greater than zero");
                    }
                    CloudMessageScreensKt.access$EmojiPicker(samples, activeColor, inactiveColor, K.d_2.D(new K.r0_2(1.0f, true), 10, 0.0f, 2), composer, 48);
                    // The label text comes from the resource id $labelRes.
                    S2_2.b(androidx.datastore.preferences.protobuf.o0_2.t(this.$labelRes), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    // Closes the row that was opened by f0 above.
                    composer.p(true);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            default:
                p0.G_2 composer2 = (p0.G_2) first;
                int intValue2 = ((Integer) second).intValue();
                if (composer2.S(intValue2 & 1, (intValue2 & 3) != 2)) {
                    Modifier padded2 = K.d_2.C(F0.n.a, 16, 12);
                    K.L0_2 rowPolicy2 = K.J0_2.a(K.k_2.a, F0.b_2.z, composer2, 48);
                    int compositeHash2 = Long.hashCode(composer2.T);
                    p0.m0_2 locals2 = composer2.l();
                    Modifier materialized2 = F0.a_2.c(padded2, composer2);
                    e1.h_2.m_2.getClass();
                    e1.f_2 nodeFactory2 = e1.g_2.b;
                    composer2.f0();
                    if (composer2.S) {
                        composer2.k(nodeFactory2);
                    } else {
                        composer2.p0();
                    }
                    p0.p_2.H(rowPolicy2, e1.g_2.f, composer2);
                    p0.p_2.H(locals2, e1.g_2.e, composer2);
                    p0.p_2.H(Integer.valueOf(compositeHash2), e1.g_2.g, composer2);
                    p0.p_2.D(composer2, e1.g_2.h);
                    p0.p_2.H(materialized2, e1.g_2.d, composer2);
                    R0.f_2 icon2 = app.defaults.V_2.F();
                    p0.Y0_2 colorsKey2 = l0.Q_2.a;
                    long iconTint2 = ((l0.P_2) composer2.j(colorsKey2)).w;
                    l0.F0_2.a(icon2, null, K.P0_2.l(F0.n.a, 20), iconTint2, composer2, 432, 0);
                    List samples2 = this.$items;
                    // An empty list is replaced by a single 0.0f, so Waveform always receives at
                    // least one sample.
                    if (samples2.isEmpty()) {
                        samples2 = a5.q_2.D(Float.valueOf(0.0f));
                    }
                    long activeColor2 = ((l0.P_2) composer2.j(colorsKey2)).w;
                    long inactiveColor2 = ((l0.P_2) composer2.j(colorsKey2)).w;
                    if (!(1.0f > 0.0f)) {
                        L.a_2.a("invalid weight; must be greater than zero");
                    }
                    VoiceNoteBubbleKt.Waveform(samples2, 1.0f, activeColor2, inactiveColor2, K.d_2.D(new K.r0_2(1.0f, true), 10, 0.0f, 2), composer2, 48);
                    S2_2.b(androidx.datastore.preferences.protobuf.o0_2.t(this.$labelRes), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                    // Closes the row that was opened by f0 above.
                    composer2.p(true);
                } else {
                    composer2.V();
                }
                return Unit.INSTANCE;
        }
    }
}
