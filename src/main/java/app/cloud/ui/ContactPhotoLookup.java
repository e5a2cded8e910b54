/*
 * Checks whether a phone-lookup entry for contactId has a photo. Only if it does, it returns
 * ContactUtils.loadAvatar for that id and fallbackName; otherwise it returns null. invoke makes a
 * fresh copy through create, which carries over the id, context and name and stores the passed
 * value in scope, and then runs invokeSuspend on that copy. A Throwable from the lookup or the
 * avatar load is passed to c7.u0_2.u instead of escaping.
 */
package app.cloud.ui;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import app.contacts4.ContactUtils;
import app.strings.StringUtils;

public final class ContactPhotoLookup extends fb.i_2 implements mb.d_2 {
    public Object scope;
    public final String contactId;
    public final Context context;
    public final String fallbackName;

    public ContactPhotoLookup(Context context, db.c continuation, String contactId, String fallbackName) {
        super(2, continuation);
        this.contactId = contactId;
        this.context = context;
        this.fallbackName = fallbackName;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ContactPhotoLookup) create((yb.x_2) scope, (db.c) continuation)).invokeSuspend(Za.F_2.a);
    }

    @Override
    public final db.c create(Object value, db.c continuation) {
        String name = fallbackName;
        ContactPhotoLookup lookup = new ContactPhotoLookup(context, continuation, contactId, name);
        lookup.scope = value;
        return lookup;
    }

    @Override
    public final Object invokeSuspend(Object state) {
        Object result;
        final yb.x_2 coroutineScope = (yb.x_2) scope;
        c7.u0_2.K(state);
        try {
            // The avatar is only loaded when the phone lookup reports a photo.
            boolean hasPhoto = false;
            if (!StringUtils.isBlank(contactId)) {
                // contactId is URL-encoded before it is appended as a path segment of the
                // PhoneLookup filter URI, and the projection asks only for photo_uri, so column 0
                // below is that column.
                Uri withAppendedPath = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(this.contactId));
                Cursor query = context.getContentResolver().query(withAppendedPath, new String[]{"photo_uri"}, null, null, null);
                if (query != null) {
                    try {
                        // An empty cursor or a null photo_uri in the first row leaves hasPhoto
                        // false. A null cursor or a blank contactId skips this check entirely.
                        if (query.moveToFirst() && query.getString(0) != null) {
                            hasPhoto = true;
                        }
                    } catch (Throwable error) {
                        // If reading fails, the cursor and the error go to app.defaults.V_2.o and
                        // the error is rethrown, so the outer catch still receives it.
                        app.defaults.V_2.o(query, error);
                        throw error;
                    }
                    query.close();
                }
            }
            if (hasPhoto) {
                result = ContactUtils.loadAvatar(context, this.contactId, this.fallbackName);
            } else {
                result = null;
            }
        } catch (Throwable error) {
            result = c7.u0_2.u(error);
        }
        // A result that is an instance of Za.m is replaced by null before it is returned.
        return !(result instanceof Za.m) ? result : null;
    }
}
