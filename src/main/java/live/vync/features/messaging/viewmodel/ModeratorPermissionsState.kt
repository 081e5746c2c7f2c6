/*
 * Holds moderator-permission screen state; defaults start in loading with no keys, default
 * permissions, and both unavailable and loadFailed false.
 */
package live.vync.features.messaging.viewmodel

import live.social.features.messaging.models.ModeratorPermissions

data class ModeratorPermissionsState(
    val isLoading: Boolean = true,
    val keys: List<String> = emptyList(),
    val permissions: ModeratorPermissions = ModeratorPermissions(),
    val unavailable: Boolean = false,
    val loadFailed: Boolean = false,
)
