/*
 * Builds the message input bar as a composable content function, and the value of kind picks which
 * branch runs. Kind 0 lays out a horizontal row with three parts: a rounded B2_2.a block showing
 * firstState through CallScreenContent, a spacer, and a P1_2.c control whose action is a
 * remembered SaveOrSendAction. Any other kind calls B2_2.a and nests a new kind 0 AttachmentBar,
 * carrying the same fields, as its content. The selection and the three p0.Z_2 states decide
 * whether the control is enabled, and they are also handed to the action.
 */
package app.attachments;

import android.content.Context;

import androidx.compose.ui.Modifier;

import app.calls.CallScreenContent;
import app.cloud.ui.SaveOrSendAction;
import app.sms.SmsMmsReader;
import l0.B2_2;
import l0.P1_2;

public final class AttachmentBar implements mb.d_2
{
    /**
     * A value of 0 makes invoke lay out the row itself. Any other value makes invoke build the
     * outer B2_2.a call that wraps a kind 0 copy of this object.
     */
    public final int kind;
    public final D0.s_2 selection;
    public final p0.Z_2 textState;
    public final ThreadsViewModel callbacks;
    public final mb.f_2 listener;
    public final yb.x_2 scope;
    public final Context context;
    public final SmsMmsReader client;
    public final p0.Z_2 firstState;
    public final p0.Z_2 secondState;

    public AttachmentBar(D0.s_2 selection, p0.Z_2 textState, ThreadsViewModel callbacks, mb.f_2 listener, yb.x_2 scope, Context context, SmsMmsReader client, p0.Z_2 firstState, p0.Z_2 secondState, int kind)
    {
        this.kind = kind;
        this.selection = selection;
        this.textState = textState;
        this.callbacks = callbacks;
        this.listener = listener;
        this.scope = scope;
        this.context = context;
        this.client = client;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        switch(this.kind)
        {
            case 0:
            {
                // Input row: text surface, spacer and send button
                p0.G_2 composer = (p0.G_2)obj;
                int changedFlags = (Integer)obj2;
                // The body runs only when composer.S returns true. Its arguments are bit 0 of the
                // flags and whether the low two bits differ from 2: flags 2 gives (0, false), and
                // flags 3 gives (1, true). When S returns false, V() is called instead.
                if(composer.S(changedFlags & 1, (changedFlags & 3) != 2)) {
                    F0.n companion = F0.n.a;
                    Modifier modifier = K.P0_2.d(companion, 1.0F);
                    // The same value of 8 is used for the row's outer padding and for the width of
                    // the spacer between the rounded block and the control.
                    float padding = 8;
                    Modifier paddedModifier = K.d_2.B(modifier, padding);
                    F0.h_2 verticalAlignment = F0.b_2.z;
                    K.L0_2 rowPolicy = K.J0_2.a(K.k_2.a, verticalAlignment, composer, 48);
                    int hashCode = Long.hashCode(composer.T);
                    p0.m0_2 locals = composer.l();
                    Modifier modifier2 = F0.a_2.c(paddedModifier, composer);
                    e1.h_2.m_2.getClass();
                    e1.f_2 factory = e1.g_2.b;
                    // The composer's own S field decides whether k(factory) or p0() runs. After
                    // that, the row policy, locals, hash and modifier are written through p0.p_2
                    // in this order, and the branch ends with p(true) after the control.
                    composer.f0();
                    if(composer.S) {
                        composer.k(factory);
                    } else {
                        composer.p0();
                    }
                    p0.p_2.H(rowPolicy, e1.g_2.f, composer);
                    p0.p_2.H(locals, e1.g_2.e, composer);
                    p0.p_2.H(hashCode, e1.g_2.g, composer);
                    p0.p_2.D(composer, e1.g_2.h);
                    p0.p_2.H(modifier2, e1.g_2.d, composer);
                    S.e_2 corners = S.f_2.a(26);
                    p0.Y0_2 chatStyleKey = l0.Q_2.a;
                    // The background colour is field r of the l0.P_2 value that the composer
                    // returns for chatStyleKey. The control's colours below use fields a and b of
                    // that same value.
                    long background = ((l0.P_2)composer.j(chatStyleKey)).r;
                    if(!(1.0F > 0.0)) {
                        L.a_2.a("invalid weight; must be greater than zero");
                    }

                    p0.Z_2 firstState = this.firstState;
                    B2_2.a(new K.r0_2(1.0F, true), corners, background, 0L, 0.0F, 0.0F, null, z0.e_2.e(1797962939, new CallScreenContent(firstState, 13), composer), composer, 12582912, 120);
                    K.d_2.g(K.P0_2.p(companion, padding), composer);
                    D0.s_2 selection = this.selection;
                    boolean selectionEmpty = selection.isEmpty();
                    p0.Z_2 secondState = this.secondState;
                    // hasContent is 0 only when the selection is empty and vb.l_2.J is true for
                    // secondState's text. For example, an empty selection with J(second) true
                    // gives 0, and one selected key gives 1 whatever the text is.
                    int hasContent = selectionEmpty && vb.l_2.J((String)secondState.getValue()) ? 0 : 1;
                    p0.Z_2 textState = this.textState;
                    // The control is enabled only when textState holds false, hasContent is 1, and
                    // vb.l_2.J is false for firstState's text. If any one of these fails, it is
                    // disabled.
                    boolean enabled = !(Boolean)textState.getValue() && hasContent != 0 && !vb.l_2.J((String)firstState.getValue());
                    S.e_2 shape2 = S.f_2.a;
                    Modifier modifier4 = K.P0_2.l(companion, 48);
                    l0.C0_2 buttonColors = l0.f0_2.a(((l0.P_2)composer.j(chatStyleKey)).a, ((l0.P_2)composer.j(chatStyleKey)).b, composer);
                    // The action is rebuilt when textState, callbacks, listener, scope, context or
                    // client reports a change. selection, secondState and firstState are passed in
                    // but are not part of this check.
                    boolean changed = composer.f(textState);
                    ThreadsViewModel callbacks = this.callbacks;
                    changed = changed | composer.h(callbacks);
                    mb.f_2 listener = this.listener;
                    changed = changed | composer.f(listener);
                    yb.x_2 scope = this.scope;
                    changed = changed | composer.h(scope);
                    Context context = this.context;
                    changed = changed | composer.h(context);
                    SmsMmsReader client = this.client;
                    changed = changed | composer.h(client);
                    Object rememberedValue = composer.P();
                    // A slot that still holds p0.j_2.a also causes the action to be built and
                    // stored through m0.
                    if(changed || rememberedValue == p0.j_2.a) {
                        rememberedValue = new SaveOrSendAction(selection, callbacks, scope, secondState, firstState, textState, listener, context, client);
                        composer.m0(rememberedValue);
                    }

                    // The remembered action, cast to mb.a_2, goes to P1_2.c along with the enabled
                    // flag, the shape, the colours and the 48-size modifier.
                    P1_2.c((mb.a_2)rememberedValue, modifier4, enabled, shape2, buttonColors, PostalAddress.defaultStyle, composer, 1572912, 32);
                    composer.p(true);
                } else {
                    composer.V();
                }

                return Za.F_2.a;
            }
            default:
            {
                // Wraps the input row in a surface
                p0.G_2 composer = (p0.G_2)obj;
                int changedFlags = (Integer)obj2;
                if(composer.S(changedFlags & 1, (changedFlags & 3) != 2)) {
                    ThreadsViewModel callbacks = this.callbacks;
                    p0.Z_2 secondState = this.secondState;
                    // This branch draws no row itself. Its content is a fresh kind 0 AttachmentBar
                    // built from this instance's fields, so both levels share the same state
                    // objects and selection.
                    B2_2.a(null, null, 0L, 0L, 2, 0.0F, null, z0.e_2.e(842986300, new AttachmentBar(this.selection, this.textState, callbacks, this.listener, this.scope, this.context, this.client, this.firstState, secondState, 0), composer), composer, 12607488, 111);
                } else {
                    composer.V();
                }

                return Za.F_2.a;
            }
        }
    }
}
