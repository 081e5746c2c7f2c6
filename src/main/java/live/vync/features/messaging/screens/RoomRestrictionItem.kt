/*
 * Builds the lazy-list item lambda for room restriction rows: for each index it reads the current
 * RoomRestrictionsState, works out whether actions are enabled and allowed for that user, and
 * hands these values to restrictionRowEntry together with a remembered action callback.
 */
package live.vync.features.messaging.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.chat.model.RoleChecks
import live.vync.features.messaging.background.ChatBackgroundSheetAction
import live.social.features.messaging.models.RoomRestriction
import live.vync.features.messaging.viewmodel.RoomRestrictionsState
import live.vync.features.messaging.viewmodel.RoomRestrictionsViewModel

// Room restriction item
fun restrictionItem(restrictions: List<RoomRestriction>, roomId: String, viewModel: RoomRestrictionsViewModel, currentUserId: String, uiState: State<RoomRestrictionsState>): @Composable LazyItemScope.(Int) -> Unit {
    // uiState.value is read inside the composable lambda, so rows recompose when the state
    // changes; index must be within restrictions.
    return { index ->
        val item = restrictions[index]
        val state = uiState.value
        val actionsEnabled = !state.isActionInProgress
        // Only the mute kind is limited: null viewerPermissions or canManageModerators allows the
        // action, and e.g. canMute false without moderator management disallows it.
        val actionAllowed = if (state.kind == "mute") {
            val permissions = state.viewerPermissions
            val targetRole = state.privilegedRoles[item.userId]
            // Without moderator management, muting needs the mute permission and an unprotected target role
            !(permissions != null && !permissions.canManageModerators &&
                (!permissions.canMute || RoleChecks.isProtectedRole(targetRole)))
        } else {
            true
        }
        // Keyed on view model, user, room and item, so the callback is rebuilt only when one of
        // them changes.
        val onAction = remember(viewModel, currentUserId, roomId, item) {
            ChatBackgroundSheetAction(viewModel, currentUserId, roomId, item)
        }
        restrictionRowEntry(
            item,
            roomId,
            actionsEnabled,
            actionAllowed,
            onAction
        )
    }
}
