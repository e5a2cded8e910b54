package app.callerid;

import java.io.IOException;
import java.io.InterruptedIOException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class AuthInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // Cached token first, stored token only as a fallback; if both are null the request goes
        // out without Authorization.
        // The cached token waits up to 8 s for sign-in to start; the stored one is fetched directly.
        Function2<CoroutineScope, Continuation<? super Object>, Object> cachedTokenLambda = (scope, c) -> DelayedClerkCheck.INSTANCE.run(c);
        EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
        String str = (String) runBlocking(emptyContext, cachedTokenLambda);
        if (str == null) {
            str = (String) runBlocking(emptyContext, (scope, c) -> DelayedPrimaryFetch.INSTANCE.run(c));
        }
        // Fails with ClassCastException for any chain other than OkHttp's own.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.header("X-App-Version", "84/0.3.74");
        if (str != null) {
            requestBuilder.header("Authorization", "Bearer ".concat(str));
        }
        Response response = realChain.proceed(requestBuilder.build());
        // On 401, retry once if a different token is available.
        if (response.code() == 401 && str != null) {
            String str2 = (String) runBlocking(emptyContext, (scope, c) -> DelayedSecondaryFetch.INSTANCE.run(c));
            // An unchanged or missing token would only repeat the 401.
            if (str2 != null && !str2.equals(str)) {
                // Release the rejected response before the retry.
                response.close();
                Request.Builder requestBuilder2 = request.newBuilder();
                requestBuilder2.header("X-App-Version", "84/0.3.74");
                requestBuilder2.header("Authorization", "Bearer ".concat(str2));
                // Only one retry: a second 401 is returned as is.
                return realChain.proceed(requestBuilder2.build());
            }
        }
        return response;
    }

    // runBlocking's InterruptedException reaches OkHttp as the IOException an interrupted call gives.
    private static Object runBlocking(EmptyCoroutineContext context, Function2<CoroutineScope, Continuation<? super Object>, Object> lambda) throws IOException {
        try {
            return BuildersKt.runBlocking(context, lambda);
        } catch (InterruptedException e) {
            throw new InterruptedIOException();
        }
    }
}
