/*
 * Runs one of many small UI actions, chosen by an integer id, on two captured values that each
 * branch casts to the types it expects. The actions update Compose or editor state, forward a
 * captured value to a captured callback, or restart and continue paging of a battle hosts list.
 * The casts are unchecked, so callers must pair each id with the right `first` and `second` types,
 * or invoke throws ClassCastException. Every branch yields Unit except 16, which returns a new
 * MutableState, and any id outside 0..28 reaches the else branch.
 */
package live.vync.features.communities.components

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.flow.update
import live.vync.features.editor.EditStateTransform
import live.vync.features.editor.ImageEditorViewModel
import live.vync.features.editor.VideoEditorState
import live.vync.features.editor.VideoEditorViewModel
import live.vync.features.editor.VideoSegment
import live.vync.features.editor.cinema.CinemaTool
import live.vync.features.editor.cinema.VoiceoverSegment
import live.vync.features.editor.cinema.animation.AnimatedProperty
import live.vync.features.editor.cinema.animation.AnimationKeyframe
import live.vync.features.editor.cinema.animation.Easings
import live.vync.features.editor.models.BackgroundMode
import live.vync.features.editor.models.DrawingTool
import live.vync.features.home.components.bottomsheets.BottomSheetOption
import live.vync.features.home.components.organisms.HomeSectionAction
import live.vync.features.home.components.organisms.HomeSectionType
import live.vync.features.home.components.organisms.ReportFollowUpOption
import live.social.features.home.models.FeedMedia
import live.vync.features.home.video.FeedSoundPreference
import live.vync.features.home.video.SingleFeedPlayer
import live.vync.features.livestream.battle.BattleUser
import live.vync.features.livestream.battle.ui.BattleHostsListState
import live.vync.features.livestream.battle.ui.HostRowUi
import live.vync.features.livestream.battle.ui.TimestampedCount
import live.vync.features.livestream.components.molecules.LiveStreamItem
import live.vync.features.livestream.gift.GiftRecipient
import live.vync.features.livestream.models.ParticipantInfo
import live.vync.features.livestream.reactions.ReactionEmitter
import live.vync.features.livestream.reactions.ReactionFloater
import live.vync.features.profile.models.Community

/**
 * Shared no-argument callback; [id] selects which action runs on the two captured values.
 */
public class CommunityActions(
    val id: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                val community = first as Community
                val imageUrl = second as MutableState<String?>
                val image = community.image
                // Null and blank images both store null, so the state never holds a blank string;
                // for example "  " becomes null and "a.png" is kept.
                imageUrl.value = if (image == null || image.isBlank()) null else image
            }
            1 -> {
                val viewModel = first as ImageEditorViewModel
                val picked = second as MutableState<Boolean>
                // The background mode changes through the view model first, and only then is the
                // picked flag set to true.
                viewModel.updateState(EditStateTransform(BackgroundMode.IMAGE, 4))
                picked.value = true
            }
            2 -> {
                val viewModel = first as ImageEditorViewModel
                // The `when` below has no else branch, so it compiles only while it names every
                // DrawingTool; a new tool needs a size here. Choosing MARKER, for example, sets
                // brushSize to 30 and the tool in one atomic update.
                val tool = second as DrawingTool
                // Each tool comes with its own default brush size.
                viewModel.mutableState.update { state ->
                    state.copy(
                        brushSize = when (tool) {
                            DrawingTool.PEN -> 10f
                            DrawingTool.MARKER -> 30f
                            DrawingTool.PENCIL -> 5f
                            DrawingTool.ERASER -> 40f
                            DrawingTool.FOUNTAIN_PEN -> 12f
                        },
                        drawingTool = tool,
                    )
                }
            }
            3 -> {
                val viewModel = first as VideoEditorViewModel
                // Undo runs only while the reframe tool is selected; in any other mode nothing
                // happens.
                if ((second as State<VideoEditorState>).value.selectedMode == CinemaTool.REFRAME) {
                    viewModel.undoReframing()
                }
            }
            4 -> {
                val tool = first as CinemaTool?
                val onSelect = second as (CinemaTool) -> Unit
                // A null tool is ignored, and the callback is not called.
                if (tool != null) {
                    onSelect(tool)
                }
            }
            5 -> {
                val dragOffset = first as Ref.FloatRef
                val onSwipe = second as (Int) -> Unit
                // A drag past the threshold steps one item against the drag direction.
                if (abs(dragOffset.element) > 24f) {
                    // Worked example: an offset of -30 passes the threshold and calls onSwipe(1);
                    // 30 calls onSwipe(-1). An offset of 20, or exactly 24, calls nothing.
                    onSwipe(if (dragOffset.element < 0f) 1 else -1)
                }
                // The offset is reset whether or not a swipe fired, so the next drag starts from
                // zero.
                dragOffset.element = 0f
            }
            6 -> (first as (AnimationKeyframe) -> Unit)(second as AnimationKeyframe)
            7 -> (first as (AnimatedProperty) -> Unit)(second as AnimatedProperty)
            8 -> (first as (Easings) -> Unit)(second as Easings)
            // The callback receives the segment's id, not the segment.
            9 -> (first as (Any?) -> Unit)((second as VoiceoverSegment).id)
            10 -> {
                val viewModel = first as VideoEditorViewModel
                val tool = second as DrawingTool
                // Unlike branch 2, only the tool changes and the current brush size is kept.
                viewModel.mutableState.update { it.copy(drawingTool = tool) }
            }
            // Stores the segment's id in the state, which marks that segment as current for
            // readers of the state.
            11 -> (second as MutableState<Any?>).value = (first as VideoSegment).id
            12 -> {
                val haptics = first as HapticFeedback
                val scale = second as MutableFloatState
                haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                // After the haptic tick, the scale goes back to 1f.
                scale.floatValue = 1f
            }
            13 -> (first as (FeedMedia) -> Unit)(second as FeedMedia)
            // Mute follows the sound preference as it is when invoked.
            14 -> (first as SingleFeedPlayer).setMuted((second as FeedSoundPreference).isMuted())
            15 -> (first as (BottomSheetOption) -> Unit)(second as BottomSheetOption)
            16 -> {
                val text = first as String
                val fallback = second as String
                // Worked example: text "  " with fallback "Live" gives "Live"; a 200-character
                // text keeps its first 140. The fallback is cut to 140 characters as well.
                return mutableStateOf((if (text.isBlank()) fallback else text).take(140))
            }
            17 -> (first as (HomeSectionAction) -> Unit)(second as HomeSectionAction)
            18 -> (first as (ReportFollowUpOption) -> Unit)(second as ReportFollowUpOption)
            19 -> {
                val selectedIndex = first as MutableIntState
                val sectionType = second as MutableState<HomeSectionType>
                // Resets the index and the section type together, in one call.
                selectedIndex.intValue = -1
                sectionType.value = HomeSectionType.CATEGORY
            }
            20 -> (first as (HostRowUi) -> Unit)(second as HostRowUi)
            21 -> {
                val hostsState = first as BattleHostsListState
                // An empty list restarts loading. Any running job is cancelled, the pending page
                // and loading flag are cleared, and page 1 is requested with true.
                if ((second as State<List<*>>).value.isEmpty()) {
                    hostsState.loadJob?.cancel()
                    hostsState.pendingPage = null
                    hostsState.mutableIsLoading.value = false
                    hostsState.loadPage(1, true)
                } else if (!(hostsState.isLoading.value as Boolean)) {
                    val page = hostsState.pendingPage
                    if (page != null) {
                        hostsState.loadPage(page, false)
                    }
                }
            }
            // Removes the first entry equal to the given count, if any.
            22 -> (first as SnapshotStateList<TimestampedCount>).remove(second as TimestampedCount)
            23 -> {
                val user = first as BattleUser?
                val onSelect = second as (BattleUser) -> Unit
                // A null user is ignored.
                if (user != null) {
                    onSelect(user)
                }
            }
            24 -> {
                val emitter = first as ReactionEmitter
                val reactionId = (second as ReactionFloater).id
                val reactions = emitter.activeReactions
                val current = reactions.value
                // The filter drops every floater with that id, duplicates included.
                val remaining = current.filter { it.id != reactionId }
                // The value is written back only when something was removed. An id that is not
                // present leaves the value untouched.
                if (remaining.size != current.size) {
                    reactions.value = remaining
                }
            }
            // The float is read when invoked, not when this object is built.
            25 -> (first as (Float) -> Unit)((second as MutableFloatState).floatValue)
            // The callback gets the opposite of the captured flag.
            26 -> (first as (Boolean) -> Unit)(!(second as Boolean))
            27 -> (first as (LiveStreamItem) -> Unit)(second as LiveStreamItem)
            28 -> {
                val onSelect = first as ((Any?) -> Unit)?
                val participant = second as ParticipantInfo
                // With no callback, nothing happens; otherwise it receives the participant's
                // identity.
                onSelect?.invoke(participant.identity)
            }
            else -> (first as (Any?) -> Unit)((second as GiftRecipient).id)
        }
        // Every branch except 16 ends here, so most calls return Unit.
        return Unit
    }
}
