/*
 * Abstract base with a final priority and id; subclasses implement compose for a PostalAddress.
 */
package app.model;

import app.address.PostalAddress;

public abstract class Action2 {
    public final int priority;
    public final int id;

    public Action2(int priority, int id) { this.priority = priority; this.id = id; }

    public abstract void compose(PostalAddress address);
}
