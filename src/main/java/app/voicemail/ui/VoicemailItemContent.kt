/*
 * Renders one row of the lazy voicemail list. It picks the DTO by index, works out
 * single-selection and multi-selection status, and builds remembered callbacks for VoicemailCard.
 * Single selection lives in selectedId and multi-selection in selectedIds; selectionMode decides
 * which one a tap changes.
 */
package app.voicemail.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.dornerex.phone.data.backend.VoicemailDto
import app.shared.misc.ActionHandler

class VoicemailItemContent(
    private val voicemails: List<VoicemailDto>,
    private val isPro: Boolean,
    private val selectionMode: Boolean,
    private val selectedIds: MutableList<String>,
    private val viewModel: VoicemailViewModel,
    private val selectedId: MutableState<String?>,
    private val playingState: MutableState<String?>,
) {
    @Composable
    operator fun invoke(
        items: LazyItemScope,
        index: Int,
    ) {
        // index must lie within voicemails, or this throws.
        val voicemail = voicemails[index]
        // In selection mode the single-selection highlight is suppressed, even if selectedId still
        // matches.
        val selected = !selectionMode && selectedId.value == voicemail.voicemailId
        val inSelection = voicemail.voicemailId in selectedIds
        // Keying on selectionMode rebuilds the lambda when the mode flips, so taps switch
        // behaviour.
        val onToggle =
                remember(selectionMode, voicemail) {
                    { 
                        if (selectionMode) {
                            // In selection mode a tap adds or removes this id through toggleInSet.
                            selectedIds.let { set -> toggleInSet<String>(set, voicemail.voicemailId) }
                        } else {
                            // Outside selection mode a tap toggles: tapping the selected row
                            // clears selectedId, and tapping another row selects it instead.
                            selectedId.value =
                                    if (selectedId.value ==
                                                    voicemail.voicemailId)
                                            null
                                    else voicemail.voicemailId
                        }
                    }
                }
        val onLongPress =
                remember(voicemail) {
                    { 
                        // Adding an id already in the selection leaves it unchanged.
                        if (voicemail.voicemailId !in selectedIds) selectedIds += voicemail.voicemailId
                    }
                }
        val onMarkRead = remember(voicemail, viewModel) { MarkReadAction(voicemail, viewModel) }
        val onDelete = remember(viewModel) { VoicemailDeleteAction(viewModel) }
        // Keyed on voicemail because the action flips the saved flag of the DTO it captured; a
        // stale DTO would write the old opposite value again.
        val onSave = remember(viewModel, voicemail) { VoicemailToggleAction(viewModel, voicemail) }
        // Share is delegated to ActionHandler with this voicemail, using the Context supplied at
        // call time.
        val onShare =
                remember(voicemail) {
                    { context: Context ->
                        ActionHandler(voicemail, 2)(context)
                    }
                }
        // Any call from the card marks this voicemail's id as playing; this lambda never clears
        // playingState.
        val onPlayingChanged = remember(voicemail) {
            { playingState.value = voicemail.voicemailId }
        }
        VoicemailCard(
                voicemail = voicemail,
                isPro = isPro,
                selected = selected,
                selectionMode = selectionMode,
                checked = inSelection,
                onToggle = onToggle,
                onLongPress = onLongPress,
                onMarkRead = onMarkRead,
                onDelete = onDelete,
                onSave = onSave,
                onShare = onShare,
                onPlayingChanged = onPlayingChanged,
        )
    }
}
