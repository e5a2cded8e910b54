/*
 * Collects the session data source's flow into the given Compose state through a StateCollector;
 * run suspends until collection ends.
 */
package app.session2

import app.flow2.StateCollector
import androidx.compose.runtime.MutableState

class CollectSessionJob(
    private val dataSource: SessionDataSource,
    private val target: MutableState<List<app.contacts2.Contact>>
) {
    suspend fun run() {
        val newContacts = ArrayList<app.contacts2.Contact>()
        dataSource.observe().collect(StateCollector(11, newContacts, target))
    }
}
