package app.calls.ui;

import composable.ComposableLambda;
import runtime.Composer;

// Keeps the saved state of keyed composable content and drops it once a key is forgotten.
public interface SaveableContent {
    /**
     * Renders content with state scoped to key; changed holds composer change flags.
     */
    void render(Object key, ComposableLambda content, Composer composer, int changed);

    void forget(Object key);
}
