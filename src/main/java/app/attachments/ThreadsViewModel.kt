package app.attachments

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

// The new-message screen's state: [status] is the notice shown while its first message is being
// sent, null otherwise.
class ThreadsViewModel : ViewModel() {
    val status = MutableStateFlow<String?>(null)
}
