/*
 * Adapts a stored callback to a no-argument function. `invoke` picks a fixed action object by kind
 * and passes it to the callback. For kind 13 or any kind outside 0–12, it calls the callback with
 * no argument. Every call returns Unit, except kind 13, which returns true.
 */
package app.callbacks

import app.card.CollapseCard
import app.card.ExpandCard
import app.card.PinCard
import app.card.RemoveCard
import app.contact.ContactDetails
import app.contact.ContactSummary
import app.screen.Back
import app.screen.Dismiss
import app.screen.Open
import app.screen.Refresh
import app.screen.Retry
import app.screen.Save

/** [kind] selects which action is handed to [function], or whether it is called without one. */
internal class ActionInvoker(
    private val function: Function<*>,
    private val kind: Int,
) : () -> Any {
    /**
     * At runtime the casts check only the function's arity, since argument types are erased.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any {
        when (kind) {
            0 -> (function as (Any) -> Unit)(Refresh)
            1 -> (function as (Any) -> Unit)(Dismiss)
            2 -> (function as (Any) -> Unit)(Back)
            3 -> (function as (Any) -> Unit)(Retry)
            4 -> (function as (Any) -> Unit)(Save)
            5 -> (function as (Any) -> Unit)(Open)
            6 -> (function as (Any) -> Unit)(Back)
            7 -> (function as (Any) -> Unit)(ContactSummary)
            8 -> (function as (Any) -> Unit)(ContactDetails)
            9 -> (function as (Any) -> Unit)(ExpandCard)
            10 -> (function as (Any) -> Unit)(CollapseCard)
            11 -> (function as (Any) -> Unit)(PinCard)
            12 -> (function as (Any) -> Unit)(RemoveCard)
            // Kind 13 discards the callback's own result and reports true instead.
            13 -> {
                (function as () -> Any?).invoke()
                return true
            }
            else -> (function as () -> Unit).invoke()
        }
        return Unit
    }
}
