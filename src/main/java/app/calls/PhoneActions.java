/*
 * A no-argument action on one CallLogEntry, chosen by kind. Kind 0 and any value above 2 call
 * EditStrings.openEditor with the entry's phone. Kind 1 starts an INSERT intent for the raw
 * contact type, limited to this app's own package and carrying the phone as an extra. Kind 2
 * copies the phone to the clipboard and shows a short "Copied" toast.
 */
package app.calls;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.calllog.CallLogEntry;
import app.defaults.EditStrings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PhoneActions implements Function0<Object> {
    public final int kind;
    public final Context context;
    public final CallLogEntry contact;

    public PhoneActions(Context context, CallLogEntry contact, int kind) {
        this.kind = kind;
        this.context = context;
        this.contact = contact;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        switch (this.kind) {
            case 0: {
                String phone = this.contact.phone;
                EditStrings.openEditor(context, phone);
                return unit;
            }

            case 1: {
                CallLogEntry contact = this.contact;

                // Any Throwable from building or starting the intent, such as
                // ActivityNotFoundException when nothing in this package handles it, is caught and
                // passed to ResultKt.createFailure, whose result is dropped, so the action still
                // returns unit.
                try {
                    Intent intent = new Intent("android.intent.action.INSERT");
                    Intent typed = intent.setType("vnd.android.cursor.dir/raw_contact");
                    Intent withPackage = typed.setPackage(context.getPackageName());
                    Intent withPhone = withPackage.putExtra("phone", contact.phone);
                    // Intent.FLAG_ACTIVITY_NEW_TASK is what startActivity requires
                    // when context is not an Activity.
                    Intent flagged = withPhone.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(flagged);
                } catch (Throwable exception) {
                    ResultKt.createFailure(exception);
                }

                return unit;
            }

            case 2: {
                ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
                // A null ClipboardManager skips the copy; the toast below is shown either way.
                if (clipboard != null) {
                    ClipData clip = ClipData.newPlainText("Phone number", this.contact.phone);
                    clipboard.setPrimaryClip(clip);
                }

                Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
                return unit;
            }

            default: {
                String phone = this.contact.phone;
                EditStrings.openEditor(context, phone);
                return unit;
            }
        }
    }
}
