/*
 * Holds the voicemail inbox as state flows for the UI and keeps the last list in private
 * preferences as JSON. loadVoicemails first fills an empty list from that cache, then refreshes
 * through RefreshVoicemails. It shows the spinner only while no list is present and an error only
 * when the list is still empty after a failure. saveCache writes a list back to the cache, and
 * onDeliveryChoice records the delivery prompt answer in the same preferences.
 */
package app.voicemail.ui

import android.app.Application
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.callerid.ApiService
import app.callerid.Services
import app.dornerex.phone.data.backend.VoicemailDto
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Voicemail inbox state, with the last fetched list cached in preferences.
 */
class VoicemailViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The service is fetched once at construction, and lookupService returns this same instance.
     */
    internal val api: ApiService = Services.getLookupService()
    internal val lookupService: ApiService get() = api
    internal val voicemails: MutableStateFlow<List<VoicemailDto>> = MutableStateFlow(emptyList())
    val voicemailsFlow: StateFlow<List<VoicemailDto>> = voicemails.asStateFlow()
    private val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isLoadingFlow: StateFlow<Boolean> = isLoading.asStateFlow()
    internal val error: MutableStateFlow<String?> = MutableStateFlow(null)
    val errorFlow: StateFlow<String?> = error.asStateFlow()
    internal val wasActive: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    val wasActiveFlow: StateFlow<Boolean?> = wasActive.asStateFlow()
    internal val prefs: SharedPreferences =
        application.getSharedPreferences("voicemail_prefs", Application.MODE_PRIVATE)
    val deliveryAsked: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val deliveryAskedFlow: StateFlow<Boolean> = deliveryAsked.asStateFlow()
    /**
     * ignoreUnknownKeys lets decoding succeed when stored JSON has fields that VoicemailDto does
     * not declare.
     */
    val json: Json = Json {
        ignoreUnknownKeys = true
    }

    /** Records the answer to the delivery prompt and hides it; "app" also starts app delivery. */
    fun onDeliveryChoice(choice: String) {
        // The answered flag is stored before the prompt is hidden, and apply writes it to disk
        // asynchronously.
        prefs.edit().putBoolean("delivery_asked", true).apply()
        deliveryAsked.value = false
        if (choice == "app") {
            viewModelScope.launch {
                EnableAppDelivery(this@VoicemailViewModel).run()
            }
        }
    }

    fun loadVoicemails() {
        viewModelScope.launch {
            // The cache is read only while the in-memory list is empty, so a repeat load keeps the
            // current list.
            if (voicemails.value.isEmpty()) {
                val fromCache = runCatching {
                    prefs.getString("vm_cache", null)?.let { raw ->
                        json.decodeFromString(
                            ListSerializer(VoicemailDto.serializer()),
                            raw,
                        )
                    }
                }.getOrNull() ?: emptyList()
                // A missing key, unreadable JSON or an empty cached list all leave the list and
                // wasActive unchanged.
                if (fromCache.isNotEmpty()) {
                    voicemails.value = fromCache
                    // The cached flag only sets true on a still-unknown value, so a value already
                    // set is never overwritten.
                    if (wasActive.value == null && prefs.getBoolean("was_active", false)) {
                        wasActive.value = true
                    }
                }
            }
            // The spinner shows only when there is nothing to display, so with cached items the
            // refresh runs without it.
            isLoading.value = voicemails.value.isEmpty()
            error.value = null
            try {
                // coroutineScope waits for any child coroutines started inside it and surfaces
                // their failures to the catch below.
                coroutineScope {
                    RefreshVoicemails(this@VoicemailViewModel).run()
                }
            } catch (e: Exception) {
                Log.e("VoicemailVM", "load failed", e)
                // Cached entries stay visible after a failure, and the message appears only when
                // the list is empty.
                if (voicemails.value.isEmpty()) error.value = "Couldn't load your voicemails."
            } finally {
                isLoading.value = false
            }
        }
    }

    /** The list changed on this device (a delete): the cache follows it. */
    fun onVoicemailsChanged(list: List<VoicemailDto>) {
        saveCache(list)
    }

    /** Persist the fetched list as the inbox cache. */
    fun saveCache(list: List<VoicemailDto>): Result<Unit> =
        runCatching {
            prefs.edit()
                .putString(
                    "vm_cache",
                    json.encodeToString(
                        ListSerializer(VoicemailDto.serializer()),
                        list,
                    ),
                )
                .apply()
        }
}
