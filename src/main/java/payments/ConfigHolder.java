/*
 * Holds one ContactsManager, set once at construction, in the field config.
 */
package payments;

import app.utils.ContactsManager;

public final class ConfigHolder {
    public final ContactsManager config;

    public ConfigHolder(ContactsManager contactsManager) {
        this.config = contactsManager;
    }
}
