/*
 * Builds a list of every phone-number row on the device as Contact values holding name, number and
 * contact id. One query covers all contacts, and rows with a blank name or number are dropped.
 * Entries with the same name and normalized number then collapse to the first one, and the rest is
 * sorted in memory. invoke copies the loader through create and runs invokeSuspend at once, so the
 * sorted list comes back from that single call. A failing query gives an empty list.
 */
package app.contacts2;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import android.database.Cursor;
import android.provider.ContactsContract;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashSet;

public final class PhoneContactLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final ContactRepository parent;

    public PhoneContactLoader(ContactRepository contactsDataSource, Continuation continuation) {
        super(2, continuation);
        this.parent = contactsDataSource;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PhoneContactLoader loader = new PhoneContactLoader(this.parent, continuation);
        loader.scope = obj;
        return loader;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((PhoneContactLoader) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ArrayList arrayList = new ArrayList();
        ContactRepository dataSource = this.parent;
        Object query;
        try {
            // No selection is passed, so rows of all contacts come back. The provider's
            // case-insensitive name order only decides which duplicate is met first.
            query = dataSource.getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{"contact_id", "display_name", "data1"}, null, null, "display_name COLLATE NOCASE ASC");
        } catch (Throwable th) {
            query = ResultKt.createFailure(th);
        }
        Cursor cursor = (Cursor) (query instanceof Result.Failure ? null : query);
        if (cursor != null) {
            try {
                int columnIndexOrThrow = cursor.getColumnIndexOrThrow("contact_id");
                int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("display_name");
                int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("data1");
                while (cursor.moveToNext()) {
                    String string = cursor.getString(columnIndexOrThrow2);
                    if (string == null) {
                        string = "";
                    }
                    String name = StringsKt.trim((CharSequence) string).toString();
                    String string2 = cursor.getString(columnIndexOrThrow3);
                    if (string2 == null) {
                        string2 = "";
                    }
                    String number = StringsKt.trim((CharSequence) string2).toString();
                    // A row is kept only when neither the name nor the number is blank;
                    // null columns are read as empty strings first.
                    if (!StringsKt.isBlank(name) && !StringsKt.isBlank(number)) {
                        // The contact id is read as a long. One contact with two numbers yields
                        // two Contact entries.
                        arrayList.add(new Contact(name, number, cursor.getLong(columnIndexOrThrow)));
                    }
                }
            } catch (Throwable th) {
                // Errors while reading rows reach the caller after the cursor is closed; only a
                // failing query ends in an empty list.
                cursor.close();
                throw th;
            }
            cursor.close();
        }
        // The same name with the same normalized number counts as one contact.
        HashSet hashSet = new HashSet();
        ArrayList list = new ArrayList();
        for (Object next : arrayList) {
            Contact contact = (Contact) next;
            String str = contact.getDisplayName();
            // The key joins the name and the normalized number with "|", for example "Ann|"
            // followed by the normalized form of "555 1234". Rows that share a number but differ
            // in name both stay.
            if (hashSet.add(str + "|" + PhoneNumberNormalizer.normalize(contact.getNumber()))) {
                list.add(next);
            }
        }
        // Sorted by name ignoring case, then by number.
        return CollectionsKt.sortedWith(list, ComparisonsKt.compareBy(
                (Function1<Object, Comparable<?>>) c -> ((Contact) c).getName().toLowerCase(),
                (Function1<Object, Comparable<?>>) c -> ((Contact) c).getNumber()));
    }
}
