package app.input

import app.ui2.onKeyEvent

/**
 * Where the Enter, centre and arrow keys go while a screen wants them: [keyHandler] is the handler
 * that DialerScreens holds as onKeyEvent (DisposeRunnable's kind 9 finds a CallControlHandler
 * there), called with the key code and answering whether it took the key.
 */
object KeyRouter {
    @Suppress("UNCHECKED_CAST")
    var keyHandler: ((Any?) -> Any?)?
        get() = onKeyEvent as ((Any?) -> Any?)?
        set(value) {
            onKeyEvent = value as ((Int) -> Boolean)?
        }
}
