/*
 * Holds an SmsMmsReader built from the application, plus a loading flag. The flag is written
 * through loading, and isLoading exposes it to observers as read-only.
 */
package app.attachments

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.sms.SmsMmsReader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ImagePickerViewModel(app: Application): AndroidViewModel(app) {
    val repository = SmsMmsReader(app)
    val loading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = loading.asStateFlow()
}
