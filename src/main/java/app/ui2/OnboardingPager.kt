package app.ui2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope

/**
 * The intro's pages, one card each, over the button that moves on: Next advances a page
 * (ActionLambda launches PageAutoAdvance in [scope]); on the last page it reads Get started and
 * runs [onDone].
 */
@Composable
fun OnboardingPager(pagerState: PagerState, onDone: () -> Unit, scope: CoroutineScope, isLastPage: Boolean) {
    Column(Modifier.fillMaxSize().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        HorizontalPager(pagerState, Modifier.weight(1f).fillMaxWidth()) { page ->
            val card = cards[page]
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(card.emoji, fontSize = 56.sp)
                Text(card.title, style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
                Text(card.body, style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center)
                card.link?.let { LinkButton(it) }
            }
        }
        val onNext = remember(pagerState, onDone, scope, isLastPage) { ActionLambda(pagerState, onDone, scope, isLastPage) }
        Button(onClick = { onNext() }, Modifier.fillMaxWidth()) { Text(if (isLastPage) "Get started" else "Next") }
    }
}

/** Opens a card's link, a bare host name, in the browser; a phone without one ignores it. */
fun openLink(context: Context, link: String) {
    runCatching {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://$link")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** Copies a card's link (the long press on it) and says so. */
fun copyLink(clipboard: ClipboardManager, link: String, context: Context) {
    clipboard.setText(AnnotatedString(link))
    Toast.makeText(context, "Link copied", Toast.LENGTH_SHORT).show()
}
