package app.contacts2;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import yb.J_2;
import yb.z_2;

/**
 * Starts a contacts reload each time the observed provider reports a change.
 */
public final class ContactsChangeObserver extends ContentObserver {
    public final ContactsManager parent;
    public final Context context;

    public ContactsChangeObserver(ContactsManager contactsManager, Context context, Handler handler) {
        super(handler);
        this.parent = contactsManager;
        this.context = context;
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        Fb.e_2 dispatcher = J_2.a;
        // Reload the contacts in a background scope whenever the provider reports a change.
        Db.d_2 scope = z_2.b(Fb.d_2.c);
        Context context = this.context;
        ContactsManager contactsManager = this.parent;
        // selfChange is ignored, and every notification builds a new ContactsSyncCoroutine for
        // z_2.w, one per change.
        z_2.w(scope, null, new ContactsSyncCoroutine(contactsManager, context, null), 3);
    }
}
