/*
 * Draws a bar whose colors depend on compact: Z2_2.c with M0.r_2.h when compact, otherwise Z2_2.b.
 * It sets ScreenComponents.titleContent as the title, a ContactLambda around onClick as navigation
 * content, and TopBarActions built from the remaining callbacks, state, context and enabled flag
 * as actions. All of these are then handed to l0.o_2.b.
 */
package app.contacts3;

import android.content.Context;

import common.ContactLambda;

import l0.Y2_2;
import l0.Z2_2;

import p0.Z_2;

public final class ContactFooter implements mb.d_2 {
    public final boolean compact;
    public final mb.a_2 onClick;
    public final mb.a_2 onLongClick;
    public final Z_2 state;
    public final Context context;
    public final mb.a_2 onSecondary;
    public final mb.a_2 onPrimary;
    public final boolean enabled;

    public ContactFooter(boolean compact, mb.a_2 onClick, mb.a_2 onLongClick, Z_2 state, Context context, mb.a_2 onSecondary, mb.a_2 onPrimary, boolean enabled) {
        this.compact = compact;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.state = state;
        this.context = context;
        this.onSecondary = onSecondary;
        this.onPrimary = onPrimary;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p0.G_2 composer = (p0.G_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // The body runs only when S accepts the change bits (low two bits not 2); otherwise V() is
        // called.
        if (composer.S(intValue & 1, (intValue & 3) != 2)) {
            Y2_2 barColors;
            if (this.compact) {
                composer.b0(899126000);
                float ignored = Z2_2.a;
                barColors = Z2_2.c(M0.r_2.h, composer);
                composer.p(false);
            } else {
                composer.b0(899239026);
                barColors = Z2_2.b(composer);
                composer.p(false);
            }

            z0.d_2 title = ScreenComponents.titleContent;
            mb.a_2 clickAction = this.onClick;
            // ContactLambda variant 6 wraps onClick, so onClick drives the navigation content
            // rather than an action.
            z0.d_2 navigationContent = z0.e_2.e(1859219007, new ContactLambda(6, clickAction), composer);

            mb.a_2 primaryAction = this.onPrimary;
            boolean isEnabled = this.enabled;
            mb.a_2 longClickAction = this.onLongClick;
            Z_2 currentState = this.state;
            Context currentContext = this.context;
            mb.a_2 secondaryAction = this.onSecondary;

            // The bar itself does not use onLongClick, onPrimary or onSecondary; TopBarActions
            // receives them along with the state, context and enabled flag.
            TopBarActions actions = new TopBarActions(longClickAction, currentState, currentContext, secondaryAction, primaryAction, isEnabled);
            z0.d_2 actionsContent = z0.e_2.e(2009790454, actions, composer);

            l0.o_2.b(title, null, navigationContent, actionsContent, 0.0f, null, barColors, composer, 3462, 178);
        } else {
            composer.V();
        }
        return Za.F_2.a;
    }
}
