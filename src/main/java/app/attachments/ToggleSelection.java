/*
 * Action that, in selection mode, adds the message's unique key to the selected set, or removes
 * the key when it is already there. Outside selection mode it changes nothing.
 */
package app.attachments;

import app.sms.Message2;

public final class ToggleSelection implements mb.a_2 {
    public final boolean $isSelectionMode;
    public final D0.s_2 $selectedIds;
    public final Message2 $item;

    public ToggleSelection(boolean isSelectionMode, D0.s_2 selectedIds, Message2 item) {
        this.$isSelectionMode = isSelectionMode;
        this.$selectedIds = selectedIds;
        this.$item = item;
    }

    @Override
    public final Object invoke() {
        if (this.$isSelectionMode) {
            Message2 message2 = this.$item;
            String key = message2.getUniqueKey();
            D0.s_2 selectedIds = this.$selectedIds;
            boolean selected = selectedIds.contains(key);
            // getUniqueKey is called twice, and the toggle relies on both calls returning the same
            // key.
            String currentKey = message2.getUniqueKey();
            if (selected) {
                selectedIds.remove(currentKey);
            } else {
                selectedIds.add(currentKey);
            }
        }
        return Za.F_2.a;
    }
}
