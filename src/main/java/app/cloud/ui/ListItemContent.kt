package app.cloud.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.attachments.quickEmojis

class ListItemContent(
    private val onItemClick: (String) -> Unit,
    private val variant: Int
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        // Variant 0 reads emojis, any other variant reads quickEmojis. The index must be within
        // the size of that list.
        val item = if (variant == 0) emojis[index] else quickEmojis[index]
        Box(modifier = Modifier
            .height(44.dp)
            .clickable { onItemClick(item) }, contentAlignment = Alignment.Center) {
            Text(text = item, style = MaterialTheme.typography.headlineSmall)
        }
    }
}
