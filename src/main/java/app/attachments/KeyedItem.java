package app.attachments;

/**
 * Interface for items that have a key.
 */
public interface KeyedItem {
    /**
     * Nothing here forbids a null key or duplicate keys across items.
     */
    String getKey();
}
