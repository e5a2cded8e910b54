/*
 * Each instance captures an owner, an argument, a content value and flags, and invoke switches on
 * kind to call one composable with them, taking its first argument as the Composer. Kinds 0 and 4
 * re-enter a store's render method. Kinds 1 to 3 and 5 to 12 call container, layout, settings,
 * dialer, voicemail and field composables, and any other kind calls the content lambda itself.
 * Three constructors fix the kind; the general one takes it as its last parameter, which is how
 * SavedSlotStore builds kind 0.
 */
package app.calls.ui;

import androidx.compose.ui.Modifier;

import app.calls.DialerScreenKt;

import app.defaults.CloseableKt;

import app.settings.SetupScreens;

import app.shared.misc.ContactUpdateLambda;

import app.dornerex.phone.data.backend.ForwardingSteps;

import app.textmenu.MenuState;

import app.voicemail.ui.VoicemailScreens;

import composable.ComposableLambda;

import contacts.ContactsManager;

import container.ContainerState;
import container.Containers;

import fields.CardField;
import fields.FieldLayouts;

import functions.Function0;
import functions.Function2;

import graphics.ButtonIcon;

import kotlin.jvm.functions.Function1;

import lang.Function;
import lang.Unit;

import layout.ItemProvider;
import layout.ItemStateStore;
import layout.LayoutItems;

import layouts.ContentLayouts;

import placement.Placement;
import placement.PlacementSpec;

import role.DialerRoleCompanion;

import runtime.Composer;
import runtime.ComposerHelper;
import runtime.Contact;

import style.Background;

// Restart lambda that calls a composable again with the arguments it captured.
public final class ScreenLambda implements Function2 {
    /**
     * Chooses the branch in invoke. Values outside 0 to 12 go to the default branch, which is
     * where the kind-13 constructor lands.
     */
    public final int kind;
    public final Object owner;
    public final Object argument;
    public final int flags;
    public final Object content;

    /**
     * Fixes kind 3 and keeps changed as flags. invoke passes flags to LayoutItems.item as its own
     * argument, while the change-flags argument is updateChangedFlags(1).
     */
    public ScreenLambda(ItemProvider owner, Object key, int changed, Object content, int unused) {
        kind = 3;
        this.owner = owner;
        this.argument = key;
        this.flags = changed;
        this.content = content;
    }

    /**
     * Fixes kind 1 and stores its last parameter as flags. invoke passes flags as the final
     * argument to Containers.container after updateChangedFlags(1).
     */
    public ScreenLambda(Modifier owner, ContainerState state, Function1 content, int changed, int flags) {
        kind = 1;
        this.owner = owner;
        this.argument = state;
        this.content = content;
        this.flags = flags;
    }

    /**
     * The kind comes last here, so SavedSlotStore passes 0 after the changed value to get the
     * render branch.
     */
    public ScreenLambda(Object owner, Object argument, Function content, int flags, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
        this.content = content;
        this.flags = flags;
    }

    /**
     * Fixes kind 13, so invoke takes the default branch and calls content with argument first and
     * owner second.
     */
    public ScreenLambda(ComposableLambda content, Object argument, Object owner, int flags) {
        kind = 13;
        this.content = content;
        this.argument = argument;
        this.owner = owner;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object objArg, Object objArg_2) {
        Object composer = objArg;
        switch (kind) {
            // These branches cast and unbox the second argument, so it must be a non-null Integer,
            // though its value does not reach the call.
            case 0:
                ((Integer) objArg_2).intValue();
                // Sets bit 0 on the captured flags before updateChangedFlags, as most numbered
                // branches do.
                int i8 = ComposerHelper.updateChangedFlags(flags | 1);
                ((SavedSlotStore) owner).render(argument, (ComposableLambda) content, (Composer) composer, i8);
                return Unit.INSTANCE;
            case 1:
                ((Integer) objArg_2).intValue();
                int i10 = ComposerHelper.updateChangedFlags(1);
                Containers.container((Modifier) owner, (ContainerState) argument, (Function1) content, (Composer) composer, i10, flags);
                return Unit.INSTANCE;
            case 2:
                ((Integer) objArg_2).intValue();
                Containers.content((ContainerState) owner, (Modifier) argument, (ComposableLambda) content, (Composer) composer, ComposerHelper.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 3:
                ((Integer) objArg_2).intValue();
                LayoutItems.item((ItemProvider) owner, argument, flags, content, (Composer) composer, ComposerHelper.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Same re-entry as kind 0, but into an ItemStateStore's render.
            case 4:
                ((Integer) objArg_2).intValue();
                ((ItemStateStore) owner).render(argument, (ComposableLambda) content, (Composer) composer, ComposerHelper.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 5:
                // Only branch that skips the Integer cast of the second argument, so a null there
                // is not rejected.
                DialerScreenKt.IconTextButton(
                        (ButtonIcon) owner,
                        (String) argument,
                        (Function0) content,
                        (Composer) composer,
                        ComposerHelper.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 6:
                ((Integer) objArg_2).intValue();
                int i7 = ComposerHelper.updateChangedFlags(flags | 1);
                ((ContactUpdateLambda) owner).render((Object[]) argument, (Function1) content, (Composer) composer, i7);
                return Unit.INSTANCE;
            case 7:
                ((Integer) objArg_2).intValue();
                SetupScreens.settingItem((String) owner, (String) argument, (Function0) content, (Composer) composer, ComposerHelper.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 8:
                ((Integer) objArg_2).intValue();
                DialerRoleCompanion.item(
                        (MenuState) owner,
                        (ContactsManager) argument,
                        (Function0) content,
                        (Composer) composer,
                        ComposerHelper.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 9:
                ((Integer) objArg_2).intValue();
                VoicemailScreens.ForwardingInstructions((String) owner, (ForwardingSteps) argument, (Function0) content, (Composer) composer, ComposerHelper.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 10:
                ((Integer) objArg_2).intValue();
                ContentLayouts.layout((Modifier) owner, (Contact) argument, (ComposableLambda) content, (Composer) composer, ComposerHelper.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 11:
                ((Integer) objArg_2).intValue();
                CloseableKt.wrap((Background) owner, (Placement) argument, (ComposableLambda) content, (Composer) composer, ComposerHelper.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 12:
                ((Integer) objArg_2).intValue();
                FieldLayouts.field((CardField) owner, (PlacementSpec) argument, (ComposableLambda) content, (Composer) composer, ComposerHelper.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            // Here updateChangedFlags runs on the raw flags and bit 0 is set on its result, the
            // reverse of the order in the numbered branches.
            default:
                ((Integer) objArg_2).intValue();
                ((ComposableLambda) content).call(
                        argument,
                        owner,
                        (Composer) composer,
                        ComposerHelper.updateChangedFlags(flags) | 1);
                return Unit.INSTANCE;
        }
    }
}
