/*
 * Draws one message's attachment block. When the composer check passes, it emits one layout node
 * and then places inside it, in this order, an image, an audio label and the body text, each only
 * when the message carries that part. The image bitmap comes from a LoadImageJob kept in the
 * composer, which is re-created only when the context or the message changes. The callbacks held
 * in the fields reach the image through PhotoContent. When the check fails, composer.V() runs and
 * nothing is emitted.
 */
package app.attachments;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.sms.Message2;
import app.ui2.OnboardAnimations;

/**
 * A callback that takes the composer and an Integer of change flags; each field is set once in the
 * constructor and is only read in invoke.
 */
public final class AttachmentPreview implements mb.d_2 {
    public final Message2 media;
    public final long backgroundColor;
    public final long textColor;
    public final boolean isSelected;
    public final mb.a_2 onRemove;
    public final mb.a_2 onOpen;
    public final mb.a_2 onDownload;
    public final mb.a_2 onLongPress;

    public AttachmentPreview(Message2 attachment, long backgroundColor, long textColor, boolean isSelected, mb.a_2 onRemove, mb.a_2 onOpen, mb.a_2 onDownload, mb.a_2 onLongPress) {
        this.media = attachment;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.isSelected = isSelected;
        this.onRemove = onRemove;
        this.onOpen = onOpen;
        this.onDownload = onDownload;
        this.onLongPress = onLongPress;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        p0.G_2 composer = (p0.G_2) obj;
        int changed = (Integer) changedArg;
        // Only the low two bits of changed are used. Bit 0 is passed as is, and the second
        // argument is false only when the low two bits equal 2; for example, changed 6 gives 6 & 3
        // = 2, so the argument is false.
        if (composer.S(changed & 1, (changed & 3) != 2)) {
            F0.n base = F0.n.a;
            float padding = 6;
            Modifier modifier = K.d_2.C(base, padding, padding);
            K.B_2 columnPolicy = K.z_2.a(K.k_2.c, F0.b_2.B, composer, 0);
            int compositeKey = Long.hashCode(composer.T);
            p0.m0_2 locals = composer.l();
            Modifier materialized = F0.a_2.c(modifier, composer);
            e1.h_2.m_2.getClass();
            e1.f_2 nodeFactory = e1.g_2.b;
            // Every node uses the same sequence: f0, then k with nodeFactory or p0 depending on
            // the S flag, then the e1.g_2 setters for policy, locals, key, the D call and the
            // modifier.
            composer.f0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.p0();
            }
            p0.p_2.H(columnPolicy, e1.g_2.f, composer);
            p0.p_2.H(locals, e1.g_2.e, composer);
            p0.p_2.H(compositeKey, e1.g_2.g, composer);
            p0.p_2.D(composer, e1.g_2.h);
            p0.p_2.H(materialized, e1.g_2.d, composer);
            Message2 message = this.media;
            String imageUri = message.imageUri;
            long background = this.backgroundColor;
            boolean selected = this.isSelected;
            // Each branch below calls b0 with its own integer and ends with p(false), so taken and
            // untaken branches make the same pair of calls; keep that pairing when adding a
            // branch.
            if (imageUri != null) {
                composer.b0(-675065055);
                Context context = (Context) composer.j(AndroidCompositionLocals_androidKt.b);
                // The non-short-circuit | makes both h calls run on every pass, even when the
                // first one already reports a change.
                boolean inputsChanged = composer.h(context) | composer.h(message);
                Object loader = composer.P();
                if (inputsChanged || loader == p0.j_2.a) {
                    loader = new LoadImageJob(context, message, null);
                    composer.m0(loader);
                }
                // The Bitmap is whatever value p0.p_2.z holds for imageUri and the loader, and it
                // goes to B.E_2.g under the label "photo" as is, null included.
                Bitmap bitmap = (Bitmap) p0.p_2.z(null, imageUri, (mb.d_2) loader, composer, 6).getValue();
                C.p0_2 transition = OnboardAnimations.stiffSpring();
                mb.a_2 downloadAction = this.onDownload;
                mb.a_2 longPressAction = this.onLongPress;
                mb.a_2 removeAction = this.onRemove;
                mb.a_2 openAction = this.onOpen;
                B.E_2.g(bitmap, null, transition, "photo", z0.e_2.e(1981112868, new PhotoContent(background, selected, removeAction, openAction, downloadAction, message, longPressAction), composer), composer, 27648, 2);
                composer.p(false);
            } else {
                composer.b0(-671601611);
                composer.p(false);
            }
            if (message.audioUri != null) {
                composer.b0(-671556196);
                ConversationKt.TimeRangeLabel(message.audioUri, background, this.textColor, composer, 0);
                composer.p(false);
            } else {
                composer.b0(-671470667);
                composer.p(false);
            }
            // Body text appears only when vb.l_2.J(message.body) returns false. It uses 4 as the
            // second padding value instead of the outer 6, and LinkifiedText receives !selected.
            if (!vb.l_2.J(message.body)) {
                composer.b0(-671413379);
                Modifier textModifier = K.d_2.C(base, padding, 4);
                ConversationKt.LinkifiedText(message.body, background, !selected, textModifier, composer, 3072);
                composer.p(false);
            } else {
                composer.b0(-670990539);
                composer.p(false);
            }
            // This balances the f0 call made before the node branch.
            composer.p(true);
        } else {
            composer.V();
        }
        return Za.F_2.a;
    }
}
