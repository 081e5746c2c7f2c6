/*
 * Renders one tappable row of a mention suggestion list: a circular Coil-loaded avatar, then a
 * column with the display name and its badges, and the @username below it. Any null badge list
 * counts as empty, and each entry becomes a VerificationBadge keyed by badge_type. The name column
 * is weighted to take the width left after the avatar, so a long @username is cut with an
 * ellipsis.
 */
package live.vync.core.mentions.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import live.social.R
import live.vync.core.components.VerifiedName
import live.vync.features.auth.models.VerificationBadge
import live.vync.core.mentions.MentionUser

/**
 * Tapping anywhere on the row passes the same mention back to onClick. The caller's modifier is
 * applied before the row's own width, click and padding modifiers.
 */
@Composable
fun MentionSuggestionRow(
  mention: MentionUser,
  onClick: (MentionUser) -> Unit,
  modifier: Modifier = Modifier
) {
  // Because clickable comes before padding, the tap area and ripple include the 12dp and 8dp
  // padding. Swapping the two would leave the padded edge unresponsive to taps.
  Row(
    modifier = modifier
      .fillMaxWidth()
      .clickable { onClick(mention) }
      .padding(horizontal = 12.dp, vertical = 8.dp),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.Start
  ) {
    // 36.dp avatar
    AsyncImage(
      model = ImageRequest.Builder(LocalContext.current)
        .data(mention.avatarUrl)
        .crossfade(false)
        .placeholder(R.drawable.il_avatar_placeholder)
        .error(R.drawable.il_avatar_placeholder)
        .build(),
      contentDescription = mention.fullName,
      modifier = Modifier
        .size(36.dp)
        .clip(CircleShape),
      contentScale = ContentScale.Crop
    )

    // 12.dp gap
    Spacer(Modifier.width(12.dp))

    // Text column
    Column(
      modifier = Modifier.weight(1f),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // Uses username when fullName is empty or only whitespace. For example, fullName "  " with
      // username "ana" shows "ana" above "@ana".
      val displayName = if (mention.fullName.isBlank()) mention.username else mention.fullName

      // Row 1: VerifiedName - Medium weight
      VerifiedName(
        text = displayName,
        badges = mention.verificationBadges.orEmpty().map { VerificationBadge(badge_type = it) },
        style = MaterialTheme.typography.bodyMedium.copy(
          fontWeight = FontWeight.Medium
        ),
        color = MaterialTheme.colorScheme.onSurface,
        badgeSize = 14.dp
      )

      // Row 2: @username in bodySmall
      Text(
        text = "@" + mention.username,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = MaterialTheme.typography.bodySmall
      )
    }
  }
}
