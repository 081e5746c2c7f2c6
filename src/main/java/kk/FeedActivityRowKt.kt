/*
 * Draws one activity-feed row for a FollowUser: a circular avatar, a text column with display
 * name, optional verification badges, handle and bio, and a trailing follow control.
 * FeedActivityRow uses the user's id and the isOwnProfile flag to decide whether the row is
 * tappable and whether FollowAction appears, then passes the user's follow flags down to it.
 * FollowAction keeps no state and only reports taps through onFollowClick, so its label changes
 * only when the caller supplies an updated FollowUser.
 */
package kk

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import live.social.R
import live.vync.core.components.VerificationBadges
import live.vync.core.theme.AppDimens
import live.vync.core.theme.AppTypography
import live.vync.features.auth.models.VerificationBadge
import live.vync.features.profile.models.FollowUser

// Activity feed row: avatar · name → handle → bio, with a single Follow button.
private val AvatarSize = 44.dp

/**
 * Shared by clip, background and border so the fill, the outline and the tap ripple all follow the
 * same rounded outline.
 */
private val FollowButtonShape = RoundedCornerShape(12.dp)

@Composable
internal fun FeedActivityRow(
    user: FollowUser,
    isOwnProfile: Boolean,
    followDisabled: Boolean,
    onClick: () -> Unit,
    onFollowClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A blank id marks a placeholder: it is not clickable and gets no follow button.
    val isPlaceholder = user.id.isBlank()

    // The clickable comes before padding, so taps on the padded margin also count; a placeholder
    // gets a plain Modifier and shows no ripple.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(if (isPlaceholder) Modifier else Modifier.clickable(onClick = onClick))
            .padding(
                horizontal = AppDimens.cornerRadius,
                vertical = 10.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null or blank avatarUrl is replaced by the default drawable as the request data, so
        // the same image appears whether the URL is missing, loading or failing.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(user.avatarUrl.takeUnless { it.isNullOrBlank() } ?: R.drawable.ic_user_default)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .size(AvatarSize)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.surfaceVariant),
            placeholder = painterResource(R.drawable.ic_user_default),
            error = painterResource(R.drawable.ic_user_default),
            contentScale = ContentScale.Crop,
        )

        // weight(1f) gives the text column all width left after the avatar and the follow button,
        // which pushes the button to the row's end.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 12.dp, end = 12.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The name falls back to username when fullName is null or blank, and is empty if
                // both are missing; weight with fill = false lets a long name shrink and ellipsize
                // so the badges stay visible, without stretching a short name.
                Text(
                    text = user.fullName?.takeUnless { it.isBlank() } ?: user.username.orEmpty(),
                    style = AppTypography.currentTypography().bodyMedium.copy(
                        fontWeight = FontWeight.SemiBold,
                    ),
                    color = MaterialTheme.colorScheme.onBackground,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f, fill = false),
                )
                // A null or empty badge list becomes null here, so no badge slot is drawn.
                val badges = user.verificationBadges
                    ?.map { VerificationBadge(it.id, it.name, it.icon, it.badgeType) }
                    ?.takeIf { it.isNotEmpty() }
                if (badges != null) {
                    VerificationBadges(badges = badges, modifier = Modifier.size(15.dp))
                }
            }
            // A null or blank username drops the handle line entirely, for example "ana" is shown
            // as "@ana".
            val username = user.username?.takeIf { it.isNotBlank() }
            if (username != null) {
                Text(
                    text = "@$username",
                    style = AppTypography.currentTypography().bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // A null or blank bio leaves no empty line, and a long bio is cut to one line with an
            // ellipsis.
            val bio = user.bio?.takeIf { it.isNotBlank() }
            if (bio != null) {
                Text(
                    text = bio,
                    style = AppTypography.currentTypography().bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }

        // No follow button on your own row or on a placeholder.
        if (!isOwnProfile && !isPlaceholder) {
            // Null isFollowed or isFollowPending count as false; followDisabled only blocks taps
            // and still shows the button.
            FollowAction(
                isFollowing = user.isFollowed == true,
                isPending = user.isFollowPending == true,
                isEnabled = !followDisabled,
                onClick = onFollowClick,
            )
        }
    }
}

@Composable
private fun FollowAction(
    isFollowing: Boolean,
    isPending: Boolean,
    isEnabled: Boolean,
    onClick: () -> Unit,
) {
    // Pending is checked first, so a user flagged both followed and pending shows the requested
    // label.
    val label = when {
        isPending -> stringResource(R.string.profile_requested)
        isFollowing -> stringResource(R.string.profile_following)
        else -> stringResource(R.string.profile_follow)
    }
    // Following and pending both draw a filled accent button with white text, otherwise it is
    // outlined with accent text; for example isFollowing = false, isPending = true gives the
    // requested label on a filled button.
    val filled = isFollowing || isPending
    val accent = MaterialTheme.colorScheme.primary
    // When isEnabled is false the button looks the same and only ignores taps.
    Box(
        modifier = Modifier
            .height(36.dp)
            .clip(FollowButtonShape)
            .background(if (filled) accent else Color.Transparent, FollowButtonShape)
            .border(1.dp, accent, FollowButtonShape)
            .clickable(enabled = isEnabled, onClick = onClick)
            .padding(horizontal = 18.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = label,
            style = AppTypography.currentTypography().bodyMedium.copy(fontWeight = FontWeight.SemiBold),
            color = if (filled) Color.White else accent,
            maxLines = 1,
        )
    }
}
