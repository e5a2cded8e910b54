/*
 * render wraps each key's content in a restart group and remembers one RegistryHolder per key,
 * built from that key's entry in savedValues. It provides that holder to the content through two
 * composition locals. A disposable effect made from ActionMenuCallback is remembered per store,
 * key and holder. The static saver pairs ContentLambda id 0, which copies each registry in keyMap
 * back into savedValues, with StaticLambda(20).
 */
package app.calls.ui;

import app.core.ReceiverLambda;
import app.core.StaticLambda;

import app.utils.StateSaver;

import collection.CardViewModel;
import collection.MapGroups;

import composable.ComposableLambda;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import lang.Unit;

import app.telephony.compat.SavedStateOwnerHolder;

import runtime.Composer;
import runtime.ComposerDefaults;
import runtime.ComposerHelper;
import runtime.CompositionLocalKey;
import runtime.LocalBinding;
import runtime.ScopeUpdate;

// Keeps saved values per key and gives each rendered key its own save registry.
public final class SavedSlotStore implements SaveableContent {

    /**
     * Shared with the saver: render reads each key's entry from this map, and ContentLambda id 0
     * rewrites it.
     */
    public final Map savedValues;
    /**
     * The saver reads its values as SaveRegistry objects, and forget removes keys from it.
     */
    public final CardViewModel keyMap = new CardViewModel();
    public SaveRegistry registry;
    public final ReceiverLambda canSave = new ReceiverLambda(this, 1);
    public static final StateSaver saver = new StateSaver(2, new ContentLambda(0, (byte) 0), new StaticLambda(20));

    public SavedSlotStore(Map map) {
        savedValues = map;
        long[] emptyGroups = MapGroups.EMPTY;
    }

    @Override
    public final void render(final Object key, final ComposableLambda content, Composer composer, final int changed) {
        final Composer composer2 = composer;
        composer2.startRestartGroup(533563200);
        int i = changed;
        // Fills in the key's change bits only when the caller left them unset: 4 if the key
        // changed, 2 if not. The content and this store use the same scheme at 32/16 and 256/128.
        if ((changed & 6) == 0) {
            i |= composer2.changed(key) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            i |= composer2.changed(content) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            i |= composer2.changed(this) ? 256 : 128;
        }
        // 147 keeps bit 0 and the three unchanged bits 2, 16 and 128. The second argument is
        // therefore false only for 146, when all three inputs are unchanged and bit 0 is clear.
        if (composer2.shouldExecute(i & 1, (i & 147) != 146)) {
            composer2.startReusableGroup(key);
            Object remembered = composer2.rememberedValue();
            if (remembered == ComposerDefaults.empty) {
                // Runs only when no value is remembered yet. A key that canSave rejects throws
                // IllegalArgumentException before any registry is built.
                if (!(Boolean) canSave.invoke(key)) {
                    throw new IllegalArgumentException(("Type of the key " + key + " is not supported. On Android you can only use types which can be stored inside the Bundle.").toString());
                }
                // Map.get gives null for a key with no saved entry, and that null goes to the new
                // MapSaveRegistry as is.
                Map map1 = (Map) savedValues.get(key);
                CompositionLocalKey registryLocal = RegistryLocals.registry;
                MapSaveRegistry arg1 = new MapSaveRegistry(map1, canSave);
                RegistryHolder regHolder = new RegistryHolder(arg1);
                composer2.updateRememberedValue(regHolder);
                remembered = regHolder;
            }
            RegistryHolder holder = (RegistryHolder) remembered;
            LocalBinding[] providedValueArr = new LocalBinding[2];
            providedValueArr[0] = RegistryLocals.registry.provides(holder);
            providedValueArr[1] = SavedStateOwnerHolder.local.provides(holder);
            int providerChanged = i & 112;
            ComposerHelper.provide(providedValueArr, content, composer2, 8 | providerChanged);
            Unit arg2 = Unit.INSTANCE;
            // The non-short-circuit | makes all three changed calls run before deciding whether to
            // rebuild the effect.
            boolean i2 = composer2.changed(this) | composer2.changed(key);
            boolean i3 = i2 | composer2.changed(holder);
            Object effect = composer2.rememberedValue();
            if (i3 || (effect == ComposerDefaults.empty)) {
                ActionMenuCallback arg3 = new ActionMenuCallback(this, key, holder, 0);
                composer2.updateRememberedValue(arg3);
                effect = arg3;
            }
            ComposerHelper.disposableEffect(arg2, (Function1) effect, composer2);
            if (composer2.reusing) {
                if (composer2.reader.parent == composer2.reusingGroup) {
                    composer2.reusingGroup = -1;
                    composer2.reusing = false;
                }
            }
            composer2.end(false);
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdate scope = composer2.endRestartGroup();
        if (scope != null) {
            // On restart, ScreenLambda kind 0 calls render again with the same key and content and
            // the original changed value.
            scope.block = new ScreenLambda(this, key, content, changed, 0);
        }
    }

    @Override
    public final void forget(final Object key) {
        // Saved values are dropped only when keyMap.remove returns null, so a key still present in
        // keyMap keeps its savedValues entry.
        if (keyMap.remove(key) == null) {
            savedValues.remove(key);
        }
    }
}
