/*
 * Picks how [source] reaches [state] from the identity of [signal]: collected at once, collected
 * after the first subscriber count that passes SubscriberCheck, or driven by commands built from
 * the subscriber count and handed to SetValueAction.
 */
package app.flow2

import coroutines.CoroutineScope

// Starts feeding [source] into [state] in the way chosen by [signal].
class ConditionalSetAction(
    val signal: Signal,
    val source: Flow<Float?>,
    val state: MutableState<Float?>,
    val threshold: Float?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when {
            // Identity checks mean only the exact SignalDefaults instances pick the first or last
            // branch; any other signal takes the command path.
            signal === SignalDefaults.immediate -> source.collect(state)
            signal !== SignalDefaults.onFirstSubscriber -> {
                val commands = StateFactory.transformLatest(state.subscriberCount, SignalCommand(signal, null))
                val filter = CommandFilter(2, null)
                val distinct = StateFactory.distinctUntilChanged(StateFactory.distinctUntilChanged(FilteredFlow(commands, filter)))
                StateFactory.collectLatest(distinct, SetValueAction(source, state, threshold))
            }
            else -> {
                // Wait until the subscriber check passes, then collect.
                StateFactory.first(state.subscriberCount, SubscriberCheck(2, null))
                source.collect(state)
            }
        }
    }
}
