package app.callerid

import Sb.p_2
import a8.g_2
import F5.ServiceFactory
import app.compose.interop.SortKeyFunction

object Services {
    val rootLazy: p_2 = g_2.K(SortKeyFunction(15))
    val httpLazy = lazy(ServiceFactory(7))
    val lookupLazy = lazy(ServiceFactory(8))
    val retryLazy = lazy(ServiceFactory(9))
    val cacheLazy = lazy(ServiceFactory(10))

    /**
     * The cast throws if the lookup factory yields anything other than an ApiService.
     */
    fun getLookupService(): ApiService = lookupLazy.value as ApiService
}
