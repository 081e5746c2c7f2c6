/*
 * Renders a chat message that shares a live room as a card with a picture header, an optional LIVE
 * badge, the room name, an optional host row and a join button. The Message overload reads the
 * message's string-keyed metadata, trims each value, and packs it into a LiveRoomSharePreviewData.
 * It then hands that to the preview overload, which does all the drawing. Both a plain tap on the
 * card and the button call onJoinRoom with room id, host id and room type, in that order.
 * Long-press and double-tap go to optional callbacks.
 */
package live.vync.features.messaging.components.molecules

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.chat.model.LiveRoomSharePreviewData
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.messaging.components.atoms.MessageBubbleMetrics
import live.social.features.messaging.models.Message

/**
 * Lower bound of the card's width, and also the base passed to
 * MessageBubbleMetrics.adaptiveMaxWidth to get the upper bound.
 */
private val BubbleWidth = 220.dp

/**
 * Builds the preview from message metadata; the caller cannot supply card click or long-click
 * handlers through this overload.
 */
@Composable
fun LiveRoomMessageBubble(
    message: Message,
    isFromSelf: Boolean,
    onJoinRoom: (String, String, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // With null metadata every lookup below is null, so roomId and hostId become empty strings,
    // isLive false, roomType "audio_room", and the other fields null.
    val metadata = message.metadata
    // The fallbacks work as follows. "host_avatar" is read only when "host_avatar_url" is absent
    // or null; a blank "host_avatar_url" trims to "" and still wins. participant_count " 12 "
    // gives 12, but "12.0" gives null. is_live is true for "1" or any value containing "true"
    // ignoring case, e.g. " TRUE ". A missing or blank room_type becomes "audio_room".
    LiveRoomMessageBubble(
        preview = LiveRoomSharePreviewData(
            content = message.content,
            roomId = metadata?.get("room_id")?.toString()?.trim().orEmpty(),
            hostId = metadata?.get("host_id")?.toString()?.trim().orEmpty(),
            roomName = metadata?.get("room_name")?.toString()?.trim(),
            hostName = metadata?.get("host_name")?.toString()?.trim(),
            hostAvatarUrl = metadata?.get("host_avatar_url")?.toString()?.trim()
                ?: metadata?.get("host_avatar")?.toString()?.trim(),
            participantCount = metadata?.get("participant_count")?.toString()?.trim()?.toIntOrNull(),
            isLive = metadata?.get("is_live")?.toString()?.trim()?.let { value ->
                value == "1" || value.contains("true", ignoreCase = true)
            } ?: false,
            thumbnailUrl = metadata?.get("thumbnail_url")?.toString()?.trim(),
            roomType = metadata?.get("room_type")?.toString()?.trim().orEmpty().ifBlank { "audio_room" },
        ),
        isFromSelf = isFromSelf,
        onJoinRoom = onJoinRoom,
        modifier = modifier,
    )
}

/**
 * Draws the card from already parsed preview data; all sizes, colours and texts of the card are
 * set here.
 */
@Composable
fun LiveRoomMessageBubble(
    preview: LiveRoomSharePreviewData,
    isFromSelf: Boolean,
    onJoinRoom: (String, String, String) -> Unit,
    modifier: Modifier = Modifier,
    onRoomCardClick: (() -> Unit)? = null,
    onRoomCardLongClick: (() -> Unit)? = null,
) {
    // Needed to build the Coil ImageRequest for the thumbnail.
    val context = LocalContext.current
    val roomId = preview.roomId
    val hostId = preview.hostId
    // Only a null name is replaced; an empty or blank roomName is shown as is.
    val roomName = preview.roomName ?: "Live Room"
    val hostName = preview.hostName
    val hostAvatarUrl = preview.hostAvatarUrl
    val roomType = preview.roomType
    val thumbnailUrl = preview.thumbnailUrl
    // Own messages get a faint primary tint, others the plain surface colour.
    val backgroundColor = if (isFromSelf) 
        MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
    else 
        MaterialTheme.colorScheme.surface
    // Width range passed to widthIn below, with BubbleWidth as the minimum.
    val maxWidth = MessageBubbleMetrics.adaptiveMaxWidth(BubbleWidth)

    // clip comes before background so the fill and the press ripple follow the rounded corners.
    // onDoubleClick is passed as is, so with a null onRoomCardClick no double-tap is detected. The
    // long-click lambda is never null, so long-press is handled even when onRoomCardLongClick is
    // null.
    Column(
        modifier = modifier
            .widthIn(min = BubbleWidth, max = maxWidth)
            .clip(RoundedCornerShape(16.dp))
            .background(backgroundColor)
            .combinedClickable(
                onLongClick = { onRoomCardLongClick?.invoke() },
                onDoubleClick = onRoomCardClick,
                onClick = { onJoinRoom(roomId, hostId, roomType) },
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Fixed-height header; its children stack, so later ones draw over earlier ones.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(110.dp)
        ) {
            // Both null and "" fall through to the gradient.
            if (!thumbnailUrl.isNullOrEmpty()) {
                val imageRequest = ImageRequest.Builder(context)
                    .data(thumbnailUrl)
                    .crossfade(true)
                    .build()

                // Crop fills the 110 dp header without letterboxing, cutting off overflow.
                AsyncImage(
                    model = imageRequest,
                    contentDescription = "Room Thumbnail",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize()
                )
                
                // Dark scrim drawn over the loaded image.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.3f))
                )
            } else {
                // Gradient shown in place of a thumbnail, from primary to secondary theme colour.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Brush.linearGradient(
                                listOf(
                                    MaterialTheme.colorScheme.primary,
                                    MaterialTheme.colorScheme.secondary
                                )
                            )
                        )
                )
            }

            // Declared after the background so it sits on top of it. The first padding is the
            // outer margin, and the padding after background is the badge's inner spacing.
            if (preview.isLive) Row(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(12.dp)
                    .background(MaterialTheme.colorScheme.error, RoundedCornerShape(4.dp))
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_mic),
                    contentDescription = null,
                    modifier = Modifier.size(10.dp),
                    tint = MaterialTheme.colorScheme.onError
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = "LIVE",
                    color = MaterialTheme.colorScheme.onError,
                    style = AppTypography.labelSmall.copy(
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }

        Column(
            modifier = Modifier
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The name wraps to at most two lines, then ends with an ellipsis.
            Text(
                text = roomName,
                color = MaterialTheme.colorScheme.onSurface,
                style = AppTypography.bodyLarge.copy(
                    fontWeight = FontWeight.Bold
                ),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            
            Spacer(modifier = Modifier.height(8.dp))
            // The row appears for any non-null hostName, so an empty name still renders "Hosted by
            // " with the avatar.
            if (hostName != null) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // hostAvatarUrl may be null; the placeholder painter is used when loading
                    // fails, over a surfaceVariant circle.
                    AsyncImage(
                        model = hostAvatarUrl,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        error = painterResource(id = R.drawable.il_avatar_placeholder),
                        modifier = Modifier
                            .size(20.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.surfaceVariant),
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = "Hosted by $hostName",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = AppTypography.labelSmall,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }

            // Space that sets the join button apart from the text above.
            Spacer(modifier = Modifier.height(12.dp))
            // Runs the same join call as a plain tap on the card, with the same three arguments.
            Button(
                onClick = { onJoinRoom(roomId, hostId, roomType) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(36.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                ),
                contentPadding = PaddingValues(0.dp)
            ) {
                // onPrimary text on the primary container set by the button colours above.
                Text(
                    text = "Join Room",
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = AppTypography.labelMedium.copy(
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }
    }
}
