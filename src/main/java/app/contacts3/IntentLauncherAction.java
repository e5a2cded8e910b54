/*
 * Launches an external activity for a ContactField. Kind 0 opens a mailto SENDTO for the field's
 * value, and any other kind opens a geo query for it. Both return Unit whether or not the launch
 * succeeded.
 */
package app.contacts3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.contacts2.ContactField;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IntentLauncherAction implements Function0<Object> {
    public final int kind;
    public final Context context;
    public final ContactField info;



    public IntentLauncherAction(ContactField contactField, Context context, int kind) {
        this.kind = kind;
        this.info = contactField;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String address = info.getValue();
                try {
                    // FLAG_ACTIVITY_NEW_TASK is needed to start an activity
                    // from a non-Activity context. Any failure, such as no app to handle it, goes
                    // to createFailure instead of being thrown.
                    context.startActivity(new Intent("android.intent.action.SENDTO", Uri.parse("mailto:" + address)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }
                return Unit.INSTANCE;
            default:
                String location = info.getValue();
                try {
                    // Uri.encode escapes the value for the q parameter, so "1 Main St" becomes
                    // geo:0,0?q=1%20Main%20St. The 0,0 coordinates leave the lookup to the query
                    // text.
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("geo:0,0?q=" + Uri.encode(location))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Throwable e) {
                    // The failure value is discarded, so a caller cannot tell a failed launch from
                    // a successful one.
                    ResultKt.createFailure(e);
                }
                return Unit.INSTANCE;
        }
    }
}
