/*
 * Packs seven captured values and a kind into one three-argument callable that serves as a Compose
 * slot or gesture callback. Kinds 0, 1 and 3 and the default forward the slots, plus the scope,
 * Composer and Int arguments, to item or sheet content functions. Kind 2 instead treats the three
 * arguments as zoom and pan deltas. Secondary constructors fix which slot each value lands in and
 * invoke reads the slots in matching order, so changing either side alone misroutes the casts.
 * Every kind other than 0–3 renders the account security item.
 */
package live.vync.features.cylara.components.molecules

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import live.social.features.cylara.CylaRaMode
import live.social.features.cylara.RoomPeople
import live.vync.features.auth.AuthViewModel
import live.vync.features.auth.navigation.authSheetContent
import live.vync.features.editor.VideoEditorState
import live.vync.features.editor.VideoEditorViewModel
import live.vync.features.editor.VideoSegment
import live.vync.features.editor.cinema.CinemaTool
import live.vync.features.editor.cinema.SegmentReframe
import live.vync.features.livestream.components.molecules.HostFollowState
import live.vync.features.livestream.components.molecules.theatreParticipantItemContent
import live.vync.features.livestream.models.ParticipantInfo
import live.vync.features.settings.models.AccountEmailState
import live.vync.features.settings.models.AccountPhoneState
import live.vync.features.settings.screens.accountSecurityItemContent
import transform.isIdentity

/**
 * Three-argument slot shared by several screens; [kind] selects what [invoke] does.
 */
class ComposableSlotLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val seventh: Any?
) : (Any?, Any?, Any?) -> Any? {

    /**
     * General constructor that keeps argument order and takes kind last.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        seventh: Any?,
        kind: Int
    ) : this(kind, first, second, third, fourth, fifth, sixth, seventh)

    /**
     * Always builds kind 4. The phone and email actions go to the sixth and seventh slots, and the
     * default branch passes them back in their original parameter positions.
     */
    constructor(
        phoneState: AccountPhoneState,
        onPhoneAction: Function0<*>,
        emailState: AccountEmailState,
        onEmailAction: Function0<*>,
        onFifth: Function0<*>,
        onSixth: Function0<*>,
        onSeventh: Function0<*>
    ) : this(4, phoneState, emailState, onFifth, onSixth, onSeventh, onPhoneAction, onEmailAction)

    /**
     * Always builds kind 3. onSelect lands in the third slot and thirdText in the fourth, which
     * kind 3 swaps back when it calls theatreParticipantItemContent.
     */
    constructor(
        participant: ParticipantInfo,
        secondText: String,
        thirdText: String,
        onSelect: Function1<*, *>,
        followState: HostFollowState,
        onFirstAction: Function0<*>,
        onSecondAction: Function0<*>
    ) : this(3, participant, secondText, onSelect, thirdText, followState, onFirstAction, onSecondAction)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            // Forwards the seven slots in order, with p1 as the lazy item scope, p2 as the
            // Composer and p3 as the Int argument.
            0 -> return roomPeopleItemContent(
                first as CylaRaMode,
                second as RoomPeople,
                third as Function1<*, *>,
                fourth as Function1<*, *>,
                fifth as Function1<*, *>,
                sixth as Function0<*>,
                seventh as Function0<*>,
                p1 as LazyItemScope,
                p2 as Composer,
                p3 as Int
            )

            // Same forwarding as kind 0, but the receiver scope is a ColumnScope for sheet
            // content.
            1 -> return authSheetContent(
                first as String,
                second as AuthViewModel,
                third as CoroutineScope,
                fourth as SheetState,
                fifth as MutableState<*>,
                sixth as Function0<*>,
                seventh as Function0<*>,
                p1 as ColumnScope,
                p2 as Composer,
                p3 as Int
            )

            // Pinch and pan handler. In REFRAME crop mode it edits the segment's stored reframe;
            // otherwise it only changes the preview's own zoom and pan state.
            2 -> {
                val segment = first as VideoSegment?
                val viewModel = second as VideoEditorViewModel
                val editorState = third as State<VideoEditorState>
                val viewportSize = fourth as MutableState<IntSize>
                val zoomGestureController = fifth as MutableState<Float>
                val panXGestureController = sixth as MutableState<Float>
                val panYGestureController = seventh as MutableState<Float>
                val zoomChange = p1 as Float
                val panXChange = p2 as Float
                val panYChange = p3 as Float
                if (editorState.value.cropMode == CinemaTool.REFRAME) {
                    val segmentId = segment?.segmentId
                    if (segment != null && segmentId != null) {
                        // Playback pauses before each reframe step, and a null segment or id skips
                        // the whole step.
                        viewModel.pausePlayback()
                        val current = segment.reframe
                        // A missing reframe counts as scale 1 with offsets 0, so the first pinch
                        // starts from the identity.
                        val nextScale = (current?.scale ?: 1f) * zoomChange
                        val halfWidth = viewportSize.value.width / 2f
                        val halfHeight = viewportSize.value.height / 2f
                        // Pan is divided by half the viewport and by the new scale. Example: scale
                        // 1.5 times zoom 2 gives 3, and a 100 px pan on a 1000 px width subtracts
                        // 100 / 500 / 3 ≈ 0.067 from offsetX.
                        val nextX = if (halfWidth > 0f) {
                            (current?.offsetX ?: 0f) - panXChange / halfWidth / nextScale
                        } else {
                            // A zero-size viewport keeps the old offset instead of dividing by
                            // zero.
                            current?.offsetX ?: 0f
                        }
                        val nextY = if (halfHeight > 0f) {
                            (current?.offsetY ?: 0f) - panYChange / halfHeight / nextScale
                        } else {
                            current?.offsetY ?: 0f
                        }
                        // Offsets are limited so the zoomed frame never leaves the visible area.
                        val clampedScale = nextScale.coerceIn(1f, 4f)
                        // Example: a nextScale of 6 clamps to 4 and gives a limit of 0.75. At
                        // scale 1 the limit is 0, so both offsets are forced to 0.
                        val limit = (clampedScale - 1f) / clampedScale
                        val reframe = SegmentReframe(
                            clampedScale,
                            nextX.coerceIn(-limit, limit),
                            nextY.coerceIn(-limit, limit)
                        )
                        // The update maps over the latest flow state rather than the editorState
                        // snapshot. A reframe that isIdentity accepts is stored as null.
                        viewModel.stateFlow.update { latestState ->
                            latestState.copy(
                                segments = latestState.segments.map { item ->
                                    if (item.segmentId == segmentId) {
                                        item.copy(reframe = if (isIdentity(reframe)) null else reframe)
                                    } else {
                                        item
                                    }
                                }
                            )
                        }
                    }
                } else {
                    // Outside reframe, zoom stays within 1..4. For example, 1.2 times 0.5 gives
                    // 0.6, which clamps to 1 and resets both pans to 0; pan deltas only accumulate
                    // while zoom is above 1.
                    zoomGestureController.value = (zoomGestureController.value * zoomChange).coerceIn(1f, 4f)
                    if (zoomGestureController.value > 1f) {
                        panXGestureController.value = panXGestureController.value + panXChange
                        panYGestureController.value = panYGestureController.value + panYChange
                    } else {
                        panXGestureController.value = 0f
                        panYGestureController.value = 0f
                    }
                }
                return Unit
            }

            // The third and fourth slots are passed swapped, which restores the secondary
            // constructor's parameter order.
            3 -> return theatreParticipantItemContent(
                first as ParticipantInfo,
                second as String,
                fourth as String,
                third as Function1<*, *>,
                fifth as HostFollowState,
                sixth as Function0<*>,
                seventh as Function0<*>,
                p1 as LazyItemScope,
                p2 as Composer,
                p3 as Int
            )

            else -> return accountSecurityItemContent(
                first as AccountPhoneState,
                sixth as Function0<*>,
                second as AccountEmailState,
                seventh as Function0<*>,
                third as Function0<*>,
                fourth as Function0<*>,
                fifth as Function0<*>,
                p1 as LazyItemScope,
                p2 as Composer,
                p3 as Int
            )
        }
    }
}
