/*
 * Renders a shared-community chat message as a tappable card. The Message overload reads the
 * community fields out of the message metadata map into a CommunitySharePreviewData and delegates
 * to the preview overload, which draws everything. That overload picks colours by sender and lays
 * out a logo, a name, an optional description and a full-width action strip. A tap passes the
 * community id to onViewCommunity, a double tap invokes onSingleTap, and a long press forwards to
 * onLongTap.
 */
@file:JvmName("CommunityMessageBubbleKt")

package live.vync.features.messaging.components.molecules

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.chat.model.CommunitySharePreviewData
import live.social.R
import live.vync.core.theme.AppTypography
import live.social.features.messaging.models.Message

@Composable
fun CommunityMessageBubble(
    message: Message,
    isFromCurrentUser: Boolean,
    onViewCommunity: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each metadata value is turned into a string and trimmed. A missing community_id becomes an
    // empty id. members_count must parse as a whole number, so "12" gives 12 while "12k" or a
    // missing key gives null.
    CommunityMessageBubble(
        preview = CommunitySharePreviewData(
            content = message.content,
            communityId = message.metadata?.get("community_id")?.toString()?.trim().orEmpty(),
            name = message.metadata?.get("name")?.toString()?.trim(),
            description = message.metadata?.get("description")?.toString()?.trim(),
            imageUrl = message.metadata?.get("image_url")?.toString()?.trim(),
            memberCount = message.metadata?.get("members_count")?.toString()?.trim()?.toIntOrNull(),
        ),
        isFromCurrentUser = isFromCurrentUser,
        onViewCommunity = onViewCommunity,
        modifier = modifier,
    )
}

@Composable
fun CommunityMessageBubble(
    preview: CommunitySharePreviewData,
    isFromCurrentUser: Boolean,
    onViewCommunity: (String) -> Unit,
    modifier: Modifier = Modifier,
    onSingleTap: (() -> Unit)? = null,
    onLongTap: (() -> Unit)? = null,
) {
    val communityId = preview.communityId
    // Only a null name uses the localized fallback. A name that trimmed to an empty string is kept
    // as it is.
    val name = preview.name ?: stringResource(R.string.share_shared_community)
    val description = preview.description
    val logoUrl = preview.imageUrl

    // The sender decides the palette. Own messages sit on the primary colour with white text, and
    // other messages sit on the surface colour with theme text colours.
    val containerColor = when {
        isFromCurrentUser -> MaterialTheme.colorScheme.primary
        else -> MaterialTheme.colorScheme.surface
    }
    val titleTextColor = if (isFromCurrentUser) Color.White else MaterialTheme.colorScheme.onSurface
    val descriptionColor = if (isFromCurrentUser) Color.White.copy(alpha = 0.8f) else MaterialTheme.colorScheme.onSurfaceVariant
    // The action strip is a translucent tint of the bubble's text colour, so it stays visible on
    // either background.
    val buttonContainerColor = if (isFromCurrentUser) Color.White.copy(alpha = 0.2f) else MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
    val buttonContentColor = if (isFromCurrentUser) Color.White else MaterialTheme.colorScheme.primary

    // Clipping before the background rounds the painted corners. Padding comes after the click
    // handler, so the whole card, padding included, responds to touches.
    Column(
        modifier = modifier
            .widthIn(min = 220.dp, max = 280.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(containerColor)
            .combinedClickable(
                onClick = { onViewCommunity(communityId) },
                onDoubleClick = onSingleTap,
                // Long press is always handled; it forwards only when a callback is given
                onLongClick = { onLongTap?.invoke() },
            )
            .padding(12.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The community icon shows while the image loads, and it also shows in place of a URL
            // that fails to load.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(logoUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = name,
                modifier = Modifier
                    .size(56.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant),
                placeholder = painterResource(R.drawable.ic_community_fill),
                error = painterResource(R.drawable.ic_community_fill),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(12.dp))
            // The Row centres this column vertically. When there is no description, the name sits
            // centred beside the 56dp logo.
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                // A long name is cut to one line with an ellipsis, so the card height stays
                // predictable within the 280dp maximum width.
                Text(
                    text = name,
                    style = AppTypography.currentTypography().bodyMedium.copy(fontWeight = FontWeight.Bold),
                    color = titleTextColor,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // A null, empty or whitespace-only description is skipped entirely rather than
                // drawn as an empty line.
                if (!description.isNullOrBlank()) {
                    Text(
                        text = description,
                        style = AppTypography.currentTypography().labelSmall,
                        color = descriptionColor,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        // The Box only looks like a button and has no click handler of its own. Touches on it
        // reach the card's handler and open the community like any other tap.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(buttonContainerColor),
            contentAlignment = Alignment.Center,
        ) {
            // The label comes from a string resource, so it follows the device locale.
            Text(
                text = stringResource(R.string.share_view_community_action),
                style = AppTypography.currentTypography().labelMedium.copy(fontWeight = FontWeight.SemiBold),
                color = buttonContentColor,
            )
        }
    }
}
