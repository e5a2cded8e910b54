package app.voicemail.ui;

import java.util.ArrayList;
import java.util.List;

import l0.Y2_2;
import l0.f2_2;

/**
 * Zero-argument action chosen by kind. 0 reloads voicemails, 1 blends the two colors of the
 * payload, and any other value groups entries by key. payload must have the type its kind expects,
 * or the cast throws.
 */
public final class WrappedAction implements mb.a_2 {
    public final int kind;
    public final Object payload;

    public WrappedAction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        Object payload = this.payload;
        switch (this.kind) {
            case 0:
                VoicemailViewModel voicemailViewModel = (VoicemailViewModel) payload;
                voicemailViewModel.loadVoicemails();
                return Za.F_2.a;
            case 1: {
                Y2_2 colors = ((f2_2) payload).i;
                float fraction = C.A_2.c.c(0.0F);
                long color = M0.x_2.u(colors.a, colors.b, fraction);
                return new M0.r_2(color);
            }
            default: {
                // Groups the entries by key; entries sharing a key are collected into one list.
                p0.J_2 source = (p0.J_2) payload;
                int size = source.a.size();
                // Presized to the entry count, which is the most distinct keys there can be.
                z.H_2 grouped = new z.H_2(size);
                ArrayList items = source.a;
                int count = items.size();
                for (int i = 0; i < count; i++) {
                    s0.f_2 item = (s0.f_2) items.get(i);
                    Object value = item;
                    int itemKey = item.a;
                    Object extra = item.b;
                    // An item with a non-null b is keyed by the pair of a and b, and otherwise by
                    // the boxed a alone. So the same a with and without b ends up in two different
                    // groups.
                    Object key = extra != null ? new p0.O_2(itemKey, item.b) : Integer.valueOf(itemKey);
                    int index = grouped.f(key);
                    // A negative result from f means the key is absent. Its bitwise complement is
                    // the slot to fill, so -3 gives slot 2.
                    boolean absent = index < 0;
                    Object existing = absent ? null : grouped.c[index];
                    if (existing instanceof List && existing instanceof nb.a_2) {
                        boolean mutable = existing instanceof nb.c;
                    }
                    // The first item for a key is stored bare. A second item turns it into a
                    // two-element list, and later items are appended, so a group holds either one
                    // item or a list.
                    if (existing != null) {
                        if (existing instanceof z.D_2) {
                            z.D_2 list = (z.D_2) existing;
                            list.a(value);
                            value = list;
                        } else {
                            Object[] emptyArray = z.M_2.a;
                            z.D_2 list = new z.D_2(2);
                            list.a(existing);
                            list.a(value);
                            value = list;
                        }
                    }
                    if (absent) {
                        int slot = ~index;
                        grouped.b[slot] = key;
                        grouped.c[slot] = value;
                    } else {
                        grouped.c[index] = value;
                    }
                }
                return new q0.a_2(grouped);
            }
        }
    }
}
