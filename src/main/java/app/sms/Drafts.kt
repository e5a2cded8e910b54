package app.sms

import android.content.Context

/**
 * Keeps [text] as the unsent draft of [threadId] and [recipient] as its address, in the "drafts"
 * preferences under the keys a [Draft] is read from ("<threadId>" and "<threadId>.addr"). The
 * reply box calls it on each change of its text (TextInputCallback); nothing is sent.
 */
fun sendMessages(threadId: Long, context: Context, text: String, recipient: String?) {
    context.applicationContext.getSharedPreferences("drafts", Context.MODE_PRIVATE).edit()
        .putString(threadId.toString(), text)
        .putString("$threadId.addr", recipient)
        .apply()
}
