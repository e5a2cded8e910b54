/*
 * Helpers that always throw: requireArgument raises IllegalArgumentException and checkState raises
 * IllegalStateException, each with the given message.
 */
package app.core;

public abstract class Checks {
    public static final void requireArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void checkState(String message) {
        throw new IllegalStateException(message);
    }
}
