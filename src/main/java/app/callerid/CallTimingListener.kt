/*
 * Times OkHttp calls and logs one line for each finished call to the app API. callStart records
 * the start time, and connectStart marks calls that opened a new connection. callEnd or callFailed
 * then passes the call to logCallTiming, which clears both entries and logs the path, any
 * ignoreContacts value, the elapsed milliseconds, cold or warm, and the outcome.
 */
package app.callerid

import app.stripe.diag.AppLog
import okhttp3.Call
import okhttp3.EventListener
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.ConcurrentHashMap

class CallTimingListener : EventListener() {
    val callStartTimes = ConcurrentHashMap<Call, Long>()
    val connectingCalls = ConcurrentHashMap.newKeySet<Call>()

    override fun callStart(call: Call) {
        callStartTimes[call] = System.currentTimeMillis()
    }

    override fun callEnd(call: Call) = logCallTiming(call, "ok")
    override fun callFailed(call: Call, ioe: IOException) = logCallTiming(call, "fail")

    fun logCallTiming(call: Call, outcome: String) {
        // Entries are removed before the URL filter, so calls to other endpoints do not stay in
        // either map. A call with no recorded start is not logged.
        val startMs = callStartTimes.remove(call) ?: return
        // This is true only if connectStart ran for this call, which makes the call log as cold.
        val wasCold = connectingCalls.remove(call)
        val request = call.request()
        val url = request.url.toString()
        // Only log calls to the /api/app/ endpoints
        if (!url.contains("/api/app/")) return
        // Append the ignoreContacts query parameter when present.
        val query = request.url.takeIf { it.querySize > 0 }
            ?.let { u -> List(u.querySize * 2) { if (it % 2 == 0) u.queryParameterName(it / 2) else u.queryParameterValue(it / 2) } }
            ?.let { params ->
                var value: String? = null
                // Names sit at even indices and values at odd ones. For example,
                // a=1&ignoreContacts=true gives [a, 1, ignoreContacts, true] and the value true,
                // while a parameter with no value yields null and no suffix.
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

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        connectingCalls.add(call)
    }
}
