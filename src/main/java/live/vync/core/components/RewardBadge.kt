/*
 * Shows a user's reward badge as a tinted icon. It reads the badge key from an avatar look, which
 * defaults to rememberLook(userId), and matches that key against BadgeTapEvent.all to pick an
 * icon, a tint and a label. If no known badge matches, the function returns before drawing
 * anything. When onClick is given, the icon becomes a button that passes the matched event to it.
 */
package live.vync.core.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.WorkspacePremium
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import live.social.R
import live.vync.core.ui.components.ColorTokens
import live.vync.features.rewards.v2.looks.rememberLook
import app.rewards.model.AvatarLook
import app.rewards.model.BadgeTapEvent

/**
 * Tint used only for the SUPPORTER badge.
 */
val SupporterColor = Color(0xFFEC407A)

/**
 * Renders the badge as an [Icon] when the look carries a known badge key;
 * renders nothing otherwise.
 *
 * Tapping the badge passes it to [onClick] when one is given.
 */
@Composable
fun RewardBadge(
  userId: String,
  size: Dp,
  modifier: Modifier = Modifier,
  avatarLook: AvatarLook? = rememberLook(userId),
  onClick: ((BadgeTapEvent) -> Unit)? = null,
) {
  val badgeKey = avatarLook?.badge
  // UNKNOWN is skipped during the search, so it is only ever the fallback. A key that matches no
  // other entry resolves to UNKNOWN.
  val badgeEvent =
    BadgeTapEvent.all
      .firstOrNull { it != BadgeTapEvent.UNKNOWN && it.badgeKey == badgeKey }
      ?: BadgeTapEvent.UNKNOWN

  // The when expression lists every event it handles, and the result is split into icon, tint and
  // string resource.
  val (icon, tint, labelRes) =
    when (badgeEvent) {
      BadgeTapEvent.SUPPORTER -> Triple(Icons.Rounded.Favorite, SupporterColor, R.string.rewards_v2_badge_supporter)
      BadgeTapEvent.TOP_CONTRIBUTOR -> Triple(
        Icons.Rounded.WorkspacePremium,
        ColorTokens.defaultColor,
        R.string.rewards_v2_badge_top_contributor,
      )
      // No matching badge: nothing is drawn.
      BadgeTapEvent.UNKNOWN -> return
    }

  // Resolved only after the UNKNOWN return, so a missing badge never looks up a string.
  val label = stringResource(labelRes)
  // When onClick is null, the plain Modifier keeps the icon from being clickable or announced as a
  // button.
  val tapModifier =
    if (onClick != null) {
      // Role.Button and onClickLabel give accessibility services a role and an action label in
      // addition to the icon's description.
      Modifier.clickable(
        role = Role.Button,
        onClick = { onClick.invoke(badgeEvent) },
        onClickLabel = stringResource(R.string.rewards_v2_badge_open),
      )
    } else {
      Modifier
    }

  // The caller's modifier comes first and the tap modifier before size, so the clickable area
  // matches the icon's size.
  Icon(
    imageVector = icon,
    contentDescription = label,
    tint = tint,
    modifier =
      modifier
        .then(tapModifier)
        .size(size)
        .testTag("reward_badge"),
  )
}
