package app.flow2

// Handles one command: collects [source] into [state], does nothing, or resets [state] to [threshold].
class SetValueAction(
    val source: Flow<Float?>,
    val state: MutableState<Float?>,
    val threshold: Float?,
) : suspend (ActionKind) -> Unit {
    override suspend fun invoke(command: ActionKind) {
        when (command.ordinal) {
            // Collection keeps state fed until it is cancelled.
            0 -> source.collect(state)
            1 -> {}
            2 -> {
                // NO_VALUE is compared by identity. A reset with no threshold throws rather than
                // storing the marker.
                if ((threshold as Any?) === StateFactory.NO_VALUE) {
                    throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                }
                state.value = threshold
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
