/*
 * A no-argument callback that changes a shared D0.s_2 collection according to kind. Kinds 2 and 3
 * add a new ContactDraft with empty text and the value 1 or 2, and every other kind, including
 * values above 8, clears the collection. Every branch returns Za.F_2.a.
 */
package app.calls;

import app.contacts.ContactDraft;

public final class ItemsReset implements mb.a_2 {
    public final int kind;
    public final D0.s_2 items;

    public ItemsReset(D0.s_2 items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.items.clear();
                return Za.F_2.a;
            }

            case 1: {
                this.items.clear();
                return Za.F_2.a;
            }

            case 2: {
                // Each call appends a fresh draft, so repeated calls add more entries rather than
                // replacing one.
                ContactDraft draft = new ContactDraft("", 1);
                this.items.add(draft);
                return Za.F_2.a;
            }

            case 3: {
                ContactDraft draft = new ContactDraft("", 2);
                this.items.add(draft);
                return Za.F_2.a;
            }

            case 4: {
                this.items.clear();
                return Za.F_2.a;
            }

            case 5: {
                this.items.clear();
                return Za.F_2.a;
            }

            case 6: {
                this.items.clear();
                return Za.F_2.a;
            }

            case 7: {
                this.items.clear();
                return Za.F_2.a;
            }

            case 8: {
                this.items.clear();
                return Za.F_2.a;
            }

            default: {
                this.items.clear();
                return Za.F_2.a;
            }
        }
    }
}
