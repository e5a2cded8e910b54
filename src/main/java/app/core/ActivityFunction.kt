package app.core

import android.app.Activity

/**
 * A no-argument action on an activity, picked by kind. Kind 14 is the in-call screen's
 * onCallEnded: it closes the activity.
 */
class ActivityFunction(private val activity: Activity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            14 -> activity.finish()
        }
    }
}
