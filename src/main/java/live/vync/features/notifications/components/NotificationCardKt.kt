/*
 * Renders one notification as a swipeable row and builds its styled message text. NotificationCard
 * keeps the swipe offset in remembered state. Its drag handler moves the card over an action
 * background, then on release snaps it back, fires onDismiss, or holds it open over a delete
 * button. The card shows the avatar with a type badge, the message from rememberNotificationText,
 * the time and unread dot from TimeWithUnreadDot, and one footer chosen by type: gift amount, live
 * room state, follow request buttons or object snippet. rememberNotificationText adds bold and
 * MENTION annotations on top of linkified text.
 */
@file:JvmName("NotificationCardKt")

package live.vync.features.notifications.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import clickhandlers.LocalHashtagClickHandler
import formatting.CountFormatter
import java.util.Locale
import kotlin.math.roundToInt
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.core.utils.ClickableRichText
import live.vync.core.utils.RichTextParser
import live.vync.features.notifications.NotificationItem as NotificationType
import live.vync.features.notifications.models.Notification
import live.vync.features.notifications.NotificationTypeMappings
import notifications.displayName
import notifications.formatNotificationText
import notifications.giftCoins
import notifications.matchActorName
import notifications.separators

// Matches @mentions that are not preceded by a word character, dot, @ or dash.
private val mentionPattern = Regex("(?<![\\w.@-])@[A-Za-z0-9_]+(?:\\.[A-Za-z0-9_]+)*")

/**
 * Shared width for the unread dot slot in TimeWithUnreadDot and the trailing spacer in the snippet
 * row, so on unread cards both rows stop at the same inset from the end.
 */
private val spacerWidth = 14.dp

/**
 * A notification row that can be swiped right to mark it as read or swiped left
 * to reveal a delete action.
 */
@Composable
fun NotificationCard(
    notification: Notification,
    onClick: () -> Unit,
    onDismiss: () -> Unit,
    onDelete: () -> Unit,
    onMentionClick: (String) -> Unit = {},
    onAccept: ((actorId: String, notificationId: String) -> Unit)? = null,
    onDecline: ((actorId: String, notificationId: String) -> Unit)? = null,
    isLoading: Boolean = false,
    modifier: Modifier = Modifier
) {
    // Read here because formatNotificationText needs a Context to build the fallback message.
    val context = LocalContext.current
    // Keep the raw message as-is when it already contains @mentions; otherwise format it locally.
    val text = if (mentionPattern.containsMatchIn(notification.message)) {
        notification.message
    } else {
        formatNotificationText(context, notification)
    }

    // Horizontal card offset in pixels. Positive values reveal the mark-read side and negative
    // values reveal the delete side. Drags keep it within [-swipeLimit, maxSwipeOffset]. The
    // remember has no key, so the value lasts across recompositions of this call site.
    var swipeOffsetX by remember { mutableStateOf(0f) }
    // Set when a right swipe fires onDismiss so the same gesture cannot fire it twice. Only
    // handleClick clears it, when it closes a swiped card.
    var isDismissed by remember { mutableStateOf(false) }

    // This flag moves the tap target from the whole row to the avatar. It also enables the
    // Accept/Decline row below.
    val isFollowRequest = notification.verb == "follow_request"
    // Captured once for both the follow request callbacks. If it is null, the action row is not
    // shown and the snippet row appears instead.
    val avatarActorId = notification.actor?.id

    val density = LocalDensity.current
    // Serves as both the right drag limit and the mark-read threshold. Drags are clamped to it, so
    // the card must be pulled all the way. At density 2.75 this is 242 px.
    val maxSwipeOffset = with(density) { 88.dp.toPx() }
    // The left drag limit, 16dp past the delete width, so the card can be over-dragged before it
    // snaps back to the reveal position.
    val swipeLimit = with(density) { 112.dp.toPx() }
    val deleteActionWidth = 96.dp
    // Snap target for the open delete state, equal to the delete column width. At density 2 this
    // is 192 px.
    val deleteRevealOffset = with(density) { deleteActionWidth.toPx() }

    // Tapping a swiped card closes it instead of opening the notification.
    val handleClick: () -> Unit = {
        if (swipeOffsetX != 0f) {
            swipeOffsetX = 0f
            // Clearing the flag lets a later right swipe call onDismiss again.
            isDismissed = false
        } else {
            onClick()
        }
    }

    // Unread cards get an 8% primary tint composited over the background. Compositing gives an
    // opaque colour, so the card still hides the swipe background drawn beneath it. The badge ring
    // reuses this colour.
    val cardBackground = if (notification.unread) {
        MaterialTheme.colorScheme.primary.copy(alpha = 0.08f).compositeOver(MaterialTheme.colorScheme.background)
    } else {
        MaterialTheme.colorScheme.background
    }

    // Stacks the swipe action background under the card row. The row's offset slides it aside to
    // expose the action.
    Box(modifier = modifier.fillMaxWidth()) {
        // ── Swipe action background ─────────────────────────────────────────
        if (swipeOffsetX != 0f) {
            val isSwipingLeft = swipeOffsetX < 0f
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(if (isSwipingLeft) AppColors.Warning else MaterialTheme.colorScheme.primary),
                contentAlignment = if (isSwipingLeft) Alignment.CenterEnd else Alignment.CenterStart
            ) {
                if (isSwipingLeft) {
                    // Its width matches deleteRevealOffset, so a card snapped open exposes exactly
                    // this tap target. Tapping calls onDelete and leaves the offset unchanged.
                    Column(
                        modifier = Modifier
                            .width(deleteActionWidth)
                            .fillMaxHeight()
                            .clickable { onDelete() },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_delete),
                            contentDescription = stringResource(R.string.notifications_delete),
                            modifier = Modifier.size(22.dp),
                            tint = Color.White
                        )
                        Text(
                            text = stringResource(R.string.notifications_delete),
                            modifier = Modifier.padding(top = 4.dp),
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                } else {
                    // This icon is decoration only. Marking as read happens in the drag end
                    // handler, not on tap.
                    Icon(
                        painter = painterResource(R.drawable.ic_checkmark),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(horizontal = 24.dp)
                            .size(22.dp),
                        tint = Color.White
                    )
                }
            }
        }

        // ── Main card content ───────────────────────────────────────────────
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .offset { IntOffset(swipeOffsetX.roundToInt(), 0) }
                .background(cardBackground)
                .pointerInput(Unit) {
                    // Each drag step consumes the event and adds dragAmount to the offset, clamped
                    // to the two limits. On release the card snaps to one of three positions. A
                    // read notification swiped right always falls through to 0 with no callback.
                    detectHorizontalDragGestures(
                        onDragEnd = {
                            swipeOffsetX = when {
                                // The card is at the right limit and unread. Call onDismiss once,
                                // guarded by isDismissed, then return the card to rest.
                                swipeOffsetX >= maxSwipeOffset && notification.unread -> {
                                    if (!isDismissed) {
                                        isDismissed = true
                                        onDismiss()
                                    }
                                    0f
                                }
                                // Releasing past half the delete width opens the card fully. At
                                // density 2, a release at -100 px (≤ -96) snaps to -192, while a
                                // release at -90 px returns to 0.
                                swipeOffsetX <= -deleteRevealOffset / 2 -> -deleteRevealOffset
                                else -> 0f
                            }
                        },
                        onHorizontalDrag = { change, dragAmount ->
                            change.consume()
                            swipeOffsetX = (swipeOffsetX + dragAmount).coerceIn(-swipeLimit, maxSwipeOffset)
                        }
                    )
                }
                .then(if (!isFollowRequest) Modifier.clickable { handleClick() } else Modifier)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Avatar with the notification type badge
            Box {
                // Private actors get a placeholder instead of their avatar image.
                NotificationAvatar(
                    imageUrl = notification.actor?.avatarUrl,
                    showPlaceholder = notification.actor?.isPrivate == true,
                    avatarSize = 50.dp,
                    // Only make the avatar itself clickable for follow requests;
                    // otherwise the outer row handles the click.
                    modifier = if (isFollowRequest) Modifier.clickable { handleClick() } else Modifier,
                )

                // The verb selects both the badge colour here and the badge icon below.
                val type = NotificationTypeMappings.typeOf(notification.verb)
                // The first background and the 2dp padding draw a ring in the card colour. The
                // second background fills the inner disc with the type colour. The 3dp offset
                // pushes the badge past the avatar's bottom-end corner.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .offset(x = 3.dp, y = 3.dp)
                        .size(22.dp)
                        .background(cardBackground, CircleShape)
                        .padding(2.dp)
                        .background(type.color, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(NotificationTypeMappings.iconFor(notification.verb)),
                        contentDescription = null,
                        modifier = Modifier.size(11.dp),
                        tint = Color.White
                    )
                }
            }

            // Content column
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // Message text with the timestamp at the top end
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // Keyed on the notification id, the message text and both colours, so the
                    // annotated string is rebuilt only when one of them changes.
                    val styledText = rememberNotificationText(
                        notification,
                        text,
                        MaterialTheme.colorScheme.primary,
                        MaterialTheme.colorScheme.onSurface
                    )

                    // Taps on plain text go through handleClick, so they behave like a row tap,
                    // including closing a swiped card. Taps on mentions and hashtags go to their
                    // own handlers.
                    ClickableRichText(
                        text = styledText,
                        style = AppTypography.currentTypography.bodyMedium,
                        onMentionClick = onMentionClick,
                        onHashtagClick = LocalHashtagClickHandler.current,
                        onClick = { handleClick() },
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f)
                    )

                    // Follow requests do not reserve the dot slot, so once they are read their
                    // timestamp sits flush at the end.
                    TimeWithUnreadDot(
                        timestamp = { NotificationTimestamp(timestamp = notification.createdAt) },
                        showUnreadDot = notification.unread,
                        reserveDotSpace = !isFollowRequest
                    )
                }

                // Gift amount
                giftCoins(notification)?.let { coins ->
                    Row(
                        modifier = Modifier.padding(top = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // This row appears only when giftCoins returns a value. The count is
                        // formatted by CountFormatter and tinted with the gift type colour.
                        Image(
                            painter = painterResource(R.drawable.ic_vync_coin),
                            contentDescription = null,
                            modifier = Modifier.size(14.dp)
                        )
                        Text(
                            text = CountFormatter.formatCount(coins),
                            modifier = Modifier.padding(start = 4.dp),
                            color = NotificationType.GIFT.color,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }

                // Live room state
                val isRoomEnded = notification.data?.roomIsLive == false
                // A room counts as ended only when roomIsLive is explicitly false. A null flag or
                // null data falls through to the Join check.
                if (notification.verb == "live_room_started" && isRoomEnded) {
                    Text(
                        text = stringResource(R.string.notification_live_ended),
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .background(MaterialTheme.colorScheme.surfaceVariant)
                            .padding(horizontal = 18.dp, vertical = 6.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                } else if (notification.verb == "live_room_started" && notification.data?.roomId != null) {
                    // Join appears only when the room is not known to have ended and a roomId is
                    // present. It runs handleClick, the same as tapping the card.
                    Button(
                        onClick = handleClick,
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .height(32.dp),
                        shape = RoundedCornerShape(16.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = NotificationType.LIVE.color,
                            contentColor = Color.White
                        ),
                        contentPadding = PaddingValues(horizontal = 18.dp)
                    ) {
                        Text(text = "Join", fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                    }
                }

                // All four values are required. A follow request without an actor id or either
                // callback gets the snippet row instead.
                if (isFollowRequest && avatarActorId != null && onAccept != null && onDecline != null) {
                    // Follow request actions
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Both buttons are disabled while isLoading is true. Accept swaps its
                        // label for a spinner. Each button passes the actor id and the
                        // notification id.
                        Button(
                            onClick = { onAccept(avatarActorId, notification.id) },
                            modifier = Modifier
                                .weight(1f)
                                .height(36.dp),
                            enabled = !isLoading,
                            shape = RoundedCornerShape(18.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.primary,
                                contentColor = Color.White,
                                disabledContainerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.5f),
                                disabledContentColor = Color.White.copy(alpha = 0.7f)
                            ),
                            elevation = ButtonDefaults.buttonElevation(
                                defaultElevation = 2.dp,
                                pressedElevation = 4.dp
                            )
                        ) {
                            if (isLoading) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(16.dp),
                                    color = Color.White,
                                    strokeWidth = 2.dp
                                )
                            } else {
                                Text(text = "Accept", fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                            }
                        }

                        // Decline has the same size and enabled rule as Accept, but uses an
                        // outlined style.
                        OutlinedButton(
                            onClick = { onDecline(avatarActorId, notification.id) },
                            modifier = Modifier
                                .weight(1f)
                                .height(36.dp),
                            enabled = !isLoading,
                            shape = RoundedCornerShape(18.dp),
                            colors = ButtonDefaults.outlinedButtonColors(
                                contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                                disabledContentColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
                            ),
                            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline)
                        ) {
                            Text(text = "Decline", fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                        }
                    }
                } else {
                    // Snippet of the related object, falling back to its feed type
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A snippet that is null, blank or the literal "none" (in any case) is
                        // replaced by the feed type. "VIDEO" becomes "Video", and "gallery"
                        // becomes "Gallery" by capitalising its first character.
                        val rawSnippet = notification.actionObjectInfo?.textSnippet
                        val snippet = if (rawSnippet == null || rawSnippet.isBlank() ||
                            rawSnippet.lowercase(Locale.ROOT) == "none"
                        ) {
                            val feedType = notification.data?.feedType
                            if (feedType != null) {
                                when (feedType.lowercase(Locale.ROOT)) {
                                    "image" -> "Image"
                                    "video" -> "Video"
                                    else -> if (feedType.isNotEmpty()) {
                                        feedType[0].uppercaseChar() + feedType.substring(1)
                                    } else {
                                        // An empty feed type gives an empty, non-null snippet, so
                                        // the text element is still composed.
                                        feedType
                                    }
                                }
                            } else {
                                null
                            }
                        } else {
                            rawSnippet
                        }

                        // A null snippet leaves only the optional spacer in this row.
                        if (snippet != null) {
                            ClickableRichText(
                                text = RichTextParser.buildLinkifiedText(
                                    snippet,
                                    MaterialTheme.colorScheme.primary,
                                    MaterialTheme.colorScheme.onSurfaceVariant
                                ),
                                style = AppTypography.currentTypography.bodySmall,
                                onMentionClick = onMentionClick,
                                onHashtagClick = LocalHashtagClickHandler.current,
                                onClick = { handleClick() },
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                modifier = Modifier.weight(1f)
                            )
                        }

                        // On unread cards, this spacer matches the dot slot width.
                        if (notification.unread) {
                            Spacer(modifier = Modifier.width(spacerWidth))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lays out the timestamp followed by an optional unread dot. When [reserveDotSpace] is true
 * the dot's slot keeps its width even when no dot is shown.
 */
@Composable
fun TimeWithUnreadDot(
    timestamp: @Composable () -> Unit,
    showUnreadDot: Boolean,
    reserveDotSpace: Boolean
) {
    // Rebuilt only when reserveDotSpace changes, because the policy captures it. It expects the
    // timestamp content to emit one layout child, so the dot, when shown, is child 1.
    val measurePolicy = remember(reserveDotSpace) {
        MeasurePolicy { measurables, constraints ->
            val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
            // Minimums are dropped so each child takes its own natural size, even inside a parent
            // that sets a minimum size.
            val timePlaceable = measurables[0].measure(looseConstraints)
            val dotPlaceable = measurables.getOrNull(1)?.measure(looseConstraints)
            // The slot takes spacerWidth when a dot is present or space is reserved, and zero
            // otherwise. At density 3 the slot is 42 px. With a 120 px time and a 24 px dot, the
            // total width is 162 and the dot's x is 120 + (42 − 24) / 2 = 129.
            val dotSlotWidth = if (dotPlaceable != null || reserveDotSpace) spacerWidth.roundToPx() else 0
            val width = timePlaceable.width + dotSlotWidth
            // The layout is as tall as the taller child, and each child is centred vertically
            // within that height.
            val height = maxOf(timePlaceable.height, dotPlaceable?.height ?: 0)
            layout(width, height) {
                timePlaceable.placeRelative(0, (height - timePlaceable.height) / 2)
                // placeRelative mirrors the positions in right-to-left layouts, so the dot stays
                // after the timestamp in reading order.
                dotPlaceable?.placeRelative(
                    timePlaceable.width + (dotSlotWidth - dotPlaceable.width) / 2,
                    (height - dotPlaceable.height) / 2
                )
            }
        }
    }
    Layout(
        content = {
            timestamp()
            if (showUnreadDot) {
                // The dot is emitted only when showUnreadDot is true. The test tag lets tests find
                // it.
                UnreadIndicator(modifier = Modifier.testTag("notification_unread_dot"))
            }
        },
        measurePolicy = measurePolicy
    )
}

/**
 * Builds the message's annotated string. It starts from linkified text, bolds the first
 * case-insensitive match of the display name, and adds MENTION annotations: one over the whole
 * name for a single actor, or up to two per-actor spans for aggregated actors. If the name is
 * blank or missing from the text, the linkified text is returned unchanged.
 */
@Composable
private fun rememberNotificationText(
    notification: Notification,
    formattedText: String,
    linkColor: Color,
    textColor: Color
): AnnotatedString {
    return remember(notification.id, formattedText, linkColor, textColor) {
        // The linkified base keeps its own annotations. Bold and mention spans are layered on top
        // of it.
        val base = RichTextParser.buildLinkifiedText(formattedText, linkColor, textColor)
        val name = displayName(notification)
        // If this notification has aggregated actors (i.e. "and N others"), passing a specific username
        // as a mention link is misleading because the text does not denote which actor was tapped.
        // The name is only linked when there is at most one recent actor.
        val (displayName, actorUsername) = when {
            name.isBlank() -> name to null
            notification.recentActors.size > 1 -> name to null
            else -> {
                val actor = notification.actor
                // Without an actor, the name is bolded but not linked.
                if (actor == null) {
                    name to null
                } else {
                    // Uses the actor's username, falling back to the first recent actor's. Null or
                    // blank usernames are skipped, and if both are missing there is no link.
                    name to (actor.username?.takeIf { it.isNotBlank() }
                        ?: notification.recentActors.firstOrNull()?.username?.takeIf { it.isNotBlank() })
                }
            }
        }
        // Indices come from formattedText but are applied to base, so they line up only while
        // linkifying keeps the same characters. For "Sam liked your post" with name "sam",
        // nameStart is 0 and nameEnd is 3.
        val nameStart = formattedText.indexOf(displayName, ignoreCase = true)
        if (!displayName.isBlank() && nameStart >= 0) {
            val nameEnd = nameStart + displayName.length
            val builder = AnnotatedString.Builder()
            builder.append(base)
            builder.addStyle(
                SpanStyle(fontWeight = FontWeight.SemiBold),
                nameStart,
                nameEnd
            )
            // This is set only in the single-actor case. With two or more recent actors it is
            // null, and the per-actor spans below carry the links.
            if (actorUsername != null) {
                builder.addStringAnnotation("MENTION", actorUsername, nameStart, nameEnd)
            }

            // Link up to two aggregated actor names that appear inside the display name.
            val recentActors = notification.recentActors
            // With fewer than two recent actors there are no per-actor links. Otherwise the first
            // two are taken and blank usernames dropped, so if the first is blank the second
            // becomes the first.
            val recentUsernames = if (recentActors.size < 2) {
                emptyList()
            } else {
                recentActors.take(2).mapNotNull { actor ->
                    actor.username?.takeIf { it.isNotBlank() }
                }
            }
            // Recomputes the same name range as nameStart. It returns no spans when there is no
            // first username or when matchActorName finds no first match.
            val actorSpans = run {
                val start = formattedText.indexOf(displayName, ignoreCase = true)
                if (displayName.isBlank() || start < 0) return@run emptyList()
                val end = start + displayName.length
                val firstUsername = recentUsernames.getOrNull(0) ?: return@run emptyList()
                val firstSpan = matchActorName(end, start, formattedText, firstUsername)
                    ?: return@run emptyList()
                val secondUsername = recentUsernames.getOrNull(1)
                // A second match is tried only when the text right after the first span starts
                // with one of the separators. The first separator that yields a match wins.
                val secondSpan = if (secondUsername != null) {
                    separators.firstNotNullOfOrNull { separator ->
                        if (formattedText.startsWith(separator, firstSpan.end)) {
                            matchActorName(end, firstSpan.end + separator.length, formattedText, secondUsername)
                        } else {
                            null
                        }
                    }
                } else {
                    null
                }
                listOfNotNull(firstSpan, secondSpan)
            }
            // Each span is tagged MENTION with that actor's username. Its range lies inside the
            // bolded name.
            for (span in actorSpans) {
                builder.addStringAnnotation("MENTION", span.username, span.start, span.end)
            }
            builder.toAnnotatedString()
        } else {
            // The name is not found or is blank, so the text gets neither bold styling nor a
            // whole-name link.
            base
        }
    }
}
