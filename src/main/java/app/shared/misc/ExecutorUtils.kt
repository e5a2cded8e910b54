/*
 * Decides whether text layout should go to a background executor and, when it should, submits a
 * task built from the text, style, font argument, list and two current composition-local values.
 * The executor comes from a static composition local that defaults to null, so nothing runs
 * off-thread unless a provider supplies one. The core-count check runs once, and its result is
 * kept in shared mutable state.
 */
package app.shared.misc

import T.q_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

public object ExecutorUtils {

    // Executor for background text layout; null when none is provided.
    public val executorLocal: ProvidableCompositionLocal<Executor?> =
        staticCompositionLocalOf { null }

    /**
     * Null until the first call with an eligible length; later calls reuse the stored result.
     */
    public var hasEnoughCores: Boolean? = null

    // Only texts of 8 to 999 characters, and only on devices with at least 4 cores.
    public fun shouldUseAsyncLayout(textLength: Int): Boolean {
        // Example: a length of 7 or 1000 returns false without reading or filling the core cache.
        if (textLength >= 8 && textLength < 1000) {
            if (hasEnoughCores == null) {
                val cores = Runtime.getRuntime().availableProcessors()
                hasEnoughCores = cores >= 4
            }
            if (hasEnoughCores!!) {
                return true
            }
        }
        return false
    }

    @Composable
    public fun runLayoutAsync(
        annotatedString: AnnotatedString,
        textStyle: TextStyle,
        fontResolver: t1.h_2,
        list: List<*>,
    ) {
        val asyncExecutor = executorLocal.current
        if (asyncExecutor != null) {
            if (shouldUseAsyncLayout(annotatedString.text.length)) {
                val layoutDirection = f1.i0.n.current
                val density = f1.i0.h.current
                // A rejecting executor, such as one that has been shut down, drops this layout
                // request quietly instead of failing composition.
                try {
                    asyncExecutor.execute(
                        q_2(
                            textStyle,
                            layoutDirection,
                            list,
                            annotatedString,
                            density,
                            fontResolver,
                        )
                    )
                } catch (_: RejectedExecutionException) {
                    // swallow
                }
            }
        }
    }
}
