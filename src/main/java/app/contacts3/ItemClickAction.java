/*
 * Toggles a contact's number through BlockListViewModel.toggleBlockedNumber when invoked.
 * ListItemRenderer builds kind 0 and FavoriteListItemRenderer builds kind 1, and both kinds make
 * the same call with getNumber().
 */
package app.contacts3;

import app.contacts2.Contact;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ItemClickAction implements Function0<Object> {
    public final int kind;
    public final BlockListViewModel viewModel;
    public final Contact item;



    public ItemClickAction(BlockListViewModel viewModel, Contact contact, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.item = contact;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String number = this.item.getNumber();
                viewModel.toggleBlockedNumber(number);
                return Unit.INSTANCE;
            default:
                String itemNumber = this.item.getNumber();
                viewModel.toggleBlockedNumber(itemNumber);
                return Unit.INSTANCE;
        }
    }
}
