/*
 * Draws one row of a blocked-users list. On the left is a weighted tile with an avatar, the
 * display name and the @username. On the right is an Unblock pill that always calls onUnblock with
 * the user's id, or with an empty string when the id is null. The tile takes taps only when
 * onUserClick is supplied. The avatar loads from resolvedAvatarUrl through Coil and falls back to
 * the bundled placeholder drawable.
 */
@file:JvmName("BlockedUserItemKt")

package app.settings.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import modifiers.roundedCorners
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.features.auth.models.User

/**
 * Row for a blocked user:
 *   - User tile: avatar circle, name and @username; clickable only when
 *     [onUserClick] is supplied.
 *   - Unblock pill on the right, which calls [onUnblock].
 */
@Composable
fun BlockedUserItem(
    user: User,
    onUnblock: (String) -> Unit,
    modifier: Modifier = Modifier,
    onUserClick: ((User) -> Unit)? = null,
) {
    // The Context is read here because ImageRequest.Builder needs it, and LocalContext.current can
    // only be read during composition.
    val context = LocalContext.current
    // When there is no onUserClick, the tile gets the bare Modifier, so it has no click handling
    // at all rather than a no-op handler.
    val tapModifier = if (onUserClick != null) {
        Modifier.clickable { onUserClick(user) }
    } else {
        Modifier
    }
    // The identity tile is weighted 1f, so it takes all the width the pill leaves over, and the
    // pill keeps its natural size at the right edge.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        // Pushes the Unblock pill to the end of the row.
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Tappable identity tile: avatar + name/@username column.
        Row(
            modifier = Modifier
                .weight(1f)
                .then(tapModifier),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Avatar circle with a background behind the image or placeholder.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(AppColors.ScrimOverlay),
                contentAlignment = Alignment.Center,
            ) {
                // A null URL skips the network load entirely and shows the static placeholder at
                // the full 40 dp.
                val resolvedAvatarUrl = user.resolvedAvatarUrl
                if (resolvedAvatarUrl != null) {
                    // The same drawable serves as placeholder and error image, so a slow load and
                    // a failed load look identical; Crop fills the clipped circle without
                    // distortion.
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(resolvedAvatarUrl)
                            .crossfade(true)
                            .placeholder(R.drawable.il_avatar_placeholder)
                            .error(R.drawable.il_avatar_placeholder)
                            .build(),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxWidth(),
                    )
                } else {
                    Image(
                        painter = painterResource(R.drawable.il_avatar_placeholder),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.size(40.dp),
                    )
                }
            }
            // Identity column: bodyMedium full_name + bodySmall @username.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Falls back to the username when full_name is null, and to an empty string when
                // both are null.
                Text(
                    text = user.full_name ?: user.username.orEmpty(),
                    style = AppTypography.currentTypography.bodyMedium.copy(
                        fontWeight = FontWeight.Medium,
                    ),
                    color = MaterialTheme.colorScheme.onSurface,
                )
                // A null username renders as a lone "@".
                Text(
                    text = "@${user.username.orEmpty()}",
                    style = AppTypography.currentTypography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.padding(top = 2.dp),
                )
            }
        }
        // Unblock CTA pill.
        Box(
            modifier = Modifier.roundedCorners(9999)
                .background(AppColors.Secondary)
                .clickable { onUnblock(user.id.orEmpty()) }
                .padding(horizontal = 12.dp, vertical = 8.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // In the pill's modifier chain, clickable comes before padding, so the whole padded
            // pill takes the tap and not just this label.
            Text(
                text = "Unblock",
                style = AppTypography.currentTypography.bodySmall.copy(
                    fontWeight = FontWeight.Medium,
                ),
                color = AppColors.White,
            )
        }
    }
}
