package app.logging

/** The app's diagnostics log. */
typealias DebugLog = app.stripe.diag.AppLog
