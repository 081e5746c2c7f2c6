/*
 * Turns a notification's timestamp string into short relative text and draws it small and grey;
 * the JvmName annotation fixes the class name that Java callers use.
 */
@file:JvmName("NotificationTimestampKt")

package live.vync.features.notifications.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.core.utils.FeedDateFormatter

/** A notification's age ("5m", "2h" ...) in small grey text. */
@Composable
fun NotificationTimestamp(timestamp: String, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Keyed on timestamp only, so recomposition reuses the formatted text until the string itself
    // changes.
    val formatted = remember(timestamp) { FeedDateFormatter.formatRelativeTime(context, timestamp) }
    Text(formatted, modifier, color = AppColors.SlateGrey, style = AppTypography.currentTypography.bodySmall)
}
