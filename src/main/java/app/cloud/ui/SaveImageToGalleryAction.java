/*
 * Coroutine body that writes raw image bytes as a new entry in the shared Pictures collection
 * through MediaStore and reports success as a Boolean. It picks a file extension from the MIME
 * type, inserts a row with name, type and relative path, then streams the bytes into the returned
 * Uri. Every exception inside the try is caught, logged and turned into false, and invoke returns
 * that Boolean directly.
 */
package app.cloud.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.OutputStream;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SaveImageToGalleryAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final byte[] imageBytes;
    public final String mimeType;

    public SaveImageToGalleryAction(Context context, byte[] imageBytes, String mimeType, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.imageBytes = imageBytes;
        this.mimeType = mimeType;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveImageToGalleryAction(this.context, this.imageBytes, this.mimeType, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveImageToGalleryAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here, outside the try, so it is not turned into
        // false.
        ResultKt.throwOnFailure(obj);
        Context context = this.context;
        byte[] imageBytes = this.imageBytes;
        String mimeType = this.mimeType;
        Object result;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            // Extension follows the MIME type, falling back to jpg
            int hashCode = mimeType.hashCode();
            String extension;
            if (hashCode != -1487018032) {
                if (hashCode != -879267568) {
                    if (hashCode == -879258763 && mimeType.equals("image/png")) {
                        extension = "png";
                    } else {
                        extension = "jpg";
                    }
                } else if (mimeType.equals("image/gif")) {
                    extension = "gif";
                } else {
                    extension = "jpg";
                }
            } else if (mimeType.equals("image/webp")) {
                extension = "webp";
            } else {
                extension = "jpg";
            }
            // The name is IMG_, the current time in milliseconds, a dot and the extension, for
            // example IMG_1234.png for a time of 1234; two saves in the same millisecond get the
            // same display name.
            String fileName = "IMG_" + System.currentTimeMillis() + "." + extension;
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", fileName);
            contentValues.put("mime_type", mimeType);
            // The keys are the MediaStore display name, MIME type and relative path columns, which
            // places the file under Pictures.
            contentValues.put("relative_path", Environment.DIRECTORY_PICTURES);
            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // A null Uri or a null stream returns false without logging, since no exception is
            // raised.
            if (uri == null) {
                return false;
            }
            OutputStream stream = contentResolver.openOutputStream(uri);
            if (stream == null) {
                return false;
            }
            try {
                stream.write(imageBytes);
            } catch (Throwable writeError) {
                // Closes the stream while keeping the write error as the one reported
                CloseableKt.closeFinally(stream, writeError);
                throw writeError;
            }
            // Reached only after a full write; a failure while closing is caught below and also
            // yields false.
            stream.close();
            result = Boolean.TRUE;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error != null) {
            Log.e("CloudMessagesScreen", "saveImageToGallery failed", error);
            result = Boolean.FALSE;
        }
        return (Boolean) result;
    }
}
