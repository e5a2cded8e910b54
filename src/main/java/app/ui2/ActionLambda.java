/*
 * Packs the arguments of two actions into three shared Object slots plus a boolean, and invoke
 * casts them back by kind, so each constructor's slot layout must match its branch.
 */
package app.ui2;

import androidx.compose.animation.core.AnimationSpec;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.material.ModalBottomSheetValue;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.ui.unit.Density;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

/**
 * One class covers two actions chosen by kind: 0 runs or launches the page advance, and 1 builds
 * a ModalBottomSheetState.
 */
public final class ActionLambda implements Function0 {
    public final int kind;
    public final Object action;
    public final Object scope;
    public final Object state;
    public final boolean immediate;

    /**
     * Kind 1 layout: action holds the Density, scope holds the confirm callback and state holds
     * the AnimationSpec.
     */
    public ActionLambda(Density density, Function1 confirmValueChange, AnimationSpec animationSpec, boolean immediate) {
        this.kind = 1;
        this.action = density;
        this.scope = confirmValueChange;
        this.state = animationSpec;
        this.immediate = immediate;
    }

    /**
     * Kind 0 layout: action holds the callback, scope holds the CoroutineScope and state holds the
     * PagerState.
     */
    public ActionLambda(PagerState pageCountState, Function0 action, CoroutineScope coroutineScope, boolean immediate) {
        this.kind = 0;
        this.immediate = immediate;
        this.action = action;
        this.scope = coroutineScope;
        this.state = pageCountState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // With immediate set, the stored callback runs on the calling thread. Otherwise a
                // PageAutoAdvance coroutine is launched on the scope with the default start, and
                // invoke returns without waiting for it.
                if (this.immediate) {
                    ((Function0) this.action).invoke();
                } else {
                    PagerState pageCountState = (PagerState) this.state;
                    PageAutoAdvance pageAutoAdvance = new PageAutoAdvance(pageCountState, null);
                    BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, pageAutoAdvance);
                }
                return Unit.INSTANCE;
            // Any kind other than 0 lands here, so the sheet always starts Hidden and immediate
            // becomes its last constructor argument.
            default:
                ModalBottomSheetValue hidden = ModalBottomSheetValue.Hidden;
                AnimationSpec animationSpec = (AnimationSpec) this.state;
                boolean immediate = this.immediate;
                Density density = (Density) this.action;
                Function1 confirmValueChange = (Function1) this.scope;
                return new ModalBottomSheetState(hidden, density, confirmValueChange, animationSpec, immediate);
        }
    }
}
