/*
 * A no-argument callback that holds a D0.s_2 and a String, and the constructor used to build it
 * chooses what invoke does with them.
 */
package app.attachments;

import app.recipients.RecipientComponents;

public final class CacheRemoveAction implements mb.a_2
{
    public final int kind;
    public final D0.s_2 cache;
    public final String key;

    /**
     * Passing the list first selects kind 0, where invoke removes key from cache.
     */
    public CacheRemoveAction(D0.s_2 list, String name)
    {
        this.kind = 0;
        this.cache = list;
        this.key = name;
    }

    /**
     * Passing the name first selects kind 1, where invoke calls
     * RecipientComponents.toggleRecipient with the name as both its second and third argument.
     */
    public CacheRemoveAction(String name, D0.s_2 list)
    {
        this.kind = 1;
        this.key = name;
        this.cache = list;
    }

    @Override
    public final Object invoke()
    {
        Za.F_2 U;
        switch(this.kind)
        {
            case 0:
            this.cache.remove(this.key);
            U = Za.F_2.a;
            break;
            default:
            final D0.s_2 list = this.cache;
            final String name = this.key;
            RecipientComponents.toggleRecipient(list, name, name);
            U = Za.F_2.a;
            break;
        }

        return U;
    }
}
