/*
 * Draws the home screen's top row and turns taps into the two navigation callbacks it is given.
 * HomeHeader places the wordmark at the start and pushes two HeaderButton instances to the end.
 * Each button wraps its icon in a badge that shows the given count. The enabled flag switches both
 * buttons on or off together. The JvmName annotation names the JVM class that holds these
 * functions.
 */
@file:JvmName("HomeHeaderLayout")

package live.vync.features.home.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R

// Top bar of the home screen: the wordmark, then the notifications and messages buttons, each
// with a badge while its count is above zero.
@Composable
fun HomeHeader(
    notificationCount: Int,
    unreadMessageCount: Int,
    enabled: Boolean,
    onNotificationsClick: () -> Unit,
    onMessagesClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The wordmark shows the app's name string.
        HomeWordmark3D(stringResource(R.string.app_name))
        // The weighted spacer pushes both buttons to the row's end.
        Spacer(Modifier.weight(1f))
        // Both buttons share one enabled flag.
        HeaderButton(R.drawable.ic_notification, R.string.home_header_notifications, notificationCount, enabled, onNotificationsClick)
        HeaderButton(R.drawable.ic_message, R.string.home_header_messages, unreadMessageCount, enabled, onMessagesClick)
    }
}

@Composable
private fun HeaderButton(iconRes: Int, labelRes: Int, count: Int, enabled: Boolean, onClick: () -> Unit) {
    IconButton(onClick = onClick, enabled = enabled) {
        // Counts above 99 read "99+" so the badge stays short: 150 shows "99+" and 7 shows "7".
        // Zero or below shows no badge.
        BadgedBox(badge = {
            if (count > 0) Badge { Text(if (count > 99) "99+" else count.toString()) }
        }) {
            // The icon's content description doubles as the button's label.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = stringResource(labelRes),
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}
