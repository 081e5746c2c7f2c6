package app.chat.model

import live.social.R
import live.vync.core.network.ApiError2
import live.social.features.messaging.models.ConversationType
import live.social.features.messaging.models.ModerationRefusal
import live.social.features.messaging.models.Participant
import live.social.features.messaging.models.ViewerPermissions

/**
 * Moderation permission checks for member rows, role badges and refusal messages.
 */
internal object ModerationPermissions {
    /** Target roles a role change may apply to. */
    val ASSIGNABLE_ROLES: Set<String> = setOf("member", "moderator")

    /**
     * Build the per-row capability set.
     *
     *  - [permissions] non-null → use the server's capabilities, limited to targets the actor may manage.
     *  - [permissions] null → derive the gates from the actor and target roles.
     */
    fun resolvePermissions(
        type: ConversationType,
        permissions: ViewerPermissions?,
        actorRole: String?,
        targetRole: String?,
        actorId: String?,
        targetId: String?,
    ): MemberRowActions {
        // Requires a non-null actorId, so two null ids never count as self.
        val isSelf = actorId != null && actorId == targetId
        return if (permissions != null) {
            if (actorId == null) {
                // No actor id, no moderation actions.
                MemberRowActions(false, false, false, false)
            } else {
            // Owners are never manageable. Without canManageModerators, only "member" targets
            // qualify, so a null target role never does.
            val canManageTarget = !isSelf &&
                targetRole?.lowercase() != "owner" &&
                (permissions.canManageModerators || targetRole?.lowercase() == "member")
            MemberRowActions(
                permissions.canRemoveMembers && canManageTarget,
                permissions.canBan && canManageTarget,
                permissions.canMute && canManageTarget,
                permissions.canManageModerators && !isSelf && targetRole?.lowercase() in ASSIGNABLE_ROLES,
            )
            }
        } else {
            // Owners may remove anyone but themselves. Admins may remove members, moderators or
            // targets with no role. Both ids must be present.
            val canRemove = actorId != null && targetId != null && !isSelf &&
                when (actorRole?.lowercase()) {
                    "owner" -> true
                    "admin" -> targetRole?.lowercase().let { it == null || it == "member" || it == "moderator" }
                    else -> false
                }
            // Mute exists only in community rooms and reuses the role-change rule for the actor
            // and target roles.
            // Owner-only role change, never on oneself.
            val canChangeRole = actorRole == "owner" && !isSelf && targetRole in GroupSettings.memberRoleValues
            val canMute = type == ConversationType.COMMUNITY_ROOM &&
                actorId != null &&
                canChangeRole
            MemberRowActions(canRemove, false, canMute, canChangeRole)
        }
    }

    /**
     * String resource for a moderator permission key; unknown keys fall back to the mute label.
     */
    fun moderatorPermissionLabel(key: String): Int = when (key) {
        "can_ban" -> R.string.moderator_permissions_ban
        "can_mute" -> R.string.moderator_permissions_mute
        "can_pin" -> R.string.moderator_permissions_pin
        "can_delete_messages" -> R.string.moderator_permissions_delete_messages
        "can_add_members" -> R.string.moderator_permissions_add_members
        "can_remove_members" -> R.string.moderator_permissions_remove_members
        else -> R.string.moderator_permissions_mute
    }

    /**
     * userId → lowercased role, only for participants whose role passes the privileged-role check.
     */
    fun rolesByUserId(participants: List<Participant>): Map<String, String> = participants
        .mapNotNull { p ->
            val id = p.actualUserId ?: return@mapNotNull null
            // Roles are lowercased before the check, so every stored value is lowercase.
            val role = p.role?.lowercase()?.takeIf { RoleChecks.isPrivilegedRole(it) } ?: return@mapNotNull null
            id to role
        }
        .toMap()

    /**
     * The role for [userId] out of [rolesByUserId], or `null` when it has no entry.
     */
    fun roleOf(userId: String?, rolesByUserId: Map<String, String>): String? = rolesByUserId[userId]

    /**
     * Only OTHER uses the caller's fallback; each known reason has its own string.
     */
    fun refusalMessage(refusal: ModerationRefusal, fallback: Int): Int = when (refusal.reason) {
        ModerationRefusal.Reason.PERMISSION_OFF -> R.string.moderation_refused_permission_off
        ModerationRefusal.Reason.TARGET_PROTECTED -> R.string.moderation_refused_target_protected
        ModerationRefusal.Reason.NOT_MODERATOR -> R.string.moderation_refused_not_moderator
        ModerationRefusal.Reason.OTHER -> fallback
    }

    /**
     * Errors that do not parse as a moderation refusal also return the fallback.
     */
    fun refusalMessageOr(error: ApiError2, fallback: Int): Int =
        ModerationRefusal.from(error)?.let { refusalMessage(it, fallback) } ?: fallback
}
