package app.ui2;

import c7.u0_2;

import db.Continuation;

import eb.CoroutineSingletons;

import fb.SuspendLambda;

import java.util.List;

import mb.Function2;

import p0.Z_2;

import yb.CoroutineScope;

import Za.Unit;

/**
 * Keeps $state inside $allowed. An out-of-list value is replaced by the first allowed entry, and a
 * valid value is left alone.
 */
public final class TabValidator extends SuspendLambda implements Function2 {
  public final List $allowed;
  public final Z_2 $state;

  public TabValidator(List list, Z_2 mutableState, Continuation continuation) {
    super(2, continuation);
    this.$allowed = list;
    this.$state = mutableState;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new TabValidator(this.$allowed, this.$state, continuation);
  }

  @Override // mb.Function2
  public final Object invoke(Object obj, Object obj2) {
    TabValidator tabValidator = (TabValidator) create((CoroutineScope) obj, (Continuation) obj2);
    Unit unit = Unit.a;
    tabValidator.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    u0_2.K(obj);
    if (!this.$allowed.contains(this.$state.getValue())) {
      // $allowed must not be empty here, or get(0) throws IndexOutOfBoundsException.
      this.$state.setValue(this.$allowed.get(0));
    }
    return Unit.a;
  }
}
