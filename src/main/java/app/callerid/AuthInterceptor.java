package app.callerid;

import A7.E_2;

import kotlin.coroutines.EmptyCoroutineContext;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

import yb.z_2;

public final class AuthInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) {
        // Cached token first, stored token only as a fallback; if both are null the request goes
        // out without Authorization.
        CachedTokenLambda cachedTokenLambda = new CachedTokenLambda(2, null);
        EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
        String str = (String) z_2.B(emptyContext, cachedTokenLambda);
        if (str == null) {
            str = (String) z_2.B(emptyContext, new StoredTokenLambda(2, null));
        }
        // Fails with ClassCastException for any chain other than OkHttp's own.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        E_2 requestBuilder = request.a();
        requestBuilder.t("X-App-Version", "84/0.3.74");
        if (str != null) {
            requestBuilder.t("Authorization", "Bearer ".concat(str));
        }
        Response response = realChain.proceed(new Request(requestBuilder));
        // On 401, retry once if a different token is available.
        if (response.code() == 401 && str != null) {
            String str2 = (String) z_2.B(emptyContext, new RefreshTokenLambda(2, null));
            // An unchanged or missing token would only repeat the 401.
            if (str2 != null && !str2.equals(str)) {
                // Release the rejected response before the retry.
                response.close();
                E_2 requestBuilder2 = request.a();
                requestBuilder2.t("X-App-Version", "84/0.3.74");
                requestBuilder2.t("Authorization", "Bearer ".concat(str2));
                // Only one retry: a second 401 is returned as is.
                return realChain.proceed(new Request(requestBuilder2));
            }
        }
        return response;
    }
}
