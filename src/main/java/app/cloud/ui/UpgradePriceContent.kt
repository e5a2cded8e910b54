/*
 * Acts as a single composable lambda that draws one of eight UIs picked by an integer kind, and
 * casts four untyped captured values to the types that branch expects. Kinds 0, 2, 3 and 5 forward
 * the values to other composables, each in its own argument order. Kind 1 builds a button that
 * runs a deferred action, and kind 4 shows an upgrade price or its errors. Kind 6 measures a box
 * and hands its size to an overlay, and any other kind draws a search bar. A captured value of the
 * wrong class fails its cast when that branch composes.
 */
package app.cloud.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.dornerex.phone.data.backend.UpgradePreviewResponse

// Composable content for several screens; [kind] picks which one, and the captured
// values are cast back to what that content needs.
internal class UpgradePriceContent(
    private val kind: Int,
    private val capturedBridge: Any?,
    private val capturedScope: Any?,
    private val capturedOnAction: Any?,
    private val capturedAttachment: Any?
) : @Composable () -> Unit {
    /**
     * Runs on every recomposition; only the branch for kind is composed.
     */
    @Composable override fun invoke() {
        // A bare Modifier used by the column and row branches; nothing is chained onto it.
        val modifier = Modifier
        when (kind) {
                // The field names do not match their roles here: bridge is the cache, scope the
                // string list, onAction a string and attachment the callback.
                0 -> ImagePager(capturedBridge as MessageCache, capturedScope as List<String>, capturedOnAction as String, capturedAttachment as () -> Unit)
                1 -> {
                    val items = capturedScope as List<*>
                    val action = capturedBridge as DeferredAction
                    // Keyed on items and action, so the click lambda is rebuilt only when either
                    // changes.
                    val onClick = remember(items, action) {
                        {
                            // The pending list and counter are cast at click time, not during
                            // composition.
                            action.run(
                                items,
                                capturedOnAction as SnapshotStateList<PendingSend>,
                                capturedAttachment as MutableState<Int>
                            )
                        }
                    }
                    Button(onClick = onClick) { ButtonLabel() }
                }
                // Same reshuffling: bridge is the group, and the three lambdas come from
                // attachment, scope and onAction in that order.
                2 -> MissedCallsScaffold(capturedBridge as MissedGroup, capturedAttachment as () -> Unit, capturedScope as () -> Unit, capturedOnAction as () -> Unit)
                3 -> ProfileForm(capturedOnAction as String, capturedBridge as String, capturedScope as String, capturedAttachment as () -> Unit)
                4 -> Column(modifier = modifier) {
                    val loading = capturedBridge as MutableState<Boolean>
                    // While loading is true, only the checking text shows; the price or the load
                    // error appears once it turns false.
                    if (loading.value) {
                        Text(text = "Checking your price\u2026", color = MaterialTheme.colorScheme.onSurfaceVariant)
                    } else {
                        val progress = capturedScope as MutableState<UpgradePreviewResponse?>
                        val preview = progress.value
                        if (preview != null) {
                            // With then = "then monthly" this reads "You'll be charged <formatted
                            // amount> today, then monthly."; a blank then drops the comma part.
                            Text(
                                text = "You'll be charged ${formatPrice((progress.value!!.amount))} today" + (if (!progress.value!!.then.isBlank()) ", ${progress.value!!.then}" else "") + ".",
                                fontWeight = FontWeight.Medium
                            )
                        } else {
                            val priceLoadError = capturedOnAction as MutableState<String?>
                            // A null error falls back to the generic retry message.
                            Text(text = priceLoadError.value ?: "Couldn't load the price. Please try again.", color = MaterialTheme.colorScheme.error)
                        }
                    }
                    // Shown below whichever text appeared above, whether or not the price is still
                    // loading.
                    val subscribeError = capturedAttachment as MutableState<String?>
                    if (subscribeError.value != null) {
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(text = subscribeError.value!!, color = MaterialTheme.colorScheme.error)
                    }
                }
                // The count is Int?, so null passes through to UsageMeter.
                5 -> UsageMeter(capturedOnAction as String, capturedBridge as Int?, capturedAttachment as () -> Unit, capturedScope as () -> Unit)
                6 -> {
                    val size = capturedScope as MutableState<IntSize>
                    // Remembered without keys, so one callback writes every new size into the same
                    // state.
                    val onSize = remember<(IntSize) -> Unit> { { size.value = it } }
                    // onSizeChanged is appended to the caller's modifier; propagateMinConstraints
                    // passes the box's minimum size on to its children.
                    Box(modifier = (capturedBridge as Modifier).onSizeChanged(onSize), propagateMinConstraints = true) {
                        (capturedOnAction as @Composable () -> Unit)()
                        // Reads size.value only when called, so the read happens where the overlay
                        // calls it rather than in this composition.
                        val sizeProvider = remember { { size.value } }
                        (capturedAttachment as OverlaySlot).Content(sizeProvider)
                    }
                }
                else -> Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = (capturedBridge as SearchBarActions).onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                    val query = capturedOnAction as String
                    val onValueChange = capturedScope as (String) -> Unit
                    // The field fills the remaining row width, and every container and indicator
                    // colour is transparent.
                    TextField(
                        value = query,
                        onValueChange = onValueChange,
                        modifier = Modifier.weight(1f),
                        placeholder = { Text(text = capturedAttachment as String) },
                        singleLine = true,
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            disabledContainerColor = Color.Transparent,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent
                        )
                    )
                    // The clear button appears only for a non-empty query; clicking it sends ""
                    // through the same change callback.
                    if (query.length > 0) {
                        IconButton(onClick = remember(onValueChange) { { onValueChange("") } }) {
                            Icon(Icons.Default.Close, contentDescription = null)
                        }
                    }
                }
        }
    }
}
