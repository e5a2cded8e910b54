package app.calls

import android.app.Application
import android.content.ContentResolver
import android.os.Handler
import android.os.Looper
import android.provider.CallLog
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.calllog.CallLogEntry
import app.contacts2.ContactRepository
import app.phone.runtime.ChangeObserver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CallLogViewModel(app: Application) : AndroidViewModel(app) {
    val repository = ContactRepository(app, 1)
    val resolver: ContentResolver = app.contentResolver
    val state = MutableStateFlow<List<CallLogEntry>>(emptyList())
    val calls: StateFlow<List<CallLogEntry>> = state.asStateFlow()

    /**
     * Watches the call-log provider. Registered in [init] and unregistered in [onCleared].
     */
    val observer = ChangeObserver(this, Handler(Looper.getMainLooper()), 2)

    init {
        // true also reports changes under the call-log URI. If registration fails, the list still
        // loads once but gets no change callbacks.
        runCatching { resolver.registerContentObserver(CallLog.Calls.CONTENT_URI, true, observer) }
        loadCalls()
    }

    override fun onCleared() {
        // Stops provider callbacks reaching a cleared view-model.
        resolver.unregisterContentObserver(observer)
    }

    /**
     * Reloads the call log in the background and publishes it to [state].
     */
    fun loadCalls() {
        // viewModelScope cancels a pending reload once the view-model is cleared.
        viewModelScope.launch { RefreshCallsJob(this@CallLogViewModel)() }
    }

    /** What the screen calls on entering: reload. */
    fun load() = loadCalls()

    /** Deletes [entries] from the call log, then reloads. */
    fun delete(entries: List<CallLogEntry>) {
        viewModelScope.launch { LogRefreshJob(this@CallLogViewModel, entries.map { it.id })() }
    }
}
