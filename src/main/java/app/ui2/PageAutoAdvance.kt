package app.ui2

import androidx.compose.foundation.pager.PagerState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun PageAutoAdvance(pager: PagerState) {
    // Asks for the page after the one shown when this is called.
    pager.animateScrollToPage(pager.currentPage + 1)
}

/**
 * The page advance as the coroutine body that ActionLambda launches; the continuation it is built
 * with is the launch's own, so it is not kept.
 */
class PageAutoAdvance(private val pager: PagerState, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = PageAutoAdvance(pager)
}
