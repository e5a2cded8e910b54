package app.attachments

import app.sms.Message
import app.sync.MessageSync

class SendMessagesJob(private val vm: ConversationViewModel2, private val selected: java.util.ArrayList<Message>) {
    suspend fun send() {
        // The messages are deleted before transform, so the transform no longer sees them.
        vm.repository.deleteMessagesSuspend(selected)
        vm.transform(reset = false)
        val sync = MessageSync(vm.appContext())
        // Each sync id is an mms- or sms- prefix followed by the message id.
        val ids = selected.map { r -> StringBuilder(if (r.isMms) "mms-" else "sms-").append(r.id).toString() }
        sync.deleteSynced(ids, emptyList())
    }
}
