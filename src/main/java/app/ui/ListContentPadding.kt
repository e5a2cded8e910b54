package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/** The padding around a list's rows; [aboveButton] leaves room at the bottom for a floating button. */
fun listContentPadding(aboveButton: Boolean): PaddingValues =
    PaddingValues(top = 4.dp, bottom = if (aboveButton) 88.dp else 4.dp)
