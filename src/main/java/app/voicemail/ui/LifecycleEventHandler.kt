package app.voicemail.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import app.chrome.AppChrome

/**
 * Lifecycle observer chosen by kind. The paused-dispatcher (1), navigation (2) and back-dispatcher
 * (other) kinds were library code and are not kept.
 */
class LifecycleEventHandler(val kind: Int, val target: Any?, val payload: Any?) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                // Reloads on every resume, but only while signed in.
                if (event == Lifecycle.Event.ON_RESUME && (target as AppChrome).signedIn) {
                    (payload as VoicemailViewModel).loadVoicemails()
                }
            }
        }
    }
}
