package app.contacts2;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Starts a contacts reload each time the observed provider reports a change.
 */
public final class ContactsChangeObserver extends ContentObserver {
    public final ContactCache parent;
    public final Context context;

    public ContactsChangeObserver(ContactCache contactsManager, Context context, Handler handler) {
        super(handler);
        this.parent = contactsManager;
        this.context = context;
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        // Reload the contacts in a background scope whenever the provider reports a change.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        Context context = this.context;
        ContactCache contactsManager = this.parent;
        // selfChange is ignored, and every notification launches a new ContactsSyncCoroutine, one
        // per change.
        BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContactsSyncCoroutine(contactsManager, context, null));
    }
}
