/*
 * Holds every argument of a message input bar and, when invoked with a composer, passes them
 * unchanged to ConversationKt.MessageInputBar in the same order. The fields are fixed at
 * construction, so every invoke draws the bar from the same values and callbacks.
 */
package app.attachments;

import android.graphics.Bitmap;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ChatInputContent implements mb.d_2 {
    public final String label;
    public final boolean isEnabled;
    public final Bitmap image;
    public final mb.a_2 onImageClick;
    public final Function1 onImageLoaded;
    public final mb.a_2 onAttachClick;
    public final mb.a_2 onCameraClick;
    public final mb.a_2 onGalleryClick;
    public final Function1 onTextChanged;
    public final mb.a_2 onSendClick;
    public final boolean isExpanded;
    public final int maxLines;
    /**
     * A raw List that is handed to MessageInputBar without being read or copied here.
     */
    public final List attachments;
    public final mb.a_2 onAttachmentRemove;
    public final mb.a_2 onAttachmentOpen;
    public final mb.a_2 onAttachmentRetry;
    public final String placeholder;
    public final mb.a_2 onFocus;
    public final mb.a_2 onBlur;

    public ChatInputContent(String label, boolean isEnabled, Bitmap image, mb.a_2 onImageClick, Function1 onImageLoaded, mb.a_2 onAttachClick, mb.a_2 onCameraClick, mb.a_2 onGalleryClick, Function1 onTextChanged, mb.a_2 onSendClick, boolean isExpanded, int maxLines, List attachments, mb.a_2 onAttachmentRemove, mb.a_2 onAttachmentOpen, mb.a_2 onAttachmentRetry, String placeholder, mb.a_2 onFocus, mb.a_2 onBlur, int changed) {
        this.label = label;
        this.isEnabled = isEnabled;
        this.image = image;
        this.onImageClick = onImageClick;
        this.onImageLoaded = onImageLoaded;
        this.onAttachClick = onAttachClick;
        this.onCameraClick = onCameraClick;
        this.onGalleryClick = onGalleryClick;
        this.onTextChanged = onTextChanged;
        this.onSendClick = onSendClick;
        this.isExpanded = isExpanded;
        this.maxLines = maxLines;
        this.attachments = attachments;
        this.onAttachmentRemove = onAttachmentRemove;
        this.onAttachmentOpen = onAttachmentOpen;
        this.onAttachmentRetry = onAttachmentRetry;
        this.placeholder = placeholder;
        this.onFocus = onFocus;
        this.onBlur = onBlur;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // getClass() throws NullPointerException when changed is null. Apart from that check its
        // value is not used, and the flags passed on are always p0.p_2.J(3073).
        changed.getClass();
        int updatedChanged = p0.p_2.J(3073);
        mb.a_2 onFocusAction = this.onFocus;
        mb.a_2 onBlurAction = this.onBlur;
        // The first argument is cast to p0.G_2, so a composer of any other type fails with
        // ClassCastException before the bar is drawn.
        ConversationKt.MessageInputBar(this.label, this.isEnabled, this.image, this.onImageClick, this.onImageLoaded, this.onAttachClick, this.onCameraClick, this.onGalleryClick, this.onTextChanged, this.onSendClick, this.isExpanded, this.maxLines, this.attachments, this.onAttachmentRemove, this.onAttachmentOpen, this.onAttachmentRetry, this.placeholder, onFocusAction, onBlurAction, (p0.G_2) composer, updatedChanged);
        return Za.F_2.a;
    }
}
