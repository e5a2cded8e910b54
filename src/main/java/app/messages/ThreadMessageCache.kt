package app.messages

import app.sms.Message
import java.util.concurrent.ConcurrentHashMap

// The newest messages of the threads the inbox lists, loaded ahead so an opened thread shows them
// at once, until its view model has loaded it.
object ThreadMessageCache {
    val messagesByThread: MutableMap<Long, List<Message>> = ConcurrentHashMap()
}
