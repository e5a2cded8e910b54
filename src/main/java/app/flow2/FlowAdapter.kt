package app.flow2

// Collects [upstream] through a UserFieldMapper of the matching mode,
// which forwards the mapped values to the downstream collector.
class FlowAdapter(
    val upstream: Upstream,
    val mode: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: Collector<Any?>) {
        // Mode 0 drops nulls, mode 1 emits the user's phone number.
        when (mode) {
            0 -> {
                val mapper = UserFieldMapper(collector, 0)
                upstream.collect(mapper)
            }

            1 -> {
                val mapper = UserFieldMapper(collector, 1)
                upstream.collect(mapper)
            }

            else -> {
                // Every mode other than 0 or 1 emits the display name.
                val mapper = UserFieldMapper(collector, 2)
                upstream.collect(mapper)
            }
        }
    }
}
