/*
 * Lays out a community's identity block: a clickable column pushed down so its avatar overlaps the
 * cover, then the avatar, the name, the handle and the description, then an action row. Which
 * buttons appear depends on the owner, member, pending and joining flags, tested in that order.
 * All taps go back through the callbacks. The card holds no state of its own.
 */
package live.vync.features.communities.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.profile.components.CoverHeight
import live.vync.features.profile.models.Community

/**
 * The top of the community header: the cover's height of room (the collapsing bar draws the cover
 * over it), the avatar, name, handle and description, then the owner's edit button or the
 * join/requested ([isPending]) button and the discussion and share buttons. While [isCollapsed] a tap on it
 * calls [onCollapsedTap].
 */
@Composable
fun CommunityIdentityCard(
    community: Community,
    isOwner: Boolean,
    isMember: Boolean,
    isPending: Boolean,
    isJoining: Boolean,
    showActions: Boolean,
    onEdit: () -> Unit,
    onJoin: () -> Unit,
    onShare: () -> Unit,
    onOpenChat: () -> Unit,
    modifier: Modifier = Modifier,
    onCollapsedTap: (() -> Unit)? = null,
    isCollapsed: Boolean = false,
    statusInsetTop: Dp = 0.dp,
) {
    // The clickable is attached only while collapsed and when a callback is given, so the expanded
    // card never takes taps meant for its buttons.
    val tap = onCollapsedTap
    // The clickable comes before the padding, so the tap area covers the padded cover space too.
    // The top padding is the status inset plus CoverHeight minus 36.dp, half the 72.dp avatar. So
    // the avatar starts 36.dp above the cover's bottom edge and its centre sits on that edge.
    Column(
        modifier = modifier
            .then(if (isCollapsed && tap != null) Modifier.clickable(onClick = tap) else Modifier)
            .padding(top = statusInsetTop + CoverHeight - 36.dp)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // The clip comes first so the border and the fill both follow the circle. The 3.dp border
        // in the background colour draws a ring that separates the avatar from the cover behind
        // it.
        Box(
            modifier = Modifier
                .size(72.dp)
                .clip(CircleShape)
                .border(3.dp, MaterialTheme.colorScheme.background, CircleShape)
                .background(MaterialTheme.colorScheme.surfaceVariant),
        ) {
            // A blank image string counts as missing and falls back to the local placeholder, so
            // no load of an empty url is started.
            if (!community.image.isNullOrBlank()) {
                AsyncImage(
                    model = community.image,
                    contentDescription = community.name,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else {
                Image(
                    painter = painterResource(R.drawable.il_avatar_placeholder),
                    contentDescription = community.name,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
        // The name may wrap to two lines before it is ellipsized.
        Text(
            text = community.name,
            style = AppTypography.titleMedium,
            color = MaterialTheme.colorScheme.onBackground,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        // The short name, else the slug, shows as the handle; neither hides the line.
        (community.shortName?.takeIf { it.isNotBlank() } ?: community.slug)?.takeIf { it.isNotBlank() }?.let { handle ->
            Text(
                text = "@$handle",
                style = AppTypography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // A null or blank description leaves out the text and its 6.dp gap.
        community.description?.takeIf { it.isNotBlank() }?.let { description ->
            Text(
                text = description,
                style = AppTypography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // With showActions false, both the spacer and the whole action row are left out.
        if (showActions) {
            Spacer(Modifier.height(4.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The order of the checks matters. An owner who is also a member gets the edit
                // button. A member gets no join button. Pending is only looked at for non-members.
                // The join button is disabled while isJoining, so repeated taps can't send a
                // second request.
                when {
                    isOwner -> OutlinedButton(onClick = onEdit) { Text(stringResource(R.string.community_edit)) }
                    isMember -> Unit
                    // A request waiting for approval (the detail view model's pending flag) shows as
                    // requested; the button stays off until the owner answers.
                    isPending -> OutlinedButton(onClick = {}, enabled = false) {
                        Text(stringResource(R.string.community_join_requested))
                    }
                    else -> Button(onClick = onJoin, enabled = !isJoining) { Text(stringResource(R.string.community_join)) }
                }
                // Only owners and members get the discussion button; a pending request does not
                // unlock it.
                if (isOwner || isMember) {
                    OutlinedButton(onClick = onOpenChat) { Text(stringResource(R.string.community_tab_discussion)) }
                }
                // Share shows whenever the action row does, whatever the membership.
                OutlinedButton(onClick = onShare) { Text(stringResource(R.string.community_menu_share)) }
            }
        }
    }
}
