package app.attachments

import app.sms.Message2
import app.sync.MessageSync
import app.util2.CommonUtils

class SendMessagesJob(private val vm: ConversationViewModel2, private val selected: java.util.ArrayList<Message2>) {
    suspend fun send() {
        // Contents are loaded before transform so the transform sees them.
        vm.repository.loadMmsContentsSuspend(selected)
        vm.transform(reset = false)
        val sync = MessageSync(vm.appContext())
        // Each sync id is an mms- or sms- prefix followed by the message id.
        val ids = selected.map { r -> CommonUtils.newBuilderWith(if (r.isMms) "mms-" else "sms-").append(r.id).toString() }
        sync.deleteSynced(ids, emptyList())
    }
}
