package app.cloud.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope

/** Applies the zoom and pan only to the page that is currently shown. */
internal fun pageZoomLayer(index: Int,
    pagerState: PagerState,
    scale: MutableState<Float>,
    offset: MutableState<Offset>
): GraphicsLayerScope.() -> Unit = {
    if (index == pagerState.currentPage) {
        // Non-current pages set nothing here, so they are drawn unscaled and unshifted.
        scaleX = scale.value
        scaleY = scale.value
        translationX = offset.value.x
        translationY = offset.value.y
    }
}
