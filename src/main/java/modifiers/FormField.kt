package modifiers

import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A form field keeps at least the height of one text line with its label. */
fun Modifier.formField(): Modifier = heightIn(min = 56.dp)
