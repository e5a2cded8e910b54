/*
 * Runs a wrapped no-argument function and maps its result according to mode. Modes 3 and 5 first
 * set the AppSettings flag to true. Mode 4 returns the wrapped result as a List, or ab.t.a if
 * SSLPeerUnverifiedException is thrown. Mode 7 and any mode outside 0 to 6 return Boolean.TRUE,
 * and modes 0 to 3, 5 and 6 return Za.F_2.a.
 */
package app.cloud.ui;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import app.settings.AppSettings;

public final class DelayedAction implements mb.a_2 {
    public final mb.a_2 inner;
    public final int mode;

    public DelayedAction(int mode, mb.a_2 function0) {
        this.mode = mode;
        this.inner = function0;
    }

    @Override
    public final Object invoke() {
        List list = ab.t.a;
        Za.F_2 unit = Za.F_2.a;
        switch (this.mode) {
            case 0:
                this.inner.invoke();
                break;
            case 1:
                this.inner.invoke();
                break;
            case 2:
                this.inner.invoke();
                break;
            case 3:
                AppSettings.setFlag(true);
                this.inner.invoke();
                break;
            case 4:
                try {
                    // The wrapped call may throw this checked exception without declaring it
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    // A non-List result makes this cast throw a ClassCastException, which the
                    // catch below does not cover.
                    list = (List) this.inner.invoke();
                } catch (SSLPeerUnverifiedException unused) {
                }
                return list;
            case 5:
                AppSettings.setFlag(true);
                this.inner.invoke();
                break;
            case 6:
                this.inner.invoke();
                break;
            case 7:
                this.inner.invoke();
                return Boolean.TRUE;
            default:
                this.inner.invoke();
                return Boolean.TRUE;
        }
        return unit;
    }
}
