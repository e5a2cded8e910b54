/*
 * Packs three different composable bodies into one two-argument function, with kind picking which
 * call invoke makes. Each constructor sets kind and fills the shared fields in its own order, so
 * first, second, flag and number mean different things per kind. invoke casts them back to match.
 */
package app.ui2;

import B.E_2;

import app.defaults.ActionButtons;
import app.defaults.EditStrings;

import androidx.compose.ui.Modifier;

import e0.f0_2;

import java.util.List;

import p0.G_2;
import p0.Z_2;
import p0.p_2;

import z0.e_2;

import mb.Function0;
import mb.Function2;

import Za.Unit;

public final class ContentLambda2 implements Function2 {
  /**
   * 0 runs the animated card content, 1 the action button, 2 the edit section.
   */
  public final int kind;

  public final Object first;

  public final boolean flag;

  /**
   * Kinds 1 and 2 pass it with the lowest bit set through p_2.J; kind 0 hands it unchanged to
   * AnimatedVisibilityContent.
   */
  public final int number;

  public final Object second;

  public ContentLambda2(
      int i, List list, Z_2 mutableState, boolean z) {
    this.kind = 0;
    this.first = list;
    this.flag = z;
    this.number = i;
    this.second = mutableState;
  }

  public ContentLambda2(
      Modifier modifier, Function0 function0, boolean z, int i) {
    this.kind = 1;
    this.first = modifier;
    this.second = function0;
    this.flag = z;
    this.number = i;
  }

  public ContentLambda2(
      boolean z, A1.j_2 value, f0_2 extra, int i) {
    this.kind = 2;
    this.flag = z;
    this.first = value;
    this.second = extra;
    this.number = i;
  }

  @Override 
  public final Object invoke(Object obj, Object obj2) {
    int i = this.kind;
    int i2 = this.number;
    switch (i) {
      case 0:
        G_2 composer = (G_2) obj;
        int intValue = (Integer) obj2;
        // S gets bit 0 of the flags and whether the low two bits differ from 2; when it returns
        // false the body is skipped through V.
        if (composer.S(intValue & 1, (intValue & 3) != 2)) {
            boolean isNotEmpty = ((Number) UiDefaults.defaultTextStyle.getValue()).intValue() > 0;
            List list = (List) this.first;
            boolean z = false;
            // Visible only with more than one item and a default text style value of zero or less;
            // a one-item list stays hidden.
            if (list.size() > 1 && !isNotEmpty) {
                z = true;
            }
            E_2.c(z, null, OnboardAnimations.cardEnterAnimation, OnboardAnimations.cardExitAnimation, null, e_2.e(-38745256, new AnimatedVisibilityContent(this.number, (List) this.first, (Z_2) this.second, this.flag), composer), composer, 196608, 18);
        } else {
            composer.V();
        }
        return Unit.a;
      case 1:
        G_2 composer2 = (G_2) obj;
        ((Integer) obj2).getClass();
        ActionButtons.ActionButton((Modifier) this.first, (Function0) this.second, this.flag, composer2, p_2.J(i2 | 1));
        return Unit.a;
      default:
        G_2 composer3 = (G_2) obj;
        ((Integer) obj2).getClass();
        EditStrings.EditSection(this.flag, (A1.j_2) this.first, (f0_2) this.second, composer3, p_2.J(i2 | 1));
        return Unit.a;
    }
  }
}
