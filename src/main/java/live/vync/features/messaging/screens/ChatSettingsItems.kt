/*
 * Emits the rows of the chat settings list into a LazyListScope in a fixed order: header, shared
 * media and files, notifications and preferences, then sections gated on conversation type, the
 * isCommunity flag, the viewer's role and the viewer's permissions, and last the actions section.
 * The class is itself a function of LazyListScope, so an instance can be passed wherever list
 * content is expected, and invoke builds the rows. Dialog flags, the view model and callbacks are
 * only handed through to the rows. The builder itself reads isUpdating's value once, for the
 * permission rows.
 */
package live.vync.features.messaging.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.social.features.messaging.models.Conversation
import live.social.features.messaging.models.ConversationSettings
import live.social.features.messaging.models.ConversationType
import live.social.features.messaging.models.RoomRulesView
import live.vync.features.messaging.viewmodel.ChatSettingsViewModel
import live.vync.features.messaging.viewmodel.ConversationSuccessState
import media.AvatarLoader
import navigation.ScreenNavigator
import roles.isPrivilegedRole

/**
 * Builds the rows of the chat settings list for the given conversation.
 */
class ChatSettingsItems(
    val conversationType: ConversationType,
    val roomRules: RoomRulesView?,
    val uiState: ConversationSuccessState,
    val isCommunity: Boolean,
    val conversationId: String,
    val horizontalPadding: Float,
    val onOpenPermissions: (String) -> Unit,
    val onOpenBannedMembers: ((String) -> Unit)?,
    val onOpenRoles: ((String) -> Unit)?,
    val conversationName: String?,
    val avatarLoader: AvatarLoader,
    val avatarUrl: String?,
    val navigator: ScreenNavigator,
    val isUpdating: State<Boolean>,
    val settings: ConversationSettings,
    val showMuteDialog: MutableState<Boolean>,
    val viewModel: ChatSettingsViewModel,
    val showThemeDialog: MutableState<Boolean>,
    val context: Context,
    val showInviteDialog: MutableState<Boolean>,
    val conversation: Conversation?,
    val showLeaveDialog: MutableState<Boolean>,
    val showDeleteDialog: MutableState<Boolean>,
    val onNavigate: (String, String) -> Unit,
    val onOpenCommunity: (String) -> Unit,
    val showAllowedContentDialog: MutableState<Boolean>,
    val showRoomRulesDialog: MutableState<Boolean>,
    val onOpenModerators: (String) -> Unit,
    val onRoomRulesAction: (String, String) -> Unit,
) : (LazyListScope) -> Unit {

    /**
     * Each scope.item call appends one row, so the visible order is exactly the call order below.
     * Rows carry no keys, so a row's position shifts with whichever conditional rows come before
     * it.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item { ChatSettingsHeader(conversationType, conversationName, avatarLoader, avatarUrl) }
        scope.item { HeaderSpacer() }
        scope.item { SharedMediaItem(horizontalPadding, navigator, conversationId, isUpdating) }
        scope.item { SharedFilesItem(horizontalPadding, navigator, conversationId, conversationType, isUpdating) }
        // Member rows only exist for multi-member conversations.
        when (conversationType) {
            ConversationType.GROUP, ConversationType.COMMUNITY_ROOM -> {
                scope.item { MembersListItem(horizontalPadding, navigator, conversationId, isUpdating) }
                scope.item { AddMembersItem(horizontalPadding, navigator, conversationId, isUpdating) }
            }
            // These three types add nothing here, so the list goes straight from shared files to
            // the section spacer.
            ConversationType.INDIVIDUAL, ConversationType.CHANNEL, ConversationType.UNKNOWN -> Unit
        }
        scope.item { SectionSpacer() }
        scope.item { NotificationsSectionTitle() }
        scope.item { MuteNotificationsItem(settings, horizontalPadding, isUpdating, showMuteDialog) }
        scope.item { NotificationSoundItem(conversationId, horizontalPadding, viewModel) }
        scope.item { ChatThemeItem(horizontalPadding, showThemeDialog) }
        scope.item { PreferencesSectionTitle() }
        scope.item {
            ChatPreferencesItem(
                conversationType, settings, horizontalPadding, viewModel, conversationId, context, isUpdating
            )
        }
        // Block and report rows appear only for one-to-one chats.
        if (conversationType == ConversationType.INDIVIDUAL) {
            scope.item {
                BlockUserItem(horizontalPadding, settings, viewModel, conversationId, context, isUpdating)
            }
            scope.item {
                ReportUserItem(horizontalPadding, settings, viewModel, conversationId, context, isUpdating)
            }
        }
        // Copying the property into a local lets the null check below smart-cast it to non-null
        // for RoomRulesItem. Later rows receive the nullable value as is.
        val roomRules = this.roomRules
        // In a group, the rules row needs non-null rules and the admin row needs
        // uiState.canManageGroup. The invite, details and members rows always appear.
        if (conversationType == ConversationType.GROUP) {
            scope.item { GroupSectionTitle() }
            if (roomRules != null) {
                scope.item { RoomRulesItem(horizontalPadding, roomRules, viewModel, conversationId, isUpdating) }
            }
            scope.item { GroupInviteItem(uiState, horizontalPadding, isUpdating, showInviteDialog) }
            scope.item {
                GroupDetailsItem(horizontalPadding, conversation, isUpdating, showLeaveDialog, showDeleteDialog)
            }
            scope.item {
                GroupMembersItem(avatarLoader, conversation, horizontalPadding, onNavigate, conversationId, isUpdating)
            }
            if (uiState.canManageGroup) {
                scope.item { GroupAdminItem(horizontalPadding, viewModel, conversationId, isUpdating) }
            }
        }
        // Role and permissions come from uiState's conversation, not from the constructor's
        // conversation or conversationType. When it is null, the muted-members, allowed-content,
        // owner and permission rows are all skipped.
        val current = uiState.conversation
        val communityRoute = current?.communityRoute
        // The open-community row needs both a route and the isCommunity flag; either one alone
        // adds nothing.
        if (communityRoute != null && isCommunity) {
            scope.item { OpenCommunityItem(horizontalPadding, onOpenCommunity, communityRoute, isUpdating) }
        }
        val viewerPermissions = current?.viewerPermissions
        val viewerRole = current?.viewerRole
        val isCommunityRoom = current?.conversationType == ConversationType.COMMUNITY_ROOM
        // Muted members: community rooms, for viewers who can manage moderators or mute;
        // without permissions only the owner sees it.
        val showMutedMembers = if (viewerPermissions != null) {
            // Non-null permissions decide on their own, even for an owner. For example, a
            // community room with canMute true and canManageModerators false shows the row. A
            // group never shows it, whatever the permissions.
            isCommunityRoom && (viewerPermissions.canManageModerators || viewerPermissions.canMute)
        } else {
            isCommunityRoom && viewerRole == "owner"
        }
        if (showMutedMembers) {
            scope.item {
                MutedMembersItem(viewerPermissions, horizontalPadding, onNavigate, conversationId, isUpdating)
            }
        }
        // Allowed content: community room owners only.
        if (isCommunityRoom && viewerRole == "owner") {
            scope.item { AllowedContentItem(uiState, horizontalPadding, isUpdating, showAllowedContentDialog) }
        }
        // equals with ignoreCase accepts "Owner" or "OWNER", and it is false for a null role
        // because the other side is non-null.
        val isOwner = viewerRole.equals("owner", ignoreCase = true)
        // The title appears for owners or privileged roles, but the rows beneath it differ. Owners
        // get the editor, visibility, moderators and slow-mode rows, while privileged roles get
        // reports. An owner for whom isPrivilegedRole is false therefore sees the title and owner
        // rows but no reports row.
        if (isCommunity && (isOwner || isPrivilegedRole(viewerRole))) {
            scope.item { ModerationSectionTitle() }
        }
        if (isCommunity && isOwner) {
            scope.item {
                RoomRulesEditorItem(horizontalPadding, roomRules, viewModel, conversationId, isUpdating)
            }
            scope.item { RoomRulesVisibilityItem(roomRules, horizontalPadding, isUpdating, showRoomRulesDialog) }
            scope.item { ModeratorsItem(horizontalPadding, onOpenModerators, conversationId, isUpdating) }
            scope.item {
                SlowModeItem(roomRules, horizontalPadding, onRoomRulesAction, conversationId, isUpdating)
            }
        }
        if (isCommunity && isPrivilegedRole(viewerRole)) {
            scope.item {
                ReportsItem(roomRules, horizontalPadding, onRoomRulesAction, conversationId, isUpdating)
            }
        }
        // Read once while the content is built. These three rows get a plain Boolean, whereas the
        // other rows receive the State itself.
        val enabled = !isUpdating.value
        val canEditPermissions = viewerPermissions != null && viewerPermissions.canEditPermissions
        // Callbacks are copied into locals so their null checks apply to a stable value. Banning
        // needs both a callback and canBan.
        val onBan = onOpenBannedMembers
        val canBan = onBan != null && viewerPermissions != null && viewerPermissions.canBan
        val onRoles = onOpenRoles
        // The roles row uses the same canEditPermissions flag as the permissions row but also
        // needs a callback. For example, canEditPermissions true with onOpenRoles null gives the
        // title and the permissions row, but no roles row.
        val canEditRoles = onRoles != null && viewerPermissions != null && viewerPermissions.canEditPermissions
        if (canEditPermissions || canBan || canEditRoles) {
            scope.item { PermissionsSectionTitle() }
            if (canEditPermissions) {
                scope.item { PermissionsItem(horizontalPadding, enabled, onOpenPermissions, conversationId) }
            }
            // The extra null check gives onBan its non-null function type inside the item lambda.
            if (canBan && onBan != null) {
                scope.item { BannedMembersItem(horizontalPadding, enabled, onBan, conversationId) }
            }
            if (canEditRoles && onRoles != null) {
                scope.item { RolesItem(horizontalPadding, enabled, onRoles, conversationId) }
            }
        }
        // The actions section is emitted for every conversation type and role, and it always
        // closes the list.
        scope.item { ActionsSectionTitle() }
        scope.item {
            ClearHistoryItem(horizontalPadding, settings, viewModel, conversationId, context, isUpdating)
        }
        scope.item {
            ExportChatItem(horizontalPadding, settings, viewModel, conversationId, context, isUpdating)
        }
        scope.item {
            LeaveChatItem(horizontalPadding, settings, viewModel, conversationId, context, isUpdating)
        }
    }
}
