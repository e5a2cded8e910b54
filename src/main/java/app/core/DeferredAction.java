package app.core;

import android.content.Context;
import android.widget.Toast;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;
import app.attachments.ConversationViewModel2;
import app.attachments.LoadLatestJob;
import app.attachments.SaveImageToGallery;
import app.attachments.SendMessagesJob;
import app.attachments.SendVoiceTask;
import app.calls.CallLogEntry;
import app.defaults.EditStrings;
import app.sms.Message2;
import app.utils.AppUtilsKt;
import C.F_2;
import C.H_2;
import C.p0_2;
import C.z0_2;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A no-argument action picked by kind. The generic constructor fills first to fourth in order, but
 * the kind 0 constructor puts the state in third.
 */
public final class DeferredAction implements mb.a_2 {
    public final int kind;
    public final Object first;
    public final Object third;
    public final Object second;
    public final Object fourth;

    public DeferredAction(Number number, H_2 animationState, Number number2, F_2 converter) {
        this.kind = 0;
        this.first = number;
        this.third = animationState;
        this.second = number2;
        this.fourth = converter;
    }

    public DeferredAction(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    public DeferredAction(l0.m0_2 holder, B1.c density, p0_2 p0_2Start, p0_2 p0_2End, p0_2 unused) {
        this.kind = 9;
        this.first = holder;
        this.second = density;
        this.third = p0_2Start;
        this.fourth = p0_2End;
    }

    @Override
    public final Object invoke() {
        Za.F_2 unit = Za.F_2.a;
        Object obj = this.fourth;
        Object obj2 = this.third;
        Object obj3 = this.second;
        Object obj4 = this.first;
        switch (this.kind) {
            case 0:
                H_2 animationState = (H_2) obj2;
                Number number = animationState.a;
                Number number2 = (Number) obj4;
                // Only a changed target restarts the animation. equals is type-sensitive, so
                // Integer 1 against Long 1 counts as a change.
                if (!number2.equals(number) || !((Number) obj3).equals(animationState.b)) {
                    animationState.a = number2;
                    animationState.b = (Number) obj3;
                    animationState.e = new z0_2((F_2) obj, animationState.c, number2, animationState.b, null);
                    // Sets the owner's pending flag, which keeps its effect running even while not
                    // visible.
                    animationState.x.pending.setValue(Boolean.TRUE);
                    animationState.f = false;
                    animationState.v = true;
                }
                return unit;
            case 1:
                p0.Z_2 blockedState = (p0.Z_2) obj2;
                CallLogEntry callLogEntry = (CallLogEntry) obj3;
                Context context = (Context) obj4;
                // The current flag sets the direction: a blocked number is removed, any other
                // number is added.
                boolean zBooleanValue = ((Boolean) blockedState.getValue()).booleanValue();
                String str = callLogEntry.number;
                boolean zRemoveBlockedNumber = zBooleanValue ? AppUtilsKt.removeBlockedNumber(context, str) : AppUtilsKt.addBlockedNumber(context, str);
                if (zRemoveBlockedNumber) {
                    p0.Z_2 refreshCounter = (p0.Z_2) obj;
                    // The counter goes up only on success.
                    refreshCounter.setValue(Integer.valueOf(((Number) refreshCounter.getValue()).intValue() + 1));
                    // This kind never flips the flag, so the text follows the value from before
                    // the call: false gives "Blocked".
                    Toast.makeText(context, !((Boolean) blockedState.getValue()).booleanValue() ? "Blocked" : "Unblocked", 0).show();
                } else {
                    Toast.makeText(context, "Couldn't update block list", 0).show();
                }
                return unit;
            case 2:
                p0.Z_2 textState = (p0.Z_2) obj3;
                String strD0 = vb.l_2.d0((String) textState.getValue()).toString();
                // An empty result stores nothing and leaves both flags and the text as they were.
                if (strD0.length() > 0) {
                    EditStrings.add((Context) obj4, strD0);
                    p0.Z_2 dialogState = (p0.Z_2) obj2;
                    dialogState.setValue(Boolean.FALSE);
                    ((p0.Z_2) obj).setValue(Boolean.FALSE);
                    textState.setValue("");
                }
                return unit;
            case 3:
                ((mb.a_2) obj4).invoke();
                Fb.e_2 defaultDispatcher = yb.J_2.a;
                Fb.d_2 ioDispatcher = Fb.d_2.c;
                yb.z_2.w((yb.x_2) obj3, ioDispatcher, new SaveImageToGallery((Context) obj2, null, (String) obj), 2);
                return unit;
            case 4:
                p0.Z_2 recordingState = (p0.Z_2) obj2;
                File file = (File) recordingState.getValue();
                if (file != null) {
                    // Cleared before sending, so a second invoke finds null and does not send the
                    // same file again.
                    recordingState.setValue(null);
                    Context context2 = (Context) obj4;
                    Toast.makeText(context2, "Sending voice message…", 0).show();
                    Fb.e_2 defaultDispatcher2 = yb.J_2.a;
                    Fb.d_2 ioDispatcher2 = Fb.d_2.c;
                    yb.z_2.w((yb.x_2) obj3, ioDispatcher2, new SendVoiceTask(context2, (List) obj, file, null), 2);
                }
                return unit;
            case 5:
                List list = (List) obj4;
                D0.s_2 selection = (D0.s_2) obj2;
                ArrayList arrayList = new ArrayList();
                // Keeps the list's order, not the selection's order; selected keys with no
                // matching message are ignored.
                for (Object obj5 : list) {
                    if (selection.contains(((Message2) obj5).getUniqueKey())) {
                        arrayList.add(obj5);
                    }
                }
                ConversationViewModel2 conversationViewModel2 = (ConversationViewModel2) obj3;
                // When nothing matches, no job is started, but the selection is still cleared and
                // the flag reset.
                if (!arrayList.isEmpty()) {
                    yb.z_2.w(androidx.lifecycle.j0_2.i(conversationViewModel2), null, new SendMessagesJob(conversationViewModel2, arrayList, null), 3);
                }
                selection.clear();
                ((p0.Z_2) obj).setValue(Boolean.FALSE);
                return unit;
            case 6:
                ((p0.Z_2) obj).setValue(Boolean.FALSE);
                ConversationViewModel2 conversationViewModel22 = (ConversationViewModel2) obj4;
                // A negative thread id skips the reload; the flag, toast and callback still
                // happen.
                if (conversationViewModel22.threadId >= 0L) {
                    yb.z_2.w(androidx.lifecycle.j0_2.i(conversationViewModel22), null, new LoadLatestJob(conversationViewModel22, null), 3);
                }
                Toast.makeText((Context) obj3, "Marked as unread", 0).show();
                ((mb.a_2) obj2).invoke();
                return unit;
            case 7:
                ((p0.Z_2) obj2).setValue(Boolean.FALSE);
                p0.Z_2 blockedState2 = (p0.Z_2) obj;
                boolean zBooleanValue2 = ((Boolean) blockedState2.getValue()).booleanValue();
                Context context3 = (Context) obj4;
                String str2 = (String) obj3;
                boolean zRemoveBlockedNumber2 = zBooleanValue2 ? AppUtilsKt.removeBlockedNumber(context3, str2) : AppUtilsKt.addBlockedNumber(context3, str2);
                if (zRemoveBlockedNumber2) {
                    // The flag flips only on success, and the toast reads it after the flip: true
                    // now gives "Blocked".
                    blockedState2.setValue(Boolean.valueOf(!((Boolean) blockedState2.getValue()).booleanValue()));
                    Toast.makeText(context3, ((Boolean) blockedState2.getValue()).booleanValue() ? "Blocked" : "Unblocked", 0).show();
                } else {
                    Toast.makeText(context3, "Couldn't update block", 0).show();
                }
                return unit;
            case 8:
                // Returns j's result as-is instead of unit.
                return CreatePublicKeyCredentialController.j(
                        (CreatePublicKeyCredentialController) obj4,
                        (Exception) obj3,
                        (Executor) obj2,
                        (CredentialManagerCallback) obj);
            default:
                // Any kind other than 0 to 8 lands here, and first must hold an l0.m0_2.
                l0.m0_2 holder = (l0.m0_2) obj4;
                holder.c.setValue((B1.c) obj3);
                holder.d = (p0_2) obj2;
                holder.e = (p0_2) obj;
                return unit;
        }
    }
}
