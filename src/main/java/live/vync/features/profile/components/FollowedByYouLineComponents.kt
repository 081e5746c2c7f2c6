/*
 * Builds a clickable row for a followed-by summary: the follower display names and the follower
 * count pick one of four localized sentences, and up to three avatars are stacked with overlap to
 * the left of that text. The name list may be shorter than the count, so the count decides how
 * many others the sentence mentions. The whole row, avatars and text, shares the single click
 * handler supplied by the caller.
 */
package live.vync.features.profile.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.core.ui.components.UserAvatar
import live.vync.features.auth.models.FollowedByYouFollow

/**
 * Each avatar after the first shifts right by AvatarSize minus AvatarOverlap, which is 14dp with
 * these values.
 */
private val AvatarSize = 20.dp
private val AvatarOverlap = 6.dp

/**
 * Social-proof line for the "Followed by" section: up to three stacked avatars followed by a
 * sentence naming up to two followers and, when there are more, the remaining count.
 * Renders nothing when the count is zero or no follower names are known.
 * Text is truncated with an ellipsis after two lines.
 */
@Composable
fun FollowedByYouFollowLine(
    follow: FollowedByYouFollow,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val names = follow.users.map { it.displayName }
    // This guarantees at least one name and one user below, so shownNames[0] exists and
    // visibleAvatars is never empty.
    if (follow.count <= 0 || names.isEmpty()) return
    val shownNames = names.take(2)
    // The clamp turns a count smaller than the known names into zero; for example, count 5 with
    // two names gives 3, while count 1 with two names gives 0 and the two-name sentence.
    val remaining = (follow.count - shownNames.size).coerceAtLeast(0)

    val text =
        when {
            // Branch order matters: both "others" cases are checked first, so the second one only
            // ever sees a single shown name.
            remaining > 0 && shownNames.size == 2 ->
                pluralStringResource(
                    R.plurals.profile_followed_by_others,
                    remaining,
                    shownNames[0],
                    shownNames[1],
                    remaining,
                )
            remaining > 0 ->
                pluralStringResource(
                    R.plurals.profile_followed_by_one_and_others,
                    remaining,
                    shownNames[0],
                    remaining,
                )
            shownNames.size == 2 ->
                stringResource(R.string.profile_followed_by_two, shownNames[0], shownNames[1])
            else ->
                stringResource(R.string.profile_followed_by_one, shownNames[0])
        }

    Row(
        modifier = modifier.clickable(onClick = onClick).padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        val visibleAvatars = follow.users.take(3)
        // The width fits the stack exactly at 20dp plus 14dp per extra avatar, so three avatars
        // need 48dp and one needs 20dp.
        Box(
            modifier =
                Modifier.width(
                    AvatarSize + (AvatarSize - AvatarOverlap) * (visibleAvatars.size - 1),
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Later avatars are laid over earlier ones, and the border in the background color
            // draws a gap ring where they overlap.
            visibleAvatars.forEachIndexed { index, user ->
                UserAvatar(
                    avatarUrl = user.avatarUrl,
                    size = AvatarSize,
                    modifier =
                        Modifier
                            .offset(x = (AvatarSize - AvatarOverlap) * index, y = 0.dp)
                            .border(
                                width = 1.5f.dp,
                                color = MaterialTheme.colorScheme.background,
                                shape = CircleShape,
                            ),
                )
            }
        }
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text,
            style = AppTypography.currentTypography().bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
