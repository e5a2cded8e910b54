/*
 * Coroutine body that loads a contact avatar for a phone number and display name. It first
 * confirms, through the Contacts provider's phone lookup, that a matching contact has a non-null
 * photo_uri. Only that confirmation leads to ContactUtils.loadAvatar. The check opens a one-column
 * cursor, reads only its first row and closes the cursor on both the normal path and the error
 * path. A failure from the query or the load becomes a Result failure that the final return maps
 * to null.
 */
package app.attachments;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import app.contacts4.ContactUtils;

public final class ContactPhotoLookup extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final Context $context;
    public final String $phone;
    public final String $displayName;

    public ContactPhotoLookup(Context context, Continuation continuation, String phone, String displayName) {
        super(2, continuation);
        this.$phone = phone;
        this.$context = context;
        this.$displayName = displayName;
    }

    /**
     * Returns the contact avatar, or null when the check below rejects phone, no matching contact
     * has a photo_uri, or the lookup fails. Every throwable is caught, so none escapes
     * this body.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String phone = this.$phone;
        Context context = this.$context;
        String displayName = this.$displayName;
        Object avatar;
        try {
            // A blank number, empty or whitespace only, never reaches the content resolver.
            if (kotlin.text.StringsKt.isBlank(phone)) {
                avatar = null;
            } else {
                // The number is URI-encoded before it is appended, so characters such as + or
                // spaces cannot break the filter path.
                Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));
                Cursor cursor = context.getContentResolver().query(uri, new String[]{"photo_uri"}, null, null, null);
                boolean hasPhoto = false;
                if (cursor != null) {
                    try {
                        // Only the first matching row counts. With two matches where only the
                        // second has a photo, hasPhoto stays false and the result is null.
                        if (cursor.moveToFirst() && cursor.getString(0) != null) {
                            hasPhoto = true;
                        }
                    } catch (Throwable throwable) {
                        // On error the cursor is closed before the rethrow, and the outer catch
                        // then takes over.
                        kotlin.io.CloseableKt.closeFinally(cursor, throwable);
                        throw throwable;
                    }
                    cursor.close();
                }
                avatar = hasPhoto ? ContactUtils.loadAvatar(context, phone, displayName) : null;
            }
        } catch (Throwable throwable) {
            avatar = ResultKt.createFailure(throwable);
        }
        // A Result failure from the catch becomes null. Any other value, including a null avatar,
        // is returned unchanged.
        return !(avatar instanceof kotlin.Result.Failure) ? avatar : null;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ContactPhotoLookup contactPhotoLookup = new ContactPhotoLookup(this.$context, continuation, this.$phone, this.$displayName);
        // L$0 keeps the scope passed to create, and invokeSuspend never reads it.
        contactPhotoLookup.L$0 = value;
        return contactPhotoLookup;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Unlike the fire-and-forget jobs, invoke returns the avatar from invokeSuspend directly.
        return ((ContactPhotoLookup) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
