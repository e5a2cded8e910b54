/*
 * Registry contract: value check, keyed provider registration, value lookup and export to a map.
 */
package app.calls.ui;

import functions.Function0;

import java.util.Map;

public interface SaveRegistry {

    boolean accepts(Object value);

    ProviderEntry registerProvider(String key, Function0 valueProvider);

    Object consumeValue(String key);

    Map toMap();
}
