/*
 * Draws the controls and chat that sit over a livestream's video in landscape or fullscreen, as
 * one composable built from local UI state and caller callbacks. A tap anywhere toggles
 * chromeVisible. That flag fades the top header and the bottom chat bar in and out, swaps the
 * header's viewer badges for a corner copy, and sets how many chat lines are pinned bottom-left.
 * Three more flags open the chat sheet, the gifters sheet and the chat composer, all drawn after
 * the main Box. The draft text chatInput is shared by the chat bar preview, the sheet footer, the
 * composer and the reply handler, so a reply or an edit in one place shows in all of them.
 */
package live.vync.features.livestream.components.molecules

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.components.GifterBadge
import live.vync.core.components.RoomLevelBadge
import live.vync.core.components.VerificationBadges
import live.vync.core.components.VerifiedNameSpan
import live.vync.core.components.VerifiedSentence
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTheme
import live.vync.features.cylara.components.molecules.ChatMessageMapper
import live.vync.features.cylara.components.molecules.RoomChatLongPress
import live.vync.features.cylara.gifters.GiftedPill
import live.vync.features.cylara.gifters.GiftersSheet
import live.vync.features.cylara.models.RoomGifter
import live.vync.features.auth.models.VerificationBadge
import live.vync.features.livestream.models.LivestreamMessage
import live.vync.features.livestream.reactions.LiveReactionEmojis
import livestream.atoms.LivestreamChatAvatar
import livestream.mappers.toRoomChatTarget

/**
 * Fullscreen / landscape overlay drawn over the video. A tap toggles the header
 * and the chat bar; the latest chat lines stay pinned to the bottom-left corner.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LandscapeRoomOverlay(
    name: String,
    avatarUrl: String,
    verificationBadges: List<VerificationBadge>,
    gifterLevel: Int? = null,
    gifterTier: Int? = null,
    subtitle: String?,
    roomLevel: Int? = null,
    roomTier: Int? = null,
    onRoomLevelClick: (() -> Unit)? = null,
    durationText: String?,
    followState: HostFollowState?,
    onFollowClick: () -> Unit,
    onTitleClick: (() -> Unit)?,
    viewerCount: Int,
    messages: List<LivestreamMessage>,
    onBack: () -> Unit,
    onViewersClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onExitFullscreenClick: () -> Unit,
    onEndStreamClick: (() -> Unit)?,
    onSend: (String) -> Unit,
    onTextChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    currentUserId: String? = null,
    inputPlaceholder: String? = null,
    inputHint: String? = null,
    onMessageAction: ((MessageAction, LivestreamMessage) -> Unit)? = null,
    onReply: (suspend (messageId: String) -> String)? = null,
    giftedCoins: Long = 0L,
    gifters: List<RoomGifter> = emptyList(),
    topGifters: List<RoomGifter> = emptyList(),
    chatMessageMapper: ChatMessageMapper? = null,
) {
    // Chrome (header + chat bar) toggles on tap. rememberSaveable so it
    // survives config changes or activity recreation.
    var chromeVisible by rememberSaveable { mutableStateOf(false) }
    // The draft uses rememberSaveable, so it survives recreation. The three flags below use plain
    // remember, so after recreation the sheets and the composer start closed.
    var chatInput by rememberSaveable { mutableStateOf("") }
    // Set true from the chat bar, from the sheet footer's onComposerClick, or after a reply.
    // Cleared when the composer submits or is dismissed.
    var composerVisible by remember { mutableStateOf(false) }
    // Set true by tapping the pinned chat column or any single pinned line. Cleared only by
    // dismissing the sheet.
    var chatSheetVisible by remember { mutableStateOf(false) }
    // Set true by the gifted pill in the header. Cleared by the gifters sheet's close callback.
    var giftersVisible by remember { mutableStateOf(false) }

    // The scope is bound to this composition, so a reply still waiting on onReply is cancelled if
    // the overlay leaves the screen.
    val messageActionScope = rememberCoroutineScope()
    // A reply fills the composer with the prepared text; other actions go to the caller.
    val handleMessageAction: (MessageAction, LivestreamMessage) -> Unit = { action, message ->
        if (action == MessageAction.REPLY && onReply != null) {
            // The draft is replaced and the composer opened only after onReply returns. Any text
            // already typed is overwritten by the prepared reply.
            messageActionScope.launch {
                chatInput = onReply(message.id)
                composerVisible = true
            }
        } else {
            // Non-reply actions, and replies when onReply is null, go to onMessageAction. If that
            // is also null, the action does nothing.
            onMessageAction?.invoke(action, message)
        }
    }
    // Only the left and right parts of the display cutout are padded. This keeps the header,
    // badges, chat lines and chat bar clear of a side cutout, while the gradients still reach the
    // top and bottom edges.
    val sideInsets = WindowInsets.displayCutout.only(WindowInsetsSides.Horizontal)

    // The full-screen click target has no ripple. Inner clickables such as the icons and the chat
    // column consume their own taps, so tapping them does not toggle the chrome.
    Box(
        modifier = modifier
            .fillMaxSize()
            .testTag("landscape_overlay")
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {
                chromeVisible = !chromeVisible
            },
    ) {
        // ── Header ───────────────────────────────────────────────────────
        AnimatedVisibility(
            visible = chromeVisible,
            modifier = Modifier.align(Alignment.TopStart).fillMaxWidth(),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The gradient fades from 72% black to transparent. The 28dp bottom padding lets that
            // fade run past the controls so the video shows through below them.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.72f), Color.Transparent)))
                    .windowInsetsPadding(sideInsets)
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 28.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Each header button is an OverlayIcon, a dimmed 38dp circle.
                OverlayIcon(R.drawable.ic_chevron_left, "Back", onBack)

                // The avatar gets a red ring. It is clickable only when onTitleClick is non-null;
                // otherwise the empty Modifier adds nothing.
                Box(
                    modifier = Modifier
                        .border(2.dp, Color(0xFFFF3B3B), CircleShape)
                        .padding(3.dp)
                        .then(if (onTitleClick != null) Modifier.clickable(onClick = onTitleClick) else Modifier),
                ) {
                    LivestreamChatAvatar(avatarUrl, name, size = 34.dp)
                }

                // The 280dp cap keeps long names and titles from pushing the right-hand controls
                // off screen; they ellipsize instead.
                Column(
                    modifier = Modifier
                        .widthIn(max = 280.dp)
                        .then(if (onTitleClick != null) Modifier.clickable(onClick = onTitleClick) else Modifier),
                ) {
                    // A room title is shown only when it adds something beyond the host name.
                    val roomTitle = subtitle?.takeUnless { it.isBlank() || it == name }
                    // There are two layouts. With a room title, a bold title row plus room badge
                    // sits above a smaller "name · live for" row. Without one, the bold name row
                    // sits above a separate duration line.
                    if (roomTitle != null) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // weight(1f, fill = false) lets the title shrink and ellipsize to
                            // leave room for the badge, without stretching when the title is
                            // short.
                            Text(
                                text = roomTitle,
                                modifier = Modifier.weight(1f, fill = false),
                                color = Color.White,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = AppTheme.currentTypography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                            )
                            RoomLevelBadge(roomLevel, roomTier, Modifier.padding(start = 6.dp), 16.dp, onRoomLevelClick)
                        }
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // liveFor is null when durationText is null or blank, so no empty "live
                        // for" text is ever built.
                        val liveFor = durationText?.takeIf { it.isNotBlank() }
                            ?.let { stringResource(R.string.livestream_live_for, it) }
                        Text(
                            text = if (roomTitle != null) {
                                // listOfNotNull drops a blank name or a missing duration, so no
                                // separator dangles. For example, a blank name with duration
                                // "05:10" yields only the live-for text. A blank name with no
                                // duration yields an empty line.
                                listOfNotNull(name.takeIf { it.isNotBlank() }, liveFor).joinToString(" · ")
                            } else {
                                name
                            },
                            modifier = Modifier.weight(1f, fill = false),
                            color = if (roomTitle != null) Color.White.copy(alpha = 0.8f) else Color.White,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = if (roomTitle != null) {
                                AppTheme.currentTypography.bodySmall
                            } else {
                                AppTheme.currentTypography.bodyMedium.copy(fontWeight = FontWeight.SemiBold)
                            },
                        )
                        // Verification and gifter badges follow whichever text this row shows: the
                        // host name alone, or name plus duration.
                        VerificationBadges(verificationBadges, Modifier.padding(start = 4.dp))
                        GifterBadge(gifterLevel, gifterTier, Modifier.padding(start = 4.dp), 14.dp)
                    }
                    // Without a room title, the duration gets its own line here. With one, it was
                    // already merged into the row above, so it never shows twice.
                    if (roomTitle == null) {
                        durationText?.takeIf { it.isNotBlank() }?.let { duration ->
                            Text(
                                text = stringResource(R.string.livestream_live_for, duration),
                                color = Color.White.copy(alpha = 0.75f),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = AppTheme.currentTypography.bodySmall,
                            )
                        }
                    }
                }

                // The follow button appears only when the caller passes a followState and its
                // isVisible is true.
                if (followState != null && followState.isVisible) {
                    // The button uses the primary colour only when the user neither follows nor
                    // has requested. Otherwise it uses a translucent white pill. The label comes
                    // from followButtonLabel.
                    val highlighted = !followState.isFollowing && !followState.isRequested
                    // Taps are disabled while followState.isLoading is true, so onFollowClick is
                    // not called in that state.
                    Text(
                        text = stringResource(followButtonLabel(followState)),
                        modifier = Modifier
                            .clip(RoundedCornerShape(16.dp))
                            .background(if (highlighted) AppColors.Primary else Color.White.copy(alpha = 0.18f))
                            .clickable(enabled = !followState.isLoading, onClick = onFollowClick)
                            .padding(horizontal = 14.dp, vertical = 7.dp),
                        color = Color.White,
                        style = AppTheme.currentTypography.bodySmall.copy(fontWeight = FontWeight.SemiBold),
                    )
                }

                // This copy of the viewer badges fades out with the header and is replaced by the
                // top-end copy below.
                LiveVideoBadges(viewerCount)

                // The weighted spacer pushes the gift, viewer, settings, exit and end-stream
                // controls to the right edge.
                Spacer(Modifier.weight(1f))

                // The pill shows giftedCoins and only raises giftersVisible; the sheet itself is
                // drawn after the Box.
                GiftedPill(
                    giftedCoins,
                    { giftersVisible = true },
                    height = 38.dp,
                    backgroundColor = Color.Black.copy(alpha = 0.4f),
                    contentColor = Color.White,
                )

                // The viewers, settings and exit-fullscreen icons pass localized labels, which
                // OverlayIcon uses as content descriptions.
                OverlayIcon(
                    R.drawable.ic_person_2,
                    stringResource(R.string.livestream_viewers_button),
                    onViewersClick,
                )
                OverlayIcon(
                    R.drawable.ic_gear,
                    stringResource(R.string.livestream_settings),
                    onSettingsClick,
                )
                OverlayIcon(
                    R.drawable.ic_chevron_down_outline,
                    stringResource(R.string.livestream_exit_fullscreen),
                    onExitFullscreenClick,
                )

                // The end-stream pill is shown only when the caller supplies onEndStreamClick. A
                // null callback hides it entirely.
                if (onEndStreamClick != null) {
                    Text(
                        text = stringResource(R.string.livestream_end_stream_button),
                        modifier = Modifier
                            .clip(RoundedCornerShape(16.dp))
                            .background(Color(0xFFEF4444))
                            .clickable(onClick = onEndStreamClick)
                            .padding(horizontal = 14.dp, vertical = 7.dp),
                        color = Color.White,
                        style = AppTheme.currentTypography.bodySmall.copy(fontWeight = FontWeight.Bold),
                    )
                }
            }
        }

        // ── Live badges while the chrome is hidden ──────────────────────
        AnimatedVisibility(
            visible = !chromeVisible,
            modifier = Modifier.align(Alignment.TopEnd).windowInsetsPadding(sideInsets).padding(16.dp),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // This block's visibility is the inverse of the header's, so exactly one set of viewer
            // badges is visible, cross-fading on each toggle.
            LiveVideoBadges(viewerCount)
        }

        // ── Pinned chat lines ────────────────────────────────────────────
        // Only the newest line shows; with the chrome visible, the last three.
        val visibleMessages = messages.takeLast(if (chromeVisible) 3 else 1)
        // takeLast picks the newest lines: with 5 messages, chrome hidden shows 1 and chrome
        // visible shows the last 3. A list shorter than the count is shown whole. An empty list
        // composes no column at all.
        if (visibleMessages.isNotEmpty()) {
            // The 72dp bottom padding with chrome visible lifts the lines above the chat bar.
            // animateContentSize smooths the jump between one and three lines, and a tap anywhere
            // in the column opens the chat sheet instead of toggling the chrome.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .windowInsetsPadding(sideInsets)
                    .padding(start = 16.dp, bottom = if (chromeVisible) 72.dp else 16.dp)
                    .fillMaxWidth(0.42f)
                    .animateContentSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        chatSheetVisible = true
                    },
                verticalArrangement = Arrangement.spacedBy(5.dp),
            ) {
                // key(message.id) ties each bubble's state to its message rather than its position
                // as new messages shift the list. For the fade: with three lines lastIndex is 2,
                // so only index 0 (0 < 1) is dimmed. With one line nothing is dimmed.
                visibleMessages.forEachIndexed { index, message ->
                    key(message.id) {
                        // A null currentUserId means no line is treated as the user's own.
                        val isOwnMessage = currentUserId != null && message.userId == currentUserId
                        // The wrapper receives the mapper and a chat target built from the
                        // message, and hands back pressModifier. The bubble applies it first so
                        // the wrapper's handling covers the whole bubble. A plain tap opens the
                        // chat sheet.
                        RoomChatLongPress(
                            chatMessageMapper,
                            message.toRoomChatTarget(),
                            onClick = { chatSheetVisible = true },
                        ) { pressModifier ->
                            Row(
                                modifier = pressModifier
                                    // Older lines fade so the newest reads first.
                                    .alpha(if (index < visibleMessages.lastIndex - 1) 0.5f else 1f)
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(
                                        if (isOwnMessage) {
                                            // The user's own messages get a half-transparent
                                            // primary background; all others get translucent
                                            // black.
                                            AppColors.Primary.copy(alpha = 0.5f)
                                        } else {
                                            Color.Black.copy(alpha = 0.45f)
                                        },
                                    )
                                    .padding(horizontal = 8.dp, vertical = 5.dp),
                                horizontalArrangement = Arrangement.spacedBy(6.dp),
                            ) {
                                LivestreamChatAvatar(message.avatarUrl, message.username, size = 18.dp)
                                // Name and content are joined with two spaces. The single
                                // VerifiedNameSpan marks the username part so it carries the
                                // badges, gifter level and tier, styled by nameStyle. Long content
                                // wraps to at most two lines.
                                VerifiedSentence(
                                    "${message.username}  ${message.content}",
                                    listOf(
                                        VerifiedNameSpan(
                                            message.username,
                                            message.verificationBadges,
                                            message.gifterLevel,
                                            message.gifterBadgeTier,
                                        ),
                                    ),
                                    AppTheme.currentTypography.bodySmall,
                                    Color.White,
                                    maxLines = 2,
                                    nameStyle = SpanStyle(color = Color(0xFFE2DCFF), fontWeight = FontWeight.SemiBold),
                                )
                            }
                        }
                    }
                }
            }
        }

        // ── Chat bar with quick reactions ────────────────────────────────
        AnimatedVisibility(
            visible = chromeVisible,
            modifier = Modifier.align(Alignment.BottomStart).fillMaxWidth(),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The chat bar's gradient runs the opposite way to the header's, from transparent down
            // to 60% black, so it darkens the bottom edge behind the bar.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.6f))))
                    .windowInsetsPadding(sideInsets)
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This box is not a text field. It previews the draft and opens the composer on
                // tap, so typing always happens in LiveChatComposer.
                Box(
                    modifier = Modifier
                        .width(280.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(Color.Black.copy(alpha = 0.5f))
                        .border(1.dp, Color.White.copy(alpha = 0.2f), RoundedCornerShape(20.dp))
                        .clickable { composerVisible = true }
                        .padding(horizontal = 14.dp, vertical = 9.dp),
                ) {
                    // ifEmpty shows the dimmed placeholder only while the draft is empty. A
                    // non-empty draft is previewed in full white on one ellipsized line.
                    Text(
                        text = chatInput.ifEmpty { stringResource(R.string.livestream_overlay_chat_placeholder) },
                        color = if (chatInput.isEmpty()) Color.White.copy(alpha = 0.7f) else Color.White,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.currentTypography.bodyMedium,
                    )
                }
                // Only the first four reaction entries are shown. Each is destructured into a key
                // and an emoji, and a tap sends the key, not the emoji, through onSend, the same
                // callback the sheet footer receives as onReaction.
                LiveReactionEmojis.entries.take(4).forEach { (key, emoji) ->
                    Box(
                        modifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape)
                            .background(Color.Black.copy(alpha = 0.45f))
                            .clickable { onSend(key) },
                        contentAlignment = Alignment.Center,
                    ) {
                        // The emoji glyph is what the user sees; the key is what is sent.
                        Text(emoji, style = AppTheme.currentTypography.bodyMedium)
                    }
                }
            }
        }
    }

    // ── Chat bottom sheet ────────────────────────────────────────────────
    if (chatSheetVisible) {
        // The sheet is drawn outside the tap-toggled Box, so opening or dismissing it leaves
        // chromeVisible unchanged.
        ModalBottomSheet(
            onDismissRequest = { chatSheetVisible = false },
            containerColor = MaterialTheme.colorScheme.background,
        ) {
            // The footer gets the full message list rather than the pinned subset, and the same
            // reply-aware handleMessageAction. Its composer click opens the composer while the
            // sheet stays open. The sheet is held to 85% of the height.
            LivestreamChatFooter(
                messages,
                viewerCount,
                onTextChange,
                onViewersClick,
                onReaction = onSend,
                onComposerClick = { composerVisible = true },
                input = chatInput,
                currentUserId = currentUserId,
                inputPlaceholder = inputPlaceholder,
                inputHint = inputHint,
                onMessageAction = handleMessageAction,
                chatMessageMapper = chatMessageMapper,
                modifier = Modifier.fillMaxWidth().fillMaxHeight(0.85f).padding(horizontal = 12.dp),
            )
        }
    }

    // ── Gifters bottom sheet ────────────────────────────────────────────
    if (giftersVisible) {
        // The sheet receives the gifters, the coin total and the top gifters, and closes by
        // clearing giftersVisible.
        GiftersSheet(gifters, giftedCoins, { giftersVisible = false }, topGifters)
    }

    // ── Chat composer ───────────────────────────────────────────────────
    if (composerVisible) {
        // The composer edits chatInput directly, so the chat bar preview and the footer stay in
        // sync while typing. Dismissing closes it but keeps the draft.
        LiveChatComposer(
            chatInput,
            { chatInput = it },
            { text ->
                onTextChange(text)
                // The draft is cleared only after the text has been passed to onTextChange. The
                // composer then closes.
                chatInput = ""
                composerVisible = false
            },
            { composerVisible = false },
        )
    }
}

/**
 * Draws a 38dp translucent black circle with a 20dp white icon. The label becomes the icon's
 * content description, and the whole circle is the click target.
 */
@Composable
private fun OverlayIcon(icon: Int, label: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(38.dp)
            .clip(CircleShape)
            .background(Color.Black.copy(alpha = 0.4f))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = label,
            modifier = Modifier.size(20.dp),
            tint = Color.White,
        )
    }
}
