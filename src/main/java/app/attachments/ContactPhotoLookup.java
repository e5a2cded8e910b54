package app.attachments;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import app.contacts4.ContactUtils;

public final class ContactPhotoLookup extends fb.i_2 implements mb.d_2 {
    public Object L$0;
    public final Context $context;
    public final String $phone;
    public final String $displayName;

    public ContactPhotoLookup(Context context, db.c continuation, String phone, String displayName) {
        this.$phone = phone;
        this.$context = context;
        this.$displayName = displayName;
        super(2, continuation);
    }

    /**
     * Returns the contact avatar, or null when the check below rejects phone, no matching contact
     * has a photo_uri, or a value of type Za.m results. Every throwable is caught, so none escapes
     * this body.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        eb.a_2 suspended = eb.a_2.COROUTINE_SUSPENDED;
        c7.u0_2.K(result);
        String phone = this.$phone;
        Context context = this.$context;
        String displayName = this.$displayName;
        Object avatar;
        try {
            if (vb.l_2.J(phone)) {
                avatar = null;
            } else {
                Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));
                // This query only finds out whether the first matching contact has a photo; the
                // avatar itself is loaded afterwards by ContactUtils.
                Cursor cursor = context.getContentResolver().query(uri, new String[]{"photo_uri"}, null, null, null);
                boolean hasPhoto = false;
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst() && cursor.getString(0) != null) {
                            hasPhoto = true;
                        }
                    } catch (Throwable throwable) {
                        // On error the cursor and the throwable go to the helper before the
                        // rethrow, and the outer catch then takes over.
                        app.defaults.V_2.o(cursor, throwable);
                        throw throwable;
                    }
                    cursor.close();
                }
                avatar = hasPhoto ? ContactUtils.loadAvatar(context, phone, displayName) : null;
            }
        } catch (Throwable throwable) {
            avatar = c7.u0_2.u(throwable);
        }
        return !(avatar instanceof Za.m) ? avatar : null;
    }

    @Override
    public final db.c create(Object value, db.c continuation) {
        ContactPhotoLookup contactPhotoLookup = new ContactPhotoLookup(this.$context, continuation, this.$phone, this.$displayName);
        contactPhotoLookup.L$0 = value;
        return contactPhotoLookup;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ContactPhotoLookup) this.create(scope, (db.c) continuation)).invokeSuspend(Za.F_2.a);
    }
}
