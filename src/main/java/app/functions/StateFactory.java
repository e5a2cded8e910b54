/*
 * Function0 with three behaviours selected by kind, each fixed by its own constructor. Kind 0
 * builds a new PageCountState at index with a zero offset fraction and the given count provider,
 * which is how rememberPageCountState creates its state; kind 1 calls d(index) on the b field of
 * the widget's e value; kind 2 removes index from owner.O and returns Unit.
 */
package app.functions;

import mb.Function0;

import Za.Unit;

public final class StateFactory implements Function0 {
    public final int kind;
    public final int index;
    public final Object source;

    public StateFactory(int index, Function0 countProvider) {
        this.kind = 0;
        this.index = index;
        this.source = countProvider;
    }

    public StateFactory(Uc.m widget, int mode) {
        this.kind = 1;
        this.source = widget;
        // In this form index holds the mode argument.
        this.index = mode;
    }

    public StateFactory(gc.o_2 owner, int key, gc.b_2 serverId) {
        this.kind = 2;
        this.source = owner;
        this.index = key;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    Object defaultSaver = PageCountState.DEFAULT_SAVER;
                    Function0 countProvider = (Function0) source;
                    int index = this.index;
                    return new PageCountState(index, 0.0F, countProvider);
                }
            case 1:
                return ((p1.K_2) ((Uc.m) source).e).b.d(index);
            default:
                {
                    gc.o_2 owner = (gc.o_2) source;
                    int index = this.index;
                    owner.z.getClass();
                    // The removal locks on owner, so it cannot interleave with other code that
                    // synchronizes on the same object.
                    synchronized (owner) {
                        owner.O.remove(index);
                    }
                    return Unit.a;
                }
        }
    }
}
