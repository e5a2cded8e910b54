/*
 * Renders one of two screen bodies from a single class whose untyped slots are read as different
 * types depending on kind: kind 0 wraps the missed-calls list in pull-to-refresh, and any other
 * value builds a photo-send form. In the form, the text fields write straight into caller-owned
 * MutableState, recipientSuggestions filters favorites and contacts against the typed text, and
 * the button calls sendPhoto. sendPhoto checks and sets the file-level photoSending flag, copies
 * its inputs and sends on the IO dispatcher inside the caller's scope, and the flag is cleared
 * when that job completes.
 */
package app.missedcalls.ui

import android.content.Context
import android.graphics.Bitmap
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.calls.ContactSuggestion
import app.calls.RecipientChips
import app.defaults.MmsSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Scaffold body for two screens, chosen by [kind]: 0 is the pull-to-refresh call list,
 * any other value the photo send form. The list screen reuses the same slots for its own state.
 */
class MissedGroupContent(
  private val recipients: Any,
  private val photo: MutableState<*>,
  private val context: Any,
  private val scope: Any,
  private val callback: Any,
  private val message: MutableState<*>,
  private val numberInput: MutableState<*>,
  private val contacts: MutableState<*>,
  private val favorites: MutableState<*>,
  private val kind: Int,
) {
  /**
   * Each branch casts the constructor slots to the types it needs, so the caller has to fill every
   * slot to match the kind it passes.
   */
  @OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
  @Suppress("UNCHECKED_CAST")
  @Composable
  operator fun invoke(padding: PaddingValues) {
    when (kind) {
      0 -> {
        // In the list branch, the photo slot carries the refreshing flag and the message slot
        // carries a refresh counter.
        val isRefreshing = photo as MutableState<Boolean>
        val refreshKey = message as MutableState<Int>
        // A pull only increments refreshKey and does not reload anything here. Code watching that
        // key, as countPositiveCoroutine does, reloads only for values above zero, so the first
        // pull moves it from 0 to 1 and triggers a load.
        PullToRefreshBox(
          isRefreshing = isRefreshing.value,
          onRefresh = { refreshKey.value += 1 },
          modifier = Modifier.padding(padding).fillMaxSize(),
        ) {
          // Here the context and scope slots are passed on as MutableState values rather than as a
          // Context or CoroutineScope.
          MissedCallsList(
            callback as ActivityResultLauncher<*>,
            numberInput,
            contacts,
            favorites,
            recipients as MutableState<*>,
            context as MutableState<*>,
            scope as MutableState<*>,
          )
        }
      }

      else -> {
        // Recipients must be a SnapshotStateList so that adds from a suggestion tap recompose the
        // chips, the suggestions and the button label.
        val recipientList = recipients as SnapshotStateList<String>
        val photoState = photo as MutableState<Bitmap?>
        val messageState = message as MutableState<String>
        val numberState = numberInput as MutableState<String>
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
          Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
          ) {
            val bitmap = photoState.value
            // With no photo set, no thumbnail is drawn and the message field gets the whole row.
            if (bitmap != null) {
              Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = "Photo to send",
                modifier = Modifier.size(56.dp).clip(RoundedCornerShape(10.dp)),
                contentScale = ContentScale.Crop,
              )
            }
            OutlinedTextField(
              value = messageState.value,
              onValueChange = { messageState.value = it },
              modifier = Modifier.fillMaxWidth().padding(start = 12.dp),
              placeholder = { Text("Message") },
              singleLine = true,
            )
          }
          // The chip row is left out entirely while no recipient has been added.
          if (recipientList.isNotEmpty()) {
            FlowRow(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
              RecipientChips(recipientList)
            }
          }
          OutlinedTextField(
            value = numberState.value,
            onValueChange = { numberState.value = it },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            label = { Text("Phone number") },
            placeholder = { Text("Add recipient") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            singleLine = true,
            shape = RoundedCornerShape(28.dp),
          )
          // The weight gives the suggestion list the space left over, which keeps the send button
          // at the bottom of the column.
          LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f)) {
            recipientSuggestions(numberState, contacts, recipientList, favorites)
          }
          // The context, scope and callback slots are cast only here, where the button needs them.
          val appContext = context as Context
          val coroutineScope = scope as CoroutineScope
          val onSent = callback as () -> Unit
          // The button is enabled only when a photo is set, at least one recipient is added and no
          // send is in progress.
          Button(
            onClick = {
              sendPhoto(recipientList, appContext, coroutineScope, onSent, photoState, messageState)
            },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            enabled = !photoSending.value && photoState.value != null && recipientList.isNotEmpty(),
          ) {
            SendButtonLabel(recipientList)
          }
        }
      }
    }
  }
}

/**
 * The typed number, then the favorites and contacts whose name or number holds the typed text;
 * chosen numbers are left out. A tap adds the number as a recipient and clears the field.
 */
@Suppress("UNCHECKED_CAST")
internal fun LazyListScope.recipientSuggestions(
  numberInput: MutableState<String>,
  contacts: MutableState<*>,
  recipients: SnapshotStateList<String>,
  favorites: MutableState<*>,
) {
  // The query is trimmed, so " 555" and "555" give the same suggestions.
  val query = numberInput.value.trim()
  // Favorites come before contacts, and the typed entry before both. Because distinctBy keeps the
  // first entry for each number, a typed "5551234" hides a contact whose number is exactly
  // "5551234", and the row then shows the bare number.
  val known = (favorites.value as List<ContactSuggestion>) + (contacts.value as List<ContactSuggestion>)
  val typed = if (digitsOnly(query).isNotEmpty()) listOf(ContactSuggestion(query, query)) else emptyList()
  val matches = (typed + known.filter {
    // An empty query matches every known entry. Names match case-insensitively, and numbers are
    // compared only through their digitsOnly forms and only when the query has some.
    query.isEmpty() || it.name.contains(query, ignoreCase = true) ||
      digitsOnly(query).isNotEmpty() && digitsOnly(it.number).contains(digitsOnly(query))
  }).distinctBy { it.number }.filter { it.number !in recipients }
  items(matches) { suggestion ->
    Text(
      if (suggestion.name == suggestion.number) suggestion.number else "${suggestion.name}  ${suggestion.number}",
      Modifier.fillMaxWidth().clickable {
        recipients.add(suggestion.number)
        // Clearing the field after an add resets the list to all known entries not yet chosen.
        numberInput.value = ""
      }.padding(horizontal = 16.dp, vertical = 12.dp),
    )
  }
}

/** "Send to 3" for several recipients, plain "Send" for one. */
@Composable
internal fun SendButtonLabel(recipients: SnapshotStateList<String>) {
  // With zero or one recipient the label is plain "Send"; the button is disabled when there are
  // none.
  Text(if (recipients.size > 1) "Send to ${recipients.size}" else "Send")
}

/**
 * This flag lives at file level, so it is shared by every MissedGroupContent instance and every
 * sendPhoto call.
 */
private val photoSending = mutableStateOf(false)

/** The photo, with the message as its text part, as one MMS to the recipients; [onSent] once it is handed over. */
internal fun sendPhoto(
  recipients: List<String>,
  context: Context,
  scope: CoroutineScope,
  onSent: () -> Unit,
  photo: MutableState<Bitmap?>,
  message: MutableState<String>,
) {
  // A second call while a send is running returns at once and sends nothing.
  if (photoSending.value) return
  photoSending.value = true
  // The recipients, photo and caption are captured now, so edits made during the send do not
  // change what goes out.
  val to = recipients.toList()
  val bitmap = photo.value
  val caption = message.value.trim()
  // The flag is cleared in invokeOnCompletion, so it resets whether the job finishes, fails or is
  // cancelled.
  scope.launch {
    val sent = withContext(Dispatchers.IO) { MmsSender.sendImage(context, to, caption, bitmap) }
    // onSent runs only when sendImage reports success; otherwise the form keeps its state.
    if (sent) onSent()
  }.invokeOnCompletion { photoSending.value = false }
}
