/*
 * Stores a contact's details and, when invoked, first runs beforeAction. It then passes a new
 * lambda, built from contactDetail, context, contactId and phoneNumber, to yb.z_2.w together with
 * scope, null and 3. classId 0 builds a ContactCreateLambda and any other value builds a
 * ContactUpdateLambda.
 */
package app.cloud.ui;

import android.content.Context;

public final class ContactActionLambda implements mb.a_2 {
    public final int classId;
    public final mb.a_2 beforeAction;
    public final yb.x_2 scope;
    public final Contact contactDetail;
    public final String contactId;
    public final Context context;
    public final String phoneNumber;

    public ContactActionLambda(final mb.a_2 beforeAction, yb.x_2 scope, Contact contactDetail, final String contactId, final Context context, final String phoneNumber, int i) {
        this.classId = i;
        this.beforeAction = beforeAction;
        this.scope = scope;
        this.contactDetail = contactDetail;
        this.contactId = contactId;
        this.context = context;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
                // beforeAction is called before w receives the contact lambda, so whatever it does
                // synchronously comes first.
                beforeAction.invoke();
                yb.z_2.w(scope, null, new ContactCreateLambda(contactDetail, context, null, contactId, phoneNumber), 3);
                return Za.F_2.a;
            default:
                beforeAction.invoke();
                yb.z_2.w(scope, null, new ContactUpdateLambda(contactDetail, context, null, contactId, phoneNumber), 3);
                return Za.F_2.a;
        }
    }
}
