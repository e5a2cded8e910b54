/*
 * Passes a contact's number and the stored context to EditStrings.y when invoked, then returns
 * Unit. ListItemRenderer builds kind 0 and FavoriteListItemRenderer builds kind 1, and both
 * branches make the same call.
 */
package app.contacts3;

import android.content.Context;

import app.contacts2.Contact;

import app.defaults.EditStrings;

import mb.Function0;

import Za.Unit;

public final class OpenSettingsAction implements Function0 {
    public final int kind;
    public final Context context;
    public final Contact item;



    public OpenSettingsAction(Context context, Contact contact, int kind) {
        this.kind = kind;
        this.context = context;
        this.item = contact;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String number = this.item.number;
                EditStrings.y(this.context, number);
                return Unit.INSTANCE;
            default:
                Contact contact = this.item;
                EditStrings.y(this.context, contact.number);
                return Unit.INSTANCE;
        }
    }
}
