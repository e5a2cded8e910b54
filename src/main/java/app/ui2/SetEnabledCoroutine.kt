/*
 * Turns coverage reporting on for the given context by passing true.
 */
package app.ui2

import android.content.Context

import app.sync.CoverageReporter

internal suspend fun setEnabled(context: Context) {
    CoverageReporter.setEnabled(context, true)
}
