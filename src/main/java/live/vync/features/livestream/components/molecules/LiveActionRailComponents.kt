/*
 * Draws a vertical column of live-stream controls from a list of CallControl values.
 * LiveActionRail walks that list and turns each entry into a RailButton, a ReactionPickerButton,
 * or the caller's content slot. It then adds an end-stream pill for hosts when showEndStreamButton
 * allows it. The expanded flag picks every size and gap from LivestreamDimens, and RailButton
 * draws each circular, shadowed, clickable button. The three private colors below are shared by
 * both composables.
 */
@file:JvmName("LiveActionRailComponents")

package live.vync.features.livestream.components.molecules

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography

/**
 * Default background for rail buttons, and the mic and video background while those are on.
 */
private val scrimColor = Color.Black.copy(alpha = 0.55f)
/**
 * Background that marks the mic or video as off, so a muted state stands out from the scrim
 * buttons.
 */
private val liveRedMuted = Color(0xFFFF3B30).copy(alpha = 0.85f)
/**
 * Solid fill for the host's end-stream pill.
 */
private val liveRed = Color(0xFFFF3B30)

/**
 * A vertical rail of circular action buttons (send gift, reactions, camera, share, more,
 * mic, video) and a [content] slot, followed by an optional end-stream button for hosts.
 */
@Composable
fun LiveActionRail(
    isHost: Boolean,
    reactionEmoji: String,
    onSelectReaction: (String) -> Unit,
    onSendGift: () -> Unit,
    onSwitchCamera: () -> Unit,
    onShare: () -> Unit,
    onSupport: () -> Unit,
    onEndStream: () -> Unit,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    isMicOn: Boolean = true,
    isVideoOn: Boolean = true,
    onMicToggle: () -> Unit = {},
    onVideoToggle: () -> Unit = {},
    sendGiftModifier: Modifier = Modifier,
    showEndStreamButton: Boolean = true,
    actions: List<CallControl> = LivestreamDimens.buildRailActions(isHost, expanded),
    content: @Composable () -> Unit = {}
) {
    // Button dimensions — use design-spec sizes in expanded mode
    val railButtonSize = if (expanded) LivestreamDimens.itemHeight else LivestreamDimens.smallButtonSize
    // Only the gift button uses this size, so it can differ from every other button in the rail.
    val railMessageSize = if (expanded) LivestreamDimens.railWidth else LivestreamDimens.buttonSize

    // The spacedBy gap also applies around the content slot and the end-stream Spacer, which is
    // why the Spacer heights below subtract it.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(if (expanded) LivestreamDimens.indicatorHeight else LivestreamDimens.spacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Actions are rendered in reverse list order.
        actions.reversed().forEach { action ->
            when (action) {
                // Content is emitted only here, so it appears only if actions contains JoinStages,
                // once for each occurrence, and at that position in the rail.
                CallControl.JoinStages ->
                    content()

                // The icon, description and color all follow isVideoOn, while onVideoToggle is
                // passed through unchanged; the caller must flip isVideoOn for the button to
                // change.
                CallControl.Video -> {
                    RailButton(
                        iconRes = if (isVideoOn) R.drawable.ic_video else R.drawable.ic_video_off,
                        description = stringResource(
                            if (isVideoOn) R.string.livestream_stop_video else R.string.livestream_start_video,
                        ),
                        onClick = onVideoToggle,
                        size = railButtonSize,
                        buttonColor = if (isVideoOn) scrimColor else liveRedMuted,
                    )
                }

                // Same pattern as video: isMicOn picks the icon, label and red-muted background,
                // and the caller owns the toggled state.
                CallControl.Mic -> {
                    RailButton(
                        iconRes = if (isMicOn) R.drawable.ic_mic else R.drawable.ic_mic_off,
                        description = stringResource(
                            if (isMicOn) R.string.livestream_mute_mic else R.string.livestream_unmute_mic,
                        ),
                        onClick = onMicToggle,
                        size = railButtonSize,
                        buttonColor = if (isMicOn) scrimColor else liveRedMuted,
                    )
                }

                // The "more" button calls onSupport.
                CallControl.More -> {
                    RailButton(
                        iconRes = R.drawable.ic_more,
                        description = stringResource(R.string.livestream_more),
                        onClick = onSupport,
                        size = railButtonSize,
                    )
                }

                // Arguments are passed by position, so their order must match
                // ReactionPickerButton's parameter list.
                CallControl.Reactions -> {
                    ReactionPickerButton(
                        reactionEmoji,
                        onSelectReaction,
                        Modifier,
                        scrimColor,
                        railButtonSize,
                    )
                }

                CallControl.Camera -> {
                    RailButton(
                        iconRes = R.drawable.ic_camera_rotate,
                        description = stringResource(R.string.livestream_switch_camera),
                        onClick = onSwitchCamera,
                        size = railButtonSize,
                    )
                }

                CallControl.Share -> {
                    RailButton(
                        iconRes = R.drawable.ic_share,
                        description = stringResource(R.string.livestream_share),
                        onClick = onShare,
                        size = railButtonSize,
                    )
                }

                // Untinted so the gift drawable keeps its own colors, with a 30.dp icon inside the
                // larger railMessageSize circle.
                CallControl.GiftBox -> {
                    RailButton(
                        iconRes = R.drawable.ic_gift_box,
                        description = stringResource(R.string.livestream_send_gift),
                        onClick = onSendGift,
                        modifier = sendGiftModifier,
                        size = railMessageSize,
                        iconSize = 30.dp,
                        tinted = false,
                    )
                }
            }
        }

        // End stream — host only, at the very bottom.
        if (isHost && showEndStreamButton) {
            // The Spacer sits between two spacedBy gaps, so the visible distance is the Spacer
            // plus two gaps; expanded gives padding - indicatorHeight + 2 × indicatorHeight =
            // padding + indicatorHeight.
            if (expanded) {
                Spacer(modifier = Modifier.height(LivestreamDimens.padding - LivestreamDimens.indicatorHeight))
            } else {
                // Collapsed mode works the same way: iconSize - spacing + 2 × spacing = iconSize +
                // spacing between the last action and the pill.
                Spacer(modifier = Modifier.height(LivestreamDimens.iconSize - LivestreamDimens.spacing))
            }
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(20.dp)) // Capsule shape for pill button
                    .background(liveRed)
                    .clickable(onClick = onEndStream)
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.livestream_end_stream_button),
                    color = Color.White,
                    style = AppTypography.typography.bodyMedium.copy(fontWeight = FontWeight.Bold)
                )
            }
        }
    }
}

/**
 * The caller's modifier is applied first, so it wraps outside the shadow and size. Shadow comes
 * before clip so the circular shadow is not cut off. Clickable comes after clip so the press
 * feedback is limited to the circle.
 */
@Composable
fun RailButton(
    @DrawableRes iconRes: Int,
    description: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = LivestreamDimens.smallButtonSize,
    buttonColor: Color = scrimColor,
    iconSize: Dp = 22.dp,
    tinted: Boolean = true
) {
    Box(
        modifier = modifier
            .shadow(2.dp, CircleShape)
            .size(size)
            .clip(CircleShape)
            .background(buttonColor)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // Tinted icons are painted solid white over the background; the untinted branch uses Image
        // so the drawable's own colors are kept.
        if (tinted) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = description,
                modifier = Modifier.size(iconSize),
                tint = Color.White
            )
        } else {
            Image(
                painter = painterResource(iconRes),
                contentDescription = description,
                modifier = Modifier.size(iconSize)
            )
        }
    }
}
