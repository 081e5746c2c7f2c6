/*
 * Draws a chat bubble for a shared profile. The Message overload reads the profile fields from the
 * message metadata into a ProfileSharePreviewData and hands it to the second overload. That
 * overload draws a card with an avatar, a display name, an optional @handle line and a "view
 * profile" strip. Own messages get the theme's primary color with white text, and other messages
 * get surface colors. A tap anywhere on the card passes the profile's userId to onProfileClick.
 */
@file:JvmName("ProfileMessageBubbleKt")

package live.vync.features.messaging.components.molecules

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import app.chat.model.ProfileSharePreviewData

import live.social.R
import live.vync.core.theme.AppTypography
import live.social.features.messaging.models.Message

/**
 * The card built through this overload gets no double-click or long-press handler, so the second
 * overload's null defaults apply.
 */
@Composable
fun ProfileMessageBubble(
    message: Message,
    isOwn: Boolean,
    onProfileClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Each metadata value goes through toString() and loses its JSON quotes. A missing user_id becomes "", so a
    // tap passes "" to onProfileClick; the other fields stay null.
    val preview = ProfileSharePreviewData(
        content = message.content,
        userId = message.metadata?.get("user_id")?.toString()?.removeSurrounding("\"") ?: "",
        username = message.metadata?.get("username")?.toString()?.removeSurrounding("\""),
        name = message.metadata?.get("name")?.toString()?.removeSurrounding("\""),
        avatarUrl = message.metadata?.get("avatar_url")?.toString()?.removeSurrounding("\""),
        bio = message.metadata?.get("bio")?.toString()?.removeSurrounding("\"")
    )
    ProfileMessageBubble(
        profile = preview,
        isOwn = isOwn,
        onProfileClick = onProfileClick,
        modifier = modifier
    )
}

/**
 * The whole card is one clickable area. Callers that have a ProfileSharePreviewData can also
 * supply optional double-click and long-press actions here.
 */
@Composable
fun ProfileMessageBubble(
    profile: ProfileSharePreviewData,
    isOwn: Boolean,
    onProfileClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    onDoubleClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null
) {
    val userId = profile.userId
    val username = profile.username
    val name = profile.name
    val avatarUrl = profile.avatarUrl
    // Falls back from name to username to the literal "User". For example, a null name and
    // username "u1" show "u1".
    val displayName = name ?: username ?: "User"
    
    // Get accent color from theme
    val accentColor = MaterialTheme.colorScheme.primary
    
    // The card width stays between 180 and 240 dp. Clip comes before background so the fill and
    // the click ripple follow the 16 dp corners. combinedClickable comes before padding so the
    // padded edge is tappable too. onLongClick is wrapped in a lambda, so a long press is always
    // handled and does nothing when no action was given. A null onDoubleClick is passed as is.
    Column(
        modifier = modifier
            .widthIn(min = 180.dp, max = 240.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(
                if (isOwn) {
                    accentColor
                } else {
                    MaterialTheme.colorScheme.surface
                }
            )
            .combinedClickable(
                onClick = { onProfileClick(userId) },
                onDoubleClick = onDoubleClick,
                onLongClick = { onLongClick?.invoke() }
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Builds a Coil request for avatarUrl with a crossfade. The placeholder drawable shows
        // while loading and also serves as the error image when the load fails. The circular
        // surfaceVariant background sits behind it.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(avatarUrl)
                .crossfade(true)
                .build(),
            contentDescription = displayName,
            modifier = Modifier
                .size(72.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.surfaceVariant),
            contentScale = ContentScale.Crop,
            placeholder = painterResource(id = R.drawable.il_avatar_placeholder),
            error = painterResource(id = R.drawable.il_avatar_placeholder)
        )
        
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Uses one bold line with an ellipsis and white text on the accent background, so long
            // names never wrap the card.
            Text(
                text = displayName,
                style = AppTypography.currentTypography.bodyLarge.copy(fontWeight = FontWeight.Bold),
                color = if (isOwn) {
                    Color.White
                } else {
                    MaterialTheme.colorScheme.onSurface
                },
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center
            )
            
            // The @handle line appears only when both username and name are present. If only a
            // username exists, it is already the display name and is not repeated. For example,
            // name "Sam" with username "u1" shows "Sam" above "@u1", while name null with username
            // "u1" shows only "u1".
            username?.let {
                if (name != null) {
                    Text(
                        text = "@$it",
                        style = AppTypography.currentTypography.bodySmall,
                        color = if (isOwn) {
                            Color.White.copy(alpha = 0.8f)
                        } else {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        },
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
        
        // The strip has no click handler of its own. It sits inside the clickable card, so tapping
        // it runs the same onProfileClick(userId) as the rest of the card.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(
                    if (isOwn) {
                        Color.White.copy(alpha = 0.2f)
                    } else {
                        MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            // The label comes from a string resource. It is white on own bubbles and uses the
            // accent color on others, against the strip's translucent tint.
            Text(
                text = stringResource(R.string.share_view_profile_action),
                style = AppTypography.currentTypography.labelMedium.copy(fontWeight = FontWeight.SemiBold),
                color = if (isOwn) {
                    Color.White
                } else {
                    accentColor
                }
            )
        }
    }
}
