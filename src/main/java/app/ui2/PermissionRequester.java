/*
 * Builds a list of Android runtime permission names and hands it to the launcher in one call when
 * the coroutine runs. The minimal flag picks a short set (contacts, plus notifications on API 33+)
 * or a full set that also asks for SMS and, when calling is enabled, call and Bluetooth
 * permissions. The body never suspends, so invoke runs it straight through and returns Unit.
 */
package app.ui2;

import android.os.Build;

import app.defaults.WalletHelpers;

import app.settings.AppSettings;

import Bb.W_2;
import Bb.l0_2;

import c7.u0_2;

import db.Continuation;

import eb.CoroutineSingletons;

import fb.SuspendLambda;

import mb.Function2;

import yb.CoroutineScope;

import Za.Unit;

public final class PermissionRequester extends SuspendLambda implements Function2 {
  public final g.h_2 $launcher;
  /**
   * True selects the short contacts and notifications list.
   */
  public final boolean $minimal;

  public PermissionRequester(g.h_2 launcher, boolean z, Continuation continuation) {
    super(2, continuation);
    this.$launcher = launcher;
    this.$minimal = z;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    // Each new continuation gets a fresh instance carrying the same launcher and flag.
    return new PermissionRequester(this.$launcher, this.$minimal, continuation);
  }

  @Override // mb.Function2
  public final Object invoke(Object obj, Object obj2) {
    PermissionRequester permissionRequester = (PermissionRequester) create((CoroutineScope) obj, (Continuation) obj2);
    Unit unit = Unit.a;
    permissionRequester.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    u0_2.K(obj);
    String[] permissions;
    if (this.$minimal) {
      bb.b_2 builder = WalletHelpers.newListBuilder();
      // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices never have
      // it requested.
      if (Build.VERSION.SDK_INT >= 33) {
        builder.add("android.permission.POST_NOTIFICATIONS");
      }
      builder.add("android.permission.READ_CONTACTS");
      builder.add("android.permission.WRITE_CONTACTS");
      permissions = (String[]) WalletHelpers.finishOrEmpty(builder).toArray(new String[0]);
    } else {
      bb.b_2 builder2 = WalletHelpers.newListBuilder();
      builder2.add("android.permission.READ_CONTACTS");
      builder2.add("android.permission.WRITE_CONTACTS");
      builder2.add("android.permission.READ_SMS");
      builder2.add("android.permission.RECEIVE_SMS");
      builder2.add("android.permission.SEND_SMS");
      W_2 callingSetting = AppSettings.callingEnabled;
      // The setting is read when the coroutine runs, so a later run reflects any change to it.
      if (((Boolean) ((l0_2) callingSetting.a).getValue()).booleanValue()) {
        builder2.add("android.permission.CALL_PHONE");
        builder2.add("android.permission.READ_CALL_LOG");
        builder2.add("android.permission.ANSWER_PHONE_CALLS");
      }
      if (Build.VERSION.SDK_INT >= 33) {
        builder2.add("android.permission.POST_NOTIFICATIONS");
        if (((Boolean) ((l0_2) callingSetting.a).getValue()).booleanValue()) {
          // Added only when the device is on API 33+ and calling is enabled.
          builder2.add("android.permission.BLUETOOTH_CONNECT");
        }
      }
      permissions = (String[]) WalletHelpers.finishOrEmpty(builder2).toArray(new String[0]);
    }
    // The whole array goes out in one call, with null as the second argument.
    this.$launcher.a(permissions, null);
    return Unit.a;
  }
}
