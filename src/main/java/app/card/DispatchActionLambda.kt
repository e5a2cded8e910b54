/*
 * Builds a no-argument action that passes FirstEvent to function for kind 0 and SecondEvent for
 * any other kind.
 */
package app.card

import events.FirstEvent
import events.SecondEvent

private fun DispatchActionLambda(function: (Any?) -> Any?, kind: Int): () -> Unit = {
    when (kind) {
        0 -> function(FirstEvent)
        else -> function(SecondEvent)
    }
}
