/*
 * Shows one pager page's photo by loading its bitmap asynchronously and applying shared zoom and
 * pan state only on the page currently shown. Both public overloads pick the URL by page index and
 * load it inside produceState keyed on that URL, then pass the result to PagerPhotoContent. One
 * overload loads through a ThumbGate, the other through a context-based loadPhotoBitmap. The scale
 * and offset states are shared by all pages, so each page reads them but only the current page
 * applies them and receives transform gestures.
 */
package app.cloud.ui

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.TransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale

/** Pager page that loads the photo at [page] through [thumbStorage]. */
@Composable
fun PagerScope.PagerPhotoItem(
    page: Int,
    photoUrls: List<String>,
    thumbStorage: ThumbGate,
    pagerState: PagerState,
    transformState: TransformableState,
    scale: MutableState<Float>,
    offset: MutableState<Offset>,
) {
    // page must be a valid index into photoUrls, otherwise the list lookup throws.
    val url = photoUrls[page]
    // The bitmap starts as null so the spinner shows until loading finishes, and keying on url
    // restarts the load when this page's URL changes.
    val img by produceState<Bitmap?>(null, url) {
        value = thumbStorage.loadPhotoBitmap(url)
    }
    PagerPhotoContent(img, page, pagerState, transformState, scale, offset)
}

/** Pager page that loads the photo at [page] with the given [context]. */
@Composable
fun PagerScope.PagerPhotoItem(
    page: Int,
    photoUrls: List<String>,
    context: Context,
    pagerState: PagerState,
    transformState: TransformableState,
    scale: MutableState<Float>,
    offset: MutableState<Offset>,
) {
    val url = photoUrls[page]
    val img by produceState<Bitmap?>(null, url) {
        value = loadPhotoBitmap(context, url)
    }
    PagerPhotoContent(img, page, pagerState, transformState, scale, offset)
}

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
private fun PagerPhotoContent(
    decodedImage: Bitmap?,
    page: Int,
    pagerState: PagerState,
    transformState: TransformableState,
    scale: MutableState<Float>,
    offset: MutableState<Offset>,
) {
    Box(
        modifier = Modifier.fillMaxSize()
            // zoom gestures only on the page currently shown
            // (a drag pans only while zoomed in; otherwise it is the pager's swipe)
            .then(if (page == pagerState.currentPage) Modifier.transformable(transformState, canPan = { scale.value > 1f }) else Modifier),
        contentAlignment = Alignment.Center,
    ) {
        // While the bitmap is still null, the progress indicator is drawn in its place.
        decodedImage?.let {
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = "Photo",
                modifier = Modifier.fillMaxSize().graphicsLayer {
                    // Other pages are drawn unscaled, so zooming the visible photo does not show
                    // through on neighbouring pages that share the same scale and offset.
                    if (page == pagerState.currentPage) {
                        scaleX = scale.value
                        scaleY = scale.value
                        translationX = offset.value.x
                        translationY = offset.value.y
                    }
                },
                contentScale = ContentScale.Fit,
            )
        } ?: CircularProgressIndicator(color = Color.White)
    }
}
