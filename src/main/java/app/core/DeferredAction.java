/*
 * Packages callbacks from the call-log, dialer and conversation screens as no-argument actions.
 * The constructor captures four objects plus a kind, and invoke casts them for that kind and runs
 * one handler. Handlers toggle blocked numbers, dial typed text, save images, send voice
 * recordings, act on selected messages or reload a conversation, starting background work as
 * coroutines on the IO dispatcher or on the view model's scope. Every handled kind returns Unit;
 * kind 0 and kinds above 7 throw IllegalArgumentException.
 */
package app.core;

import android.content.Context;
import android.widget.Toast;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.ViewModelKt;
import app.attachments.ConversationViewModel2;
import app.attachments.LoadLatestJob;
import app.attachments.SaveImageToGallery;
import app.attachments.SendMessagesJob;
import app.attachments.SendVoiceTask;
import app.calllog.CallLogEntry;
import app.defaults.EditStrings;
import app.sms.Message;
import app.utils.AppUtilsKt;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * A no-argument action picked by kind. The constructor fills first to fourth in order.
 */
public final class DeferredAction implements Function0<Object> {
    public final int kind;
    public final Object first;
    public final Object third;
    public final Object second;
    public final Object fourth;

    public DeferredAction(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // The locals are read in reverse order (obj is fourth, obj2 third, obj3 second, obj4
        // first), and every case's casts depend on this mapping.
        Object obj = this.fourth;
        Object obj2 = this.third;
        Object obj3 = this.second;
        Object obj4 = this.first;
        switch (this.kind) {
            case 1:
                MutableState blockedState = (MutableState) obj2;
                CallLogEntry callLogEntry = (CallLogEntry) obj3;
                Context context = (Context) obj4;
                // The blocked flag is read before the update and is not changed in this branch; on
                // success the caller's counter state is incremented instead.
                boolean isBlocked = ((Boolean) blockedState.getValue()).booleanValue();
                String number = callLogEntry.number;
                boolean updated = isBlocked ? AppUtilsKt.removeBlockedNumber(context, number) : AppUtilsKt.addBlockedNumber(context, number);
                if (updated) {
                    MutableState refreshCounter = (MutableState) obj;
                    refreshCounter.setValue(Integer.valueOf(((Number) refreshCounter.getValue()).intValue() + 1));
                    // The text comes from the flag as it was before the update: a number that was
                    // blocked reports Unblocked, and one that was not reports Blocked.
                    Toast.makeText(context, !((Boolean) blockedState.getValue()).booleanValue() ? "Blocked" : "Unblocked", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Couldn't update block list", Toast.LENGTH_SHORT).show();
                }
                return unit;
            case 2:
                MutableState textState = (MutableState) obj3;
                String trimmedNumber = StringsKt.trim((CharSequence) textState.getValue()).toString();
                // Blank or whitespace-only input does nothing. Otherwise the trimmed text is
                // dialed (" 555 " dials "555"), then both flags are set false and the text is
                // cleared.
                if (trimmedNumber.length() > 0) {
                    EditStrings.dial((Context) obj4, trimmedNumber);
                    MutableState dialogState = (MutableState) obj2;
                    dialogState.setValue(Boolean.FALSE);
                    ((MutableState) obj).setValue(Boolean.FALSE);
                    textState.setValue("");
                }
                return unit;
            case 3:
                ((Function0) obj4).invoke();
                SaveImageToGallery saveJob = new SaveImageToGallery((Context) obj2, (String) obj);
                BuildersKt.launch((CoroutineScope) obj3, Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2) (scope, cont) -> saveJob.save((kotlin.coroutines.Continuation) cont));
                return unit;
            case 4:
                MutableState recordingState = (MutableState) obj2;
                File file = (File) recordingState.getValue();
                // The state is cleared before the launch, so a second invocation finds null and
                // sends nothing; each recording is sent only once.
                if (file != null) {
                    recordingState.setValue(null);
                    Context context2 = (Context) obj4;
                    Toast.makeText(context2, "Sending voice message…", Toast.LENGTH_SHORT).show();
                    BuildersKt.launch((CoroutineScope) obj3, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SendVoiceTask(context2, (List) obj, file, null));
                }
                return unit;
            case 5:
                List list = (List) obj4;
                SnapshotStateList selection = (SnapshotStateList) obj2;
                ArrayList arrayList = new ArrayList();
                // Keeps the messages from first whose unique key is in the selection, in list
                // order.
                for (Object obj5 : list) {
                    if (selection.contains(((Message) obj5).getUniqueKey())) {
                        arrayList.add(obj5);
                    }
                }
                ConversationViewModel2 conversationViewModel2 = (ConversationViewModel2) obj3;
                // The job starts only when something matched, but the selection is cleared and the
                // flag reset in either case.
                if (!arrayList.isEmpty()) {
                    SendMessagesJob deleteJob = new SendMessagesJob(conversationViewModel2, arrayList);
                    BuildersKt.launch(ViewModelKt.getViewModelScope(conversationViewModel2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, cont) -> deleteJob.send((kotlin.coroutines.Continuation) cont));
                }
                selection.clear();
                ((MutableState) obj).setValue(Boolean.FALSE);
                return unit;
            case 6:
                ((MutableState) obj).setValue(Boolean.FALSE);
                ConversationViewModel2 conversationViewModel22 = (ConversationViewModel2) obj4;
                // A negative threadId skips the reload; the toast and the callback still run.
                if (conversationViewModel22.threadId >= 0L) {
                    LoadLatestJob loadJob = new LoadLatestJob(conversationViewModel22);
                    BuildersKt.launch(ViewModelKt.getViewModelScope(conversationViewModel22), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, cont) -> loadJob.load((kotlin.coroutines.Continuation) cont));
                }
                Toast.makeText((Context) obj3, "Marked as unread", Toast.LENGTH_SHORT).show();
                ((Function0) obj2).invoke();
                return unit;
            case 7:
                ((MutableState) obj2).setValue(Boolean.FALSE);
                MutableState blockedState2 = (MutableState) obj;
                boolean wasBlocked = ((Boolean) blockedState2.getValue()).booleanValue();
                Context context3 = (Context) obj4;
                String targetNumber = (String) obj3;
                // Unlike kind 1, this branch flips the blocked flag itself on success, so the
                // toast reads the new value. On failure the flag keeps its old value.
                boolean succeeded = wasBlocked ? AppUtilsKt.removeBlockedNumber(context3, targetNumber) : AppUtilsKt.addBlockedNumber(context3, targetNumber);
                if (succeeded) {
                    blockedState2.setValue(Boolean.valueOf(!((Boolean) blockedState2.getValue()).booleanValue()));
                    Toast.makeText(context3, ((Boolean) blockedState2.getValue()).booleanValue() ? "Blocked" : "Unblocked", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context3, "Couldn't update block", Toast.LENGTH_SHORT).show();
                }
                return unit;
            default:
                // Kind 0 falls here along with any unknown kind.
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }
}
