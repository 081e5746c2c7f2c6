/*
 * Shows a notification as a small pill near the camera cutout that grows into a full-width card,
 * then shrinks back and hides. A `LaunchedEffect` keyed on the incoming notification steps a
 * three-state island (Hidden, Pill, Open) through timed delays. That state sets animated targets
 * for corner radius, horizontal shift, top offset and drag offset, and it also drives
 * `AnimatedVisibility`. `IslandCard` and `IslandPill` draw the two shapes and share `Avatar`,
 * while `rememberCameraAnchor` supplies the pill's resting position from the display cutout. On
 * timeout or swipe the banner only calls `onDismiss`, and it collapses once the caller passes
 * `null` back.
 */
package live.vync.features.notifications.inapp

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import android.os.Build
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import live.social.R
import live.vync.core.theme.AppTheme
import live.vync.features.notifications.NotificationTypeMappings

/**
 * Size of the compact pill.
 */
private val PillWidth = 96.dp
/**
 * Half of this height is the pill's corner radius, which keeps its ends fully round, and
 * `rememberCameraAnchor` subtracts the same half to center the pill vertically on the cutout.
 */
private val PillHeight = 34.dp

/**
 * Besides filling the island, this color draws the type badge's border, so the badge looks cut out
 * of the card.
 */
private val IslandBackground = Color(0xFF000000)
private val SubtitleColor = Color(0xFFB4B2A9)
/**
 * Used only for the initial-letter fallback when a notification has no avatar URL.
 */
private val AvatarBackground = Color(0xFF8769FB)

/**
 * Renders [notification] as a Dynamic Island-style banner at the top of
 * the screen. The compact pill rests over the camera cutout; the open
 * card spans the available width. Pass `null` to dismiss. When non-null,
 * the banner auto-dismisses after [timeoutMillis]. Swiping the open card
 * up dismisses it immediately.
 */
@Composable
fun InAppNotificationBanner(
    notification: InAppNotification?,
    onAction: (InAppNotification) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    onSwipe: (InAppNotification) -> Boolean = { true },
    timeoutMillis: Long = 5_000L,
) {
    // Most-recent notification we've shown. Kept around during the exit
    // animation so the pill never flashes an empty state.
    var displayed by remember { mutableStateOf<InAppNotification?>(null) }
    // Only the `LaunchedEffect` below writes this; every animated target further down is derived
    // from it.
    var island by remember { mutableStateOf(IslandState.Hidden) }
    // Accumulated vertical drag in pixels, where negative means upward; it is reset to 0 for each
    // new notification and before collapsing.
    var dragOffsetPx by remember { mutableFloatStateOf(0f) }
    // The effect below stays suspended for the whole timeout and is not restarted when `onDismiss`
    // changes, so it reads the newest lambda through this holder.
    val latestOnDismiss = rememberUpdatedState(onDismiss)

    // Keyed on `notification`, so a new value cancels the running effect together with its pending
    // timeout, and the timer restarts for each notification. A value equal to the current key does
    // not restart it.
    LaunchedEffect(notification) {
        if (notification == null) {
            // A `null` while already hidden does nothing, so the first composition with no
            // notification runs no animation.
            if (island != IslandState.Hidden) {
                // Final exit: collapse back into the cutout.
                dragOffsetPx = 0f
                // The collapse passes through Pill first so the 240 ms corner, shift and top
                // tweens finish before `AnimatedVisibility` plays its exit. `displayed` is not
                // cleared, so the pill keeps its content while it fades.
                island = IslandState.Pill
                delay(240)
                island = IslandState.Hidden
            }
            return@LaunchedEffect
        }
        displayed = notification
        dragOffsetPx = 0f
        // If the island is already open, just swap content. Otherwise grow
        // from the cutout: Pill first, then Open.
        if (island != IslandState.Open) {
            // The 280 ms pause lets the 220 ms pill enter finish before opening. For a first
            // notification: Pill at 0 ms, Open at 280 ms, `onDismiss` at 5280 ms with the default
            // timeout.
            island = IslandState.Pill
            delay(280)
            island = IslandState.Open
        }
        // When the island was already open, only the content swaps and this countdown starts again
        // from zero.
        delay(timeoutMillis)
        // The banner never hides itself here; the caller is expected to respond by passing `null`,
        // which runs the collapse branch above.
        latestOnDismiss.value()
    }

    val anchor = rememberCameraAnchor()
    val statusTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

    // BoxWithConstraints exposes maxWidth for the open-state width.
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        val isOpen = island == IslandState.Open
        // The open card uses a 28dp radius; the pill uses 17dp (half of 34dp), which makes it a
        // full capsule.
        val targetCorner = if (isOpen) 28.dp else PillHeight / 2
        val animatedCorner by animateDpAsState(
            targetValue = targetCorner,
            animationSpec = tween(240),
            label = "islandCorner",
        )
        // `anchor` holds plain dp floats, so they are wrapped back into `Dp`. For example, a
        // cutout centered at x=300px on a 1080px view at density 3 gives (300 − 540) / 3 = −80dp,
        // placing the pill 80dp left of center.
        val targetShiftX = if (isOpen) 0.dp else Dp(anchor.centerOffsetX)
        val animatedShiftX by animateDpAsState(
            targetValue = targetShiftX,
            animationSpec = tween(240),
            label = "islandShift",
        )
        // The open card sits 6dp below the status bar inset; the pill uses the anchor's top
        // instead.
        val targetTop = if (isOpen) statusTop + 6.dp else Dp(anchor.top)
        val animatedTop by animateDpAsState(
            targetValue = targetTop,
            animationSpec = tween(240),
            label = "islandTop",
        )
        // The value is in pixels and is added unconverted to the pixel offset below.
        val animatedDragDp by animateFloatAsState(
            // Only the open card follows the drag; otherwise settle back to 0.
            targetValue = if (isOpen) dragOffsetPx else 0f,
            // Track the finger 1:1 while open; otherwise smoothly settle
            // back to 0 between open / pill transitions.
            animationSpec = if (isOpen) androidx.compose.animation.core.snap()
                            else tween(240),
            label = "islandDrag",
        )

        // Both Pill and Open count as visible, so the change between them is carried by the size,
        // corner and offset animations, not by enter or exit.
        val visible = island != IslandState.Hidden
        // Scale + fade from the cutout, like the system Dynamic Island.
        val scaleAnchor = TransformOrigin(0.5f, 0f)
        // Scaling from the top center at 0.4 makes the island appear to grow down out of the
        // cutout.
        val enter = scaleIn(
            animationSpec = tween(220),
            initialScale = 0.4f,
            transformOrigin = scaleAnchor,
        ) + fadeIn(tween(160))
        val exit = scaleOut(
            animationSpec = tween(180),
            targetScale = 0.4f,
            transformOrigin = scaleAnchor,
        ) + fadeOut(tween(180))

        AnimatedVisibility(
            visible = visible,
            // `fillMaxWidth` lets the inner TopCenter alignment center on
            // the available width; `offset` slides the island between the
            // cutout and its open position and follows the vertical drag.
            modifier = Modifier.fillMaxWidth().offset { IntOffset(animatedShiftX.roundToPx(), animatedTop.roundToPx() + animatedDragDp.roundToInt()) },
            enter = enter,
            exit = exit,
        ) {
            // `displayed` is null only before the first notification arrives, and in that case
            // nothing is drawn.
            val shown = displayed ?: return@AnimatedVisibility
            // This type feeds the pill and the accessibility label. The open card looks up the
            // type again for each item, so outgoing content keeps its own type while it slides
            // away.
            val type = NotificationTypeMappings.typeOf(shown.type)
            val labelText = stringResource(type.labelRes)

            // `clip` comes before `background` so the black fill follows the animated corners.
            // `animateContentSize` sits before the width rule, so the jump from pill width to
            // `maxWidth - 16.dp` springs instead of snapping.
            val shapeModifier = Modifier
                .testTag("inAppIsland")
                .clip(RoundedCornerShape(animatedCorner))
                .background(IslandBackground)
                // Smoothly animate size changes of the island.
                .animateContentSize(
                    animationSpec = spring(
                        dampingRatio = 0.75f,
                        stiffness = 400f,
                    ),
                )
                .then(
                    // When open, the card spans the available width minus 16dp.
                    if (isOpen) Modifier.width(maxWidth - 16.dp) else Modifier,
                )

            // Only the open card takes taps, drags and a merged description; the pill has no
            // pointer handling.
            val pointerModifier = if (isOpen) {
                // `onSwipe` is asked on each composition, and returning false turns off dragging
                // for that notification while tap still works.
                Modifier
                    .clickable { onAction(shown) }
                    .draggable(
                        enabled = onSwipe(shown),
                        orientation = Orientation.Vertical,
                        state = rememberDraggableState { delta ->
                            dragOffsetPx += delta
                        },
                        onDragStopped = { velocity ->
                            // Dismiss on an upward drag past 40px or an
                            // upward fling faster than 500px/s.
                            if (dragOffsetPx < -40f || velocity < -500f) {
                                // Releasing at −60px dismisses. Releasing at −30px with a −200px/s
                                // fling fails both tests and resets to 0, and because the open
                                // state uses `snap()` the card jumps straight back. On dismissal
                                // the offset stays put until the collapse resets it.
                                latestOnDismiss.value()
                            } else {
                                dragOffsetPx = 0f
                            }
                        },
                    )
                    .semantics(mergeDescendants = true) {
                        // Merging descendants lets a screen reader announce the type label, title
                        // and body as one node.
                        contentDescription =
                            "$labelText from ${shown.title}: ${shown.body}"
                    }
            } else {
                Modifier
            }

            // The outer full-width box centers the island horizontally, so the shift offset
            // measures from the screen center, which matches how the anchor is computed.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
              Box(
                  modifier = shapeModifier.then(pointerModifier),
                  contentAlignment = Alignment.TopStart,
              ) {
                if (isOpen) {
                    // Animate open-state content swaps between notifications.
                    val slidePx = with(LocalDensity.current) { 200.dp.roundToPx() }
                    // Content is keyed by `id`, so a new notification with the same id replaces
                    // the current one without a slide.
                    AnimatedContent(
                        targetState = shown,
                        label = "islandContent",
                        transitionSpec = {
                            slideInHorizontally(
                                animationSpec = tween(durationMillis = 320),
                                initialOffsetX = { slidePx },
                            ) togetherWith slideOutHorizontally(
                                animationSpec = tween(durationMillis = 320),
                                targetOffsetX = { -slidePx },
                            )
                        },
                        contentKey = { it.id },
                    ) { item ->
                        val type = NotificationTypeMappings.typeOf(item.type)
                        // Here `onClick` reaches only the Join Live button; taps on the rest of
                        // the card go through `pointerModifier`, and both end in `onAction`.
                        IslandCard(
                            notification = item,
                            type = type,
                            onClick = { onAction(item) },
                        )
                    }
                } else {
                    IslandPill(
                        notification = shown,
                        type = type,
                    )
                }
              }
            }
        }
    }
}

@Composable
private fun IslandCard(
    notification: InAppNotification,
    type: live.vync.features.notifications.NotificationItem,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Box {
            // The 18dp badge is pushed 3dp past the avatar's bottom-end corner, and its 2dp border
            // in the background color separates it from the avatar.
            Avatar(notification = notification, size = 42.dp)
            // Type badge in the avatar's bottom-end corner.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .offset(x = 3.dp, y = 3.dp)
                    .size(18.dp)
                    .background(type.color, CircleShape)
                    .border(2.dp, IslandBackground, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                // The icon comes from the raw notification type through the mapping, not from the
                // resolved `type`.
                Icon(
                    painter = painterResource(id = NotificationTypeMappings.iconFor(notification.type)),
                    contentDescription = null,
                    tint = Color.White,
                    modifier = Modifier.size(10.dp),
                )
            }
        }
        Spacer(Modifier.width(12.dp))
        // The weight gives the text whatever width is left after the avatar and optional button,
        // so long titles and bodies ellipsize instead of pushing the button off.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = notification.title.orEmpty(),
                color = Color.White,
                style = AppTheme.currentTypography.bodyMedium.copy(
                    fontWeight = FontWeight.SemiBold,
                ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = notification.body.orEmpty(),
                color = SubtitleColor,
                style = AppTheme.currentTypography.bodySmall,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // Only LIVE notifications get a Join Live button, filled with the type's color.
        if (type == live.vync.features.notifications.NotificationItem.LIVE) {
            Spacer(Modifier.width(10.dp))
            Text(
                text = stringResource(R.string.notification_join_live),
                color = Color.White,
                style = AppTheme.currentTypography.labelMedium.copy(
                    fontWeight = FontWeight.SemiBold,
                ),
                modifier = Modifier
                    .clip(RoundedCornerShape(50))
                    .background(type.color)
                    .clickable(onClick = onClick)
                    .padding(horizontal = 14.dp, vertical = 8.dp),
            )
        }
    }
}

/**
 * The pill has a fixed 96×34dp size whatever the content. The avatar sits at the start, and an 8dp
 * type-colored dot sits at the end, inset a further 6dp.
 */
@Composable
private fun IslandPill(
    notification: InAppNotification,
    type: live.vync.features.notifications.NotificationItem,
) {
    // Compact pill: an avatar on the left and a colored dot on the right
    // to hint at the notification type.
    Row(
        modifier = Modifier
            .width(PillWidth)
            .height(PillHeight)
            .padding(horizontal = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Avatar(notification = notification, size = 24.dp)
        Box(
            modifier = Modifier
                .padding(end = 6.dp)
                .size(8.dp)
                .background(type.color, shape = CircleShape),
        )
    }
}

@Composable
private fun Avatar(
    notification: InAppNotification,
    size: Dp,
) {
    val sizeModifier = Modifier.size(size)
    // A blank or null URL falls through to the initial-letter circle.
    if (!notification.avatarUrl.isNullOrBlank()) {
        AsyncImage(
            model = notification.avatarUrl,
            contentDescription = null,
            modifier = Modifier
                .size(size)
                .clip(CircleShape),
            contentScale = ContentScale.Crop,
        )
    } else {
        // The first character of the title is upper-cased, falling back to "V" when the title is
        // null or empty.
        val initial = notification.title?.firstOrNull()?.uppercase() ?: "V"
        // The 42dp card avatar gets `titleMedium`, and the 24dp pill avatar gets `labelSmall`.
        val displayStyle = if (size > 30.dp) {
            AppTheme.currentTypography.titleMedium
        } else {
            AppTheme.currentTypography.labelSmall
        }
        Box(
            modifier = sizeModifier.background(AvatarBackground, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = initial,
                color = Color.White,
                style = displayStyle,
            )
        }
    }
}

/**
 * Where the island's resting position sits, derived from the device's
 * camera cutout. Falls back to a fixed top anchor when no usable cutout
 * is reported.
 */
@Composable
private fun rememberCameraAnchor(): CameraAnchor {
    val view = LocalView.current
    val density = LocalDensity.current
    // Cutout data exists only from API 28. `rootWindowInsets` can also be null before the view is
    // attached, and both cases lead to the fallback.
    val cutout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        view.rootWindowInsets?.displayCutout
    } else {
        null
    }
    // Only a rect touching the top edge and narrower than half the view is accepted, which skips
    // wide notches; the first match wins.
    val rect = cutout?.boundingRects?.firstOrNull { it.top == 0 && it.width() < (view.width / 2) }
    // A zero view width means the view has not been measured yet, so the center offset cannot be
    // computed and the fallback is used.
    return if (rect != null && view.width != 0) {
        // Example: a cutout center at y=60px at density 3 gives 20dp − 17dp = 3dp, which is raised
        // to the 4dp minimum.
        val topDp = with(density) { rect.exactCenterY().toDp() } - (PillHeight / 2)
        // The anchor stores raw dp numbers (`.value`), and the banner wraps them back into `Dp`
        // when it sets its animation targets.
        CameraAnchor(
            topDp.coerceAtLeast(4.dp).value,
            with(density) { (rect.exactCenterX() - view.width / 2f).toDp() }.value,
        )
    } else {
        // No usable cutout reported - fall back to a fixed top anchor.
        CameraAnchor(6.dp.value, 0.dp.value)
    }
}
