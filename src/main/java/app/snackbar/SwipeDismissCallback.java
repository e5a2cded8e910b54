/*
 * Tracks a horizontal drag of a view, fading it as it moves away from where it was captured and
 * deciding on release whether it slides a full width away or snaps back. G records the pointer and
 * starting left edge that I, J and n all measure against, so it must run before them. J resets the
 * pointer to -1, which T treats as free for any pointer to capture again. Drag-state changes in H
 * and releases that end in dismissal are passed to the behavior's listener only when one is set.
 */
package app.snackbar;

import A7.C_2;

import app.ui.E_2;

import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.o0_2;

import b2.U_2;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

import x6.e_2;
import x6.i_2;

public final class SwipeDismissCallback extends E_2 {
  public final SwipeDismissBehavior<?> behavior;

  /**
   * -1 means no pointer holds the view, so T lets any pointer capture it.
   */
  public int activePointerId = -1;

  /**
   * Left edge at capture time; the fade in I, the clamping in n and the release targets in J are
   * all offsets from it.
   */
  public int originalLeft;

  public SwipeDismissCallback(SwipeDismissBehavior<?> swipeDismissBehavior) {
    behavior = swipeDismissBehavior;
  }

  @Override
  public final int E(View view) {
    return view.getWidth();
  }

  @Override
  public final void H(int i) {
    // State 0 calls x on the bar's t_2, states 1 and 2 call v on it; any other state, or no
    // listener, does nothing.
    e_2 listener = behavior.b;
    if (listener == null) {
      return;
    }
    i_2 bar = listener.a;
    if (i == 0) {
      C_2.n().x(bar.t_2);
    } else if (i == 1 || i == 2) {
      C_2.n().v(bar.t_2);
    }
  }

  @Override
  public final void I(View view, int i, int i2) {
    // Only the horizontal distance from the capture point counts; the vertical position is
    // ignored.
    float f;
    float f2 = this.behavior.f;
    float f3 = this.behavior.g;
    float width = view.getWidth();
    float abs = Math.abs(i - this.originalLeft);
    float f4 = width * f2;
    // Opaque up to width*f, transparent from width*g, linear in between. Example: width 400, f
    // 0.1, g 0.6 gives 40 and 240; a 140 px move gives 1 - 100/200 = 0.5.
    if (abs <= f4) {
      f = 1.0f;
    } else {
      float width2 = view.getWidth() * f3;
      if (abs >= width2) {
        f = 0.0f;
      } else {
        f = Math.min(Math.max(0.0f, 1.0f - ((abs - f4) / (width2 - f4))), 1.0f);
      }
    }
    view.setAlpha(f);
  }

  @Override
  public final void G(View view, int i) {
    this.activePointerId = i;
    this.originalLeft = view.getLeft();
    ViewParent parent = view.getParent();
    if (parent != null) {
      // The behavior's d flag is true only for the duration of the parent call and is cleared
      // right after.
      this.behavior.d = true;
      parent.requestDisallowInterceptTouchEvent(true);
      this.behavior.d = false;
    }
  }

  @Override
  public final void J(View view, float f, float f2) {
    int i;
    boolean z;
    // Releasing ends the capture, so the next touch can come from any pointer.
    this.activePointerId = -1;
    int width = view.getWidth();
    // A fling decides by direction: mode 2 dismisses any fling, mode 0 only one toward the end
    // edge (right in left-to-right, left in right-to-left), mode 1 only the reverse, and other
    // modes never.
    if (f != 0.0f) {
      WeakHashMap weakHashMap = U_2.a;
      boolean z2 = view.getLayoutDirection() == 1;
      int i2 = this.behavior.e;
      if (i2 == 2) {
        z = true;
      } else if (i2 == 0) {
        z = z2 ? f < 0.0f : f > 0.0f;
      } else if (i2 == 1) {
        z = z2 ? f > 0.0f : f < 0.0f;
      } else {
        z = false;
      }
    } else {
      // With no velocity, the view dismisses once dragged at least half its width either way, e.g.
      // width 300 needs a 150 px offset.
      int left2 = view.getLeft() - this.originalLeft;
      int round = Math.round(view.getWidth() * 0.5f);
      z = Math.abs(left2) >= round;
    }
    // Dismissed views slide a full width away from where they were captured
    if (!z) {
      i = this.originalLeft;
    } else if (f < 0.0f || view.getLeft() < this.originalLeft) {
      i = this.originalLeft - width;
    } else {
      i = this.originalLeft + width;
    }
    // When the settle call accepts the target, a runnable carrying the dismiss decision is posted
    // for the next animation frame. Otherwise a dismissal is reported to the listener at once.
    if (this.behavior.a.o(i, view.getTop())) {
      o0_2 runnable = new o0_2(this.behavior, view, z);
      WeakHashMap weakHashMap2 = U_2.a;
      view.postOnAnimation(runnable);
    } else if (z) {
      e_2 swipeListener = this.behavior.b;
      if (swipeListener != null) {
        swipeListener.a(view);
      }
    }
  }

  @Override
  public final boolean T(View view, int i) {
    int i2 = this.activePointerId;
    // Capture needs a free or matching pointer and the behavior's s check to accept the view.
    return ((i2 != -1 && i2 != i) || !this.behavior.s(view)) ? false : true;
  }

  @Override
  public final int o(View view, int i) {
    // Pinning the top to its current value keeps the drag horizontal.
    return view.getTop();
  }

  @Override
  public final int n(View view, int proposedLeft) {
    WeakHashMap weakHashMap = U_2.a;
    boolean z = view.getLayoutDirection() == 1;
    int minLeft;
    int maxLeft;
    int i = this.behavior.e;
    if (i == 0) {
      if (z) {
        minLeft = this.originalLeft - view.getWidth();
        maxLeft = this.originalLeft;
      } else {
        minLeft = this.originalLeft;
        maxLeft = view.getWidth() + minLeft;
      }
    } else if (i == 1) {
      if (z) {
        minLeft = this.originalLeft;
        maxLeft = view.getWidth() + minLeft;
      } else {
        minLeft = this.originalLeft - view.getWidth();
        maxLeft = this.originalLeft;
      }
    } else {
      minLeft = this.originalLeft - view.getWidth();
      maxLeft = this.originalLeft + view.getWidth();
    }
    // The allowed range is one width wide, e.g. left-to-right mode 0 with start 20 and width 300
    // gives [20, 320], so a proposed -50 becomes 20.
    return Math.min(Math.max(minLeft, proposedLeft), maxLeft);
  }

}
