/*
 * Draws one conversation row inside one outer row node: an avatar, a text column and an optional
 * trailing control. The avatar is a group icon when the conversation has more than one recipient;
 * otherwise it is MessagesScreenKt.ShowAttachmentImage with the address and display name. The
 * column holds a title row (display name plus a date or "Draft" label) and a preview row (the
 * draft or the snippet), both styled by whether a draft exists and by isError. When showAvatar is
 * set, l0.E_2.a is drawn with showClose and a remembered callback that wraps onClose.
 */
package app.attachments;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

import app.calls.ActionCallback;
import app.dialer.flow.ConversationComposables;
import app.sms.Conversation;
import app.util2.CommonUtils;

import l0.S2_2;
import l0.c3_2;
import l0.d3_2;

/**
 * Invoked with a composer and an Integer of change flags. The five fields are its only inputs
 * apart from values read through composer.j.
 */
public final class DraftMessageCard implements mb.d_2 {
    public final Conversation draft;
    public final boolean showAvatar;
    public final boolean showClose;
    public final mb.a_2 onClose;
    public final boolean isError;

    public DraftMessageCard(Conversation draft, boolean showAvatar, boolean showClose, mb.a_2 onClose, boolean isError) {
        this.draft = draft;
        this.showAvatar = showAvatar;
        this.showClose = showClose;
        this.onClose = onClose;
        this.isError = isError;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        p0.G_2 composer = (p0.G_2) obj;
        int changed = (Integer) changedArg;
        // When this check fails, the whole body is skipped and composer.V() runs instead; it is
        // the same bit test used by the other composable callbacks in this package.
        if (composer.S(changed & 1, (changed & 3) != 2)) {
            F0.n base = F0.n.a;
            // The outer modifier chain is K.P0_2.d with 1.0F, then K.d_2.C with 16 and 12. The 16
            // is reused as horizontalPadding for the text column's leading offset.
            Modifier fillWidth = K.P0_2.d(base, 1.0F);
            float horizontalPadding = 16;
            Modifier padded = K.d_2.C(fillWidth, horizontalPadding, 12);
            F0.h_2 centerVertically = F0.b_2.z;
            K.c arrangement = K.k_2.a;
            K.L0_2 rowPolicy = K.J0_2.a(arrangement, centerVertically, composer, 48);
            int compositeKey = Long.hashCode(composer.T);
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
            // The setters are held in locals because every nested node below reuses them, along
            // with nodeFactory.
            e1.e_2 setMeasurePolicy = e1.g_2.f;
            p0.p_2.H(rowPolicy, setMeasurePolicy, composer);
            e1.e_2 setLocals = e1.g_2.e;
            p0.p_2.H(locals, setLocals, composer);
            Integer keyValue = compositeKey;
            e1.e_2 setCompositeKey = e1.g_2.g;
            p0.p_2.H(keyValue, setCompositeKey, composer);
            e1.d_2 reuseNode = e1.g_2.h;
            p0.p_2.D(composer, reuseNode);
            e1.e_2 setModifier = e1.g_2.d;
            p0.p_2.H(materialized, setModifier, composer);
            K.N0_2 rowScope = K.N0_2.a;
            Conversation conversation = this.draft;
            // Only a count above one picks the group icon. Two recipients give the icon, while one
            // recipient, or an empty list, falls through to ShowAttachmentImage.
            if (conversation.recipients.size() > 1) {
                composer.b0(489557211);
                // 44 sizes the avatar box and 26 the icon inside it. The box background reads
                // field r, and the icon tint reads field s, of the value behind l0.Q_2.a.
                Modifier avatarModifier = J0.g_2.b(K.P0_2.l(base, 44), S.f_2.a);
                p0.Y0_2 colorsLocal = l0.Q_2.a;
                Modifier avatarBackground = E.z_2.g(avatarModifier, ((l0.P_2) composer.j(colorsLocal)).r, M0.x_2.b);
                c1.P_2 boxPolicy = K.r_2.d(F0.b_2.e, false);
                int boxKey = Long.hashCode(composer.T);
                p0.m0_2 boxLocals = composer.l();
                Modifier boxMaterialized = F0.a_2.c(avatarBackground, composer);
                composer.f0();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.p0();
                }
                p0.p_2.H(boxPolicy, setMeasurePolicy, composer);
                p0.p_2.H(boxLocals, setLocals, composer);
                // Takes the place of the outer node's separate p0.p_2.H(key) and p0.p_2.D calls,
                // using the same key setter and reuseNode.
                CommonUtils.applyPairedSetters(boxKey, composer, setCompositeKey, composer, reuseNode);
                p0.p_2.H(boxMaterialized, setModifier, composer);
                R0.f_2 groupIcon = aa.t.y();
                long iconTint = ((l0.P_2) composer.j(colorsLocal)).s;
                l0.F0_2.a(groupIcon, "Group", K.P0_2.l(base, 26), iconTint, composer, 432, 0);
                // The p(true) balances the avatar box's f0, and the p(false) balances the b0 that
                // opened this branch.
                composer.p(true);
                composer.p(false);
            } else {
                composer.b0(490021591);
                MessagesScreenKt.ShowAttachmentImage(conversation.address, conversation.displayName, composer, 0);
                composer.p(false);
            }
            // The text column starts 16 after the avatar and gets 1.0F through rowScope.b, the
            // same value given to the title and preview texts.
            Modifier textColumnModifier = rowScope.b(K.d_2.F(base, horizontalPadding, 0.0F, 0.0F, 0.0F, 14), 1.0F);
            K.B_2 columnPolicy = K.z_2.a(K.k_2.c, F0.b_2.B, composer, 0);
            int columnKey = Long.hashCode(composer.T);
            p0.m0_2 columnLocals = composer.l();
            Modifier columnMaterialized = F0.a_2.c(textColumnModifier, composer);
            composer.f0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.p0();
            }
            p0.p_2.H(columnPolicy, setMeasurePolicy, composer);
            p0.p_2.H(columnLocals, setLocals, composer);
            CommonUtils.applyPairedSetters(columnKey, composer, setCompositeKey, composer, reuseNode);
            p0.p_2.H(columnMaterialized, setModifier, composer);
            K.L0_2 titleRowPolicy = K.J0_2.a(arrangement, centerVertically, composer, 48);
            int titleRowKey = Long.hashCode(composer.T);
            p0.m0_2 titleRowLocals = composer.l();
            Modifier titleRowMaterialized = F0.a_2.c(base, composer);
            composer.f0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.p0();
            }
            p0.p_2.H(titleRowPolicy, setMeasurePolicy, composer);
            p0.p_2.H(titleRowLocals, setLocals, composer);
            CommonUtils.applyPairedSetters(titleRowKey, composer, setCompositeKey, composer, reuseNode);
            p0.p_2.H(titleRowMaterialized, setModifier, composer);
            p0.Y0_2 typographyLocal = d3_2.a;
            p1.N_2 titleStyle = ((c3_2) composer.j(typographyLocal)).h;
            // isError, held as highlighted, drives three things: title weight x instead of f,
            // preview weight w instead of f, and the trailing ConversationComposables block.
            boolean highlighted = this.isError;
            t1.u_2 titleWeight = highlighted ? t1.u_2.x : t1.u_2.f;
            Modifier titleModifier = rowScope.b(base, 1.0F);
            S2_2.b(conversation.displayName, titleModifier, 0L, 0L, null, titleWeight, 0L, null, null, 0L, 2, false, 1, 0, titleStyle, composer, 0, 24960, 110524);
            String draftText = conversation.draft;
            // Any non-null draft, whatever its length, replaces the date with the literal "Draft".
            // Only a null draft formats conversation.date through o0_2.L.
            String dateLabel = draftText != null ? "Draft" : androidx.datastore.preferences.protobuf.o0_2.L(conversation.date);
            p1.N_2 dateStyle = ((c3_2) composer.j(typographyLocal)).l;
            long dateColor;
            // The draft test is repeated for color and font style. With a draft, the date uses
            // color field w and a t1.q_2(1) style; without one, it uses field s and no style.
            if (draftText != null) {
                composer.b0(-548696244);
                dateColor = ((l0.P_2) composer.j(l0.Q_2.a)).w;
                composer.p(false);
            } else {
                composer.b0(-548694409);
                dateColor = ((l0.P_2) composer.j(l0.Q_2.a)).s;
                composer.p(false);
            }
            t1.q_2 noFontStyle = null;
            t1.q_2 dateFontStyle = draftText != null ? new t1.q_2(1) : null;
            S2_2.b(dateLabel, K.d_2.F(base, 8, 0.0F, 0.0F, 0.0F, 14), dateColor, 0L, dateFontStyle, null, 0L, null, null, 0L, 0, false, 0, 0, dateStyle, composer, 48, 0, 131032);
            // This balances the title row's f0.
            composer.p(true);
            K.L0_2 previewRowPolicy = K.J0_2.a(arrangement, centerVertically, composer, 48);
            int previewRowKey = Long.hashCode(composer.T);
            p0.m0_2 previewRowLocals = composer.l();
            Modifier previewRowMaterialized = F0.a_2.c(base, composer);
            composer.f0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.p0();
            }
            p0.p_2.H(previewRowPolicy, setMeasurePolicy, composer);
            p0.p_2.H(previewRowLocals, setLocals, composer);
            CommonUtils.applyPairedSetters(previewRowKey, composer, setCompositeKey, composer, reuseNode);
            p0.p_2.H(previewRowMaterialized, setModifier, composer);
            // Example: draft "see you" with snippet "ok" shows "see you" with field w color and
            // t1.q_2(1). A null draft shows "ok" with field s color and noFontStyle.
            String preview = draftText == null ? conversation.snippet : draftText;
            p1.N_2 previewStyle = ((c3_2) composer.j(typographyLocal)).k;
            long previewColor;
            if (draftText != null) {
                composer.b0(1006045315);
                previewColor = ((l0.P_2) composer.j(l0.Q_2.a)).w;
                composer.p(false);
            } else {
                composer.b0(1006047150);
                previewColor = ((l0.P_2) composer.j(l0.Q_2.a)).s;
                composer.p(false);
            }
            t1.q_2 previewFontStyle = draftText != null ? new t1.q_2(1) : noFontStyle;
            t1.u_2 previewWeight = highlighted ? t1.u_2.w : t1.u_2.f;
            S2_2.b(preview, rowScope.b(base, 1.0F), previewColor, 0L, previewFontStyle, previewWeight, 0L, null, null, 0L, 2, false, 1, 0, previewStyle, composer, 0, 24960, 110488);
            if (highlighted) {
                composer.b0(1123098416);
                // ConversationComposables receives the conversation and 3, is wrapped by z0.e_2.e,
                // and is drawn through l0.q_2.a with a leading offset of 6.
                l0.q_2.a(K.d_2.F(base, 6, 0.0F, 0.0F, 0.0F, 14), 0L, 0L, z0.e_2.e(1009799462, new ConversationComposables(conversation, 3), composer), composer, 3078);
                composer.p(false);
            } else {
                composer.b0(1123209892);
                composer.p(false);
            }
            // These two calls balance the preview row's f0 and then the text column's f0; the last
            // p(true) below balances the outer row.
            composer.p(true);
            composer.p(true);
            // showAvatar decides whether the trailing control is drawn, and showClose is the value
            // that control receives; the two flags are independent.
            if (this.showAvatar) {
                composer.b0(492067653);
                mb.a_2 closeAction = this.onClose;
                // The ActionCallback is rebuilt only when composer.f reports onClose as changed or
                // P() returns p0.j_2.a. A new onClose instance on every pass therefore re-creates
                // it on every pass.
                boolean callbackChanged = composer.f(closeAction);
                Object remembered = composer.P();
                if (callbackChanged || remembered == p0.j_2.a) {
                    remembered = new ActionCallback(3, closeAction);
                    composer.m0(remembered);
                }
                Function1 onCheckedChange = (Function1) remembered;
                l0.E_2.a(this.showClose, onCheckedChange, null, false, null, composer, 0);
                composer.p(false);
            } else {
                composer.b0(492175285);
                composer.p(false);
            }
            composer.p(true);
        } else {
            composer.V();
        }
        return Za.F_2.a;
    }
}
