/*
 * Two-argument render function whose constructor fixes what it draws: ConversationList for kind 0,
 * DetailCard for kind 1, and a call to the a method of a stored H2_2 instance for kind 2. The four
 * generic fields hold different types per kind, and each branch casts them back before the call.
 * In every branch the incoming Integer is only cast, and the flags passed on come from p0.p_2.J
 * with a constant fixed per kind.
 */
package app.cloud.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

import l0.E2_2;
import l0.H2_2;

public final class ScreenSectionContent implements mb.d_2 {
    public final int kind;
    public final Object owner;
    /**
     * owner, items, callback and onAction: kind 0 stores the MainViewModel, List, Function1 and
     * mb.a_2; kind 1 the heading, body and two mb.a_2; kind 2 the H2_2, I.j_2, E2_2 and M0.M_2.
     */
    public final Object items;
    public final boolean enabled;
    public final Object callback;
    public final Object onAction;

    public ScreenSectionContent(MainViewModel viewModel, List items, boolean enabled, Function1 callback, mb.a_2 onAction, int i) {
        this.kind = 0;
        this.owner = viewModel;
        this.items = items;
        this.enabled = enabled;
        this.callback = callback;
        this.onAction = onAction;
    }

    /**
     * onAction becomes the first action handed to DetailCard and callback the second, matching
     * this parameter order.
     */
    public ScreenSectionContent(boolean enabled, String owner, String items, mb.a_2 onAction, mb.a_2 callback, int i) {
        this.kind = 1;
        this.enabled = enabled;
        this.owner = owner;
        this.items = items;
        this.onAction = onAction;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Za.F_2 unit = Za.F_2.a;
        Object onAction = this.onAction;
        Object callback = this.callback;
        switch (this.kind) {
            case 0:
                p0.G_2 composer = (p0.G_2) obj;
                ((Integer) obj2).getClass();
                int changed = p0.p_2.J(27657);
                MainViewModel viewModel = (MainViewModel) this.owner;
                List itemList = (List) this.items;
                boolean listEnabled = this.enabled;
                Function1 itemCallback = (Function1) callback;
                mb.a_2 listAction = (mb.a_2) onAction;
                CloudMessageScreensKt.ConversationList(viewModel, itemList, listEnabled, itemCallback, listAction, composer, changed);
                return unit;
            case 1:
                p0.G_2 composer2 = (p0.G_2) obj;
                ((Integer) obj2).getClass();
                int changed2 = p0.p_2.J(1);
                boolean detailEnabled = this.enabled;
                String heading = (String) this.owner;
                String body = (String) this.items;
                mb.a_2 firstAction = (mb.a_2) onAction;
                mb.a_2 secondAction = (mb.a_2) callback;
                app.details.DetailCardKt.DetailCard(detailEnabled, heading, body, firstAction, secondAction, composer2, changed2);
                return unit;
            default:
                p0.G_2 composer3 = (p0.G_2) obj;
                ((Integer) obj2).getClass();
                // owner, not the static H2_2.a read into the two locals, is the instance whose a
                // method runs.
                int changed3 = p0.p_2.J(114822145);
                E2_2 colors = (E2_2) callback;
                H2_2 textFieldDefaults = H2_2.a;
                H2_2 defaultsAgain = H2_2.a;
                ((H2_2) this.owner).a(this.enabled, (I.j_2) this.items, colors, (M0.M_2) onAction, composer3, changed3);
                return unit;
        }
    }

    public ScreenSectionContent(H2_2 owner, boolean enabled, I.j_2 items, E2_2 colors, M0.M_2 onAction, int i) {
        this.kind = 2;
        H2_2 textFieldDefaults = H2_2.a;
        H2_2 defaultsAgain = H2_2.a;
        this.owner = owner;
        this.enabled = enabled;
        this.items = items;
        this.callback = colors;
        this.onAction = onAction;
    }
}
