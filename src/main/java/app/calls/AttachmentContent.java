/*
 * Supplies composable content in one of two forms, chosen by the constructor that built the
 * object. The string form passes its two strings, time, size and both callbacks straight to
 * DialerScreenKt.PhoneNumberRow. The row form lays out a padded column for a CloudBubbleRow with
 * up to three stacked sections. The first is an image section that loads a Bitmap through a
 * ThreadLoader and shows either the picture, with tap, long-press and ConfirmDialog handling, or a
 * placeholder with an indicator. The second is an audio section handed to
 * CloudMessageScreensKt.RemoteImage, and the third is the body text through LinkifiedText. The
 * MessageCache held in second is shared by the loader, ConfirmDialog and RemoteImage.
 */
package app.calls;

import K.P0_2;

import android.graphics.Bitmap;

import androidx.compose.ui.Modifier;

import app.cloud.ui.ClickAction;
import app.cloud.ui.CloudBubbleRow;
import app.cloud.ui.CloudMessageCache;
import app.cloud.ui.CloudMessageScreensKt;
import app.cloud.ui.DelayedAction;
import app.cloud.ui.MessageCache;
import app.cloud.ui.ResetAndInvoke;
import app.cloud.ui.ThreadLoader;
import app.phone.runtime.StateUpdater;
import app.util2.CommonUtils;

import l0.K1_2;
import l0.d2_2;
import l0.e2;

import p0.m0_2;

public final class AttachmentContent implements mb.d_2 {
    /**
     * Set to 0 by the String constructor and to 1 by the CloudBubbleRow constructor; invoke treats
     * every value other than 0 as the row form.
     */
    public final int kind;
    /**
     * first and second are untyped so both forms can share them: invoke casts them to String in
     * the string form and to CloudBubbleRow and MessageCache in the row form, so they must match
     * the constructor used.
     */
    public final Object first;
    public final Object second;
    /**
     * In the string form this goes to PhoneNumberRow; in the row form it is the long passed to
     * both M0.r_2.b calls and on to RemoteImage and LinkifiedText.
     */
    public final long time;
    /**
     * Read only by PhoneNumberRow in the string form and by RemoteImage in the row form's audio
     * section.
     */
    public final long size;
    /**
     * In the row form onClick is wrapped in a DelayedAction for the image, and onLongClick in a
     * ResetAndInvoke together with the dialog state; each wrapper is rebuilt when its callback
     * changes.
     */
    public final mb.a_2 onClick;
    public final mb.a_2 onLongClick;

    public AttachmentContent(CloudBubbleRow row, MessageCache cache, long time, long size, mb.a_2 onClick, mb.a_2 onLongClick) {
        this.kind = 1;
        this.first = row;
        this.second = cache;
        this.time = time;
        this.size = size;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }

    /**
     * Builds the string form, kind 0, whose first and second are the two strings handed to
     * PhoneNumberRow.
     */
    public AttachmentContent(String first, String second, long time, long size, mb.a_2 onClick, mb.a_2 onLongClick, int flags) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.time = time;
        this.size = size;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Za.F_2 unit = Za.F_2.a;
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0: {
                p0.G_2 composer = (p0.G_2) composerObj;
                ((Integer) flagsObj).getClass();
                int changed = p0.p_2.J(7);
                mb.a_2 onClick = this.onClick;
                mb.a_2 onLongClick = this.onLongClick;
                DialerScreenKt.PhoneNumberRow((String) first, (String) second, this.time, this.size, onClick, onLongClick, composer, changed);
                return unit;
            }

            default: {
                p0.G_2 composer = (p0.G_2) composerObj;
                int flags = (Integer) flagsObj;
                // When composer.S, given bit 0 of flags and whether the low two bits differ from
                // 2, returns false, nothing is laid out and composer.V() runs in the else branch
                // instead.
                if (composer.S(flags & 1, (flags & 3) != 2)) {
                    F0.n fill = F0.n.a;
                    float paddingDp = 6;
                    // The same paddingDp value of 6 is applied on both axes of the column and is
                    // reused as the first padding value of the body text.
                    Modifier padded = K.d_2.C(fill, paddingDp, paddingDp);
                    K.B_2 columnLayout = K.z_2.a(K.k_2.c, F0.b_2.B, composer, 0);
                    int compositeHash = Long.hashCode(composer.T);
                    m0_2 localMap = composer.l();
                    Modifier composedModifier = F0.a_2.c(padded, composer);
                    e1.h_2.m_2.getClass();
                    e1.f_2 constructor = e1.g_2.b;
                    // The column node is set up in a fixed order: f0, then k with the constructor
                    // when the composer's S field is set or p0 otherwise, then the measure policy,
                    // local map, composite hash, updater and modifier setters. The image box and
                    // the placeholder box repeat this order, and composer.p(true) after the text
                    // section closes the column.
                    composer.f0();
                    if (composer.S) {
                        composer.k(constructor);
                    } else {
                        composer.p0();
                    }
                    e1.e_2 setMeasurePolicy = e1.g_2.f;
                    p0.p_2.H(columnLayout, setMeasurePolicy, composer);
                    e1.e_2 setLocalMap = e1.g_2.e;
                    p0.p_2.H(localMap, setLocalMap, composer);
                    Integer compositeHashBoxed = compositeHash;
                    e1.e_2 setCompositeHash = e1.g_2.g;
                    p0.p_2.H(compositeHashBoxed, setCompositeHash, composer);
                    e1.d_2 updater = e1.g_2.h;
                    p0.p_2.D(composer, updater);
                    e1.e_2 setModifier = e1.g_2.d;
                    p0.p_2.H(composedModifier, setModifier, composer);
                    CloudBubbleRow row = (CloudBubbleRow) first;
                    String mediaUrl = row.mediaUrl;
                    MessageCache cache = (MessageCache) second;
                    long time = this.time;
                    String mediaType = row.mediaType;
                    // Image attachment: shows the loaded bitmap, or a progress placeholder while loading.
                    if (mediaUrl != null && (mediaType != null && vb.s_2.v(mediaType, "image", false))) {
                        composer.b0(1631355816);
                        // Using | rather than || evaluates both checks every time; a new
                        // ThreadLoader is stored when either reports true or when the slot still
                        // equals empty.
                        boolean shouldReload = composer.h(cache) | composer.f(mediaUrl);
                        Object loader = composer.P();
                        p0.c empty = p0.j_2.a;
                        if (shouldReload || loader == empty) {
                            loader = new ThreadLoader(cache, mediaUrl, null);
                            composer.m0(loader);
                        }
                        // The loader is handed to p0.p_2.z together with mediaUrl, and getValue()
                        // reads the current Bitmap; a null value selects the placeholder branch
                        // below.
                        Bitmap bitmap = (Bitmap) p0.p_2.z(null, mediaUrl, (mb.d_2) loader, composer, 6).getValue();
                        if (bitmap != null) {
                            composer.b0(1631556913);
                            Object visibleState = composer.P();
                            if (visibleState == empty) {
                                // visible starts as false, so ConfirmDialog first receives false;
                                // the state is created only when the slot equals empty.
                                visibleState = p0.p_2.x(Boolean.FALSE);
                                composer.m0(visibleState);
                            }
                            p0.Z_2 visible = (p0.Z_2) visibleState;
                            c1.P_2 boxPolicy = K.r_2.d(F0.b_2.a, false);
                            int boxHash = Long.hashCode(composer.T);
                            m0_2 boxLocalMap = composer.l();
                            Modifier boxModifier = F0.a_2.c(fill, composer);
                            composer.f0();
                            if (composer.S) {
                                composer.k(constructor);
                            } else {
                                composer.p0();
                            }
                            p0.p_2.H(boxPolicy, setMeasurePolicy, composer);
                            p0.p_2.H(boxLocalMap, setLocalMap, composer);
                            CommonUtils.applyPairedSetters(boxHash, composer, setCompositeHash, composer, updater);
                            p0.p_2.H(boxModifier, setModifier, composer);
                            M0.f_2 painter = new M0.f_2(bitmap);
                            Modifier sized = J0.g_2.b(P0_2.q(fill, 0.0F, 240, 1), ((d2_2) composer.j(e2.a)).c);
                            Object setVisible = composer.P();
                            if (setVisible == empty) {
                                // StateUpdater with code 29 over visible is created once and,
                                // together with the tap action, is attached to the image through
                                // E.z_2.p.
                                setVisible = new StateUpdater(visible, 29);
                                composer.m0(setVisible);
                            }
                            mb.a_2 visibleUpdater = (mb.a_2) setVisible;
                            mb.a_2 onClickFn = this.onClick;
                            boolean changedClick = composer.f(onClickFn);
                            Object clickAction = composer.P();
                            if (changedClick || clickAction == empty) {
                                // The DelayedAction is rebuilt whenever onClick changes, so a new
                                // callback given to the constructor replaces the stored one.
                                clickAction = new DelayedAction(1, onClickFn);
                                composer.m0(clickAction);
                            }
                            E.z_2.d(painter, "Photo", E.z_2.p(sized, visibleUpdater, (mb.a_2) clickAction), c1.h_2.b, composer);
                            // ConfirmDialog gets this value of visible along with the cache,
                            // mediaUrl and mediaType of this attachment; onToggle is a ClickAction
                            // over the same state, and onLongPress a ResetAndInvoke that receives
                            // both onLongClick and visible.
                            boolean isVisible = (Boolean) visible.getValue();
                            Object toggleAction = composer.P();
                            if (toggleAction == empty) {
                                toggleAction = new ClickAction(visible, 1);
                                composer.m0(toggleAction);
                            }
                            mb.a_2 onToggle = (mb.a_2) toggleAction;
                            mb.a_2 longClick = this.onLongClick;
                            boolean changedLong = composer.f(longClick);
                            Object longAction = composer.P();
                            if (changedLong || longAction == empty) {
                                // Rebuilt when onLongClick changes, whereas onToggle depends only
                                // on visible and is created once.
                                longAction = new ResetAndInvoke(longClick, visible, 2);
                                composer.m0(longAction);
                            }
                            mb.a_2 onLongPress = (mb.a_2) longAction;
                            CloudMessageCache companion = MessageCache.Companion;
                            CloudMessageScreensKt.ConfirmDialog(isVisible, cache, mediaUrl, mediaType, onToggle, onLongPress, composer, 24576);
                            // p(true) closes the box node opened for the image, and p(false)
                            // closes the group opened by b0 at the start of the bitmap branch.
                            composer.p(true);
                            composer.p(false);
                        } else {
                            composer.b0(1633104154);
                            // With no bitmap, a 200 by 150 area from P0_2.m gets E.z_2.g with
                            // M0.r_2.b(0.1F, time), its box uses F0.b_2.e, and K1_2.a draws a
                            // 22-unit indicator with M0.r_2.b(0.5F, time).
                            Modifier modifier2 = E.z_2.g(J0.g_2.b(P0_2.m(fill, 200, 150), ((d2_2) composer.j(e2.a)).c),
                                    M0.r_2.b(0.1F, time), M0.x_2.b);
                            c1.P_2 placeholderPolicy = K.r_2.d(F0.b_2.e, false);
                            int placeholderHash = Long.hashCode(composer.T);
                            m0_2 placeholderLocalMap = composer.l();
                            Modifier placeholderModifier = F0.a_2.c(modifier2, composer);
                            composer.f0();
                            if (composer.S) {
                                composer.k(constructor);
                            } else {
                                composer.p0();
                            }
                            p0.p_2.H(placeholderPolicy, setMeasurePolicy, composer);
                            p0.p_2.H(placeholderLocalMap, setLocalMap, composer);
                            CommonUtils.applyPairedSetters(placeholderHash, composer, setCompositeHash, composer, updater);
                            p0.p_2.H(placeholderModifier, setModifier, composer);
                            K1_2.a(P0_2.l(fill, 22), M0.r_2.b(0.5F, time), 2, 0L, 0, 0.0F, composer, 390, 56);
                            composer.p(true);
                            composer.p(false);
                        }
                        // Closes the image section's outer group, opened by b0 before the loader
                        // check, on both the bitmap and placeholder paths.
                        composer.p(false);
                    } else {
                        // Each branch of every section opens exactly one b0 group and closes it
                        // with p(false), whichever path runs; keep that pairing when editing a
                        // branch.
                        composer.b0(1634163858);
                        composer.p(false);
                    }
                    // This test is independent of the image test; a null mediaUrl or mediaType
                    // skips the audio section.
                    if (mediaUrl != null && mediaType != null && vb.s_2.v(mediaType, "audio", false)) {
                        composer.b0(1634256238);
                        CloudMessageCache companion = MessageCache.Companion;
                        CloudMessageScreensKt.RemoteImage(cache, mediaUrl, time, this.size, composer, 0);
                        composer.p(false);
                    } else {
                        composer.b0(1634383090);
                        composer.p(false);
                    }
                    // The body text is shown only when vb.l_2.J(row.body) returns false, with
                    // paddingDp and 4 as its padding values.
                    if (!vb.l_2.J(row.body)) {
                        composer.b0(1634440688);
                        Modifier textModifier = K.d_2.C(fill, paddingDp, 4);
                        CloudMessageScreensKt.LinkifiedText(row.body, time, textModifier, composer, 3456);
                        composer.p(false);
                    } else {
                        composer.b0(1634750130);
                        composer.p(false);
                    }
                    // Closes the column node opened before the image section.
                    composer.p(true);
                } else {
                    composer.V();
                }
                return unit;
            }
        }
    }
}
