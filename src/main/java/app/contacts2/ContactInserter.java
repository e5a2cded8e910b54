package app.contacts2;

import Za.Failure;
import Za.Unit;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.provider.ContactsContract;

import c7.u0_2;

import db.Continuation;

import eb.CoroutineSingletons;

import fb.SuspendLambda;

import lambdas.MergedLambda;

import mb.Function2;

import v0.b_2;

import vb.l_2;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Inserts one new contact with an optional name plus the given phone numbers and e-mail addresses
 * in a single provider batch, returning whether the batch result was not a Failure.
 */
public final class ContactInserter extends SuspendLambda implements Function2 {
    public Object scope;
    public final String displayName;
    public final b_2 phoneNumbers;
    public final b_2 emails;
    public final Context context;

    public ContactInserter(String str, b_2 phoneNumbers, b_2 emails, Context context, Continuation continuation) {
        super(2, continuation);
        this.displayName = str;
        this.phoneNumbers = phoneNumbers;
        this.emails = emails;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ContactInserter inserter = new ContactInserter(this.displayName, this.phoneNumbers, this.emails, this.context, continuation);
        inserter.scope = obj;
        return inserter;
    }

    @Override // mb.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((ContactInserter) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        u0_2.K(obj);
        String str = this.displayName;
        boolean blankName = l_2.J(str);
        b_2 numbers = this.phoneNumbers;
        // Without a name, at least one non-blank phone number is needed.
        if (blankName) {
            // E-mail addresses do not count here, so a contact with no name and only e-mail
            // addresses is refused with false.
            if (numbers != null && numbers.isEmpty()) {
                return Boolean.FALSE;
            }
            Iterator iterator = numbers.iterator();
            do {
                if (!iterator.hasNext()) {
                    return Boolean.FALSE;
                }
            } while (l_2.J(((TypedValue) iterator.next()).value));
        }
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // This raw contact insert must stay at index 0, because the later rows take raw_contact_id
        // from back reference 0.
        operations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue("account_type", null).withValue("account_name", null).build());
        if (!l_2.J(str)) {
            // The name row is added only when l_2.J does not hold for the name, and it stores the
            // l_2.d0 form of the name.
            operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/name")
                    .withValue("data1", l_2.d0(str).toString()).build());
        }
        MergedLambda mapper = new MergedLambda(18);
        ab.r_2.W(operations, ContactOperations.buildInserts(numbers, this.emails, mapper));
        Context context = this.context;
        Object result;
        try {
            result = context.getContentResolver().applyBatch("com.android.contacts", operations);
        } catch (Throwable th) {
            result = u0_2.u(th);
        }
        // A Failure from applyBatch becomes false; the individual batch results are not inspected.
        return !(result instanceof Failure);
    }
}
