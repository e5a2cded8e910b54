package app.ui2

import android.content.Context

import app.auth.AuthManager

// Failures are captured and ignored.
internal suspend fun initializeContext(context: Context) {
    // runCatching also swallows CancellationException, so cancellation here is not rethrown.
    runCatching { AuthManager.init(context) }
}
