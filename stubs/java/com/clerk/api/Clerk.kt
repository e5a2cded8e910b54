// Stand-in for the Clerk sign-in SDK (com.clerk.api), which is not rebuilt here: it only reports
// itself initialised once the app has started it.
package com.clerk.api

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object Clerk {
    private val initialized = MutableStateFlow(false)

    fun isInitialized(): StateFlow<Boolean> = initialized

    fun initialize(context: Context) {
        initialized.value = true
    }
}
