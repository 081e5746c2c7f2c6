/*
 * Draws a rewards header: a title and, when the user has unlocked achievements, a horizontally
 * scrolling row of badges with one per achievement. ProfileCompletion picks the title from the
 * list size and passes each achievement's name to the private BadgeItem, which puts a fixed wings
 * image above that name. The list is only read, never changed.
 */
package live.vync.features.rewards.components.organisms

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography as AppTheme
import live.social.features.rewards.models.UserAchievement

@Composable
fun ProfileCompletion(
    unlockedAchievements: List<UserAchievement>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .padding(top = 16.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = if (unlockedAchievements.size > 0) {
                stringResource(R.string.rewards_claimed_rewards, unlockedAchievements.size)
            } else {
                stringResource(R.string.rewards_profile_completion)
            },
            style = AppTheme.currentTypography.titleMedium.copy(
                fontWeight = FontWeight.SemiBold
            ),
            color = MaterialTheme.colorScheme.onBackground
        )

        // An empty list skips the row entirely, leaving only the title on screen.
        if (unlockedAchievements.isNotEmpty()) {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Items get no key, so Compose tracks each badge by its position in the list.
                items(unlockedAchievements) {
                    BadgeItem(
                        label = it.achievement.name
                    )
                }
            }
        }
    }
}

@Composable
private fun BadgeItem(
    label: String,
    modifier: Modifier = Modifier
) {

    // The 90dp width equals the image size, so every badge takes the same width in the row, with
    // the parent adding 12dp between them.
    Column(
        modifier = modifier.width(90.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Every badge shows the same drawable whatever the achievement; a null contentDescription
        // lets screen readers skip the image, so only the label is read out.
        Image(
            painter = painterResource(id = R.drawable.il_wings),
            modifier = Modifier.size(90.dp),
            contentDescription = null,
            contentScale = ContentScale.Fit,
        )
        // Names needing more than two lines at the 90dp width are cut off, and the text is centred
        // under the image.
        Text(
            text = label,
            style = AppTheme.currentTypography.labelSmall.copy(
                fontWeight = FontWeight.Medium
            ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            maxLines = 2,
        )
    }
}
