/*
 * Owns a BoundedStore built with 14 and, when the class loads, merges three key sets into an
 * ordered set with no duplicates.
 */
package app.keys;

import app.keysets.ExtraKeys;
import app.keysets.LegacyKeys;
import app.keysets.SupportedKeys;
import app.task.dispatch.BoundedStore;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class KeyRegistry {

    public final BoundedStore store = new BoundedStore(14);

    // Builds the combined key set; the result is not kept.
    static {
        Set set = new LinkedHashSet<>();
        // Order follows first insertion. A null KEYS here would make the class fail to initialize.
        set.addAll(LegacyKeys.KEYS);
        set.addAll(SupportedKeys.KEYS);
        set.addAll(ExtraKeys.KEYS);
        Collections.unmodifiableSet(set);
    }
}
