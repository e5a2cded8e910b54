/*
 * Defines the fixed welcome cards and the full-screen intro that pages through them, plus a link
 * label that opens the link on tap and copies it on long press. The screen builds the pager state,
 * a coroutine scope and the last-page flag, then hands them with onDone to OnboardingPager. The
 * pager's page count and the last-page check are both derived from the cards list.
 */
@file:JvmName("OnboardingContent")

package app.ui2

import android.annotation.SuppressLint

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.StatusBarAppearance
import app.theme.useDarkTheme

/**
 * List order is page order, because the pager's count and the last-page check both read this list.
 */
val cards = listOf(
    OnboardCard(
        "👋", "Welcome to TextRelay",
        "Your text messages — on your phone, your computer, and any other device you want.",
        null
    ),
    OnboardCard(
        "✅", "It works alongside your texts",
        "Keep texting the normal way on your phone. TextRelay copies your messages here " +
        "automatically — you don’t have to make it your main (default) texting app, and " +
        "there’s nothing to turn on.",
        null
    ),
    OnboardCard(
        "💻", "See your texts on a computer",
        "On any computer, open this website and sign in with this phone number — your texts " +
        "are all there.",
        "textrelay.example"
    ),
    OnboardCard(
        "📱", "Want it on another device?",
        "Put TextRelay on a tablet or a second phone: download it, tap “a second device / " +
        "companion,” then sign in with your number.",
        "textrelay.example"
    ),
)

/** Welcome intro. */
@SuppressLint("FunctionName")
@Composable
fun OnboardingScreen(onDone: () -> Unit) {
    // One theme reading drives both the status bar appearance and the surface colour below.
    val dark = useDarkTheme()
    // The count lambda reads cards.size, so adding a card adds a page without other changes.
    val pagerState = rememberPagerState { cards.size }
    // The scope is tied to this composition, so work launched in it is cancelled when the screen
    // leaves.
    val scope = rememberCoroutineScope()
    // Recomputed on each recomposition as the page changes; with four cards it is true only at
    // index 3.
    val isLastPage = pagerState.currentPage == cards.lastIndex

    Box(Modifier.fillMaxSize()) {
        StatusBarAppearance(dark)
        // In dark theme the surface is transparent, so whatever lies behind the Box shows through.
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = if (dark) Color.Transparent else MaterialTheme.colorScheme.background
        ) {
            OnboardingPager(pagerState, onDone, scope, isLastPage)
        }
    }
}

/**
 * The opt-in is required because combinedClickable is experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LinkButton(link: String) {
    // The context and clipboard are read during composition so the click lambdas can use them
    // later.
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // Clip comes before the click handler so the ripple is circular, and padding comes after it so
    // the padded area also responds.
    Text(
        link,
        modifier = Modifier
            .clip(CircleShape)
            .combinedClickable(
                onLongClick = { copyLink(clipboard, link, context) },
                onClick = { openLink(context, link) }
            )
            .padding(horizontal = 20.dp, vertical = 8.dp),
        color = MaterialTheme.colorScheme.primary,
        fontSize = 21.sp,
        fontWeight = FontWeight.SemiBold,
        textDecoration = TextDecoration.Underline,
        textAlign = TextAlign.Center
    )
}
