/*
 * Draws a rounded, tappable card with an avatar next to a name and a fixed subtitle, and the whole
 * card calls onClick.
 */
package live.vync.features.settings.components.organisms

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import live.social.R
import live.vync.core.theme.AppTypography

/** The card at the top of the settings list: the user's avatar and name; a tap opens the account center. */
@Composable
fun AccountCenterCard(
    avatarUrl: String?,
    userName: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here. clip comes before background, so the fill is rounded. clickable
    // comes before padding, so the 16 dp inset is part of the tap area and the ripple stays inside
    // the rounded shape.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The image is cropped into a 48 dp circle, and its surface-colored background shows while
        // avatarUrl is null or the image has not loaded.
        AsyncImage(
            model = avatarUrl,
            contentDescription = null,
            modifier = Modifier.size(48.dp).clip(CircleShape).background(MaterialTheme.colorScheme.surface),
            contentScale = ContentScale.Crop,
        )
        Spacer(Modifier.width(12.dp))
        Column {
            // Only a null userName falls back to the account center label, so an empty string
            // shows an empty title.
            Text(
                text = userName ?: stringResource(R.string.settings_account_center),
                style = AppTypography.currentTypography().titleMedium,
                color = MaterialTheme.colorScheme.onSurface,
            )
            // The subtitle is always the same string resource, whatever the user.
            Text(
                text = stringResource(R.string.settings_account_center_card_subtitle),
                style = AppTypography.currentTypography().bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
