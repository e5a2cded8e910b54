/*
 * Keeps a tab state inside an allowed list: if the current value is not in the list, it is
 * replaced by the list's first entry. The body never suspends, so each launch checks once and
 * returns Unit.
 */
package app.ui2;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class TabValidator extends SuspendLambda implements Function2<Object, Object, Object> {
  public final List $allowed;
  public final MutableState $state;

  public TabValidator(List list, MutableState mutableState, Continuation continuation) {
    super(2, continuation);
    this.$allowed = list;
    this.$state = mutableState;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    // A new run copies the same list and state.
    return new TabValidator(this.$allowed, this.$state, continuation);
  }

  @Override // mb.Function2
  public final Object invoke(Object obj, Object obj2) {
    TabValidator tabValidator = (TabValidator) create((CoroutineScope) obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    tabValidator.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ResultKt.throwOnFailure(obj);
    // Membership uses the list's contains, so the current value is compared by equality, not
    // identity.
    if (!this.$allowed.contains(this.$state.getValue())) {
      // The list must not be empty here, or get(0) throws IndexOutOfBoundsException.
      this.$state.setValue(this.$allowed.get(0));
    }
    return Unit.INSTANCE;
  }
}
