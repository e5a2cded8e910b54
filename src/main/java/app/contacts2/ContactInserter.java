/*
 * Creates a new contact with an optional name, phone numbers and e-mail addresses as one batch of
 * content provider operations, and reports whether the batch was applied. The first operation
 * inserts a raw contact with no account. Every later operation refers to it through a back
 * reference to operation 0, so the provider fills in the new raw contact id. run calls
 * invokeSuspend directly on the instance, while invoke first makes a fresh copy through create;
 * both give a Boolean. Input with neither a non-blank name nor a non-blank phone number returns
 * false before anything is written.
 */
package app.contacts2;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.provider.ContactsContract;

import kotlin.coroutines.Continuation;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ContactInserter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final String displayName;
    public final List<PhoneNumberEntry> phoneNumbers;
    public final List<PhoneNumberEntry> emails;
    public final Context context;

    public ContactInserter(String str, List<PhoneNumberEntry> phoneNumbers, List<PhoneNumberEntry> emails, Context context, Continuation continuation) {
        super(2, continuation);
        this.displayName = str;
        this.phoneNumbers = phoneNumbers;
        this.emails = emails;
        this.context = context;
    }

    /** The insert run directly, as the contact editor's save calls it (off the main thread). */
    public ContactInserter(String str, List<PhoneNumberEntry> phoneNumbers, List<PhoneNumberEntry> emails, Context context) {
        this(str, phoneNumbers, emails, context, null);
    }

    public final boolean run() {
        // The boxed Boolean is unboxed here; every path of invokeSuspend returns a Boolean.
        return (Boolean) invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ContactInserter inserter = new ContactInserter(this.displayName, this.phoneNumbers, this.emails, this.context, continuation);
        inserter.scope = obj;
        return inserter;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((ContactInserter) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String str = this.displayName;
        boolean blankName = StringsKt.isBlank(str);
        List<PhoneNumberEntry> numbers = this.phoneNumbers;
        // Without a name, at least one non-blank phone number is needed.
        if (blankName) {
            if (numbers == null || numbers.isEmpty()) {
                return Boolean.FALSE;
            }
            Iterator iterator = numbers.iterator();
            // Scans until a non-blank number is found. For example, the numbers "  " and "555"
            // pass on the second item, while "" and " " reach the end and return false. E-mails
            // are not counted.
            do {
                if (!iterator.hasNext()) {
                    return Boolean.FALSE;
                }
            } while (StringsKt.isBlank(((PhoneNumberEntry) iterator.next()).getNumber()));
        }
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue("account_type", null).withValue("account_name", null).build());
        if (!StringsKt.isBlank(str)) {
            // The name row is added only when the name is not blank, and it stores the trimmed
            // name.
            operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/name")
                    .withValue("data1", StringsKt.trim((CharSequence) str).toString()).build());
        }
        // Each data row points back at the raw contact inserted at index 0.
        Function1<ContentProviderOperation.Builder, ContentProviderOperation.Builder> mapper =
                builder -> builder.withValueBackReference("raw_contact_id", 0);
        // ContactOperations.buildInserts receives the numbers as given, blank ones included,
        // together with the mapper that adds the back reference.
        operations.addAll(ContactOperations.buildInserts(numbers, this.emails, mapper));
        Context context = this.context;
        Object result;
        try {
            // applyBatch runs the whole list under the contacts authority. Any exception from it,
            // including a failed operation, becomes a Result failure and so a false result.
            result = context.getContentResolver().applyBatch("com.android.contacts", operations);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        return !(result instanceof Result.Failure);
    }
}
