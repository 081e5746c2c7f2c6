/*
 * Shows a full-screen overlay for a long-pressed chat bubble: a dimmed backdrop, the bubble's
 * picture moved to a new position, a reaction bar and a caller-supplied menu. Placement is
 * computed in dp on each composition from the bubble bounds, the system and keyboard insets, and
 * the reaction bar and menu heights. Those heights are measured after layout and written back as
 * state, so the placement settles on a later pass. One animatable progress value drives both the
 * entrance (0 to 1) and the exit (back to 0, then onDismiss). Scrub positions are hit-tested
 * against reaction bounds reported by the bar, and the hovered reaction goes to onReact when
 * endTick changes.
 */
package live.vync.features.messaging.components.molecules

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.chat.model.MenuSide
import app.chat.model.MessageLiftPlacement
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * Used as the width of both the reaction bar box and the menu box, and in the horizontal clamp.
 */
val MenuWidth = 250.dp
val EdgeMargin = 16.dp
/**
 * These values extend each reaction's hit area vertically during a scrub, more above it than below
 * it.
 */
val HitSlopTop = 56.dp
val HitSlopBottom = 14.dp
/**
 * A scrub must move this far from its start point before any reaction counts as selected.
 */
val MinMoveDistance = 24.dp

/** The pressed bubble: where it sat on screen, whose it is, and its picture to lift. */
data class MessageSnapshot(val bounds: Rect, val isOwnMessage: Boolean, val snapshot: ImageBitmap?)

/**
 * The finger's scrub over the reaction bar: its current [position] (null when not scrubbing), and
 * [endTick], raised each time a scrub ends so the hovered reaction is committed.
 */
data class MessageScrub(val position: Offset?, val endTick: Int)

@Composable
fun MessageLongPressOverlay(
    message: MessageSnapshot,
    scrub: MessageScrub,
    onDismiss: () -> Unit,
    onReact: (String) -> Unit,
    content: @Composable (isMenuAbove: Boolean, maxHeight: Dp?) -> Unit
) {
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    val scope = rememberCoroutineScope()

    val insetsPadding = WindowInsets.systemBars.asPaddingValues()
    val imePadding = WindowInsets.ime.asPaddingValues()
    val systemTopInset = insetsPadding.calculateTopPadding().value
    /**
     * The larger of the navigation bar and keyboard insets is used, so an open keyboard pushes the
     * safe bottom up.
     */
    val systemBottomInset = maxOf(
        insetsPadding.calculateBottomPadding(),
        imePadding.calculateBottomPadding()
    ).value

    /**
     * Both heights are 0 until the first layout. The onGloballyPositioned blocks below update
     * them, which triggers a recomposition.
     */
    val reactionBarHeight = remember { mutableStateOf(0.dp) }
    val measuredMenuHeight = remember { mutableStateOf(0.dp) }

    /**
     * The bounds are in px. They are converted to plain dp floats so they match screenHeightDp and
     * the insets.
     */
    val bubbleTop = with(density) { message.bounds.top.toDp().value }
    val bubbleLeft = with(density) { message.bounds.left.toDp().value }
    val bubbleWidth = with(density) { (message.bounds.right - message.bounds.left).toDp().value }
    val bubbleHeight = with(density) { (message.bounds.bottom - message.bounds.top).toDp().value }

    val reactionBarHeightDp = reactionBarHeight.value.value
    val menuHeightDp = measuredMenuHeight.value.value

    /**
     * The safe band runs from 32 dp below the top inset to 12 dp above the bottom inset.
     */
    val safeTopDp = (systemTopInset + 32).toFloat()
    val safeBottomDp = (configuration.screenHeightDp - systemBottomInset - 12).toFloat()

    val placement = run {
        val reactionMargin = 12f
        val menuMargin = 12f

        // Push the bubble down so the reaction bar clears the top inset, then up so the menu clears the bottom.
        val aboveTop = bubbleTop - reactionMargin - reactionBarHeightDp
        // Example: bubbleTop 60 and a bar height of 48 give aboveTop 0. With safeTop 56, initTop
        // is 56 - 0 + 60 = 116, so the bubble moves down by 56.
        val initTop = if (aboveTop < safeTopDp) safeTopDp - aboveTop + bubbleTop else bubbleTop

        val initEst = initTop + bubbleHeight + menuMargin + menuHeightDp
        // Example: initTop 500, bubble 100 and menu 300 give initEst 912. Against safeBottom 800,
        // the bubble is raised by 112, so fittedTop is 388.
        val fittedTop = if (initEst > safeBottomDp) initTop - (initEst - safeBottomDp) else initTop
        val preferredReactionTop = fittedTop - reactionMargin - reactionBarHeightDp

        // Here the reaction bar sits just above the bubble and the menu just below it. The menu's
        // max height equals its measured height, so it is never capped.
        if (preferredReactionTop >= safeTopDp) {
            MessageLiftPlacement(
                fittedTop,
                preferredReactionTop,
                fittedTop + bubbleHeight + menuMargin,
                MenuSide.BELOW,
                menuHeightDp,
                menuHeightDp,
                fittedTop - bubbleTop
            )
        } else {
            // No room above the bubble: pin the reaction bar to the top, then the menu, then the bubble.
            val reactionTop = safeTopDp
            val menuTop = reactionTop + reactionBarHeightDp + menuMargin
            // The menu is capped to the room left down to safeBottom, and never below 0. Example:
            // menuTop 116, safeBottom 700 and menu 600 give a max height of 584.
            val maxHeight = maxOf(0f, minOf(menuHeightDp, safeBottomDp - menuTop))
            // The bubble goes under the possibly capped menu. The last argument is the distance
            // the bubble travels from its original top.
            val liftedTop = menuTop + maxHeight + menuMargin
            MessageLiftPlacement(
                liftedTop,
                reactionTop,
                menuTop,
                MenuSide.ABOVE,
                maxHeight,
                menuHeightDp,
                liftedTop - bubbleTop
            )
        }
    }

    /**
     * Maps each reaction index to the rect reported by the bar. These rects are compared directly
     * with scrub positions and with the px slops.
     */
    val itemRects = remember { mutableStateMapOf<Int, Rect>() }
    val hitSlopTopPx = with(density) { HitSlopTop.toPx() }
    val hitSlopBottomPx = with(density) { HitSlopBottom.toPx() }
    val minMovePx = with(density) { MinMoveDistance.toPx() }

    val startPositionRef = remember { mutableStateOf<Offset?>(null) }
    // Reaction under the finger, once it has moved far enough from where the scrub started.
    val currentSelectedIndex = scrub.position?.let { pos ->
        val start = startPositionRef.value ?: return@let null
        // Near the start point nothing is selected, so a scrub that ends without moving commits
        // nothing.
        if ((pos - start).getDistance() < minMovePx) return@let null
        // The first matching entry wins. The x position must fall inside the rect, while y is
        // widened by the slops.
        itemRects.entries.firstOrNull { (_, rect) ->
            pos.x in rect.left..rect.right && pos.y >= rect.top - hitSlopTopPx && pos.y <= rect.bottom + hitSlopBottomPx
        }?.key
    }

    /**
     * The first scrub position becomes the start point. This runs after currentSelectedIndex is
     * computed, so a scrub's first frame never selects anything.
     */
    if (scrub.position != null && startPositionRef.value == null) startPositionRef.value = scrub.position

    val hoveredIndex = remember { mutableStateOf<Int?>(null) }
    /**
     * Only updated while scrubbing. When the position turns null, the last hovered index is kept
     * so the endTick effect can commit it.
     */
    if (scrub.position != null) hoveredIndex.value = currentSelectedIndex

    var isDismissing by remember { mutableStateOf(false) }
    val animProgress = remember { Animatable(0f) }

    /**
     * The entrance animation runs once per overlay, over 300 ms.
     */
    LaunchedEffect(Unit) {
        animProgress.animateTo(1f, tween(300, easing = LinearEasing))
    }

    /**
     * Setting isDismissing disables the back handler. The 150 ms exit animation then finishes
     * before onDismiss is called.
     */
    val dismiss: () -> Unit = remember(onDismiss) {
        {
            isDismissing = true
            scope.launch {
                animProgress.animateTo(0f, tween(150, easing = LinearEasing))
                onDismiss()
            }
        }
    }

    LaunchedEffect(scrub.endTick) {
        // Skips the initial tick value of 0. Resetting the start point makes the next scrub
        // measure its distance from its own start.
        if (scrub.endTick > 0) {
            hoveredIndex.value?.let { onReact(QuickReactions[it]) }
            hoveredIndex.value = null
            startPositionRef.value = null
        }
    }

    BackHandler(enabled = !isDismissing, onBack = dismiss)

    val screenWidth = configuration.screenWidthDp
    /**
     * For own messages, the menu's right edge lines up with the bubble's right edge. Otherwise the
     * left edges line up.
     */
    val menuLeft = if (message.isOwnMessage) (bubbleLeft + bubbleWidth - MenuWidth.value).toFloat() else bubbleLeft
    /**
     * Keeps 16 dp margins on both sides. The maxOf keeps the upper bound at or above the lower one
     * when the screen is narrower than the menu plus margins, since coerceIn throws on an empty
     * range.
     */
    val clampedMenuLeft = menuLeft.coerceIn(EdgeMargin.value, maxOf(EdgeMargin.value, screenWidth - MenuWidth.value - EdgeMargin.value))

    Box(modifier = Modifier.fillMaxSize()) {
        // Backdrop alpha rises from 0 to 0.6 with progress, and a tap anywhere on it dismisses the
        // overlay.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.6f * animProgress.value))
                .pointerInput(Unit) { detectTapGestures { dismiss() } }
        )

        if (message.snapshot != null) {
            // The bubble slides vertically from its original top to the placed top. Its horizontal
            // position and width stay unchanged.
            val liftedBubbleTop = bubbleTop + placement.bubbleTravelDp * animProgress.value
            Image(
                bitmap = message.snapshot,
                contentDescription = null,
                modifier = Modifier
                    .offset(bubbleLeft.dp, liftedBubbleTop.dp)
                    .width(bubbleWidth.dp)
            )
        }

        Box(
            modifier = Modifier
                .offset(clampedMenuLeft.dp, placement.reactionBarTopDp.dp)
                .width(MenuWidth)
                .onGloballyPositioned { coords ->
                    val h = with(density) { coords.size.height.toDp() }
                    // Writing only on change stops each layout pass from forcing another
                    // recomposition.
                    if (reactionBarHeight.value != h) reactionBarHeight.value = h
                }
                .graphicsLayer {
                    val p = animProgress.value
                    // Alpha reaches 1 at two-thirds progress. Scale grows from 0.724 to 1, and the
                    // bar starts 8 dp lower.
                    alpha = min(1f, p * 1.5f)
                    val s = 0.724f + 0.276f * p
                    scaleX = s
                    scaleY = s
                    translationY = 8.dp.toPx() * (1f - p)
                }
        ) {
            // The highlight uses currentSelectedIndex rather than hoveredIndex, so it clears as
            // soon as the scrub position turns null.
            MessageReactionBar(
                onReact = onReact,
                modifier = Modifier.graphicsLayer {
                    alpha = min(1f, animProgress.value * 1.5f)
                },
                selectedIndex = currentSelectedIndex,
                onReactionBoundsChanged = { index, rect -> itemRects[index] = rect }
            )
        }

        Box(
            modifier = Modifier
                .offset(clampedMenuLeft.dp, placement.menuTopDp.dp)
                .width(MenuWidth)
                .onGloballyPositioned { coords ->
                    val h = with(density) { coords.size.height.toDp() }
                    if (measuredMenuHeight.value != h) measuredMenuHeight.value = h
                }
                .graphicsLayer {
                    val p = animProgress.value
                    alpha = min(1f, p * 1.5f)
                    val s = 0.85f + 0.15f * p
                    scaleX = s
                    scaleY = s
                }
        ) {
            // Passes whether the menu sits above the bubble. A max height is passed only when
            // placement capped the menu below its measured height.
            content(
                placement.menuSide == MenuSide.ABOVE,
                if (placement.menuMaxHeightDp < placement.measuredMenuHeightDp) placement.menuMaxHeightDp.dp else null
            )
        }
    }
}
