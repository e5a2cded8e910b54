/*
 * Declares a single accessor for a string key that implementers supply.
 */
package app.cloud.ui;

public interface KeyedItem {
    java.lang.String getKey();
}
