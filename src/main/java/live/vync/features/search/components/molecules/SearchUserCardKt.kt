/*
 * Renders one user search result as a clickable row holding a circular avatar, a name with
 * verification badges, an @handle, an optional bio and, when a follow callback is given, a follow
 * toggle. Follow state is read first from the followStates map keyed by user id and falls back to
 * the item's own isFollowed flag, so state tracked by the caller overrides the search data. The
 * card does not act on taps itself: the row hands an identifier to onClick, and the button hands
 * the user id and the requested new state to onFollow.
 */
@file:JvmName("SearchUserCardKt")

package live.vync.features.search.components.molecules

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import live.social.R
import live.vync.core.components.VerificationBadges
import live.vync.core.theme.AppTheme
import live.vync.core.theme.LocalThemeColor
import live.vync.features.search.models.SearchResultItem
import live.vync.features.search.viewmodel.FollowMutationState

/**
 * User search result card with an optional follow button.
 * Nothing is shown for the selected user or for private accounts.
 */
@Composable
fun SearchUserCard(
    item: SearchResultItem,
    onClick: (String) -> Unit,
    onFollow: ((userId: String, isFollowed: Boolean) -> Unit)? = null,
    followStates: Map<String, FollowMutationState> = emptyMap(),
    selectedId: String? = null,
    modifier: Modifier = Modifier
) {
    // userId can still be null when both userId and documentId are missing, which is why the
    // follow click later goes through let.
    val userId = item.userId ?: item.documentId
    // A match on either id hides the card, and returning early from a composable emits nothing for
    // this result.
    if (selectedId != null && (item.userId == selectedId || item.documentId == selectedId)) return
    // Either privacy flag hides the card, and a null flag counts as not private.
    if (item.userIsPrivate == true || item.isPrivate == true) return
    // Example: an entry for "u1" with isFollowed=true beats item.isFollowed=false and shows
    // Following; with no entry and a null item flag, the result is false.
    val isFollowed = followStates[userId]?.isFollowed ?: (item.isFollowed ?: false)
    // With no entry for this user, isMutating is false and the button stays enabled.
    val isMutating = followStates[userId]?.isMutating ?: false
    val colorScheme = MaterialTheme.colorScheme

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colorScheme.background, RoundedCornerShape(12.dp))
            .border(1.dp, LocalThemeColor.current, RoundedCornerShape(12.dp))
            .clickable {
                // The row passes the username when one exists, not necessarily an id, falling back
                // through userUsername, userId and documentId; if all are null the tap does
                // nothing.
                val id = item.username ?: item.userUsername ?: item.userId ?: item.documentId ?: return@clickable
                onClick(id)
            }
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(colorScheme.surfaceVariant),
            contentAlignment = Alignment.Center
        ) {
            // The same placeholder drawable is set for both the loading and the error state.
            val avatarUrl = item.avatarUrl ?: item.userAvatarUrl
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(avatarUrl)
                    .crossfade(false)
                    .placeholder(R.drawable.il_avatar_placeholder)
                    .error(R.drawable.il_avatar_placeholder)
                    .build(),
                contentDescription = item.fullName ?: item.userFullName,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        Spacer(modifier = Modifier.width(12.dp))

        // weight(1f) gives the text column the width left over after the avatar and the button, so
        // long names ellipsize instead of pushing the button away.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = item.fullName ?: item.userFullName ?: "",
                    style = AppTheme.currentTypography.bodyMedium.copy(fontWeight = FontWeight.Medium),
                    color = colorScheme.onSurface,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                val badges = item.userVerificationBadges
                VerificationBadges(
                    badges.orEmpty().map {
                        // Each search badge is copied into the auth model's VerificationBadge,
                        // mapping type to badge_type; a null badge list becomes an empty list.
                        live.vync.features.auth.models.VerificationBadge(
                            badge_type = it.type, name = it.name
                        )
                    },
                    Modifier
                )
            }
            // The @ prefix is always added, so a user with no username shows a lone "@".
            Text(
                text = "@${item.username ?: item.userUsername ?: ""}",
                style = AppTheme.currentTypography.bodySmall,
                color = colorScheme.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The bio appears only when it has non-whitespace text, and the !! below relies on
            // this check.
            if (!item.bio.isNullOrBlank()) {
                Text(
                    text = item.bio!!,
                    style = MaterialTheme.typography.bodySmall,
                    color = colorScheme.onSurfaceVariant,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
        }

        Spacer(modifier = Modifier.width(12.dp))

        if (onFollow != null) {
            // A followed user gets a surface background with primary text, and an unfollowed one
            // gets a primary background with white text.
            val btnBg = if (isFollowed) colorScheme.surface else colorScheme.primary
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .background(btnBg)
                    .border(1.dp, colorScheme.primary, RoundedCornerShape(20.dp))
                    .clickable(enabled = !isMutating) {
                        // The inverse of the current state is passed as the wanted state: if
                        // isFollowed is true, the call is onFollow(id, false). Taps are ignored
                        // while isMutating is true.
                        userId?.let { onFollow(it, !isFollowed) }
                    }
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // "..." during a mutation takes priority over both follow labels.
                Text(
                    text = if (isMutating) "..." else if (isFollowed) stringResource(R.string.profile_following) else stringResource(R.string.profile_follow),
                    style = AppTheme.currentTypography.bodySmall.copy(fontWeight = FontWeight.Medium),
                    color = if (isFollowed) colorScheme.primary else Color.White
                )
            }
        }
    }
}
