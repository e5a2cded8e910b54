package F5

import app.callerid.ApiService
import app.callerid.AuthInterceptor
import app.callerid.CallTimingListener
import app.callerid.Services
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.util.concurrent.TimeUnit

/** Builds the value selected by [kind]; used as a lazy initializer. */
class ServiceFactory(val kind: Int) : () -> Any? {
    /**
     * Every call builds a fresh value with no caching; any kind outside 7 to 10, negatives
     * included, falls through to the last branch.
     */
    override fun invoke(): Any? =
        when (kind) {
            7 -> {
                // Durations are given in seconds.
                val builder = OkHttpClient.Builder()
                builder.connectTimeout(15L, TimeUnit.SECONDS)
                builder.pingInterval(30L, TimeUnit.SECONDS)
                val timings = CallTimingListener()
                builder.eventListener(timings)
                builder.readTimeout(20L, TimeUnit.SECONDS)
                builder.writeTimeout(20L, TimeUnit.SECONDS)
                builder.callTimeout(22L, TimeUnit.SECONDS)
                // Kind 9 repeats the four timeouts above but sets no interceptor, event listener or
                // ping interval.
                builder.addInterceptor(AuthInterceptor())
                builder.build()
            }
            8 -> {
                val builder = Retrofit.Builder()
                builder.baseUrl(Services.baseUrl)
                val client = Services.httpLazy.value as OkHttpClient
                builder.client(client)
                val json = Services.rootJson
                builder.addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
                builder.build().create(ApiService::class.java)
            }
            9 -> {
                // Durations are given in seconds.
                val builder = OkHttpClient.Builder()
                builder.connectTimeout(15L, TimeUnit.SECONDS)
                builder.readTimeout(20L, TimeUnit.SECONDS)
                builder.writeTimeout(20L, TimeUnit.SECONDS)
                builder.callTimeout(22L, TimeUnit.SECONDS)
                builder.build()
            }
            10 -> {
                val builder = Retrofit.Builder()
                builder.baseUrl(Services.baseUrl)
                // This matches kind 8 except that the client comes from Services.retryLazy.
                val client = Services.retryLazy.value as OkHttpClient
                builder.client(client)
                val json = Services.rootJson
                builder.addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
                builder.build().create(ApiService::class.java)
            }
            else -> {
                // Durations are given in seconds.
                val builder = OkHttpClient.Builder()
                // This fallback client has shorter timeouts than kinds 7 and 9, at 12, 12 and 15
                // seconds.
                builder.connectTimeout(12L, TimeUnit.SECONDS)
                builder.readTimeout(12L, TimeUnit.SECONDS)
                builder.callTimeout(15L, TimeUnit.SECONDS)
                builder.build()
            }
        }
}
