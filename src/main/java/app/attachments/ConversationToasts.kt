@file:JvmName("ConversationKt")
@file:JvmMultifileClass

package app.attachments

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

// The thread screen's toast, moved out of ConversationKt.kt so that the send tasks reach it while
// that file waits for its voice-note bubble; ConversationKt.kt joins this facade with the same
// two annotations.

fun showToast(context: Context, text: String) {
    // Posting to the main looper lets callers show a toast from any thread, including background
    // coroutines.
    Handler(Looper.getMainLooper()).post {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
