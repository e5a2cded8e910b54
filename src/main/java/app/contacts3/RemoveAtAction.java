/*
 * Removes the element at a fixed index from a SnapshotStateList when invoked; both kinds perform
 * the same removal.
 */
package app.contacts3;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RemoveAtAction implements Function0<Object> {
    public final int kind;
    public final SnapshotStateList<?> list;
    public final int index;



    public RemoveAtAction(SnapshotStateList<?> list, int index, int kind) {
        this.kind = kind;
        this.list = list;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // index is captured at construction. If the list has shrunk or shifted since then,
                // this removes a different element or throws IndexOutOfBoundsException.
                list.remove(index);
                return Unit.INSTANCE;
            default:
                list.remove(index);
                return Unit.INSTANCE;
        }
    }
}
