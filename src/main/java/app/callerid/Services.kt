package app.callerid

import F5.ServiceFactory
import kotlinx.serialization.json.Json

object Services {
    /**
     * The backend's address: the system property "backend.baseUrl" when set, else the placeholder
     * host. The start and the tests point it at the server they run; setting it drops the clients
     * built for the old address.
     */
    var baseUrl: String = System.getProperty("backend.baseUrl") ?: "https://voicemail.backend.example/"
        set(value) {
            field = value
            lookupLazy = lazy(ServiceFactory(8))
            cacheLazy = lazy(ServiceFactory(10))
        }

    val rootJson: Json = Json { ignoreUnknownKeys = true }
    val httpLazy = lazy(ServiceFactory(7))
    var lookupLazy = lazy(ServiceFactory(8))
        private set
    val retryLazy = lazy(ServiceFactory(9))
    var cacheLazy = lazy(ServiceFactory(10))
        private set

    /**
     * The cast throws if the lookup factory yields anything other than an ApiService.
     */
    fun getLookupService(): ApiService = lookupLazy.value as ApiService

    /** Suspends until sign-in has started and returns its token (null when signed out). */
    suspend fun awaitReady(): Any? = ClerkInitWaiter.run()
}
