/*
 * Builds the management panel that a community owner sees: a gear-and-title header, then tappable
 * rows that each pass a tap to a callback from the caller. CommunityOwnerPanel chooses which rows
 * appear and gives each one its icon, label and handlers. The private OwnerRow draws every row
 * with the same layout. The finish-setup row is optional and is the only one the panel highlights
 * and gives a dismiss button. No state is kept here, so whether finish-setup shows depends
 * entirely on showFinishSetup.
 */
package live.vync.features.communities.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import live.social.R
import live.vync.features.profile.components.ProfilePanel
import live.vync.core.theme.AppTypography.currentTypography
import live.vync.core.theme.LocalThemeColor

@Composable
fun CommunityOwnerPanel(
    showFinishSetup: Boolean,
    onFinishSetup: () -> Unit,
    onFinishSetupDismiss: () -> Unit,
    onSettings: () -> Unit,
    onEdit: () -> Unit,
    onPurpose: () -> Unit,
    onSocialLinks: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // ProfilePanel supplies the container; the 4dp spacing sits between header and rows, while
    // each row adds its own 10dp vertical padding.
    ProfilePanel(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Row(
            modifier = Modifier.padding(bottom = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_gear),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
            Text(
                text = stringResource(R.string.community_manage),
                style = currentTypography().bodyLarge.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                ),
                color = MaterialTheme.colorScheme.onBackground,
            )
        }
        // Dismissing only calls onFinishSetupDismiss, so the caller must set showFinishSetup to
        // false for this row to disappear.
        if (showFinishSetup) {
            OwnerRow(R.drawable.ic_bolt, stringResource(R.string.community_finish_setup), onFinishSetup, highlighted = true, onDismiss = onFinishSetupDismiss)
        }
        OwnerRow(R.drawable.ic_gear, stringResource(R.string.community_settings_title), onSettings)
        OwnerRow(R.drawable.ic_edit, stringResource(R.string.community_edit_details), onEdit)
        OwnerRow(R.drawable.ic_info, stringResource(R.string.community_purpose), onPurpose)
        OwnerRow(R.drawable.ic_link, stringResource(R.string.community_social_links), onSocialLinks)
    }
}

/**
 * Draws one full-width clickable row: a tinted icon tile, a label that takes the remaining width
 * through weight(1f), a chevron, and an optional close button when onDismiss is non-null.
 */
@Composable
private fun OwnerRow(
    iconRes: Int,
    text: String,
    onClick: () -> Unit,
    highlighted: Boolean = false,
    onDismiss: (() -> Unit)? = null,
) {
    // One tint drives the icon, the tile background (the same color at 14% alpha) and, for
    // highlighted rows, the label color.
    val tint = if (highlighted) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Box(
            modifier = Modifier
                .size(28.dp)
                .background(tint.copy(alpha = 0.14f), RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(15.dp),
                tint = tint,
            )
        }
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            style = currentTypography().bodyMedium,
            color = if (highlighted) tint else MaterialTheme.colorScheme.onBackground,
        )
        // Uses the theme color from LocalThemeColor when one is provided, meaning it is not
        // Color.Unspecified, and otherwise falls back to onSurfaceVariant.
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = LocalThemeColor.current.takeIf { it != Color.Unspecified } ?: MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // The close icon has its own clickable inside the row's clickable, so a tap on it goes to
        // onDismiss instead of the row's onClick.
        if (onDismiss != null) {
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = stringResource(R.string.common_cancel),
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(16.dp)
                    .clickable(onClick = onDismiss),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
