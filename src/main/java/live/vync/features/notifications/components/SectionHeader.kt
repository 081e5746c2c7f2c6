@file:JvmName("SectionHeaderKt")

package live.vync.features.notifications.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography

/** Title row of one section of the notification list; an unknown key gets the "older" title. */
@Composable
fun SectionHeader(sectionKey: String, modifier: Modifier = Modifier) {
    // Matching is case-sensitive, so "today" also gets the older title.
    val titleRes = when (sectionKey) {
        "Needs you" -> R.string.notifications_needs_you
        "Today" -> R.string.notifications_today
        "Yesterday" -> R.string.notifications_yesterday
        else -> R.string.notifications_older
    }
    // Padding is 16dp horizontally and 8dp vertically, applied after the caller's modifier.
    Text(
        stringResource(titleRes),
        modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = AppTypography.currentTypography.titleMedium,
    )
}
