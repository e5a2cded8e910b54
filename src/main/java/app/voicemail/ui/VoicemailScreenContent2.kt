/*
 * Builds the voicemail tab's body in two composable stages chosen by kind. Stage 0 takes the
 * scaffold padding, decides whether the pull-to-refresh indicator should spin, and hosts a stage 1
 * instance inside PullToRefreshBox. It hands over the same states, with the list and the loading
 * flag swapped into each other's fields. Stage 1 picks one view, checked in order: a sign-in
 * prompt, a centered spinner, an error with retry, an empty or error message, or a LazyColumn of
 * voicemail rows. Item, selection and pending-delete holders pass through unchanged, so both
 * stages read the same state and recompose when it changes.
 */
package app.voicemail.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.chrome.AppChrome
import app.dornerex.phone.data.backend.VoicemailDto

/**
 * The constructor that is called sets kind; the two public ones differ only in where the Boolean
 * flags sit in the parameter list, so argument order alone selects the stage.
 */
class VoicemailScreenContent2 private constructor(val kind: Int, val signInState: AppChrome, val onRetry: VoicemailViewModel, val isLoading: State<*>, val voicemails: State<*>, val isEditable: Boolean, val isSelectionMode: Boolean, val hasLoaded: State<Boolean?>, val errorMessage: State<String?>, val voicemailItems: SnapshotStateList<String>, val selection: MutableState<String?>, val pendingDelete: MutableState<String?>) : Function3<Any?, Composer, Int, Unit> {
    constructor(signInState: AppChrome, onRetry: VoicemailViewModel, isLoading: State<*>, voicemails: State<*>, isEditable: Boolean, isSelectionMode: Boolean, hasLoaded: State<Boolean?>, errorMessage: State<String?>, voicemailItems: SnapshotStateList<String>, selection: MutableState<String?>, pendingDelete: MutableState<String?>) : this(0, signInState, onRetry, isLoading, voicemails, isEditable, isSelectionMode, hasLoaded, errorMessage, voicemailItems, selection, pendingDelete)

    // Content form: here isLoading carries the list state and voicemails the loading flag.
    constructor(signInState: AppChrome, onRetry: VoicemailViewModel, isLoading: State<*>, isEditable: Boolean, isSelectionMode: Boolean, voicemails: State<*>, hasLoaded: State<Boolean?>, errorMessage: State<String?>, voicemailItems: SnapshotStateList<String>, selection: MutableState<String?>, pendingDelete: MutableState<String?>) : this(1, signInState, onRetry, isLoading, voicemails, isEditable, isSelectionMode, hasLoaded, errorMessage, voicemailItems, selection, pendingDelete)

    /** Kind 0 takes the Scaffold's PaddingValues, kind 1 the pull-to-refresh box's scope. */
    override fun invoke(p1: Any?, p2: Composer, p3: Int) {
        // The compiler keeps the content as a ComposableLambda, which runs with an explicit
        // composer.
        (content as ComposableLambda).invoke(p1, p2, p3)
    }

    /**
     * The lambda is built once per instance and branches on the immutable kind, so an instance
     * renders the same stage every time it composes.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    private val content: @Composable (Any?) -> Unit = { v1 ->
        when (kind) {
            0 -> {
                val innerPadding = v1 as PaddingValues
                // The indicator spins only for a reload over a non-empty list; for example,
                // loading true with zero voicemails leaves refreshing false, so the first load is
                // shown by stage 1's spinner or message instead.
                var refreshing = false
                val loadingState = isLoading
                val booleanValue: Boolean = loadingState.value as Boolean
                val listState = voicemails
                if (booleanValue && !(listState.value as List<*>).isEmpty()) {
                    refreshing = true
                }
                // The remembered action is rebuilt only when signInState or onRetry changed, so
                // recomposition reuses the same instance.
                val refreshAction = remember(signInState, onRetry) { DispatchingAction(2, signInState, onRetry) }
                val modifier: Modifier = Modifier.fillMaxSize().padding(innerPadding)
                // Pulling runs DispatchingAction kind 2, which calls loadVoicemails only while
                // signed in; the inner instance is made with the content constructor, so it
                // becomes stage 1.
                PullToRefreshBox(refreshing, refreshAction as () -> Unit, modifier,
                    content = VoicemailScreenContent2(signInState, onRetry, listState, isEditable, isSelectionMode, loadingState, hasLoaded, errorMessage, voicemailItems, selection, pendingDelete) as @Composable BoxScope.() -> Unit)
            }
            else -> {
                // Signed-out users get a prompt whose button invokes signInState.onSignIn, and no
                // other state is read in this case.
                if (!signInState.signedIn) {
                    MessageState("Sign in to see your voicemails", "Voicemails left on your number are transcribed and kept here.", "Sign in", signInState.onSignIn)
                } else {
                    val booleanValue2: Boolean = voicemails.value as Boolean
                    val loadedState: State<Boolean?> = hasLoaded
                    // The spinner shows only while loading with hasLoaded still null, so once a
                    // result exists a reload keeps the last view on screen.
                    if (booleanValue2 && loadedState.value == null) {
                        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator()
                        }
                    } else {
                        // Only an explicit false counts as failure; a null hasLoaded while not
                        // loading falls through to the list branch.
                        val failed = loadedState.value == false
                        if (failed) {
                            // Remembered against onRetry, so recomposition keeps one retry
                            // callback until the view model instance changes.
                            val retryAction = remember(onRetry) { WrappedAction(onRetry, 0) }
                            ErrorState(retryAction)
                        } else {
                            val listState = isLoading as State<List<VoicemailDto>>
                            // An empty list shows errorMessage as the title when it is present: a
                            // non-null message gives that title plus the reopen hint, while null
                            // gives the default empty texts.
                            if (listState.value.isEmpty()) {
                                val messageState: State<String?> = errorMessage
                                val value = messageState.value
                                val title: String = value ?: "No voicemails yet"
                                val body: String = if (messageState.value != null) "Reopen the tab to retry." else "Voicemails left on your number will appear here, transcribed."
                                MessageState(title, body)
                            } else {
                                // The list is padded by 12 dp on every side, and rows are spaced 8
                                // dp apart.
                                val spacing = 12.dp
                                val contentPadding = PaddingValues(spacing, spacing, spacing, spacing)
                                // Rebuilt only when the list state, the flags or the view model
                                // change; voicemailItems, selection and pendingDelete are taken
                                // from the first build.
                                val listContent = remember(listState, isEditable, isSelectionMode, onRetry) {
                                    UpgradeListContent(listState, isEditable, isSelectionMode, voicemailItems, onRetry, selection, pendingDelete)
                                }
                                LazyColumn(Modifier.fillMaxSize(), contentPadding = contentPadding, verticalArrangement = Arrangement.spacedBy(8.dp), content = listContent)
                            }
                        }
                    }
                }
            }
        }
    }
}
