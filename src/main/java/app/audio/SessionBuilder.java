/*
 * One-shot builder for a Session. Its constructors fix the default policy and the PRIMARY and
 * SECONDARY TabRegistry callbacks. Callers may set interceptors, the cache store and the two
 * flags. build() fills in defaults for whichever pieces are missing and then passes the builder
 * itself to the Session constructor.
 */
package app.audio;

import android.content.Context;

import app.utils.CacheStore;
import app.utils.InterceptorList;

public final class SessionBuilder {

    public final Context context;

    public final PostalAddress policy;

    public final TabRegistry primaryCallback;

    public final TabRegistry secondaryCallback;

    public InterceptorList interceptors;

    public CacheStore cacheStore;

    public boolean debugEnabled;

    public boolean strictMode;
    public boolean built;

    public SessionBuilder() {
        this.context = null;
        this.policy = PostalAddress.DEFAULT;
        this.primaryCallback = TabRegistry.PRIMARY;
        this.secondaryCallback = TabRegistry.SECONDARY;
    }

    public SessionBuilder(Context context) {
        this.context = context;
        this.policy = PostalAddress.DEFAULT;
        this.primaryCallback = TabRegistry.PRIMARY;
        this.secondaryCallback = TabRegistry.SECONDARY;
    }

    public Session build() {
        // The negated built flag goes to M2.a_2.i before built is set, so a second build() call
        // passes false there.
        M2.a_2.i(!built);
        built = true;
        if (interceptors == null) {
            // A missing interceptor list becomes an InterceptorList over an empty K2.g_2 array.
            interceptors = new InterceptorList(new K2.g_2[0]);
        }
        if (cacheStore == null) {
            // The no-argument constructor leaves context null, and that null is what CacheStore
            // receives here.
            cacheStore = new CacheStore(context);
        }
        return new Session(this);
    }
}
