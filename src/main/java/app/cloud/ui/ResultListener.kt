package app.cloud.ui

import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

class ResultListener : Z2.k_2, H5.g_2 {

    constructor(target: Any?, value: Any?, flag: Boolean, callback: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.value = value
        this.flag = flag
        this.callback = callback
    }

    // Text starting with "www." is opened as an https link; anything else goes to the second handler.
    fun openLink(link: p1.m) {
        val tel: String
        when (kind) {
            0 -> {
                tel = value as String
                if (flag) {
                    val url = if (vb.s_2.v(tel, "www.", true)) "https://$tel" else tel
                    (target as UrlOpenAction).invoke(url)
                    return
                }
                (callback as PhoneActionHandler).invoke(tel)
                return
            }
            else -> {
                tel = value as String
                if (flag) {
                    val url = if (vb.s_2.v(tel, "www.", true)) "https://$tel" else tel
                    (target as UrlOpenAction).invoke(url)
                    return
                }
                (callback as PhoneActionHandler).invoke(tel)
                return
            }
        }
    }

    override fun c(monthIndex: Int, cells: J2.Q_2, dates: IntArray): F6.b0_2 {
        val cfg = value as Z2.h_2
        val bounds = Z2.c(target as Z2.n, cfg)
        val intArray = callback as IntArray
        // Throws if monthIndex is outside callback's array; the one looked-up value is passed to
        // every cell.
        val monthIdx = intArray[monthIndex]

        val builder = F6.J_2.k()
        // One entry per cell, so dates must hold at least cells.a values.
        for (index in 0 until cells.a) {
            builder.a(
                Z2.d_2(
                    monthIndex,
                    cells,
                    index,
                    cfg,
                    dates[index],
                    flag,
                    bounds,
                    monthIdx,
                ),
            )
        }
        return builder.g()
    }

    override fun e(task: Exception?) {
        val selectedAdd = target as g7.b_2
        @Suppress("UNCHECKED_CAST")
        val resultKey = value as TaskCompletionSource<Z6.b_2>

        // A failure completes the task with the exception and skips the result; trySet leaves an
        // already-completed task as it is.
        if (task != null) {
            resultKey.trySetException(task)
            return
        }

        // With flag set, the result is delivered once the latch is released or two seconds pass,
        // whichever comes first.
        if (flag) {
            val latch = CountDownLatch(1)
            Thread(U6.a_2(25, selectedAdd, latch)).start()
            val timeout = TimeUnit.SECONDS
            val deadline: ExecutorService = Z6.x_2.a

            // Waits up to two seconds, keeping on through interrupts and restoring the interrupt flag afterwards.
            var interrupted = false
            try {
                // Two seconds is 2,000,000,000 ns.
                var remaining = timeout.toNanos(2L)
                val end = System.nanoTime() + remaining
                while (true) {
                    try {
                        latch.await(remaining, TimeUnit.NANOSECONDS)
                        break
                    } catch (ignored: InterruptedException) {
                        interrupted = true
                        // Recomputed from the fixed end so interrupts never stretch the total
                        // wait; a negative remainder makes await return at once.
                        remaining = end - System.nanoTime()
                    }
                }
            } finally {
                if (interrupted) Thread.currentThread().interrupt()
            }

            resultKey.trySetResult(callback as Z6.b_2)
            return
        }

        resultKey.trySetResult(callback as Z6.b_2)
    }

    /**
     * Sets the same fields as the first constructor, with typed handlers and text.
     */
    constructor(flag: Boolean, target: Function1<*, *>, value: String, callback: Function1<*, *>, kind: Int) {
        this.kind = kind
        this.flag = flag
        this.target = target
        this.value = value
        this.callback = callback
    }

    val target: Any?
    val value: Any?
    val flag: Boolean
    val kind: Int
    val callback: Any?
}
