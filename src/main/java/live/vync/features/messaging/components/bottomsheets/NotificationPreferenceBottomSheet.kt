/*
 * Notification choice for a chat through OptionBottomSheet. A stored "none" checks the "mute" row,
 * and picking that row reports "mute", never "none".
 */
package live.vync.features.messaging.components.bottomsheets

import androidx.compose.runtime.Composable
import live.social.R

/** Picks which messages of a chat notify: all, mentions only, or none ("mute"). */
@Composable
fun NotificationPreferenceBottomSheet(
    selectedValue: String?,
    onSelectedValueChange: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    OptionBottomSheet(
        title = R.string.chat_settings_notifications_title,
        options = listOf(
            "all" to R.string.chat_settings_notifications_all,
            "mentions" to R.string.chat_settings_notifications_mentions,
            "mute" to R.string.chat_settings_notifications_mute,
        ),
        selectedValue = if (selectedValue == "none") "mute" else selectedValue,
        onSelectedValueChange = onSelectedValueChange,
        onDismiss = onDismiss,
    )
}
