package app.cloud.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MainViewModel(app: Application) : AndroidViewModel(app) {
    val repository = MessageCache
    val mutableThreads = MutableStateFlow(listOf<CloudThread>())
    val threadsFlow: StateFlow<List<CloudThread>> = mutableThreads
    /**
     * Loading starts true, so the first state observed is loading.
     */
    val mutableLoading = MutableStateFlow(true)
    val loadingFlow: StateFlow<Boolean> = mutableLoading

    init {
        // Only the config sync runs on the IO dispatcher. All four jobs are cancelled when the
        // view model is cleared.
        viewModelScope.launch(Dispatchers.IO, block = ConfigSyncLambda(this, null) as suspend CoroutineScope.() -> Unit)
        viewModelScope.launch { fetchListCoroutine() }
        viewModelScope.launch { pollingRefreshCoroutine() }
        viewModelScope.launch { delayedCollectCoroutine() }
    }

    /** The application, for the cache and contact lookups. */
    fun appContext(): Application = getApplication()

    private companion object
}
