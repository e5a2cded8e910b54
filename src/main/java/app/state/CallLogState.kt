package app.state

import kotlinx.coroutines.flow.MutableStateFlow

/** Call-log state shared between screens. */
object CallLogState {
    /** True while the call log is being loaded. */
    val isLoading = MutableStateFlow(false)
}
