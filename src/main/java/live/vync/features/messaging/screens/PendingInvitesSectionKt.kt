/*
 * Adds the group's pending invites to a lazy list, one row per invite, each with an avatar, a
 * verified name, a pending label and a revoke button. The list-level function maps invites to rows
 * and turns the shared loading flag into the enabled state of every revoke button. The private row
 * function picks the display name and lays out the row.
 */
@file:JvmName("PendingInvitesSectionKt")

package live.vync.features.messaging.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.components.VerifiedName
import live.vync.core.theme.AppTypography
import live.vync.features.messaging.components.atoms.MessageAvatar
import live.vync.features.messaging.components.atoms.RowActionButton
import live.social.features.messaging.models.PendingGroupInvite

/**
 * The group's pending invites as list rows; revoking is disabled while an invite action runs.
 */
fun LazyListScope.GroupInviteItems(
    invites: List<PendingGroupInvite>,
    isLoading: Boolean,
    onCancelInvite: (PendingGroupInvite) -> Unit,
) {
    // Keys come from userId, so each invite needs a distinct userId, because a repeated key makes
    // the lazy list fail at runtime. A stable key keeps each row's state with the same invite when
    // the list changes.
    items(invites, key = { "invite_${it.userId}" }) { invite ->
        PendingInviteRow(invite, enabled = !isLoading, onRevoke = { onCancelInvite(invite) })
    }
}

@Composable
private fun PendingInviteRow(
    invite: PendingGroupInvite,
    enabled: Boolean,
    onRevoke: () -> Unit,
) {
    // The fallback is triggered by blank strings, not null: a fullName of spaces with username kai
    // gives kai, and when both are blank the localized unknown-person text is used.
    val left = invite.fullName
        .ifBlank { invite.username }
        .ifBlank { stringResource(R.string.group_members_invite_unknown_person) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        MessageAvatar(
            imageUrl = invite.avatarUrl.ifBlank { null },
            name = left,
            size = 46,
        )
        // Weight 1f gives the text column the width left after the avatar and the button, which
        // keeps the revoke button at the row's end.
        Column(modifier = Modifier.weight(1f)) {
            VerifiedName(
                text = left,
                badges = invite.verificationBadges.orEmpty(),
                style = AppTypography.currentTypography().bodyMedium.copy(fontWeight = FontWeight.Medium),
                color = MaterialTheme.colorScheme.onSurface,
            )
            Text(
                text = stringResource(R.string.group_members_invite_pending),
                style = AppTypography.currentTypography().bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
            )
        }
        RowActionButton(
            label = stringResource(R.string.group_members_invite_revoke),
            containerColor = MaterialTheme.colorScheme.primary,
            onClick = onRevoke,
            enabled = enabled,
        )
    }
}
