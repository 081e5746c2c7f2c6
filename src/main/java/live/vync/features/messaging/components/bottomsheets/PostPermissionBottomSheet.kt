package live.vync.features.messaging.components.bottomsheets

import androidx.compose.runtime.Composable
import live.social.R

/** Picks who may post in a room; a null value reads as everyone, as the settings row shows it. */
@Composable
fun PostPermissionBottomSheet(
    selectedValue: String?,
    onSelectedValueChange: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    OptionBottomSheet(
        title = R.string.chat_rules_who_can_post,
        options = listOf(
            "all_members" to R.string.chat_rules_post_everyone,
            "moderators_and_admins" to R.string.chat_rules_post_moderators,
            "owner_only" to R.string.chat_rules_post_owner,
        ),
        selectedValue = selectedValue ?: "all_members",
        onSelectedValueChange = onSelectedValueChange,
        onDismiss = onDismiss,
    )
}
