// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), which needs Google Play
// services: it hands the app this install's push token.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import java.util.UUID

class FirebaseMessaging private constructor() {
    private val installToken = "fcm_" + UUID.randomUUID()

    /** This install's push token, the same on every call. */
    val token: Task<String>
        get() = Task(installToken, null)

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
