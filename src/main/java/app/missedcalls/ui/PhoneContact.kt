/*
 * Supplies reusable composable content for button and row labels, a lazy-list header item and a
 * modifier that scrolls a focused field into view. Each is a top-level val, so every use gets the
 * same lambda instance rather than one built at the call site. The labels are RowScope extensions
 * that emit Text, and two put an icon before the text. The modifier remembers its own requester
 * and focus flag per call position and reacts to focus events and keyboard inset changes.
 */
package app.missedcalls.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.missedcalls.icons.CompanionIcon
import app.missedcalls.list.ListHeader

/**
 * Composable getter for the filled phone icon used by mainPhoneLabel.
 */
@Composable
private fun phoneAndroidIcon(): ImageVector = Icons.Filled.PhoneAndroid

internal val cancelLabel: @Composable RowScope.() -> Unit = { Text("Cancel") }

internal val allMissedCallsLabel: @Composable RowScope.() -> Unit = { Text("All missed calls") }

internal val allowLabel: @Composable RowScope.() -> Unit = { Text("Allow") }

internal val notNowLabel: @Composable RowScope.() -> Unit = { Text("Not now") }

internal val doneLabel: @Composable RowScope.() -> Unit = { Text("Done") }

internal val cancelLabel2: @Composable RowScope.() -> Unit = { Text("Cancel") }

internal val doneLabel2: @Composable RowScope.() -> Unit = { Text("Done") }

/**
 * Lazy-list item content that only emits ListHeader.
 */
internal val listHeaderItem: @Composable LazyItemScope.() -> Unit = { ListHeader() }

internal val cancelLabel3: @Composable RowScope.() -> Unit = { Text("Cancel") }

internal val addVoicemailLabel: @Composable RowScope.() -> Unit = { Text("Add voicemail") }

internal val cancelLabel4: @Composable RowScope.() -> Unit = { Text("Cancel") }

internal val inTheAppLabel: @Composable RowScope.() -> Unit = { Text("In the app") }

internal val deleteLabel: @Composable RowScope.() -> Unit = { Text("Delete") }

internal val cancelLabel5: @Composable RowScope.() -> Unit = { Text("Cancel") }

internal val deleteLabel2: @Composable RowScope.() -> Unit = { Text("Delete") }

internal val cancelLabel6: @Composable RowScope.() -> Unit = { Text("Cancel") }

internal val keepTextingMeLabel: @Composable RowScope.() -> Unit = { Text("Keep texting me") }

internal val doneLabel3: @Composable RowScope.() -> Unit = { Text("Done") }

/**
 * A 20dp icon followed by text; the leading spaces in the string give the gap, and the 6dp
 * vertical padding sets the row height.
 */
internal val mainPhoneLabel: @Composable RowScope.() -> Unit = {
    Icon(phoneAndroidIcon(), contentDescription = null, modifier = Modifier.size(20.dp))
    Text("  This is my main phone", Modifier.padding(vertical = 6.dp))
}

/**
 * Same icon-then-text layout as mainPhoneLabel, with CompanionIcon as the image.
 */
internal val companionLabel: @Composable RowScope.() -> Unit = {
    Icon(CompanionIcon, contentDescription = null, modifier = Modifier.size(20.dp))
    Text("  Companion (view another phone)", Modifier.padding(vertical = 6.dp))
}

internal val skipLabel: @Composable RowScope.() -> Unit = { Text("Skip") }

/** Brings the modified element into view while it is focused, again whenever the keyboard height changes. */
@OptIn(ExperimentalFoundationApi::class)
internal val bringIntoViewOnImeFocus: @Composable Modifier.() -> Modifier = {
    val requester = remember { BringIntoViewRequester() }
    val focused = remember { mutableStateOf(false) }
    val density = LocalDensity.current
    val imeBottom = WindowInsets.ime.getBottom(density)
    LaunchedEffect(focused.value, imeBottom) {
        // The effect restarts whenever focus or the keyboard bottom inset in pixels changes. While
        // focused, an inset going from 0 to 800 relaunches it and scrolls again; losing focus
        // relaunches it and does nothing.
        if (focused.value) {
            // Suspends while the scrollable parents move this element, which is attached through
            // bringIntoViewRequester below.
            requester.bringIntoView()
        }
    }
    this.bringIntoViewRequester(requester)
        .onFocusEvent { focused.value = it.isFocused }
}

/**
 * Draws nothing, for slots that require row content but should stay empty.
 */
internal val emptyRowContent: @Composable RowScope.() -> Unit = {}

internal val emptyRowContent2: @Composable RowScope.() -> Unit = {}
