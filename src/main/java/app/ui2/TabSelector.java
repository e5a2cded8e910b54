/*
 * Applies a string key to the selected tab state. A recognized key sets its tab and clears the
 * reset flag, and the callback then runs for any non-null key. Contacts, messages and calls switch
 * only when that tab is in the allowed list, while voicemail switches without that check. An
 * unknown or disallowed key still runs the callback but leaves both states unchanged.
 */
package app.ui2;

import c7.u0_2;

import db.Continuation;

import eb.CoroutineSingletons;

import fb.SuspendLambda;

import java.util.List;

import mb.Function0;
import mb.Function2;

import p0.Z_2;

import yb.CoroutineScope;

import Za.Unit;

public final class TabSelector extends SuspendLambda implements Function2 {
  public final List $allowed;
  public final String $key;
  public final Function0 $onSelected;
  /**
   * Set to false through DialerScreens.setBooleanState each time a key selects a tab.
   */
  public final Z_2 $resetFlag;
  public final Z_2 $selected;

  public TabSelector(String str, List list, Function0 function0, Z_2 mutableState, Z_2 mutableState2, Continuation continuation) {
    super(2, continuation);
    this.$key = str;
    this.$allowed = list;
    this.$onSelected = function0;
    this.$selected = mutableState;
    this.$resetFlag = mutableState2;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    Z_2 mutableState = this.$selected;
    Z_2 mutableState2 = this.$resetFlag;
    return new TabSelector(this.$key, this.$allowed, this.$onSelected, mutableState, mutableState2, continuation);
  }

  @Override // mb.Function2
  public final Object invoke(Object obj, Object obj2) {
    TabSelector tabSelector = (TabSelector) create((CoroutineScope) obj, (Continuation) obj2);
    Unit unit = Unit.a;
    tabSelector.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    u0_2.K(obj);
    String str = this.$key;
    if (str != null) {
      // The hash chooses a case and equals confirms the exact text, so another string with the
      // same hash changes nothing.
      switch (str.hashCode()) {
        case -1018298903:
          // Voicemail is selected even when it is not in the allowed list.
          if (str.equals("voicemail")) {
            this.$selected.setValue(TabKind.Voicemail);
            DialerScreens.setBooleanState(this.$resetFlag, false);
            break;
          }
          break;
        case -567451565:
          if (str.equals("contacts") && this.$allowed.contains(TabKind.Contacts)) {
            this.$selected.setValue(TabKind.Contacts);
            DialerScreens.setBooleanState(this.$resetFlag, false);
            break;
          }
          break;
        case -462094004:
          if (str.equals("messages") && this.$allowed.contains(TabKind.Messages)) {
            this.$selected.setValue(TabKind.Messages);
            DialerScreens.setBooleanState(this.$resetFlag, false);
            break;
          }
          break;
        case 94425557:
          if (str.equals("calls") && this.$allowed.contains(TabKind.Calls)) {
            this.$selected.setValue(TabKind.Calls);
            DialerScreens.setBooleanState(this.$resetFlag, false);
            break;
          }
          break;
      }
    }
    // Runs for every non-null key, including a key like "calls" that changed nothing because Calls
    // was not allowed.
    if (this.$key != null) {
      this.$onSelected.invoke();
    }
    return Unit.a;
  }
}
