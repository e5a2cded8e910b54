package app.cloud.ui;

import androidx.compose.foundation.lazy.LazyItemScope;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Row content for a lazy list. It draws items[index] as a ContactCard, and every row uses the same
 * selectable flag.
 */
public final class ItemListContent implements mb.f_2 {
    public final Function1 itemContent;
    public final List items;
    public final boolean selectable;

    public ItemListContent(List items, Function1 itemContent, boolean selectable) {
        this.items = items;
        this.selectable = selectable;
        this.itemContent = itemContent;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        p0.G_2 composer = (p0.G_2) obj3;
        int changed = ((Number) obj4).intValue();
        // The scope and index bits are added only when the caller left them unset. The masked
        // result then decides between drawing the row and the else branch.
        if ((changed & 6) == 0) {
            changed |= composer.f(lazyItemScope) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            changed |= composer.d(index) ? 32 : 16;
        }
        boolean shouldCompose = (changed & 147) != 146;
        if (composer.S(changed & 1, shouldCompose)) {
            // An index outside items throws here.
            CloudThread cloudThread = (CloudThread) this.items.get(index);
            composer.b0(-1693822892);
            Function1 function1 = this.itemContent;
            boolean callbackChanged = composer.f(function1);
            boolean threadChanged = composer.h(cloudThread);
            Object onClick = composer.P();
            // The remembered click action is rebuilt when the callback or the item changes
            if ((callbackChanged | threadChanged) || onClick == p0.j_2.a) {
                onClick = new app.calls.BoundCallbackAction(1, function1, cloudThread);
                composer.m0(onClick);
            }
            CloudMessageScreensKt.ContactCard(cloudThread, this.selectable, (mb.a_2) onClick, composer, 392);
            composer.p(false);
        } else {
            composer.V();
        }
        return Za.F_2.a;
    }
}
