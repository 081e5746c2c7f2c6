/*
 * Renders one chat message row in a conversation list: an optional day separator, the sender's
 * avatar and name for received messages, and a bubble chosen by the item's content kind, followed
 * by a failure label, reactions and a translation footer. ChatMessageRow holds the gesture and
 * animation state. It tracks the bubble's window bounds and records the bubble into a graphics
 * layer on each draw. On long press it turns that layer into a bitmap and passes it, with the
 * bounds, to the caller. It passes wrapped long-press, haptic and double-tap handlers to
 * MessageContent, which picks the composable for each BubbleKind and sends each click back to the
 * matching optional callback. TranslationFooter and the ReplyPreview conversion build the footer
 * label and the quoted-reply data that MessageContent passes on.
 */
package live.vync.features.messaging.components.molecules

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.chat.model.BubbleAlignment
import app.chat.model.CommunitySharePreviewData
import app.chat.model.FeedSharePreviewData
import app.chat.model.LiveRoomSharePreviewData
import app.chat.model.ProfileSharePreviewData
import app.chat.model.EncryptedType
import app.chat.model.FileType
import app.chat.model.GifType
import app.chat.model.MessageType
import app.chat.model.PhotoType
import app.chat.model.ReplyPreviewData
import app.chat.model.StickerType
import app.chat.model.TextType
import app.chat.model.VideoType
import app.chat.model.VoiceType
import chatui.EncryptedPreview
import chatui.FilePreview
import chatui.GenericPreview
import chatui.GifPreview
import chatui.ImagePreview
import chatui.ReplyPreview
import chatui.StickerPreview
import chatui.TextPreview
import chatui.VideoPreview
import chatui.VoicePreview
import live.vync.core.media.MediaType2
import chatui.BubbleKind
import chatui.ChatMessageItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive
import live.social.R
import live.vync.core.components.VerifiedName
import live.vync.core.i18n.LanguageManager
import live.vync.core.theme.AppTypography
import live.vync.core.translation.MessageTranslation
import live.vync.features.messaging.components.atoms.ActionDimens
import live.vync.features.messaging.components.atoms.MessageAvatar
import live.vync.features.messaging.components.atoms.MessageBubble
import live.vync.features.messaging.components.atoms.MessageDateSeparator
import live.vync.features.messaging.components.atoms.dayLabel
import live.social.features.messaging.models.Message
import live.social.features.messaging.models.MessageStatus
import live.vync.features.messaging.viewmodel.UploadProgressInfo

/**
 * Most callbacks are optional, and a null one turns its tap into a no-op; a null
 * onMessageLongPress also skips the snapshot. isHighlighted marks a row that should fade and slide
 * in after arrivalDelayMs, while isSelected only tints the row background. uploadInfo and
 * onCancelUpload are forwarded unchanged to the media bubble.
 */
@Composable
fun ChatMessageRow(
    chatMessage: ChatMessageItem,
    currentUserId: String,
    modifier: Modifier = Modifier,
    onRetry: ((messageId: String) -> Unit)? = null,
    onMessageClick: ((Message) -> Unit)? = null,
    onMessageLongPress: ((message: Message, bounds: Rect, snapshot: ImageBitmap) -> Unit)? = null,
    onSnapshotCaptured: ((ImageBitmap) -> Unit)? = null,
    onPressPosition: ((Offset) -> Unit)? = null,
    onPressStart: (() -> Unit)? = null,
    onReactionClick: ((messageId: String, emoji: String) -> Unit)? = null,
    onDoubleTap: ((Message) -> Unit)? = null,
    onReplyClick: ((replyToId: String) -> Unit)? = null,
    onSwipeReply: ((Message) -> Unit)? = null,
    onShowOriginal: ((Message) -> Unit)? = null,
    onMediaClick: ((ChatMessageItem, index: Int) -> Unit)? = null,
    onAttachmentClick: ((String) -> Unit)? = null,
    onVideoClick: ((String, String, String, Long) -> Unit)? = null,
    onFeedPostClick: ((String) -> Unit)? = null,
    onProfileClick: ((userId: String) -> Unit)? = null,
    onCommunityClick: ((String) -> Unit)? = null,
    onLiveRoomClick: ((String, String, String) -> Unit)? = null,
    onMentionClick: ((String) -> Unit)? = null,
    onLinkClick: ((String) -> Unit)? = null,
    onHashtagClick: ((String) -> Unit)? = null,
    isHighlighted: Boolean = false,
    arrivalDelayMs: Int = 0,
    uploadInfo: UploadProgressInfo? = null,
    onCancelUpload: (() -> Unit)? = null,
    isSelected: Boolean = false,
) {
    // Window-space bounds of the bubble column, refreshed on every layout pass and read when the
    // long press fires, so the callback gets the bubble's current position even though the handler
    // lambda is remembered.
    val bubbleBounds = remember { mutableStateOf(Rect.Zero) }
    // Remembered layer that the bubble draws into, so it keeps the latest recorded frame between
    // draws and a long press can rasterize it.
    val menuGraphicsLayer = rememberGraphicsLayer()
    val scope = rememberCoroutineScope()
    // Kept next to bubbleBounds because turning a local press position into window coordinates
    // needs the live LayoutCoordinates, not just the rectangle.
    val bubbleCoordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }
    // True from a pointer going down on the bubble until its release or cancellation; the
    // long-press handler also clears it.
    val pressed = remember { mutableStateOf(false) }
    val haptic = LocalHapticFeedback.current

    // Left null when no double-tap callback is given, so combinedClickable registers no double
    // click and single taps fire at once instead of waiting to rule out a second tap.
    val handleDoubleTap: (() -> Unit)? = if (onDoubleTap == null) {
        null
    } else {
        // Keyed on chatMessage so the lambda is rebuilt when the row shows a different item and
        // never reports an outdated message.
        remember(haptic, onDoubleTap, chatMessage) {
            {
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                onDoubleTap(chatMessage.message)
            }
        }
    }

    // Captures the bubble into a bitmap before handing it to the long-press callbacks
    val handleLongPress: (Message) -> Unit = remember(onMessageLongPress, scope, menuGraphicsLayer, onSnapshotCaptured) {
        { message ->
            if (onMessageLongPress != null) {
                // Resets the press flag synchronously, before the suspending snapshot work starts.
                pressed.value = false
                // toImageBitmap suspends, so rasterizing the layer needs a coroutine; this scope
                // belongs to the composition and is cancelled when the row leaves it.
                scope.launch {
                    val snapshot = menuGraphicsLayer.toImageBitmap()
                    // onSnapshotCaptured runs first, so its caller has the bitmap before the
                    // long-press callback, which receives the same bitmap together with the bounds
                    // read at this moment.
                    onSnapshotCaptured?.invoke(snapshot)
                    onMessageLongPress(message, bubbleBounds.value, snapshot)
                }
            }
        }
    }
    // Same long-press path with a haptic pulse first; text and media content use this variant for
    // their own long-press gestures, while bubble-level long clicks use the plain handler.
    val handleLongPressWithHaptic: (Message) -> Unit = remember(haptic, handleLongPress) {
        { message ->
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            handleLongPress(message)
        }
    }

    val isOwn = chatMessage.isMine
    // Starts true for ordinary rows, so they appear at full opacity with no motion; only a
    // highlighted row starts hidden. Because it is keyed on the message id, a new id re-evaluates
    // it, but isHighlighted turning true later for the same id does not hide the row again.
    val arrivedInThisComposition = remember(chatMessage.id) { mutableStateOf(!isHighlighted) }
    // Example: with isHighlighted true and arrivalDelayMs 120, the row stays invisible for 120 ms,
    // then fades in over 180 ms and slides up 10 dp over 220 ms, so it settles about 340 ms after
    // first composition. A delay of 0 starts both animations right away.
    LaunchedEffect(chatMessage.id, isHighlighted, arrivalDelayMs) {
        if (isHighlighted && !arrivedInThisComposition.value) {
            delay(arrivalDelayMs.toLong())
            arrivedInThisComposition.value = true
        }
    }
    val arrivalAlpha by animateFloatAsState(
        targetValue = if (arrivedInThisComposition.value) 1f else 0f,
        animationSpec = tween(180),
        label = "message_arrival_alpha",
    )
    val arrivalOffset by animateDpAsState(
        targetValue = if (arrivedInThisComposition.value) 0.dp else 10.dp,
        animationSpec = tween(220),
        label = "message_arrival_offset",
    )

    val translation = chatMessage.translation
    // An encrypted message always shows the localized placeholder, even when a translation exists;
    // otherwise a translation takes the place of the display text.
    val contentText: String = when {
        chatMessage.isEncrypted -> stringResource(R.string.messaging_encrypted_message)
        translation != null -> translation.text
        else -> chatMessage.displayText
    }

    // The offset and alpha apply to the whole column, so the day separator moves and fades
    // together with the bubble. Both animated values are read inside the offset lambda and
    // graphicsLayer block, so each frame only changes layout and drawing and does not recompose
    // the row.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .offset { IntOffset(0, arrivalOffset.roundToPx()) }
            .graphicsLayer { alpha = arrivalAlpha },
    ) {
        // Day separator above the message
        chatMessage.divider?.let { separator ->
            MessageDateSeparator(dayLabel(separator))
        }

        // The selection tint fades in and out over 220 ms; unselected rows use a transparent
        // colour, so the rounded row shape only shows while selected.
        val highlightColor by animateColorAsState(
            targetValue = if (isSelected) MaterialTheme.colorScheme.primary.copy(alpha = 0.16f)
            else Color.Transparent,
            animationSpec = tween(220),
            label = "messageHighlight",
        )

        // The background comes before the padding, so the selection tint also covers the padded
        // area around the bubble.
        Row(
            modifier = Modifier
                .background(highlightColor, RoundedCornerShape(12.dp))
                .fillMaxWidth()
                .padding(horizontal = ActionDimens.iconPadding.dp, vertical = ActionDimens.dotSizeSmall.dp),
            horizontalArrangement = if (isOwn) Arrangement.End else Arrangement.Start,
        ) {
            // Avatar column — only occupied for received messages
            if (!isOwn) {
                val avatarSize = ActionDimens.buttonWidth.dp
                // The avatar slot keeps its full width even when showAvatar is false, so the
                // bubbles in a run of received messages line up with the one that shows the
                // avatar.
                Box(modifier = Modifier.width(avatarSize + ActionDimens.buttonSpacing.dp)) {
                    if (chatMessage.showAvatar) {
                        Box(
                            modifier = Modifier.clickable {
                                // Reports the sender id of the wrapped Message, and does nothing
                                // when no profile callback is supplied.
                                onProfileClick?.invoke(chatMessage.message.sender.id)
                            },
                        ) {
                            // Falls back to the username when the sender has no full name, and
                            // passes the size as an Int by truncating the dp value.
                            MessageAvatar(
                                chatMessage.message.sender.avatarUrl,
                                chatMessage.message.sender.fullName
                                    ?: chatMessage.message.sender.username,
                                avatarSize.value.toInt(),
                            )
                        }
                    }
                }
            }

            // fill = false lets the bubble column shrink to its content but never take more than
            // the width left over by the avatar slot or trailing spacer.
            Column(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .onGloballyPositioned { coordinates ->
                        bubbleBounds.value = coordinates.boundsInWindow()
                        bubbleCoordinates.value = coordinates
                    }
                    .pointerInput(Unit) {
                        // Watches every press on the bubble without consuming it, so inner
                        // clickable and swipe handlers still get the same events;
                        // requireUnconsumed = false still reports a down that an inner handler has
                        // already consumed.
                        awaitEachGesture {
                            val down = awaitFirstDown(requireUnconsumed = false)
                            pressed.value = true
                            onPressStart?.invoke()
                            // The press point is converted from bubble-local to window coordinates
                            // to match bubbleBounds; before the first layout there are no
                            // coordinates and no position is reported.
                            bubbleCoordinates.value?.let { coordinates ->
                                onPressPosition?.invoke(coordinates.localToWindow(down.position))
                            }
                            // Returns when the pointer lifts, or when the gesture is consumed or
                            // leaves the bounds; in every case the pressed flag is cleared
                            // afterwards.
                            waitForUpOrCancellation()
                            pressed.value = false
                        }
                    }
                    .messagePressScale(onMessageLongPress != null)
                    .drawWithContent {
                        // Record the bubble so it can be snapshotted on long press
                        menuGraphicsLayer.record { this@drawWithContent.drawContent() }
                        // Recording paints nothing by itself, so the recorded layer is drawn back
                        // here; without this line the layer would hold the bubble's picture but
                        // the bubble would not be shown.
                        drawLayer(menuGraphicsLayer)
                    },
                horizontalAlignment = if (isOwn) Alignment.End else Alignment.Start,
            ) {
                if (chatMessage.showSenderName) {
                    // A null badge list is passed on as an empty list.
                    VerifiedName(
                        chatMessage.message.sender.fullName ?: chatMessage.message.sender.username,
                        chatMessage.senderBadges.orEmpty(),
                        AppTypography.labelSmall.copy(fontWeight = FontWeight.Medium),
                        MaterialTheme.colorScheme.primary,
                        Modifier.padding(bottom = ActionDimens.dotSizeSmall.dp),
                        14.dp,
                    )
                }

                // System rows can never be swiped to reply, and no row can be without an
                // onSwipeReply callback.
                val canSwipeToReply = chatMessage.contentKind != BubbleKind.SYSTEM && onSwipeReply != null
                SwipeToReplyContainer(
                    canSwipeToReply,
                    chatMessage.isMine,
                    { onSwipeReply?.invoke(chatMessage.message) },
                    Modifier.align(if (isOwn) Alignment.End else Alignment.Start),
                ) {
                    MessageContent(
                        chatMessage = chatMessage,
                        contentText = contentText,
                        currentUserId = currentUserId,
                        onRetry = onRetry,
                        handleLongPress = handleLongPress,
                        handleLongPressWithHaptic = handleLongPressWithHaptic,
                        handleDoubleTap = handleDoubleTap,
                        onMessageClick = onMessageClick,
                        onReactionClick = onReactionClick,
                        onReplyClick = onReplyClick,
                        onShowOriginal = onShowOriginal,
                        onMediaClick = onMediaClick,
                        onAttachmentClick = onAttachmentClick,
                        onVideoClick = onVideoClick,
                        onFeedPostClick = onFeedPostClick,
                        onProfileClick = onProfileClick,
                        onCommunityClick = onCommunityClick,
                        onLiveRoomClick = onLiveRoomClick,
                        onMentionClick = onMentionClick,
                        onLinkClick = onLinkClick,
                        onHashtagClick = onHashtagClick,
                        uploadInfo = uploadInfo,
                        onCancelUpload = onCancelUpload,
                    )
                }
            }

            // Outgoing rows get a trailing spacer as wide as the avatar, so own bubbles stop short
            // of the right edge by that width.
            if (isOwn) {
                Spacer(modifier = Modifier.width(ActionDimens.buttonWidth.dp))
            }
        }
    }
}

/**
 * Builds the bubble for the item's content kind and stacks the undelivered label, reactions and
 * translation footer below it. Every click goes to a callback that may be null. Audio, share and
 * call kinds render no bubble when their payload is missing, and share kinds also render none when
 * the payload has another preview type.
 */
@Composable
private fun MessageContent(
    chatMessage: ChatMessageItem,
    contentText: String,
    currentUserId: String,
    onRetry: ((String) -> Unit)?,
    handleLongPress: (Message) -> Unit,
    handleLongPressWithHaptic: (Message) -> Unit,
    handleDoubleTap: (() -> Unit)?,
    onMessageClick: ((Message) -> Unit)?,
    onReactionClick: ((String, String) -> Unit)?,
    onReplyClick: ((String) -> Unit)?,
    onShowOriginal: ((Message) -> Unit)?,
    onMediaClick: ((ChatMessageItem, Int) -> Unit)?,
    onAttachmentClick: ((String) -> Unit)?,
    onVideoClick: ((String, String, String, Long) -> Unit)?,
    onFeedPostClick: ((String) -> Unit)?,
    onProfileClick: ((String) -> Unit)?,
    onCommunityClick: ((String) -> Unit)?,
    onLiveRoomClick: ((String, String, String) -> Unit)?,
    onMentionClick: ((String) -> Unit)?,
    onLinkClick: ((String) -> Unit)?,
    onHashtagClick: ((String) -> Unit)?,
    uploadInfo: UploadProgressInfo?,
    onCancelUpload: (() -> Unit)?,
) {
    val isOwn = chatMessage.isMine
    // Converts by enum name, so BubbleAlignment needs a constant with the same name as each
    // position value; a name with no match makes valueOf throw IllegalArgumentException.
    val grouping = BubbleAlignment.valueOf(chatMessage.position.name)
    val status = chatMessage.status
    val reactions = chatMessage.reactions
    val replyToId = chatMessage.replyToId
    val sharedContent = chatMessage.shareCard
    val message = chatMessage.message
    // Converted once here and shared by the media, audio and reply branches.
    val replyPreview = chatMessage.replyPreview?.toPreviewData()
    Column(
        horizontalAlignment = if (isOwn) Alignment.End else Alignment.Start,
    ) {
        when (chatMessage.contentKind) {
            BubbleKind.TEXT -> {
                // A retry action exists only for failed messages that have a retry callback; for
                // any other status the bubble gets null.
                val retry: (() -> Unit)? = if (status == MessageStatus.FAILED && onRetry != null) {
                    { onRetry(chatMessage.id) }
                } else {
                    null
                }
                // The bubble itself handles tap, double tap and long press; a long press on the
                // bubble uses the handler without haptics, while a long press on the text uses the
                // haptic one.
                val bubbleModifier = Modifier.combinedClickable(
                    onLongClick = { handleLongPress(message) },
                    onDoubleClick = handleDoubleTap,
                    onClick = { onMessageClick?.invoke(message) },
                )
                MessageBubble(
                    text = contentText,
                    isOutgoing = chatMessage.isMine,
                    modifier = bubbleModifier,
                    showTail = reactions.isNotEmpty(),
                    time = chatMessage.createdAt,
                    status = chatMessage.status,
                    isEdited = message.isEdited,
                    onRetry = retry,
                    position = grouping,
                    onUrlClick = onLinkClick,
                    onMentionClick = onMentionClick,
                    onHashtagClick = onHashtagClick,
                    onTextClick = { onMessageClick?.invoke(message) },
                    onTextLongClick = { handleLongPressWithHaptic(message) },
                )
            }

            BubbleKind.MEDIA, BubbleKind.FILE -> {
                // Reads the caption from the message metadata. Example: the primitive "  Nice view
                // " becomes "Nice view", while a JSON null, whose content is the text null, and a
                // blank string both give no caption; a non-primitive value fails the cast and also
                // gives none.
                val caption = (message.metadata?.get("caption") as? JsonPrimitive)
                    ?.content
                    ?.trim()
                    ?.takeIf { it.isNotEmpty() && it != "null" }
                // Without a reply target the child gets no reply action at all, not a lambda that
                // does nothing.
                val openReply: (() -> Unit)? = if (replyToId == null) {
                    null
                } else {
                    { onReplyClick?.invoke(replyToId) }
                }
                // The media tap ignores its second argument and reports the whole item with the
                // tapped index, so the caller resolves which media entry that index means.
                MessageWithMedia(
                    text = contentText,
                    caption = caption,
                    media = chatMessage.mediaItems,
                    timestamp = chatMessage.createdAt,
                    isOwn = chatMessage.isMine,
                    status = chatMessage.status,
                    isEdited = message.isEdited,
                    replyTo = message.replyTo,
                    replyPreview = replyPreview,
                    onReplyClick = openReply,
                    onMediaClick = { index, _ -> onMediaClick?.invoke(chatMessage, index) },
                    onAttachmentClick = { onAttachmentClick?.invoke(it) },
                    onVideoClick = { mediaUrl, mediaId, thumbnailUrl, positionMs ->
                        onVideoClick?.invoke(mediaUrl, mediaId, thumbnailUrl, positionMs)
                    },
                    onClick = { onMessageClick?.invoke(message) },
                    onLongPress = { handleLongPress(message) },
                    onLongPressWithHaptic = { handleLongPressWithHaptic(message) },
                    onMentionClick = onMentionClick,
                    onLinkClick = onLinkClick,
                    onHashtagClick = onHashtagClick,
                    onDoubleClick = handleDoubleTap,
                    alignment = grouping,
                    uploadInfo = uploadInfo,
                    onCancelUpload = onCancelUpload,
                )
            }

            BubbleKind.AUDIO -> {
                val audio = chatMessage.voiceNote
                // A voice message without voice-note data renders no bubble here, though the
                // failure, reaction and translation rows below still appear.
                if (audio != null) {
                    val openReply: (() -> Unit)? = if (replyToId == null) {
                        null
                    } else {
                        { onReplyClick?.invoke(replyToId) }
                    }
                    MessageWithAudio(
                        message.id,
                        audio.url,
                        audio.durationSeconds,
                        audio.waveform,
                        chatMessage.createdAt,
                        chatMessage.isMine,
                        chatMessage.status,
                        message.isEdited,
                        message.replyTo,
                        replyPreview,
                        openReply,
                        { onMessageClick?.invoke(message) },
                        { handleLongPress(message) },
                        handleDoubleTap,
                        grouping,
                    )
                }
            }

            BubbleKind.REPLY -> {
                MessageWithReply(
                    messageText = contentText,
                    replyTo = message.replyTo,
                    replyPreview = replyPreview,
                    timestamp = chatMessage.createdAt,
                    isFromSelf = chatMessage.isMine,
                    status = chatMessage.status,
                    isRead = message.isEdited,
                    onReplyClick = { chatMessage.replyToId?.let { onReplyClick?.invoke(it) } },
                    onClick = { onMessageClick?.invoke(message) },
                    onLongPress = { handleLongPress(message) },
                    onUrlClick = { handleLongPressWithHaptic(message) },
                    onMentionClick = onMentionClick,
                    onHashtagClick = onHashtagClick,
                    onTextLongClick = onLinkClick,
                    onDoubleClick = handleDoubleTap,
                    bubbleAlignment = grouping,
                )
            }

            BubbleKind.FEED_SHARE -> {
                // The share payload must be a FeedSharePreviewData; a missing payload or another
                // type skips the bubble, and the profile, community and live-room branches below
                // follow the same cast-or-skip rule.
                val feedPost = sharedContent as? FeedSharePreviewData
                if (feedPost != null) {
                    FeedMessageBubble(
                        feedPost,
                        chatMessage.isMine,
                        { onFeedPostClick?.invoke(it) },
                        onDoubleClick = handleDoubleTap,
                        onLongClick = { handleLongPress(message) },
                    )
                }
            }

            BubbleKind.PROFILE_SHARE -> {
                val profile = sharedContent as? ProfileSharePreviewData
                if (profile != null) {
                    ProfileMessageBubble(
                        profile,
                        chatMessage.isMine,
                        { onProfileClick?.invoke(it) },
                        onDoubleClick = handleDoubleTap,
                        onLongClick = { handleLongPress(message) },
                    )
                }
            }

            BubbleKind.COMMUNITY_SHARE -> {
                val community = sharedContent as? CommunitySharePreviewData
                if (community != null) {
                    CommunityMessageBubble(
                        community,
                        chatMessage.isMine,
                        { onCommunityClick?.invoke(it) },
                        onSingleTap = handleDoubleTap,
                        onLongTap = { handleLongPress(message) },
                    )
                }
            }

            BubbleKind.LIVE_ROOM_SHARE -> {
                val liveRoom = sharedContent as? LiveRoomSharePreviewData
                if (liveRoom != null) {
                    LiveRoomMessageBubble(
                        liveRoom,
                        chatMessage.isMine,
                        { roomId, hostId, roomTitle -> onLiveRoomClick?.invoke(roomId, hostId, roomTitle) },
                        onRoomCardClick = handleDoubleTap,
                        onRoomCardLongClick = { handleLongPress(message) },
                    )
                }
            }

            BubbleKind.CALL -> {
                val call = chatMessage.callInfo
                if (call != null) {
                    // Call bubbles receive the same timestamp, status and grouping as text bubbles
                    // but no plain tap callback.
                    CallMessageBubble(
                        call,
                        chatMessage.isMine,
                        chatMessage.createdAt,
                        chatMessage.status,
                        alignment = grouping,
                        onDoubleClick = handleDoubleTap,
                        onLongClick = { handleLongPress(message) },
                    )
                }
            }

            BubbleKind.SYSTEM -> {
                // A blank text, including one that is only whitespace, is replaced by the generic
                // system-message string.
                val systemText = if (contentText.isBlank()) {
                    stringResource(R.string.messaging_system_message)
                } else {
                    contentText
                }
                // System messages use the date separator composable rather than a bubble.
                MessageDateSeparator(systemText)
            }
        }

        // ── Failed message indicator with retry ──
        if (isOwn && status == MessageStatus.FAILED) {
            // Shown only under the user's own failed messages; for text bubbles it is in addition
            // to the retry action passed into the bubble.
            Text(
                text = stringResource(R.string.messaging_not_delivered),
                color = MaterialTheme.colorScheme.error,
                style = AppTypography.labelSmall,
                modifier = Modifier
                    .padding(top = 2.dp)
                    .align(Alignment.End)
                    .then(
                        if (onRetry != null) {
                            // Tapping the label retries with the item id; without onRetry the
                            // label is plain text.
                            Modifier.clickable { onRetry(chatMessage.id) }
                        } else {
                            Modifier
                        },
                    ),
            )
        }

        // Reactions row
        if (reactions.isNotEmpty()) {
            // Tapping a reaction reports the message id together with that emoji, and
            // currentUserId is passed on to the reactions row.
            MessageReactions(
                chatMessage.reactions,
                { emoji -> onReactionClick?.invoke(chatMessage.id, emoji) },
                Modifier
                    .padding(top = ActionDimens.dotSizeSmall.dp)
                    .align(if (isOwn) Alignment.End else Alignment.Start),
                currentUserId,
            )
        }

        // Translation footer — tiny grey label below the bubble.
        if (chatMessage.translating || chatMessage.translation != null) {
            // The footer shows while a translation is in progress or once one exists; the
            // translating flag is what its showOriginal parameter receives.
            TranslationFooter(
                translation = chatMessage.translation,
                showOriginal = chatMessage.translating,
                isOwn = chatMessage.isMine,
                onToggle = { onShowOriginal?.invoke(message) },
            )
        }
    }
}

/**
 * Shows a one-line label under a translated message. While showOriginal is true it reads as the
 * translate action with an ellipsis and has no toggle. Otherwise it names the source language, or
 * shows the bare translate label when there is none, and adds a tappable show-original link that
 * calls onToggle.
 */
@Composable
private fun ColumnScope.TranslationFooter(
    translation: MessageTranslation?,
    showOriginal: Boolean,
    isOwn: Boolean,
    onToggle: () -> Unit,
) {
    // Example: a source language of "PT" is looked up as "pt"; if LanguageManager has a name for
    // that key the name is shown, otherwise the raw "PT" is shown.
    val label: String = if (showOriginal) {
        "${stringResource(R.string.messaging_action_translate)}…"
    } else {
        // Falls back to the raw language code when no display name is known
        val sourceLangLabel: String? = translation?.sourceLanguage?.let { code ->
            LanguageManager.languageNameByLocale[code.lowercase()] ?: code
        }
        // A null translation or null source language leaves this null and falls through to the
        // plain translate label.
        if (sourceLangLabel != null) {
            stringResource(
                R.string.messaging_translated_from,
                sourceLangLabel,
            )
        } else {
            stringResource(R.string.messaging_action_translate)
        }
    }
    Row(
        modifier = Modifier
            .padding(top = 2.dp)
            .align(if (isOwn) Alignment.End else Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            style = AppTypography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        if (!showOriginal) {
            // The two leading spaces separate the link from the label within the same row, and
            // only this second Text is clickable.
            Text(
                text = "  " + stringResource(R.string.messaging_show_original),
                style = AppTypography.labelSmall,
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.clickable { onToggle() },
            )
        }
    }
}

/** The quote of the answered message, in the form the bubbles draw. */
private fun ReplyPreview.toPreviewData() = ReplyPreviewData(
    senderName = senderName,
    senderBadges = senderBadges,
    previewLabel = when (val content = preview) {
        // Each object preview maps to its matching label type, and only text previews carry data,
        // their text. mediaType converts by enum name, so a kind with no MediaType2 constant of
        // the same name makes valueOf throw, and a null kind gives null.
        ImagePreview -> PhotoType
        VideoPreview -> VideoType
        GifPreview -> GifType
        VoicePreview -> VoiceType
        FilePreview -> FileType
        StickerPreview -> StickerType
        EncryptedPreview -> EncryptedType
        GenericPreview -> MessageType
        is TextPreview -> TextType(content.text)
    },
    mediaUrl = thumbnailUrl,
    mediaType = kind?.let { MediaType2.valueOf(it.name) },
)
