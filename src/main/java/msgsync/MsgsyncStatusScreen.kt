/*
 * Lays out MessageSync's status as one centred column: a title, the server's notice, an optional
 * price line, a Subscribe button wired to onPay and, in the blocking form only, a Later button.
 */
package msgsync

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dornerex.phone.data.backend.MsgsyncStatusResponse

/**
 * MessageSync's status: its notice, its price and trial, Subscribe. The blocking form can be
 * dismissed with "Later"; without [onDismiss] there is no way past it.
 */
@Composable
fun MsgsyncStatusScreen(status: MsgsyncStatusResponse, blocking: Boolean, onPay: () -> Unit, onDismiss: (() -> Unit)?) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("MessageSync", style = MaterialTheme.typography.headlineMedium)
        // A blank server message falls back to the fixed notice.
        Text(status.message.ifBlank { "MessageSync will need a subscription to keep syncing your texts." })
        // The price is in cents. A zero or negative price hides the whole line.
        if (status.priceMonthlyCents > 0) {
            // For example, 1205 cents with 7 trial days renders "12.05 a month, 7 days free". The
            // %02d keeps the zero in the cents.
            Text("%d.%02d a month, %d days free".format(status.priceMonthlyCents / 100, status.priceMonthlyCents % 100, status.trialDays))
        }
        Button(onClick = onPay) { Text("Subscribe") }
        // A non-blocking caller gets no Later button even when onDismiss is given.
        if (blocking && onDismiss != null) {
            TextButton(onClick = onDismiss) { Text("Later") }
        }
    }
}
