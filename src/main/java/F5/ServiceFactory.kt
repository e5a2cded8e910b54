package F5

import G.FlowDefaults
import G4.ApiService
import G4.AuthInterceptor
import G4.CallTimings
import G4.Services
import Q6.TabRegistry
import Rb.Q_2
import Rb.d_2
import Rb.r0_2
import Zb.y_2
import Zb.z_2
import ac.g_2
import app.dornerex.phone.data.backend.ContactCardDto
import app.dornerex.phone.data.backend.DraftEntry
import app.dornerex.phone.data.backend.MissedCallDto
import app.dornerex.phone.data.backend.OutgoingMessageDto
import app.dornerex.phone.data.backend.RemoteMessageDto
import app.dornerex.phone.data.backend.VoicemailDto
import com.clerk.api.user.User
import java.time.format.DateTimeFormatterBuilder
import java.time.format.SignStyle
import java.time.temporal.ChronoField
import java.util.Objects

/** Builds the value selected by [kind]; used as a lazy initializer. */
class ServiceFactory(val kind: Int) : mb.a_2 {
    /**
     * Every call builds a fresh value with no caching; any kind outside 0 to 28, negatives
     * included, falls through to the last branch.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> User.b()
            1 -> User.c()
            2 -> User.d()
            3 -> User.e()
            4 -> User.f()
            5 -> User.CreateExternalAccountParams.a()
            6 -> {
                // The read is kept only for its side effect; this branch always yields true.
                FlowDefaults.defaultValue
                true
            }
            7 -> {
                // Durations are given in seconds.
                val builder = y_2()
                builder.t = g_2.b(15L, "timeout")
                builder.w = g_2.b(30L, "interval")
                val timings = CallTimings()
                builder.e = TabRegistry(timings, 17)
                builder.u = g_2.b(20L, "timeout")
                builder.v = g_2.b(20L, "timeout")
                builder.s = g_2.b(22L, "timeout")
                // Kind 9 repeats the four timeouts above but sets no interceptor, registry or w
                // value.
                builder.c_2.add(AuthInterceptor())
                z_2(builder)
            }
            8 -> {
                val builder = z4.i_2(14)
                builder.d("https://voicemail.backend.example/")
                val client = Services.httpLazy.value as z_2
                Objects.requireNonNull(client, "client == null")
                builder.b = client
                val json = Services.rootJson
                builder.c(aa.t.s(json, a8.g_2.m0("application/json")))
                builder.e().b(ApiService::class.java)
            }
            9 -> {
                // Durations are given in seconds.
                val builder = y_2()
                builder.t = g_2.b(15L, "timeout")
                builder.u = g_2.b(20L, "timeout")
                builder.v = g_2.b(20L, "timeout")
                builder.s = g_2.b(22L, "timeout")
                z_2(builder)
            }
            10 -> {
                val builder = z4.i_2(14)
                builder.d("https://voicemail.backend.example/")
                // This matches kind 8 except that the client comes from Services.retryLazy.
                val client = Services.retryLazy.value as z_2
                Objects.requireNonNull(client, "client == null")
                builder.b = client
                val json = Services.rootJson
                builder.c(aa.t.s(json, a8.g_2.m0("application/json")))
                builder.e().b(ApiService::class.java)
            }
            11 -> d_2(r0_2.a, 0)
            12 -> d_2(ContactCardDto.serializer(), 0)
            13 -> d_2(r0_2.a, 0)
            14 -> d_2(r0_2.a, 0)
            15 -> d_2(r0_2.a, 0)
            16 -> d_2(r0_2.a, 0)
            17 -> d_2(DraftEntry.serializer(), 0)
            18 -> d_2(r0_2.a, 0)
            19 -> d_2(RemoteMessageDto.serializer(), 0)
            20 -> d_2(MissedCallDto.serializer(), 0)
            21 -> Rb.E_2(r0_2.a, Q_2.a, 1)
            22 -> d_2(r0_2.a, 0)
            23 -> d_2(OutgoingMessageDto.serializer(), 0)
            24 -> d_2(VoicemailDto.serializer(), 0)
            25 -> DateTimeFormatterBuilder().parseCaseInsensitive().appendOffsetId().toFormatter()
            // A zero offset prints "Z", +05:30 prints "+0530" and +05:00 prints "+05"; seconds
            // appear only when nonzero.
            26 -> DateTimeFormatterBuilder().parseCaseInsensitive().appendOffset("+HHmmss", "Z").toFormatter()
            // Unlike kind 26, a zero offset prints "+0000" and minutes always appear, so +05:00
            // gives "+0500".
            27 -> DateTimeFormatterBuilder().parseCaseInsensitive().appendOffset("+HHMM", "+0000").toFormatter()
            // The year pads to four digits and gains a sign only beyond that, so March 2024 prints
            // "2024-03" and year 12345 prints "+12345-03".
            28 -> DateTimeFormatterBuilder().parseCaseInsensitive().appendValue(ChronoField.YEAR, 4, 10, SignStyle.EXCEEDS_PAD).appendLiteral('-')
                .appendValue(ChronoField.MONTH_OF_YEAR, 2).toFormatter()
            else -> {
                // Durations are given in seconds.
                val builder = y_2()
                // This fallback client has shorter timeouts than kinds 7 and 9, at 12, 12 and 15
                // seconds.
                builder.t = g_2.b(12L, "timeout")
                builder.u = g_2.b(12L, "timeout")
                builder.s = g_2.b(15L, "timeout")
                z_2(builder)
            }
        }
}
