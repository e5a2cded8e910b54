/*
 * Lazy-list item renderer: for the index it is given, it reads that CloudThread from items and
 * draws a ContactCard whose click passes the thread to itemContent. Unknown change flags for the
 * scope and the index are filled in by asking the composer, and the body may be skipped only when
 * both are reported unchanged and the composer is skipping. The click lambda is held in a
 * remembered slot inside a replace group.
 */
package app.cloud.ui;

import androidx.compose.foundation.lazy.LazyItemScope;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.functions.Function1;

public final class ItemListContent implements Function4 {
    public final Function1 itemContent;
    public final List items;
    public final boolean selectable;

    public ItemListContent(List items, Function1 itemContent, boolean selectable) {
        this.items = items;
        this.selectable = selectable;
        this.itemContent = itemContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        // When neither bit of 6 is set, the scope's change state is unknown, so it is compared
        // now: 4 marks it changed and 2 unchanged; the 48 mask does the same for the index with 32
        // and 16.
        if ((changed & 6) == 0) {
            changed |= composer.changed(lazyItemScope) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            changed |= composer.changed(index) ? 32 : 16;
        }
        // For example, flags 2 | 16 | 128 with bit 1 clear mask to 146, so the body may be
        // skipped; a 4 or 32 from a real change makes the masked value differ and forces
        // composition.
        boolean shouldCompose = (changed & 147) != 146;
        if (shouldCompose || !composer.getSkipping()) {
            CloudThread cloudThread = (CloudThread) this.items.get(index);
            composer.startReplaceGroup(-1693822892);
            Function1 function1 = this.itemContent;
            boolean callbackChanged = composer.changed(function1);
            boolean threadChanged = composer.changedInstance(cloudThread);
            Object onClick = composer.rememberedValue();
            // The remembered click action is rebuilt when the callback or the item changes
            if ((callbackChanged | threadChanged) || onClick == Composer.Companion.getEmpty()) {
                onClick = (Function0<Unit>) () -> {
                    function1.invoke(cloudThread);
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(onClick);
            }
            CloudMessageScreensKt.ContactCard(cloudThread, this.selectable, (Function0) onClick, composer, 392);
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
