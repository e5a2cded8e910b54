package app.callerid

import app.stripe.diag.AppLog
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.ConcurrentHashMap

class CallTimingListener : Zb.n() {
    val callStartTimes = ConcurrentHashMap<dc.n, Long>()
    val connectingCalls = ConcurrentHashMap.newKeySet<Zb.e_2>()

    override fun c(call: dc.n) {
        callStartTimes[call] = System.currentTimeMillis()
    }

    override fun a(call: dc.n) = logCallTiming(call, "ok")
    override fun b(call: dc.n, ioe: IOException) = logCallTiming(call, "fail")

    fun logCallTiming(call: dc.n, outcome: String) {
        // Removing the start time means each call is logged at most once, and calls with no
        // recorded start are skipped.
        val startMs = callStartTimes.remove(call) ?: return
        // The call is removed before the URL filter, so skipped calls leave no entry behind.
        val wasCold = connectingCalls.remove(call)
        val request = call.b
        val url = request.a.b()
        // Only log calls to the /api/app/ endpoints
        if (!url.contains("/api/app/")) return
        // Append the ignoreContacts query parameter when present.
        val query = request.a.g
            ?.let { params ->
                var value: String? = null
                // Parameters alternate name and value, so ["a","1","ignoreContacts","true"] gives
                // " ignoreContacts=true"; the first match wins.
                for (i in params.indices step 2) if (params[i] == "ignoreContacts") {
                    value = params[i + 1]
                    break
                }
                value
            }
            ?.let { " ignoreContacts=$it" } ?: ""
        val elapsedMs = System.currentTimeMillis() - startMs
        val path = url.substringAfter("/api/app/")
        AppLog.log("http", "$path$query ${elapsedMs}ms ${if (wasCold) "cold" else "warm"} $outcome")
    }

    override fun d(call: Zb.e_2, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        connectingCalls.add(call)
    }
}
