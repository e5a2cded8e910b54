package app.call.ui;

import K.J0_2;
import K.L0_2;
import K.P0_2;

import M0.O_2;

import R0.H_2;

import Za.F_2;

import app.defaults.V_2;

import app.ui.C_2;

import androidx.compose.ui.Modifier;
import androidx.datastore.preferences.protobuf.o0_2;

import l0.F0_2;
import l0.P_2;
import l0.Q_2;
import l0.S2_2;

import p0.G_2;
import p0.Y0_2;
import p0.m0_2;

/**
 * Each instance renders one branch chosen by index. Branches 0 to 28 are explicit, and any other
 * value, including a negative one, falls through to the Info label in default.
 */
public final class IncallComposables implements mb.d_2 {
    public final int index;

    // Always selects the lambda at index 8, whatever is passed.
    public IncallComposables(int i) {
        this.index = 8;
    }

    /**
     * Selects the branch directly. The byte parameter only sets this constructor apart from the
     * one-argument form, which ignores its argument.
     */
    public IncallComposables(int i, byte unused) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object composer, Object arg1) {
        F_2 unit = F_2.a;
        switch (this.index) {
            case 0: {
                G_2 c = (G_2) composer;
                int argValue = (Integer) arg1;
                // Only the two low bits of the second argument feed this check. For example, 3
                // gives (1, true), 2 gives (0, false) and 6 also gives (0, false), because higher
                // bits are masked off. Every branch except 8 uses this same test.
                if (c.S(argValue & 1, (argValue & 3) != 2)) {
                    F0.n modifier = F0.n.a;
                    Modifier paddedModifier = K.d_2.C(modifier, 10, 3);
                    F0.h_2 alignment = F0.b_2.z;
                    L0_2 measurePolicy = J0_2.a(K.k_2.a, alignment, c, 48);
                    int keyHash = Long.hashCode(c.T);
                    m0_2 localMap = c.l();
                    Modifier composedModifier = F0.a_2.c(paddedModifier, c);
                    e1.h_2.m_2.getClass();
                    e1.f_2 nodeFactory = e1.g_2.b;
                    // Emits the row layout node and applies its properties.
                    c.f0();
                    // Exactly one of these two calls runs, depending on c.S at this moment. The
                    // five property writes below run on either path.
                    if (c.S) {
                        c.k(nodeFactory);
                    } else {
                        c.p0();
                    }
                    p0.p_2.H(measurePolicy, e1.g_2.f, c);
                    p0.p_2.H(localMap, e1.g_2.e, c);
                    p0.p_2.H(keyHash, e1.g_2.g, c);
                    p0.p_2.D(c, e1.g_2.h);
                    p0.p_2.H(composedModifier, e1.g_2.d, c);

                    // Builds the search icon once and caches it.
                    R0.f_2 icon = o0_2.w;
                    // The cached vector lives in a static field, so every instance and every later
                    // pass share it. Only a null field triggers a build, so the path below
                    // normally runs once per process.
                    if (icon == null) {
                        R0.e_2 vectorBuilder = new R0.e_2("Filled.Search", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int pathFillType = H_2.a;
                        O_2 colorPainter = new O_2(M0.r_2.b);
                        Lb.c pathBuilder = new Lb.c(1);
                        // All coordinates assume the 24-unit viewport given to the builder.
                        // Changing those sizes without rescaling these points distorts the shape.
                        pathBuilder.u(15.5f, 14f);
                        pathBuilder.r(-0.79f);
                        pathBuilder.t(-0.28f, -0.27f);
                        pathBuilder.n(15.41f, 12.59f, 16f, 11.11f, 16f, 9.5f);
                        pathBuilder.n(16f, 5.91f, 13.09f, 3f, 9.5f, 3f);
                        pathBuilder.v(3f, 5.91f, 3f, 9.5f);
                        pathBuilder.v(5.91f, 16f, 9.5f, 16f);
                        pathBuilder.o(1.61f, 0f, 3.09f, -0.59f, 4.23f, -1.57f);
                        pathBuilder.t(0.27f, 0.28f);
                        pathBuilder.A(0.79f);
                        pathBuilder.t(5f, 4.99f);
                        pathBuilder.s(20.49f, 19f);
                        pathBuilder.t(-4.99f, -5f);
                        pathBuilder.m();
                        pathBuilder.u(9.5f, 14f);
                        pathBuilder.n(7.01f, 14f, 5f, 11.99f, 5f, 9.5f);
                        pathBuilder.v(7.01f, 5f, 9.5f, 5f);
                        pathBuilder.v(14f, 7.01f, 14f, 9.5f);
                        pathBuilder.v(11.99f, 14f, 9.5f, 14f);
                        pathBuilder.m();
                        R0.e_2.a(vectorBuilder, pathBuilder.b, colorPainter);
                        R0.f_2 build = vectorBuilder.b();
                        o0_2.w = build;
                        icon = build;
                    }

                    Modifier iconModifier = P0_2.l(modifier, 13);
                    Y0_2 colorsKey = Q_2.a;
                    // The icon and the label both take field i from the same lookup, so they
                    // always share one colour.
                    F0_2.a(icon, null, iconModifier, ((P_2) c.j(colorsKey)).i, c, 432, 0);
                    K.d_2.g(P0_2.l(modifier, 4), c);
                    long fontSize = z4.f_2.N(11);
                    S2_2.b("Caller ID", null, ((P_2) c.j(colorsKey)).i, fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, 24582, 0, 262122);
                    // Keep the icon and label emission above this call so they stay inside the row
                    // set up by c.f0() at the top of this branch.
                    c.p(true);
                } else {
                    c.V();
                }
                break;
            }
            case 1: {
                G_2 c = (G_2) composer;
                int argValue = (Integer) arg1;
                if (c.S(argValue & 1, (argValue & 3) != 2)) {
                    // Branches 1, 2 and 5 emit identical content, as do branches 4 and 6. Editing
                    // one of them leaves its twins unchanged.
                    F0_2.a(V_2.B(), "Active", null, 0L, c, 48, 12);
                } else {
                    c.V();
                }
                break;
            }
            case 2: {
                G_2 c = (G_2) composer;
                int argValue = (Integer) arg1;
                if (c.S(argValue & 1, (argValue & 3) != 2)) {
                    F0_2.a(V_2.B(), "Active", null, 0L, c, 48, 12);
                } else {
                    c.V();
                }
                break;
            }
            case 3: {
                G_2 c = (G_2) composer;
                int argValue = (Integer) arg1;
                if (c.S(argValue & 1, (argValue & 3) != 2)) {
                    S2_2.b("Bluetooth", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, 6, 0, 262142);
                } else {
                    c.V();
                }
                break;
            }
            case 4: {
                G_2 c = (G_2) composer;
                int argValue = (Integer) arg1;
                if (c.S(argValue & 1, (argValue & 3) != 2)) {
                    F0_2.a(aa.w_2.r(), null, null, 0L, c, 48, 12);
                } else {
                    c.V();
                }
                break;
            }
            case 5: {
                G_2 c = (G_2) composer;
                int argValue = (Integer) arg1;
                if (c.S(argValue & 1, (argValue & 3) != 2)) {
                    F0_2.a(V_2.B(), "Active", null, 0L, c, 48, 12);
                } else {
                    c.V();
                }
                break;
            }
            case 6: {
                G_2 c = (G_2) composer;
                int argValue = (Integer) arg1;
                if (c.S(argValue & 1, (argValue & 3) != 2)) {
                    F0_2.a(aa.w_2.r(), null, null, 0L, c, 48, 12);
                } else {
                    c.V();
                }
                break;
            }
            case 7: {
                G_2 c = (G_2) composer;
                int argValue = (Integer) arg1;
                if (c.S(argValue & 1, (argValue & 3) != 2)) {
                    S2_2.b("Write your own…", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, 6, 0, 262142);
                } else {
                    c.V();
                }
                break;
            }
            case 8: {
                G_2 c = (G_2) composer;
                ((Integer) arg1).getClass();
                CallUiComponents.LoadingIndicator(p0.p_2.J(1), c);
                break;
            }
            case 9: {
                G_2 c = (G_2) composer;
                int argValue = (Integer) arg1;
                if (c.S(argValue & 1, (argValue & 3) != 2)) {
                    F0_2.a(a8.a_2.z(), "Back", null, 0L, c, 48, 12);
                } else {
                    c.V();
                }
                break;
            }
            case 10: {
                G_2 c = (G_2) composer;
                int argValue = (Integer) arg1;
                if (c.S(argValue & 1, (argValue & 3) != 2)) {
                    S2_2.b("Share", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, 6, 0, 262142);
                } else {
                    c.V();
                }
                break;
            }
            case 11: {
                G_2 c = (G_2) composer;
                int argValue = (Integer) arg1;
                if (c.S(argValue & 1, (argValue & 3) != 2)) {
                    F0_2.a(o0_2.z(), "More", null, 0L, c, 48, 12);
                } else {
                    c.V();
                }
                break;
            }
            case 12: {
                G_2 c = (G_2) composer;
                int argValue = (Integer) arg1;
                if (c.S(argValue & 1, (argValue & 3) != 2)) {
                    // Unlike the other icon branches, this one passes M0.r_2.e and a different
                    // flag pair, so its colour does not come from the lookup used elsewhere.
                    F0_2.a(a8.a_2.A(), "Remove photo", null, M0.r_2.e, c, 3120, 4);
                } else {
                    c.V();
                }
                break;
            }
            case 13: {
                G_2 c = (G_2) composer;
                int argValue = (Integer) arg1;
                if (c.S(argValue & 1, (argValue & 3) != 2)) {
                    // Branches 13 and 14 share the same image and field w, and differ only in
                    // their string.
                    F0_2.a(aa.w_2.t(), "Discard voice note", null, ((P_2) c.j(Q_2.a)).w, c, 48, 4);
                } else {
                    c.V();
                }
                break;
            }
            case 14: {
                G_2 c = (G_2) composer;
                int argValue = (Integer) arg1;
                if (c.S(argValue & 1, (argValue & 3) != 2)) {
                    F0_2.a(aa.w_2.t(), "Cancel recording", null, ((P_2) c.j(Q_2.a)).w, c, 48, 4);
                } else {
                    c.V();
                }
                break;
            }
            case 15: {
                G_2 c = (G_2) composer;
                int argValue = (Integer) arg1;
                if (c.S(argValue & 1, (argValue & 3) != 2)) {
                    // This branch reads field s of the lookup, not w like the two branches before
                    // it.
                    F0_2.a(V_2.A(), "Attach", null, ((P_2) c.j(Q_2.a)).s, c, 48, 4);
                } else {
                    c.V();
                }
                break;
            }
            case 16: {
                G_2 c = (G_2) composer;
                int argValue = (Integer) arg1;
                if (c.S(argValue & 1, (argValue & 3) != 2)) {
                    S2_2.b("Photo", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, 6, 0, 262142);
                } else {
                    c.V();
                }
                break;
            }
            case 17: {
                G_2 c = (G_2) composer;
                int argValue = (Integer) arg1;
                if (c.S(argValue & 1, (argValue & 3) != 2)) {
                    F0_2.a(C_2.w(), null, null, 0L, c, 48, 12);
                } else {
                    c.V();
                }
                break;
            }
            case 18: {
                G_2 c = (G_2) composer;
                int argValue = (Integer) arg1;
                if (c.S(argValue & 1, (argValue & 3) != 2)) {
                    S2_2.b("Camera", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, 6, 0, 262142);
                } else {
                    c.V();
                }
                break;
            }
            case 19: {
                G_2 c = (G_2) composer;
                int argValue = (Integer) arg1;
                if (c.S(argValue & 1, (argValue & 3) != 2)) {
                    F0_2.a(V_2.H(), null, null, 0L, c, 48, 12);
                } else {
                    c.V();
                }
                break;
            }
            case 20: {
                G_2 c = (G_2) composer;
                int argValue = (Integer) arg1;
                if (c.S(argValue & 1, (argValue & 3) != 2)) {
                    S2_2.b("Name or phone number", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, 6, 0, 262142);
                } else {
                    c.V();
                }
                break;
            }
            case 21: {
                G_2 c = (G_2) composer;
                int argValue = (Integer) arg1;
                if (c.S(argValue & 1, (argValue & 3) != 2)) {
                    S2_2.b("File", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, 6, 0, 262142);
                } else {
                    c.V();
                }
                break;
            }
            case 22: {
                G_2 c = (G_2) composer;
                int argValue = (Integer) arg1;
                if (c.S(argValue & 1, (argValue & 3) != 2)) {
                    // Builds the attach-file icon once and caches it.
                    R0.f_2 icon = o0_2.d;
                    if (icon == null) {
                        R0.e_2 vectorBuilder = new R0.e_2("Filled.AttachFile", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int pathFillType = H_2.a;
                        O_2 colorPainter = new O_2(M0.r_2.b);
                        Lb.c pathBuilder = new Lb.c(1);
                        // These coordinates also assume the 24-unit viewport given to the builder
                        // above.
                        pathBuilder.u(16.5f, 6f);
                        pathBuilder.A(11.5f);
                        pathBuilder.o(0f, 2.21f, -1.79f, 4f, -4f, 4f);
                        pathBuilder.w(-4f, -1.79f, -4f, -4f);
                        pathBuilder.z(5f);
                        pathBuilder.o(0f, -1.38f, 1.12f, -2.5f, 2.5f, -2.5f);
                        pathBuilder.w(2.5f, 1.12f, 2.5f, 2.5f);
                        pathBuilder.A(10.5f);
                        pathBuilder.o(0f, 0.55f, -0.45f, 1f, -1f, 1f);
                        pathBuilder.w(-1f, -0.45f, -1f, -1f);
                        pathBuilder.z(6f);
                        pathBuilder.q(10f);
                        pathBuilder.A(9.5f);
                        pathBuilder.o(0f, 1.38f, 1.12f, 2.5f, 2.5f, 2.5f);
                        pathBuilder.w(2.5f, -1.12f, 2.5f, -2.5f);
                        pathBuilder.z(5f);
                        pathBuilder.o(0f, -2.21f, -1.79f, -4f, -4f, -4f);
                        pathBuilder.v(7f, 2.79f, 7f, 5f);
                        pathBuilder.A(12.5f);
                        pathBuilder.o(0f, 3.04f, 2.46f, 5.5f, 5.5f, 5.5f);
                        pathBuilder.w(5.5f, -2.46f, 5.5f, -5.5f);
                        pathBuilder.z(6f);
                        pathBuilder.r(-1.5f);
                        pathBuilder.m();
                        R0.e_2.a(vectorBuilder, pathBuilder.b, colorPainter);
                        R0.f_2 build = vectorBuilder.b();
                        o0_2.d = build;
                        icon = build;
                    }

                    F0_2.a(icon, null, null, 0L, c, 48, 12);
                } else {
                    c.V();
                }
                break;
            }
            case 23: {
                G_2 c = (G_2) composer;
                int argValue = (Integer) arg1;
                if (c.S(argValue & 1, (argValue & 3) != 2)) {
                    S2_2.b("Mark as unread", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, 6, 0, 262142);
                } else {
                    c.V();
                }
                break;
            }
            case 24: {
                G_2 c = (G_2) composer;
                int argValue = (Integer) arg1;
                if (c.S(argValue & 1, (argValue & 3) != 2)) {
                    S2_2.b("The selected messages will be permanently removed.", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, 6, 0, 262142);
                } else {
                    c.V();
                }
                break;
            }
            case 25: {
                G_2 c = (G_2) composer;
                int argValue = (Integer) arg1;
                if (c.S(argValue & 1, (argValue & 3) != 2)) {
                    S2_2.b("Forward to", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, 6, 0, 262142);
                } else {
                    c.V();
                }
                break;
            }
            case 26: {
                G_2 c = (G_2) composer;
                int argValue = (Integer) arg1;
                if (c.S(argValue & 1, (argValue & 3) != 2)) {
                    S2_2.b("Forward", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, 6, 0, 262142);
                } else {
                    c.V();
                }
                break;
            }
            case 27: {
                G_2 c = (G_2) composer;
                int argValue = (Integer) arg1;
                if (c.S(argValue & 1, (argValue & 3) != 2)) {
                    S2_2.b("To", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, 6, 0, 262142);
                } else {
                    c.V();
                }
                break;
            }
            case 28: {
                G_2 c = (G_2) composer;
                int argValue = (Integer) arg1;
                if (c.S(argValue & 1, (argValue & 3) != 2)) {
                    S2_2.b("Select", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, 6, 0, 262142);
                } else {
                    c.V();
                }
                break;
            }
            // Reached for index 29 and for any value outside 0 to 28.
            default: {
                G_2 c = (G_2) composer;
                int argValue = (Integer) arg1;
                if (c.S(argValue & 1, (argValue & 3) != 2)) {
                    S2_2.b("Info", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, 6, 0, 262142);
                } else {
                    c.V();
                }
                break;
            }
        }
        // Every branch returns this one shared object, including passes that skip emitting
        // content.
        return unit;
    }
}
