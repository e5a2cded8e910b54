package app.ui2

import P.H_2

import androidx.compose.foundation.pager.PagerState

suspend fun PageAutoAdvance(pager: PagerState) {
    // Asks for the page after the one shown when this is called.
    H_2.g(pager, pager.currentPage + 1)
}
