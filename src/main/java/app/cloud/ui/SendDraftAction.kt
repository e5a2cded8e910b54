/*
 * Sends the current draft when invoked: a picked photo if a bitmap is loaded, otherwise non-blank
 * text. Either path clears the compose inputs and deletes the draft's saved keys before the send
 * is launched on scope, so the draft is gone from storage while the send is still running.
 */
package app.cloud.ui

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.core.ErrorMessages

internal class SendDraftAction(
    private val context: Context,
    private val draftId: Long,
    private val scope: CoroutineScope,
    private val draftList: SnapshotStateList<PendingSend>,
    private val bitmapState: MutableState<Bitmap?>,
    private val textState: MutableState<String>,
    private val imageState: MutableState<Uri?>,
    private val repository: MessageCache,
    private val address: String,
    private val recipients: List<String>,
    private val sendingState: MutableState<Int>,
) : Function0<Unit> {
    override fun invoke() {
        val bitmap = bitmapState.value
        val text = textState.value.trim()
        // A bitmap takes precedence over text, and any text goes along with the photo to
        // sendPhoto. With no bitmap and blank text nothing changes, so the draft stays saved.
        if (bitmap != null) {
            imageState.value = null
            textState.value = ""
            // Removes both the text key and its address key; for draftId 42 these are "42" and
            // "42.addr". apply writes the change in the background.
            context.applicationContext.getSharedPreferences("drafts", Context.MODE_PRIVATE).edit()
                .remove(draftId.toString())
                .remove("$draftId.addr").apply()
            scope.launch {
                sendPhoto(text, bitmap, draftList, scope, repository, address, recipients, context, sendingState)
            }
        } else if (text.length != 0) {
            textState.value = ""
            context.applicationContext.getSharedPreferences("drafts", Context.MODE_PRIVATE).edit()
                .remove(draftId.toString())
                .remove("$draftId.addr").apply()
            // Shown right away under a temporary id until the send finishes.
            val pending = PendingSend(
                ErrorMessages.withPrefix(System.currentTimeMillis(), "pending-"),
                text,
                System.currentTimeMillis(),
                false,
            )
            // Added before launching, so the pending entry is already in the list that
            // SendMessageJob receives with it.
            draftList.add(pending)
            scope.launch {
                SendMessageJob(repository, address, text, recipients, draftList, pending, context, sendingState).run()
            }
        }
    }
}
