/*
 * Builds a deletion prompt such as "Delete 3 calls?" as a two-argument composable function taking
 * a Composer and an Integer. The kind picks the noun and the count picks singular or plural. The
 * finished text goes to S2_2.b together with the composer.
 */
package app.calls;

import l0.S2_2;

import mb.Function2;

import p0.Composer;

import Za.Unit;

public final class DeleteConfirmDialog implements Function2 {
    public final int kind;
    public final int count;

    /**
     * Arguments come count first and kind second, the reverse of the field order, so a call site
     * that swaps them gets the wrong noun or number.
     */
    public DeleteConfirmDialog(int count, int kind) {
        this.kind = kind;
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // Kind 0 says calls, 1 messages, 2 conversations, and any other value voicemails.
        switch (kind) {
            case 0:
                // Only the low two bits of the Integer matter here: 2 gives S(0, false) and 3
                // gives S(1, true). When S returns false, only V runs and no text is built.
                if (!composer.S(changed & 1, (changed & 3) != 2)) {
                    composer.V();
                } else {
                    int count = this.count;
                    // A count of 1 gives "Delete 1 call?", while 0, 2 or a negative count all take
                    // the "s", as in "Delete 0 calls?".
                    S2_2.b("Delete " + count + " call" + (count == 1 ? "" : "s") + "?", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 1:
                if (!composer.S(changed & 1, (changed & 3) != 2)) {
                    composer.V();
                } else {
                    int count2 = this.count;
                    S2_2.b("Delete " + count2 + " message" + (count2 == 1 ? "" : "s") + "?", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 2:
                if (!composer.S(changed & 1, (changed & 3) != 2)) {
                    composer.V();
                } else {
                    int count3 = this.count;
                    S2_2.b("Delete " + count3 + " conversation" + (count3 == 1 ? "" : "s") + "?", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            // Every kind other than 0, 1 and 2, negative values included, reaches this branch.
            default:
                if (!composer.S(changed & 1, (changed & 3) != 2)) {
                    composer.V();
                } else {
                    int count4 = this.count;
                    S2_2.b("Delete " + count4 + " voicemail" + (count4 == 1 ? "" : "s") + "?", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                }
                return Unit.INSTANCE;
        }
    }
}
