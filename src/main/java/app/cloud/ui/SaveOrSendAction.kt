/*
 * A click handler whose constructor slots change meaning with kind. For kind 0 they carry the
 * recorder, recording flag, pending list, repository, conversation address, participants and sent
 * counter, as the secondary constructor maps them. For other kinds, drafts holds the addresses
 * already entered and sendingState the address being typed. addressState holds the message text,
 * recipientsState a busy flag, addressesArg a four-argument callback, source an
 * ImagePickerViewModel and readerOrRecipients an SmsMmsReader.
 */
package app.cloud.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.sms.SmsMmsReader
import app.attachments.ImagePickerViewModel
import app.attachments.ResultCallbackTask
import app.attachments.SendMessageTask2
import app.core.Label
import app.defaults.VoiceRecorder
import androidx.lifecycle.viewModelScope

// Kind 0 stops the recorder and saves the recording; any other kind sends the typed text to the collected addresses.
internal class SaveOrSendAction(
    private val kind: Int,
    private val drafts: MutableList<*>,
    private val scope: CoroutineScope,
    private val sendingState: MutableState<*>,
    private val addressState: MutableState<*>,
    private val context: Context,
    private val recipientsState: Any?,
    private val addressesArg: Any?,
    private val source: Any?,
    private val readerOrRecipients: Any?,
) : Function0<Unit> {
    /**
     * Kind 0, the compose bar's voice note: stops [recorder], clears [recording] and sends the
     * recording to [conversationWith] through [repository], pending in [pending] until
     * [sentCounter] moves.
     */
    constructor(
        recorder: VoiceRecorder,
        scope: CoroutineScope,
        recording: MutableState<Boolean>,
        context: Context,
        pending: SnapshotStateList<PendingSend>,
        repository: MessageCache,
        conversationWith: String,
        participants: List<String>,
        sentCounter: MutableState<Int>,
    ) : this(0, pending, scope, recording, sentCounter, context, repository, conversationWith, recorder, participants)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (kind == 0) {
            // The recording flag is cleared even when stopAndRelease returns no file; only a
            // non-null file is saved, in a coroutine launched on scope.
            val file = (source as VoiceRecorder).stopAndRelease()
            (sendingState as MutableState<Boolean>).value = false
            if (file != null) {
                scope.launch {
                    saveVoicemailFile(
                        context, file, drafts, scope, recipientsState as MessageCache, addressesArg as String?,
                        readerOrRecipients as List<String>?, addressState,
                    )
                }
            }
            return
        }
        val key = (sendingState.value as String).trim()
        // Recipients are the entered addresses plus the typed one, trimmed, with blanks dropped
        // and duplicates removed in first-seen order: [" 555 ", "777"] plus "555 " becomes ["555",
        // "777"].
        val addresses = drafts + key
        val list1 = ArrayList<String>(addresses.size)
        for (item in addresses) {
            list1.add((item as String).trim())
        }
        val list2 = ArrayList<String>()
        for (numbers in list1) {
            if (numbers.length > 0) list2.add(numbers)
        }
        val numbers1 = list2.distinct()
        val subject = (addressState.value as String).trim()
        // Nothing is sent unless there is at least one address, the text is non-blank and the busy
        // flag is false.
        if (!numbers1.isEmpty() && subject.length != 0 && !((recipientsState as MutableState<*>).value as Boolean)) {
            val size = numbers1.size
            val callback = addressesArg as Function4<*, *, *, *, *>
            // A single address goes through the view model's ResultCallbackTask, which is skipped
            // while isLoading is true; several addresses go through SendMessageTask2 together with
            // the SMS reader.
            if (size == 1) {
                val address = numbers1.first()
                val onResult = Label(callback, 19)
                val viewModel = source as ImagePickerViewModel
                val key2 = address.trim()
                val text = subject.trim()
                if (key2.length != 0 && text.length != 0 && !viewModel.isLoading.value) {
                    viewModel.viewModelScope.launch {
                        ResultCallbackTask(viewModel, onResult, key2, text).invoke(this)
                    }
                }
            } else {
                scope.launch {
                    SendMessageTask2(context, callback as (Long, String?, String, List<String>) -> Unit, numbers1, subject, readerOrRecipients as SmsMmsReader).invoke(this)
                }
            }
        }
    }
}
