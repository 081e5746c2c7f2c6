/*
 * Renders a chat message that records a call as a bubble with a circular type icon, a status
 * title, a subtitle and a time row. The first overload reads the call fields out of a message's
 * JSON metadata, wraps them in CallBubbleData and hands off to the second overload, which does all
 * the drawing. The second overload normalises type and status, picks a title and accent colour
 * from the status, and derives every colour from whether the message is outgoing. It then lays out
 * a bordered card inside MessageBubbleContainer. A tap passes the call id to onCallClick, while
 * long and double taps go to the optional callbacks.
 */
package live.vync.features.messaging.components.molecules

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import java.util.Locale

import kotlinx.serialization.json.JsonPrimitive

import app.chat.model.BubbleAlignment
import app.chat.model.CallBubbleData
import palette.incomingBubbleColor
import palette.outgoingBubbleColor

import live.social.R
import live.vync.core.media.components.secondaryTextColor
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.core.utils.FeedDateFormatter
import live.vync.features.cylara.components.molecules.primaryTextColor
import live.vync.features.messaging.components.atoms.BubbleDimens
import live.vync.features.messaging.components.atoms.MessageBubbleContainer
import live.vync.features.messaging.components.atoms.MessageBubbleMetrics
import live.vync.features.messaging.components.atoms.MessageStatusIndicator
import live.vync.features.messaging.components.atoms.SpacingTokens
import live.social.features.messaging.models.Message
import live.social.features.messaging.models.MessageStatus

/**
 * Entry point for a raw Message. A metadata value that is absent or not a JsonPrimitive falls back
 * to a default: empty call id, "audio" type, "ended" status and zero duration. Modifier,
 * alignment, double-click and long-click are not exposed here, so the second overload's defaults
 * apply.
 */
@Composable
fun CallMessageBubble(
    message: Message,
    isFromSelf: Boolean,
    onCallClick: ((String) -> Unit)? = null,
    status: MessageStatus? = message.status,
) {
    // Call details are stored as primitive values in the message metadata
    val metadata = message.metadata
    val callId = (metadata?.get("call_id") as? JsonPrimitive)?.content ?: ""
    val callType = (metadata?.get("call_type") as? JsonPrimitive)?.content ?: "audio"
    val callStatus = (metadata?.get("call_status") as? JsonPrimitive)?.content ?: "ended"
    // A non-integer duration such as "12.5" makes toLongOrNull return null, so the duration
    // becomes 0 and no duration text is shown.
    val durationSeconds = (metadata?.get("duration_seconds") as? JsonPrimitive)?.content?.toLongOrNull() ?: 0L
    val createdAt = message.createdAt

    // The bubble shows the timestamp from the separate createdAt argument, not the copy stored
    // inside CallBubbleData.
    CallMessageBubble(
        CallBubbleData(callId, callType, callStatus, durationSeconds, createdAt),
        isFromSelf,
        message.createdAt,
        status,
        onCallClick,
    )
}

/**
 * Draws the call card. Only the argument createdAt feeds the time text. Status drives the
 * read/delivery indicator and is shown only for outgoing messages.
 */
@Composable
fun CallMessageBubble(
    callBubble: CallBubbleData,
    isFromSelf: Boolean,
    createdAt: String,
    status: MessageStatus? = null,
    onCallClick: ((String) -> Unit)? = null,
    modifier: Modifier = Modifier,
    alignment: BubbleAlignment = BubbleAlignment.SINGLE,
    onDoubleClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
) {
    // Lowercasing with Locale.ROOT lets "VIDEO" or "MISSED" match the literals below on any device
    // locale. A locale-specific rule, such as the Turkish dotless i, could otherwise break the
    // match.
    val callType = callBubble.callType.lowercase(Locale.ROOT)
    val callStatus = callBubble.callStatus.lowercase(Locale.ROOT)
    val durationSeconds = callBubble.durationSeconds
    val callId = callBubble.callId
    // Any type other than "video", including unknown values, is drawn as an audio call.
    val isVideo = callType == "video"

    val typeIcon = if (isVideo) R.drawable.ic_video_call else R.drawable.ic_phone_wave
    // Missed and declined calls show the phone-off icon in the subtitle row. The header badge
    // always keeps the type icon.
    val statusIcon = if (callStatus != "missed" && callStatus != "declined") typeIcon else R.drawable.ic_phone_off

    // Unrecognised statuses fall to the else branch and render as "Call Ended" with the ended
    // accent.
    val (title, accentColor) = when (callStatus) {
        "declined" -> "Declined Call" to AppColors.CallDeclined
        "missed" -> "Missed Call" to AppColors.CallMissed
        "started" -> "Call Started" to AppColors.CallStarted
        else -> "Call Ended" to AppColors.CallEnded
    }

    // Branch order matters: outgoing bubbles are always white, so only an incoming missed call
    // gets the accent-coloured title.
    val titleColor = when {
        isFromSelf -> Color.White
        callStatus == "missed" -> accentColor
        else -> MaterialTheme.primaryTextColor()
    }
    // Outgoing bubbles use white at different alphas over the outgoing bubble colour. Incoming
    // bubbles use tints of the status accent.
    val subtitleColor = if (isFromSelf) Color.White.copy(alpha = 0.92f) else accentColor
    val timeColor = if (isFromSelf) Color.White.copy(alpha = 0.78f) else MaterialTheme.secondaryTextColor()
    val iconBackground = if (isFromSelf) Color.White.copy(alpha = 0.18f) else accentColor.copy(alpha = 0.14f)
    val iconTint = if (isFromSelf) Color.White else accentColor
    val cardBackground = if (isFromSelf) Color.White.copy(alpha = 0.11f) else accentColor.copy(alpha = 0.08f)
    val cardBorder = if (isFromSelf) Color.White.copy(alpha = 0.2f) else accentColor.copy(alpha = 0.2f)

    // The first configured locale controls digit formatting in the duration string.
    val locale = LocalConfiguration.current.locales[0]
    // Minutes are not rolled into hours. For example, 125 s gives "2m 05s" and 3600 s gives "60m
    // 00s", while zero or negative durations give an empty string.
    val durationText = if (durationSeconds > 0L) {
        String.format(locale, "%dm %02ds", durationSeconds / 60, durationSeconds % 60)
    } else {
        ""
    }
    // Keyed on durationText and createdAt, so the timestamp is reformatted only when either
    // changes. For example, a 125 s call yields "2m 05s • " followed by the formatted time; with
    // no duration only the time remains.
    val timeText = remember(durationText, createdAt) {
        val formattedTime = FeedDateFormatter.formatTimeOfDay(createdAt)
        if (durationText.isNotEmpty()) "$durationText \u2022 $formattedTime" else formattedTime
    }
    // The subtitle depends only on the call type; the status is conveyed by the title and the
    // status icon.
    val subtitle = if (isVideo) "Orbly Video Call" else "Audio Call"

    val containerColor = if (isFromSelf) {
        MaterialTheme.outgoingBubbleColor()
    } else {
        MaterialTheme.incomingBubbleColor()
    }
    // Outgoing bubbles get no outer border; incoming ones get a translucent outline.
    val borderColor = if (isFromSelf) {
        null
    } else {
        MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.55f)
    }

    // Remembering the lambda keeps its identity stable across recompositions until callId or
    // onCallClick changes. With a null onCallClick the bubble stays clickable, but a tap does
    // nothing.
    val onClick = remember(callId, onCallClick) { { onCallClick?.invoke(callId); Unit } }
    // The width wraps the content up to the adaptive cap derived from maxBubbleWidth.
    val bubbleModifier = modifier
        .wrapContentWidth()
        .widthIn(max = MessageBubbleMetrics.adaptiveMaxWidth(BubbleDimens.maxBubbleWidth.dp))
        .combinedClickable(
            onLongClick = onLongClick,
            onDoubleClick = onDoubleClick,
            onClick = onClick,
        )

    MessageBubbleContainer(isFromSelf, alignment, containerColor, borderColor, bubbleModifier) {
        Column(
            modifier = Modifier.padding(
                horizontal = BubbleDimens.horizontalPadding.dp,
                vertical = BubbleDimens.verticalPadding.dp,
            ),
        ) {
            // The same rounded shape is used for clip and border, so the border follows the
            // clipped card edge.
            val cornerRadius = SpacingTokens.cornerRadius.dp
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(cornerRadius))
                    .background(cardBackground)
                    .border(BubbleDimens.borderWidth.dp, cardBorder, RoundedCornerShape(cornerRadius))
                    .padding(
                        horizontal = SpacingTokens.paddingHorizontal.dp,
                        vertical = SpacingTokens.paddingVertical.dp,
                    ),
                verticalArrangement = Arrangement.spacedBy(SpacingTokens.contentSpacing.dp),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(SpacingTokens.headerSpacing.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The circular badge behind the type icon uses a translucent tint so the
                    // accent or white icon stands out.
                    Box(
                        modifier = Modifier
                            .size(SpacingTokens.iconContainerSize.dp)
                            .clip(CircleShape)
                            .background(iconBackground),
                        contentAlignment = Alignment.Center,
                    ) {
                        // A null contentDescription leaves the icon out of accessibility output;
                        // the title and subtitle text carry the meaning.
                        Icon(
                            painter = painterResource(typeIcon),
                            contentDescription = null,
                            modifier = Modifier.size(SpacingTokens.iconSize.dp),
                            tint = iconTint,
                        )
                    }
                    Column(verticalArrangement = Arrangement.spacedBy(SpacingTokens.titleSpacing.dp)) {
                        Text(
                            text = title,
                            color = titleColor,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTypography.titleSmall,
                        )
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(SpacingTokens.subtitleSpacing.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // This icon is statusIcon, so it switches to phone-off for missed or
                            // declined calls, unlike the header icon.
                            Icon(
                                painter = painterResource(statusIcon),
                                contentDescription = null,
                                modifier = Modifier.size(12.dp),
                                tint = subtitleColor,
                            )
                            Text(
                                text = subtitle,
                                color = subtitleColor,
                                fontWeight = FontWeight.Medium,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = AppTypography.labelSmall,
                            )
                        }
                    }
                }
                // The time row sits at the end edge for outgoing bubbles and at the start edge for
                // incoming ones, inside the card column.
                Row(
                    modifier = Modifier.align(if (isFromSelf) Alignment.End else Alignment.Start),
                    horizontalArrangement = Arrangement.spacedBy(SpacingTokens.timeSpacing.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = Icons.Filled.AccessTime,
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        tint = timeColor.copy(alpha = 0.85f),
                    )
                    Text(
                        text = timeText,
                        color = timeColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTypography.labelSmall,
                    )
                    // The delivery indicator is drawn only for the user's own messages and only
                    // when a status is present. From the Message overload, status defaults to
                    // message.status.
                    if (isFromSelf && status != null) {
                        MessageStatusIndicator(status, true, Modifier.size(14.dp))
                    }
                }
            }
        }
    }
}
