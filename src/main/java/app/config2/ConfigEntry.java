/*
 * Holds one immutable configuration entry: its key and value, display label, unit, hint,
 * description, default value, a ContactDetails schema and an integer priority. The constructor
 * sets each field once without checks, so any of them may be null.
 */
package app.config2;

import app.contact.ContactDetails;

public final class ConfigEntry {
  public final String key;

  public final String value;

  public final String label;

  public final String unit;

  public final ContactDetails schema;

  public final String hint;

  public final String description;

  public final String defaultValue;

  public final int priority;

  public ConfigEntry(String key, String value, String label, String unit,
      ContactDetails schema, String hint, String description,
      String defaultValue, int priority) {
    this.key = key;
    this.value = value;
    this.label = label;
    this.unit = unit;
    this.schema = schema;
    this.hint = hint;
    this.description = description;
    this.defaultValue = defaultValue;
    this.priority = priority;
  }
}
