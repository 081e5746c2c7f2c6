/*
 * Runs the bodies of a many-kind action lambda: invoke takes the kind number plus three captured
 * values and one call argument p0, casts them to the types that kind needs, and runs that kind's
 * branch. The three factory functions build VoiceActionLambda instances, putting their arguments
 * into the constructor's order of captured1, captured2, captured3 and then the kind. Most branches
 * return Unit after filling a LazyListScope, drawing on a DrawScope or updating state. Kinds 2 and
 * 26 return a new value, kind 27 returns a DisposeCallback, and kinds 16 to 19 return whatever
 * their navigation helper returns. Any kind without its own branch, 20 and 22 included, reaches
 * the final else, which builds the promote screen list.
 */
@file:Suppress("UNCHECKED_CAST")

package live.vync.features.chat.voice

import android.content.Context
import android.widget.Toast
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.p_2
import androidx.compose.foundation.lazy.staggeredgrid.f_2
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.carousel.a_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.LifecycleOwner
import camera.ScanCamera
import collections.ListUtils
import drawing.DrawContexts
import effects.DisposeCallback
import java.time.Instant
import kotlin.jvm.internal.Ref
import kotlin.math.cos
import kotlin.math.sin
import live.vync.core.links.Post
import live.vync.core.links.ShareLink
import live.vync.core.links.ShareLinkParser
import live.vync.core.media.MediaListLambda
import live.vync.core.media.MediaPlaybackHook
import live.vync.core.utils.LinkUtils
import live.vync.features.cylara.manager.CylaRaManager
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.repository.CylaRaRepository
import live.vync.features.chat.components.ChatListLambda
import live.vync.features.communities.screens.create.CreateCommunityLambda
import live.vync.features.editor.EditorListLambda
import live.vync.features.editor.GeneratedImageItem
import live.vync.features.editor.ImageEditorViewModel
import live.vync.features.editor.VideoEditorViewModel
import live.vync.features.editor.cinema.animation.AnimatedProperty
import live.vync.features.editor.cinema.animation.Keyframe
import live.vync.features.editor.cinema.animation.KeyframeTrack
import live.vync.features.editor.cinema.panels.AdjustmentToolItem
import live.vync.features.editor.cinema.panels.PanelListLambda
import live.vync.features.editor.cinema.panels.adjustmentTools
import live.vync.features.editor.components.CropHandle
import live.vync.features.editor.components.distanceBetween
import live.vync.features.editor.models.AspectRatio
import live.vync.features.home.components.bottomsheets.BottomSheetKeyLambda
import live.vync.features.home.components.bottomsheets.BottomSheetListLambda
import live.vync.features.home.components.bottomsheets.LocationResultItem
import live.vync.features.home.components.mediapicker.MediaPickerItem
import live.vync.features.home.video.SingleFeedPlayer
import live.social.features.livestream.api.TrendingRoom
import live.vync.features.livestream.battle.ui.Spark
import live.vync.features.livestream.components.molecules.submitMessage
import live.vync.features.livestream.components.organisms.LivestreamChatKeyLambda
import live.vync.features.livestream.components.organisms.LivestreamKeyLambda
import live.vync.features.livestream.screens.LivestreamListItem
import live.vync.features.location.viewmodel.LocationSelectorState
import live.vync.features.location.viewmodel.LocationSelectorViewModel
import live.vync.features.main.navigation.bindCylaRaNavigation
import live.vync.features.main.navigation.handleCylaRaAction
import live.vync.features.main.navigation.handleParticipantClick
import live.vync.features.main.navigation.renderTrendingRoomItem
import live.vync.features.messaging.activity.MessagingActivityLambda
import live.vync.features.messaging.components.molecules.ReactionListItem
import live.vync.features.messaging.components.organisms.MessageListKeyLambda
import live.vync.features.messaging.components.organisms.MessagingItemLambda
import live.vync.features.messaging.components.organisms.PagerMessageItem
import live.vync.features.messaging.events.EventsLambda
import live.social.features.messaging.models.MessageReaction
import live.vync.features.messaging.pinned.PinnedMessageItem
import live.vync.features.messaging.pinned.PinnedMessagesUiState
import live.vync.features.messaging.pinned.PinnedViewModel
import live.vync.features.messaging.polls.PollItem
import live.vync.features.messaging.polls.PollsUiState
import live.vync.features.messaging.polls.PollsViewModel
import live.vync.features.messaging.screens.MessagingScreenLambda
import live.vync.features.messaging.viewmodel.SuccessState
import live.vync.features.profile.screens.ProfileScreenLambda
import live.vync.core.links.LinkListener
import live.vync.features.rewards.v2.promote.PromoteHistoryItem
import live.vync.features.rewards.v2.promote.PromoteScreenSingletons
import live.vync.features.rewards.v2.promote.PromoteSectionContent
import live.vync.features.rewards.v2.promote.PromoteUiState
import live.vync.features.rewards.v2.promote.PromoteViewModel
import live.vync.features.rewards.v2.share.ShareOpenReporter
import live.vync.features.video.bridge.PlayerHandoffBridge
import navigation.SettingsNavigator
import picker.ImagePickerLauncher
import rooms.AudioRoomHost
import live.vync.features.qr.ScanStateObserver
import streams.StreamListState

// Kinds of VoiceActionLambda that nothing in the program constructs (the built class keeps kinds 20 and 22, which
// ChatNavigationKt and HorizontalDragGestureHandler build): bodies written against other versions of the editor,
// livestream, rewards and messaging screens. Moved whole, with the constructors that built them; left out of the
// build (README).
internal object VoiceActionLambdaInternals {

    /**
     * The parameters list captured3 before captured2, but the constructor gets them in slot order.
     * So reordered(7, a, c, "b") builds the same instance as VoiceActionLambda(a, "b", c, 7).
     */
    fun reordered(opcode: Int, captured1: Any?, captured3: Any?, captured2: String) =
        VoiceActionLambda(captured1, captured2, captured3, opcode)

    /**
     * Builds kind 5 with cropRect in slot 1, dragHandle in slot 2 and onDragStart in slot 3, which
     * is the slot order that branch 5 casts from.
     */
    fun cropDragStart(onDragStart: Function0<*>, cropRect: MutableState<*>, dragHandle: MutableState<*>) =
        VoiceActionLambda(cropRect, dragHandle, onDragStart, 5)

    /**
     * Builds kind 25 with chatId in slot 2 and the view model in slot 3; branch 25 reads them back
     * from those same slots.
     */
    fun polls(state: State<*>, viewModel: PollsViewModel, chatId: String) =
        VoiceActionLambda(state, chatId, viewModel, 25)

    /**
     * The casts are unchecked, because of the file-wide suppression. A slot holding the wrong type
     * for its kind fails with ClassCastException at a plain cast. A generic cast such as
     * List<KeyframeTrack> fails only when an element is actually used.
     */
    fun invoke(captured1: Any?, captured2: Any?, captured3: Any?, opcode: Int, p0: Any): Any {
        when (opcode) {
            0 -> {
                val viewModel = captured1 as VoiceCallViewModel
                val status = captured2 as String
                val endCall = captured3 as () -> Unit
                // The Boolean chooses the path: true ends the call through the view model with the
                // captured status, false runs the captured endCall lambda instead.
                val value = p0 as Boolean
                if (value) {
                    viewModel.endCall(status)
                } else {
                    endCall()
                }
                return Unit
            }
            1 -> {
                val generatedImagesState = captured1 as State<*>
                val viewModel = captured2 as ImageEditorViewModel
                val selectedIndexState = captured3 as State<*>
                val scope = p0 as LazyListScope
                // The list is read from the state each time the block runs, so the item count
                // always follows the current generated images.
                val generatedImages = generatedImagesState.value as List<*>
                // A null key means items are keyed by position, so inserting an image shifts the
                // identity of every later item.
                scope.items(
                    generatedImages.size,
                    null,
                    EditorListLambda(generatedImages, 0),
                    composableLambdaInstance(
                        802480018,
                        true,
                        GeneratedImageItem(generatedImages, viewModel, selectedIndexState),
                    ) as (@Composable LazyItemScope.(Int) -> Unit),
                )
                return Unit
            }
            2 -> {
                val property = captured1 as AnimatedProperty
                val keyframe = captured2 as Keyframe
                val keyframeReplaced = captured3 as Ref.BooleanRef
                val tracks = p0 as List<KeyframeTrack>
                // Tracks are matched by reference identity (===) on the property, not by equals.
                // With no match, an empty track is started for that property.
                val existingTrack: KeyframeTrack = tracks.find { keyframeTrack: KeyframeTrack ->
                    keyframeTrack.property === property
                } ?: KeyframeTrack(
                    property,
                    emptyList(),
                )
                val updated = existingTrack.withKeyframe(keyframe)
                // The flag is true only when withKeyframe kept the keyframe count. For example, a
                // track with 3 keyframes that comes back with 3 sets it true, and one that comes
                // back with 4 sets it false.
                keyframeReplaced.element = updated.keyframes.size == existingTrack.keyframes.size
                // The old track for the property is dropped and the updated one is appended. An
                // edited property therefore moves to the end of the list, and a new property gains
                // a track there.
                return tracks.filter { keyframeTrack: KeyframeTrack ->
                    keyframeTrack.property !== property
                }.plus(updated)
            }
            3 -> {
                val haptic = captured1 as HapticFeedback
                val viewModel = captured2 as VideoEditorViewModel
                val selectedAdjustment = captured3 as State<*>
                val toolbar = p0 as LazyListScope
                // The tool list is taken fresh on each call; the items get no keys, so they are
                // keyed by position.
                val tools = adjustmentTools
                toolbar.items(
                    tools.size,
                    null,
                    PanelListLambda(tools, 2),
                    composableLambdaInstance(
                        802480018,
                        true,
                        AdjustmentToolItem(tools, haptic, viewModel, selectedAdjustment),
                    ) as (@Composable LazyItemScope.(Int) -> Unit),
                )
                return Unit
            }
            4 -> {
                val initialAspectRatio = captured1 as AspectRatio
                val onCropRectChange = captured2 as (Rect) -> Unit
                val cropRect = captured3 as MutableState<Rect?>
                val drawScope = p0 as DrawScope
                with(drawScope) {
                    val containerWidth = size.width
                    val containerHeight = size.height
                    // The starting rectangle is computed only on the first draw, while the state
                    // is still null. Later draws reuse the stored rectangle, so drags made by the
                    // user survive redraws, and onCropRectChange fires only once from here.
                    if (cropRect.value == null) {
                        val targetRatio = initialAspectRatio.ratio
                        val containerRatio = containerWidth / containerHeight
                        val width: Float
                        val height: Float
                        if (!initialAspectRatio.isFreeform) {
                            // For a fixed ratio, a container no wider than the target ratio fits
                            // the full width. For example, a 1000 by 1000 container with a 16:9
                            // target gives 1000 by 562.5. Otherwise the rectangle fits the full
                            // height: a 1600 by 900 container with a 1:1 target gives 900 by 900.
                            if (!(containerRatio > targetRatio)) {
                                height = containerWidth / targetRatio
                                width = containerWidth
                            } else {
                                width = targetRatio * containerHeight
                                height = containerHeight
                            }
                        } else if (initialAspectRatio == AspectRatio.FREE) {
                            width = containerWidth * 0.9f
                            height = 0.9f * containerHeight
                        } else {
                            width = containerWidth
                            height = containerHeight
                        }
                        // The rectangle is centred in the container. For example, a width of 900
                        // in a 1600-wide container gives a left edge of 350.
                        val left = (containerWidth - width) / 2
                        val top = (containerHeight - height) / 2
                        val initialRect = Rect(
                            left,
                            top,
                            width + left,
                            height + top,
                        )
                        cropRect.value = initialRect
                        onCropRectChange(initialRect)
                    }
                    val rect = cropRect.value!!
                    // Dims everything outside the crop rectangle.
                    val overlayPath = Path().apply {
                        moveTo(0.0f, 0.0f)
                        lineTo(containerWidth, 0.0f)
                        lineTo(containerWidth, containerHeight)
                        lineTo(0.0f, containerHeight)
                        close()
                        addRect(rect)
                        fillType = PathFillType.EvenOdd
                    }
                    drawPath(
                        overlayPath,
                        Color.Black.copy(alpha = 0.5f),
                    )
                    // A 2dp white outline marks the crop edge on top of the dimming.
                    drawRect(
                        color = Color.White,
                        topLeft = rect.topLeft,
                        size = rect.size,
                        style = Stroke(width = Dp(2.0f).toPx()),
                    )
                    // Rule-of-thirds grid.
                    val thirdWidth = (rect.right - rect.left) / 3
                    val thirdHeight = (rect.bottom - rect.top) / 3
                    // Four half-alpha lines sit at one and two thirds of the width and the height.
                    // For a rectangle 300 wide starting at x 50, the vertical lines fall at x 150
                    // and 250.
                    drawLine(
                        Color.White.copy(alpha = 0.5f),
                        Offset(rect.left + thirdWidth, rect.top),
                        Offset(rect.left + thirdWidth, rect.bottom),
                        Dp(1.0f).toPx(),
                    )
                    drawLine(
                        Color.White.copy(alpha = 0.5f),
                        Offset(rect.left + thirdWidth * 2, rect.top),
                        Offset(rect.left + thirdWidth * 2, rect.bottom),
                        Dp(1.0f).toPx(),
                    )
                    drawLine(
                        Color.White.copy(alpha = 0.5f),
                        Offset(rect.left, rect.top + thirdHeight),
                        Offset(rect.right, rect.top + thirdHeight),
                        Dp(1.0f).toPx(),
                    )
                    drawLine(
                        Color.White.copy(alpha = 0.5f),
                        Offset(rect.left, rect.top + thirdHeight * 2),
                        Offset(rect.right, rect.top + thirdHeight * 2),
                        Dp(1.0f).toPx(),
                    )
                    Dp(20.0f).toPx()
                    // Each corner gets two 4dp-thick, 20dp-long lines running inward along its two
                    // edges, drawing an L-shaped grip.
                    val handleSize = Dp(4.0f).toPx()
                    val handleLength = Dp(20.0f).toPx()
                    drawLine(
                        Color.White,
                        rect.topLeft,
                        Offset(rect.left + handleLength, rect.top),
                        handleSize,
                    )
                    drawLine(
                        Color.White,
                        rect.topLeft,
                        Offset(rect.left, rect.top + handleLength),
                        handleSize,
                    )
                    drawLine(
                        Color.White,
                        rect.topRight,
                        Offset(rect.right - handleLength, rect.top),
                        handleSize,
                    )
                    drawLine(
                        Color.White,
                        rect.topRight,
                        Offset(rect.right, rect.top + handleLength),
                        handleSize,
                    )
                    drawLine(
                        Color.White,
                        rect.bottomLeft,
                        Offset(rect.left + handleLength, rect.bottom),
                        handleSize,
                    )
                    drawLine(
                        Color.White,
                        rect.bottomLeft,
                        Offset(rect.left, rect.bottom - handleLength),
                        handleSize,
                    )
                    drawLine(
                        Color.White,
                        rect.bottomRight,
                        Offset(rect.right - handleLength, rect.bottom),
                        handleSize,
                    )
                    drawLine(
                        Color.White,
                        rect.bottomRight,
                        Offset(rect.right, rect.bottom - handleLength),
                        handleSize,
                    )
                }
                return Unit
            }
            5 -> {
                // Runs when a drag starts; the offset is the touch point, in the same units as the
                // crop rectangle.
                val onDragStart = captured3 as () -> Unit
                val cropRect = captured1 as MutableState<Rect?>
                val dragHandle = captured2 as MutableState<CropHandle?>
                val offset = p0 as Offset
                // With no rectangle stored yet, a drag start changes nothing and onDragStart is
                // not called.
                if (cropRect.value != null) {
                    val rect = cropRect.value!!
                    // Corners are tested in the order top-left, top-right, bottom-left,
                    // bottom-right, each within 50 units, and the first one in range wins. On a
                    // rectangle narrower than 100, a touch near the middle of the top edge can
                    // therefore grab TOP_LEFT. A touch inside the rectangle but away from the
                    // corners grabs CENTER.
                    val handle: CropHandle? = if (distanceBetween(offset, rect.topLeft) < 50.0f) {
                        CropHandle.TOP_LEFT
                    } else if (distanceBetween(offset, rect.topRight) < 50.0f) {
                        CropHandle.TOP_RIGHT
                    } else if (distanceBetween(offset, rect.bottomLeft) < 50.0f) {
                        CropHandle.BOTTOM_LEFT
                    } else if (distanceBetween(offset, rect.bottomRight) < 50.0f) {
                        CropHandle.BOTTOM_RIGHT
                    } else if (rect.contains(offset)) {
                        CropHandle.CENTER
                    } else {
                        null
                    }
                    // The handle is stored even when it is null, so a touch outside clears the
                    // previous one. onDragStart runs only when some handle was hit.
                    dragHandle.value = handle
                    if (dragHandle.value != null) {
                        onDragStart()
                    }
                }
                return Unit
            }
            6 -> {
                val state = captured1 as State<*>
                val onLaunchAdvancedSearch = captured2 as (Any?) -> Unit
                val onClose = captured3 as () -> Unit
                val locationSelector = p0 as LazyListScope
                // The results are read from the state when the list is built; each item gets a key
                // from the wrapped key selector and a content type.
                val searchResults = (state.value as LocationSelectorState).searchResults
                val keySelector = CreateCommunityLambda(29)
                locationSelector.items(
                    searchResults.size,
                    ChatListLambda(searchResults, 29, keySelector),
                    BottomSheetListLambda(searchResults, 0),
                    composableLambdaInstance(
                        802480018,
                        true,
                        LocationResultItem(searchResults, onLaunchAdvancedSearch, onClose, state),
                    ) as (@Composable LazyItemScope.(Int) -> Unit),
                )
                return Unit
            }
            7 -> {
                val viewModel = captured1 as LocationSelectorViewModel
                val context = captured2 as Context
                val onShowRequest = captured3 as (Any?) -> Unit
                val requestPermission = p0 as Map<String, Boolean>
                // Any one granted permission is enough to fetch the location. An empty result map
                // has no true value, so it shows the toast.
                if (requestPermission.values.any { it }) {
                    val onLocation = androidx.compose.runtime.saveable.UserProfileRouteAction(onShowRequest, 13)
                    viewModel.fetchCurrentLocation(
                        coil.decode.c_2(context, 8),
                        onLocation,
                    )
                } else {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(
                        context,
                        "Location permission required",
                        0,
                    ).show()
                }
                return Unit
            }
            8 -> {
                val options = captured1 as List<*>
                val mediaHook = captured2 as MediaPlaybackHook
                val onSelect = captured3 as (Any?) -> Unit
                val scope = p0 as LazyListScope
                // The media options are keyed through the wrapped key selector and shown as picker
                // items that receive the playback hook and onSelect.
                val keySelector = BottomSheetKeyLambda(1)
                scope.items(
                    options.size,
                    MediaListLambda(21, keySelector, options),
                    BottomSheetListLambda(options, 3),
                    composableLambdaInstance(
                        802480018,
                        true,
                        MediaPickerItem(options, mediaHook, onSelect),
                    ) as (@Composable LazyItemScope.(Int) -> Unit),
                )
                return Unit
            }
            9 -> {
                val onExpiryChange = captured1 as (String?) -> Unit
                val enabledState = captured2 as MutableState<Boolean>
                val durationHours = captured3 as MutableIntState
                // The toggle state is stored first, and then the expiry is reported.
                val value = p0 as Boolean
                enabledState.value = value
                if (value) {
                    // When on, the expiry is now plus the hours, as an ISO-8601 UTC string. For
                    // example, 24 hours adds 86400 seconds. Converting to Long before multiplying
                    // keeps large hour counts from overflowing Int.
                    val now = Instant.now()
                    onExpiryChange(
                        now.plusSeconds(durationHours.intValue.toLong() * 3600).toString(),
                    )
                } else {
                    onExpiryChange(null)
                }
                return Unit
            }
            10 -> {
                val state = captured1 as (Any?, Any?, Any?, Any?, Any?, Boolean, Any?, Any?, Any?, Any?) -> Unit
                val onDismiss = captured2 as (Any?) -> Unit
                val isOver18 = captured3 as MutableState<Boolean>
                val value = p0 as Boolean
                // Calls the ten-argument function with the toggle value in the sixth position and
                // null in the other nine.
                state(
                    null,
                    null,
                    null,
                    null,
                    null,
                    value,
                    null,
                    null,
                    null,
                    null,
                )
                // Turning the toggle off also resets isOver18 and calls onDismiss with null;
                // turning it on does neither.
                if (!value) {
                    isOver18.value = false
                    onDismiss(null)
                }
                return Unit
            }
            11 -> {
                val player = captured1 as SingleFeedPlayer
                val bridge = captured2 as PlayerHandoffBridge
                val navigator = captured3 as SettingsNavigator
                val videoId = p0 as String
                // Any playback snapshot the player has for this video is stored in the bridge
                // before navigating. Navigation happens even when there is no snapshot, and the id
                // is placed into the route as it is.
                player.snapshotFor(videoId)?.let { snapshot ->
                    bridge.store(snapshot)
                }
                SettingsNavigator.navigate(
                    navigator,
                    "video_player/$videoId?authorScope=false",
                )
                return Unit
            }
            12 -> {
                val expansionAnimatable = captured1 as Animatable<*, *>
                val sparks = captured2 as List<Spark>
                val sparkColors = captured3 as List<Color>
                val drawScope = p0 as DrawScope
                // exp is the burst progress; once it reaches 1, nothing is drawn.
                val exp = (expansionAnimatable.value as Number).toFloat()
                if (exp >= 1.0f) {
                    return Unit
                } else {
                    // Sparks start at the horizontal centre, 55 percent of the way down the
                    // canvas, and travel at most 75 percent of the width.
                    val startPoint = Offset(
                        drawScope.size.width / 2.0f,
                        drawScope.size.height * 0.55f,
                    )
                    val travel = drawScope.size.width * 0.75f
                    for (spark in sparks) {
                        // Each spark moves out along its angle in proportion to exp, while the 1.4
                        // times height times exp squared term pulls it down faster over time. For
                        // example, with a 400 by 800 canvas, angle 0, speed 1 and exp 0.5, the
                        // spark is at cx 350 and cy 720.
                        val cx = cos(spark.angle) * spark.speed * travel * exp + startPoint.x
                        val cy = drawScope.size.height * 1.4f * exp * exp +
                            (sin(spark.angle) * spark.speed * travel * exp + startPoint.y)
                        // The rotation is spin times progress, applied in degrees about the
                        // spark's own position.
                        val tilt = spark.spin * exp
                        val pivot = Offset(cx, cy)
                        val drawContext = drawScope.drawContext
                        val drawContextSize = drawContext.size
                        // The canvas is saved before each spark's rotation and restored in
                        // finally, which pairs every save with a restore even if drawing throws.
                        drawContext.canvas.save()
                        try {
                            drawContext.transform.rotate(tilt, pivot)
                            // Alpha fades as 1 minus exp. colorIndex must be a valid index into
                            // sparkColors, or the lookup throws.
                            val drawColor = sparkColors[spark.colorIndex].copy(alpha = (1.0f - exp).coerceIn(0.0f, 1.0f))
                            val drawTopLeft = Offset(cx, cy)
                            val width: Float
                            val height: Float
                            // Wide sparks are 14 by 7 pixels and the others are 8 by 12, with the
                            // top-left corner at the spark point.
                            if (spark.isWide) {
                                width = 14.0f
                                height = 7.0f
                            } else {
                                width = 8.0f
                                height = 12.0f
                            }
                            drawScope.drawRect(drawColor, drawTopLeft, Size(width, height))
                        } finally {
                            DrawContexts.restore(
                                drawContext,
                                drawContextSize,
                            )
                        }
                    }
                    return Unit
                }
            }
            13 -> {
                val onSendMessage = captured1 as (String) -> Unit
                val localKeyboardController = captured2 as SoftwareKeyboardController
                val isEmojiPanelVisible = captured3 as MutableState<Boolean>
                // The call argument is ignored; sending goes through submitMessage with the
                // captured send callback, keyboard controller and emoji-panel state.
                submitMessage(
                    onSendMessage,
                    localKeyboardController,
                    isEmojiPanelVisible,
                )
                return Unit
            }
            14 -> {
                // Slot 2 holds the content description and slot 1 the state description, the
                // reverse of their order in the semantics calls below.
                val contentDescriptionText = captured2 as String
                val stateDescriptionText = captured1 as String
                val alphaState = captured3 as State<*>
                val receiver = p0 as SemanticsPropertyReceiver
                // Exposes the element to accessibility as a button with both descriptions, and its
                // click action is built from the alpha state.
                receiver.role = Role.Button
                receiver.contentDescription = contentDescriptionText
                receiver.stateDescription = stateDescriptionText
                receiver.onClick(action = f_2(8, alphaState))
                return Unit
            }
            15 -> {
                val listState = captured1 as StreamListState
                val onItemClick = captured2 as (Any?) -> Unit
                val state = captured3 as State<*>
                val scope = p0 as LazyListScope
                // The stream items are read from the list state and keyed through the wrapped key
                // selector; each row receives onItemClick and the state.
                val items = listState.items
                val keySelector = LivestreamKeyLambda(18)
                scope.items(
                    items.size,
                    BottomSheetListLambda(items, 16, keySelector),
                    BottomSheetListLambda(items, 17),
                    composableLambdaInstance(
                        802480018,
                        true,
                        LivestreamListItem(items, onItemClick, state),
                    ) as (@Composable LazyItemScope.(Int) -> Unit),
                )
                return Unit
            }
            // Kinds 16 to 19 only cast their slots and hand off to the navigation helpers,
            // returning the helpers' results. Kind 19 passes slot 2 first.
            16 -> {
                return bindCylaRaNavigation(
                    captured1 as AudioRoomHost,
                    captured2 as CylaRaManager,
                    captured3 as CylaRaRepository,
                    p0 as (Any?) -> Unit,
                )
            }
            17 -> {
                return handleParticipantClick(
                    captured1 as Context,
                    captured2 as CylaRaManager,
                    captured3 as CylaRaRepository,
                    p0 as AudioParticipantInfo,
                )
            }
            18 -> {
                return handleCylaRaAction(
                    captured1 as Context,
                    captured2 as State<*>,
                    captured3 as State<*>,
                    p0 as String,
                )
            }
            19 -> {
                return renderTrendingRoomItem(
                    captured2 as String,
                    captured1 as Function4<Any, Any, Any, Any, Any?>,
                    captured3 as Function2<Any, Any, Any>,
                    p0 as TrendingRoom,
                )
            }
            21 -> {
                // Reactions are listed without keys, so they are keyed by position; each row gets
                // the current user id and the captured mutable state.
                val sortedReactions = captured1 as List<*>
                val currentUserId = captured2 as String
                val onDeleteWem = captured3 as MutableState<*>
                val reactions = p0 as LazyListScope
                reactions.items(
                    sortedReactions.size,
                    null,
                    BottomSheetListLambda(sortedReactions, 26),
                    composableLambdaInstance(
                        802480018,
                        true,
                        ReactionListItem(sortedReactions, currentUserId, onDeleteWem),
                    ) as (@Composable LazyItemScope.(Int) -> Unit),
                )
                return Unit
            }
            23 -> {
                // Messages get keys through the wrapped key selector, and each item receives the
                // pager state and the event callback.
                val messages = captured1 as List<*>
                val state = captured2 as PagerState
                val event = captured3 as (Any?) -> Unit
                val scope = p0 as LazyListScope
                val keySelector = LivestreamChatKeyLambda(21)
                scope.items(
                    messages.size,
                    MessageListKeyLambda(0, keySelector, messages),
                    BottomSheetListLambda(messages, 29),
                    composableLambdaInstance(
                        2039820996,
                        true,
                        PagerMessageItem(messages, state, event),
                    ) as (@Composable LazyItemScope.(Int) -> Unit),
                )
                return Unit
            }
            24 -> {
                // The pins are read from the state's current value each time the list is built;
                // rows receive the click handler, the view model and the state.
                val state = captured1 as State<*>
                val onItemClick = captured2 as (Any?) -> Unit
                val viewModel = captured3 as PinnedViewModel
                val items = p0 as LazyListScope
                val pins = (state.value as PinnedMessagesUiState).pins
                val keySelector = EventsLambda(3)
                items.items(
                    pins.size,
                    MessagingItemLambda(pins, 6, keySelector),
                    MessagingItemLambda(pins, 7),
                    composableLambdaInstance(
                        802480018,
                        true,
                        PinnedMessageItem(pins, onItemClick, viewModel, state),
                    ) as (@Composable LazyItemScope.(Int) -> Unit),
                )
                return Unit
            }
            25 -> {
                val state = captured1 as State<*>
                val viewModel = captured3 as PollsViewModel
                val chatId = captured2 as String
                val items = p0 as LazyListScope
                // The polls are read from the state's current value; each row gets the view model,
                // the chat id and the state.
                val polls = (state.value as PollsUiState).polls
                val keySelector = EventsLambda(5)
                items.items(
                    polls.size,
                    MessagingItemLambda(polls, 8, keySelector),
                    MessagingItemLambda(polls, 9),
                    composableLambdaInstance(
                        802480018,
                        true,
                        PollItem(polls, viewModel, chatId, state),
                    ) as (@Composable LazyItemScope.(Int) -> Unit),
                )
                return Unit
            }
            // Returns a new SuccessState rather than changing the one passed in; if no message has
            // messageId, the input state comes back unchanged.
            26 -> {
                val messageId = captured2 as String
                val userId = captured1 as String
                val reaction = captured3 as MessageReaction
                var state = p0 as SuccessState
                val target = state.messages.find { m ->
                    m.id == messageId
                }
                if (target != null) {
                    // Reactions whose id equals userId are removed before the new reaction is
                    // added through ListUtils.append. For example, reactions with ids u1 and u2
                    // plus a new one for u1 leave u2's reaction and the new one.
                    val remaining = target.reactions.filter { r ->
                        r.id != userId
                    }
                    val updated = target.copy(reactions = ListUtils.append(remaining, reaction))
                    // A new state is built only when the message actually changed, so an update
                    // that changes nothing returns the same instance.
                    if (updated != target) {
                        state = state.copy(
                            messages = state.messages.map { msg ->
                                if (msg.id == messageId) updated else msg
                            },
                        )
                    }
                }
                return state
            }
            27 -> {
                // Sets up the scan listener: the camera comes from the current observer, if there
                // is one, and the listener wraps onResult and that camera.
                val lifecycleOwner = captured1 as LifecycleOwner
                val scanState = captured2 as MutableState<*>
                val onResult = captured3 as (Any?, Any?) -> Unit
                val observer = scanState.value as ScanStateObserver?
                var camera: ScanCamera? = null
                if (observer != null) {
                    camera = observer.camera()
                }
                val listener = LinkListener(onResult, camera)
                // The listener is registered on the camera's state data with the lifecycle owner.
                // With no observer, nothing is registered, but a DisposeCallback holding a null
                // camera is still returned.
                if (camera != null) {
                    camera.stateData()?.e(lifecycleOwner, listener)
                }
                return DisposeCallback(
                    11,
                    camera,
                    listener,
                )
            }
            28 -> {
                val spread = captured1 as State<*>
                val expand = captured2 as State<*>
                val collapse = captured3 as State<*>
                // The layer gets a uniform scale from spread, a Z rotation in degrees from expand,
                // and an alpha from collapse. The values are read each time the layer block runs.
                val layerScope = p0 as GraphicsLayerScope
                layerScope.scaleX = (spread.value as Number).toFloat()
                layerScope.scaleY = (spread.value as Number).toFloat()
                layerScope.rotationZ = (expand.value as Number).toFloat()
                layerScope.alpha = (collapse.value as Number).toFloat()
                return Unit
            }
            else -> {
                // Builds the promote screen in a fixed order: rules, apps, image picker, submit
                // and the history header. These sections come first, each under a fixed string key
                // that must stay unique within the list.
                val viewModel = captured1 as PromoteViewModel
                val state = captured2 as State<*>
                val imagePicker = captured3 as ImagePickerLauncher
                val lazyColumn = p0 as LazyListScope
                lazyColumn.item(
                    key = "rules",
                    content = PromoteScreenSingletons.rules,
                )
                lazyColumn.item(
                    key = "apps",
                    content = composableLambdaInstance(
                        1994374021,
                        true,
                        PromoteSectionContent(viewModel, state, 0),
                    ) as (@Composable LazyItemScope.() -> Unit),
                )
                lazyColumn.item(
                    key = "image",
                    content = composableLambdaInstance(
                        -1754200634,
                        true,
                        a_2(imagePicker, viewModel, state, 27),
                    ) as (@Composable LazyItemScope.() -> Unit),
                )
                lazyColumn.item(
                    key = "submit",
                    content = composableLambdaInstance(
                        -1207807993,
                        true,
                        PromoteSectionContent(viewModel, state, 1),
                    ) as (@Composable LazyItemScope.() -> Unit),
                )
                lazyColumn.item(
                    key = "history_header",
                    content = PromoteScreenSingletons.historyHeader,
                )
                // The branches are checked in order, so exactly one history body is shown. Loading
                // wins over an error, an error wins over an empty list, and only a list that is
                // loaded, without an error and not empty shows its items.
                when {
                    (state.value as PromoteUiState).listLoading -> {
                        lazyColumn.item(key = "loading", content = PromoteScreenSingletons.loading)
                    }

                    (state.value as PromoteUiState).listError -> {
                        lazyColumn.item(
                            key = "error",
                            content = composableLambdaInstance(
                                -323101137,
                                true,
                                p_2(viewModel, 25),
                            ) as (@Composable LazyItemScope.() -> Unit),
                        )
                    }

                    (state.value as PromoteUiState).items.isEmpty() -> {
                        lazyColumn.item(key = "empty", content = PromoteScreenSingletons.empty)
                    }

                    else -> {
                        // History items are keyed through the wrapped key selector, with a content
                        // type per item, and each row is drawn by PromoteHistoryItem.
                        val items = (state.value as PromoteUiState).items
                        val keySelector = ProfileScreenLambda(26)
                        lazyColumn.items(
                            items.size,
                            MessagingScreenLambda(items, 22, keySelector),
                            MessagingScreenLambda(items, 23),
                            composableLambdaInstance(
                                802480018,
                                true,
                                PromoteHistoryItem(items),
                            ) as (@Composable LazyItemScope.(Int) -> Unit),
                        )
                    }
                }
                return Unit
            }
        }
    }
}
