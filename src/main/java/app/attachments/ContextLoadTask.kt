package app.attachments

import android.content.Context
import app.state.MutableStateHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ContextLoadTask: Loads a value for the query on the IO dispatcher and stores it in the state holder.
 */
class ContextLoadTask(
    private val context: Context,
    private val query: String
) : suspend (MutableStateHolder<Any?>) -> Unit {
    override suspend fun invoke(stateHolder: MutableStateHolder<Any?>) {
        // The load runs on the IO dispatcher. The assignment happens after it returns, in the
        // caller's context.
        stateHolder.value = withContext(Dispatchers.IO, ContextQueryTask(context, query))
    }
}
