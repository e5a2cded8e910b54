/*
 * Adapts a CardNumberController to ZeroArgFunction: invoke dispatches a CardCompletedEvent built
 * from the controller's state, currentValue() and options. getFunctionDelegate exposes a reference
 * to the controller's onCardNumberCompleted, and equals and hashCode both compare that reference.
 * As a result, two adapters over the same controller compare equal.
 */
package app.card

import app.callbacks.ZeroArgFunction
import app.cardinput.CardCompletedEvent
import app.cardinput.CardNumberController
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

class CardNumberCompletedFunction(
    val controller: CardNumberController
) : ZeroArgFunction, FunctionAdapter {
    override fun invoke() {
        controller.dispatch(
            CardCompletedEvent(
                0,
                controller.state,
                controller.currentValue(),
                controller.options
            )
        )
    }

    override fun getFunctionDelegate(): Function<*> {
        return FunctionReferenceImpl(
            0,
            controller,
            CardNumberController::class.java,
            "onCardNumberCompleted",
            "onCardNumberCompleted()V",
            0
        )
    }

    override fun equals(other: Any?): Boolean {
        // Equality accepts any object that is both a ZeroArgFunction and a FunctionAdapter, not
        // only this class, as long as its delegate reference is equal.
        if (other is ZeroArgFunction && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
