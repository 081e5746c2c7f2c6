/*
 * Renders the member list of a group conversation and routes moderation actions between two view
 * models. GroupMembersScreen collects GroupMembersViewModel state for participants, search,
 * permissions and progress, and PendingInvitesViewModel state for pending invites. Its side
 * effects load both lists, reload participants after policy changes or invite invalidation, and
 * show toasts from event flows. Tapping mute or remove only stores the target participant in local
 * state, which opens a bottom sheet whose callbacks call the view model and then clear that state.
 * Each row's buttons come from ModerationPermissions.resolvePermissions, and GroupMemberRow only
 * draws what it is given.
 */
package live.vync.features.messaging.screens

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import java.util.Locale
import live.social.R
import live.vync.core.components.VerifiedName
import live.vync.core.theme.AppTypography
import live.vync.features.messaging.components.atoms.MessageAvatar
import live.vync.features.messaging.components.bottomsheets.MuteMemberBottomSheet
import live.vync.features.messaging.components.bottomsheets.RemoveMemberBottomSheet
import live.vync.features.messaging.components.molecules.MessagingSearchPill
import live.social.features.messaging.models.ConversationType
import live.social.features.messaging.models.Participant
import live.vync.features.messaging.viewmodel.GroupMembersViewModel
import live.vync.features.messaging.viewmodel.OnRoomPolicyChanged
import live.vync.features.messaging.viewmodel.PendingInvitesViewModel
import app.chat.model.ModerationPermissions

/**
 * Callbacks are invoked as the body wires them: the add button passes groupId to onSearchChange,
 * tapping a row passes that participant's actualUserId to onLeave, and onAddMembers runs after
 * each left-group event. canAdd goes to loadParticipants and is also a key of the invite effect.
 */
@Composable
fun GroupMembersScreen(
    groupId: String,
    onBack: () -> Unit,
    onSearchChange: (String) -> Unit,
    onAddMembers: () -> Unit,
    canAdd: Boolean = false,
    onLeave: (String) -> Unit = {},
    model: GroupMembersViewModel = hiltViewModel(),
    inviteVm: PendingInvitesViewModel = hiltViewModel(),
) {
    // Every emission of the view model state recomposes the screen, so sheets, buttons and rows
    // always reflect the latest permissions and progress flag.
    val state by model.state.collectAsState()
    val context = LocalContext.current

    // Which participant is awaiting mute duration pick (drives the mute bottom sheet).
    var mutePending by remember { mutableStateOf<Participant?>(null) }
    // Which participant is awaiting a removal confirmation (drives the remove bottom sheet).
    var transferPending by remember { mutableStateOf<Participant?>(null) }

    // Keyed only on groupId, so a change of canAdd alone does not reload participants; a new
    // groupId cancels and restarts the load.
    LaunchedEffect(groupId) { model.loadParticipants(groupId, canAdd) }
    // Whatever OnRoomPolicyChanged reacts to, its callback here reloads the participant list for
    // the same groupId.
    OnRoomPolicyChanged(groupId) { model.reloadParticipants(groupId) }
    val inviteState by inviteVm.uiState.collectAsState()
    // Pending invites are only loaded for members who may add people.
    LaunchedEffect(groupId, state.canAddMembers, canAdd) {
        // Invites load only when the state allows adding. In every other case they are cleared,
        // so invites from an earlier group or permission state are not shown.
        if (state.canAddMembers) {
            // canAdd is a key but is not read here, so a change in canAdd alone re-runs the
            // effect, and the branch is still chosen from state.canAddMembers.
            inviteVm.loadInvites(groupId)
        } else {
            inviteVm.clearInvites()
        }
    }
    // Restarting on groupId keeps the collector's reloads pointed at the current group; each
    // invalidation event reloads participants once.
    LaunchedEffect(groupId) {
        inviteVm.invalidateEvents.collect { model.reloadParticipants(groupId) }
    }
    // Keyed on Unit, this collector runs for the whole time the screen is composed and keeps the
    // context captured at its first launch.
    LaunchedEffect(Unit) {
        inviteVm.toastEvents.collect { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    // The mute sheet exists only while mutePending is non-null; the display name falls back from
    // fullName to username to an empty string.
    mutePending?.let { muted ->
        MuteMemberBottomSheet(
            muted.fullName ?: muted.username ?: "",
            { duration ->
                model.muteMember(groupId, muted, duration)
                // Clearing the pending participant after muteMember is what closes the sheet;
                // dismissing clears it without muting.
                mutePending = null
            },
            { mutePending = null },
        )
    }

    // Permissions are resolved again on every recomposition, so if the viewer's role or state
    // changes while the sheet is open, the sheet's options follow or the sheet closes.
    transferPending?.let { target ->
        val actions = ModerationPermissions.resolvePermissions(
            state.conversationType,
            state.viewerPermissions,
            state.currentUserRole,
            target.role,
            state.currentUserId,
            target.actualUserId,
        )
        // Copying to a local val lets the null check below carry into the remove and ban
        // callbacks.
        val actualUserId = target.actualUserId
        // The sheet appears only with a user id and at least one allowed action. For example,
        // canRemove true and canBan false gives a sheet that offers only removal, while both false
        // falls through to the else branch.
        if (actualUserId != null && (actions.canBan || actions.canRemove)) {
            RemoveMemberBottomSheet(
                target.fullName ?: target.username ?: "",
                actions.canRemove,
                actions.canBan,
                {
                    model.removeMember(groupId, actualUserId)
                    transferPending = null
                },
                { reason ->
                    model.banMember(groupId, actualUserId, reason)
                    transferPending = null
                },
                { transferPending = null },
            )
        } else {
            // Writing state during composition schedules another pass with a null target, so
            // nothing is drawn and no action is taken.
            transferPending = null
        }
    }

    // Each left-group event shows its message as a toast and then calls onAddMembers, so that
    // callback is what moves the user off this screen.
    LaunchedEffect(Unit) {
        model.leftGroupEvents.collect { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            onAddMembers()
        }
    }

    // Only the status bar inset is applied here; the navigation bar inset is handled further down,
    // by either the list or the leave row.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.statusBars),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            // Circular back button; the whole 40 dp circle is the touch target because clickable
            // follows clip and background.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .clickable(onClick = onBack),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painterResource(R.drawable.ic_back),
                    contentDescription = stringResource(R.string.common_back),
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant),
                )
            }
            Text(
                text = stringResource(R.string.group_members_title),
                style = AppTypography.current().titleMedium.copy(fontWeight = FontWeight.SemiBold),
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.weight(1f).padding(start = 16.dp),
            )
            // The add button appears only when the state allows adding, is disabled while an
            // action is running, and passes groupId to onSearchChange.
            if (state.canAddMembers) {
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                        .clickable(enabled = !state.isActionInProgress) { onSearchChange(groupId) },
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painterResource(R.drawable.ic_plus_circle),
                        contentDescription = stringResource(R.string.group_members_add),
                        modifier = Modifier.size(22.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant),
                    )
                }
            }
        }
        // Typing goes straight to updateSearchQuery and the clear action to clearSearch; the list
        // below reflects the result through state.filterParticipants().
        MessagingSearchPill(
            state.searchQuery,
            model::updateSearchQuery,
            stringResource(R.string.group_members_search_hint),
            Modifier.padding(horizontal = 16.dp),
            { model.clearSearch() },
        )
        if (state.isAtMemberLimit) {
            Text(
                text = stringResource(R.string.group_members_search_capped, 200),
                style = AppTypography.current().bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(start = 30.dp, top = 6.dp, end = 16.dp),
            )
        }
        Spacer(Modifier.height(8.dp))

        // Branches are checked in order, so loading wins over an error and an error wins over an
        // empty search; for example, isLoading true with an errorMessage set shows only the
        // spinner.
        when {
            state.isLoading -> Box(Modifier.fillMaxSize(), Alignment.Center) { CircularProgressIndicator() }
            // errorMessage is read through a delegated property, which cannot be smart-cast, so
            // the Elvis fallback is needed even after the null check.
            state.errorMessage != null -> Box(Modifier.fillMaxSize(), Alignment.Center) {
                Text(
                    text = state.errorMessage ?: "",
                    color = MaterialTheme.colorScheme.error,
                    style = AppTypography.current().bodyMedium,
                )
            }
            // The trimmed query is quoted back, so a search of "  ann " reads as "ann" in the
            // message.
            state.hasNoSearchResults -> Box(
                Modifier.weight(1f).fillMaxWidth().padding(horizontal = 32.dp),
                Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.group_members_search_no_match, state.searchQuery.trim()),
                    style = AppTypography.current().bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                )
            }
            else -> {
                // The padding condition must match the leave-row condition below; if they differ,
                // the list either pads twice or lets its last items sit under the navigation bar.
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    // The leave button below already pads for the navigation bar.
                    contentPadding = if (state.conversationType == ConversationType.GROUP &&
                        !state.isCommunityRoom &&
                        !state.currentUserRole.equals("owner", ignoreCase = true)
                    ) {
                        PaddingValues(0.dp)
                    } else {
                        WindowInsets.navigationBars.asPaddingValues()
                    },
                ) {
                    // Pending room invites
                    GroupInviteItems(
                        invites = inviteState.items,
                        isLoading = inviteState.isActionInProgress,
                        onCancelInvite = { invite -> inviteVm.revokeInvite(groupId, invite.userId) },
                    )

                    // Pending invites and members share one lazy list, invites first. Permissions
                    // are resolved per participant, so each row can offer different actions.
                    items(state.filterParticipants()) { participant ->
                        val actions = ModerationPermissions.resolvePermissions(
                            state.conversationType,
                            state.viewerPermissions,
                            state.currentUserRole,
                            participant.role,
                            state.currentUserId,
                            participant.actualUserId,
                        )
                        // isAdmin is true when either removal or ban is allowed. isSelf receives
                        // !state.isActionInProgress, so it acts as the enable flag for every row
                        // action. onClick is null when actualUserId is null, which leaves that row
                        // not clickable.
                        GroupMemberRow(
                            participant = participant,
                            onClick = participant.actualUserId?.let { userId -> { onLeave(userId) } },
                            isAdmin = actions.canRemove || actions.canBan,
                            onRemove = { transferPending = participant },
                            canPromote = actions.canChangeRole,
                            isSelf = !state.isActionInProgress,
                            onPromote = { model.toggleModerator(groupId, participant) },
                            showMute = actions.canMute,
                            isMuted = participant.actualUserId in state.mutedUserIds,
                            onMute = { mutePending = participant },
                            onUnmute = { model.unmuteMember(groupId, participant) },
                        )
                    }
                }
                // Non-owners of a regular group can leave it from here.
                if (state.conversationType == ConversationType.GROUP &&
                    !state.isCommunityRoom &&
                    !state.currentUserRole.equals("owner", ignoreCase = true)
                ) {
                    // navigationBarsPadding here is why the list above drops its own bottom inset
                    // in this case.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .navigationBarsPadding()
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                    ) {
                        // Leaving is disabled while an action runs; the outcome arrives through
                        // leftGroupEvents rather than through this click handler.
                        Text(
                            text = stringResource(R.string.group_members_leave_group),
                            style = AppTypography.current().bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                            color = MaterialTheme.colorScheme.error,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(12.dp))
                                .clickable(enabled = !state.isActionInProgress) { model.leaveGroup(groupId) }
                                .padding(vertical = 12.dp),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one member row. Each action appears only when its flag is set, and isSelf enables or
 * disables all of them and greys their text.
 */
@Composable
private fun GroupMemberRow(
    participant: Participant,
    onClick: (() -> Unit)? = null,
    isAdmin: Boolean,
    onRemove: () -> Unit,
    canPromote: Boolean = false,
    isSelf: Boolean = true,
    onPromote: () -> Unit = {},
    showMute: Boolean = false,
    isMuted: Boolean = false,
    onMute: () -> Unit = {},
    onUnmute: () -> Unit = {},
) {
    // The row is clickable only when onClick is given; clickable comes before padding, so the
    // padded area is part of the touch target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(onClick?.let { Modifier.clickable(enabled = isSelf, onClick = it) } ?: Modifier)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The avatar name uses the same fullName, username, "Unknown" fallback as the displayed
        // name below, at size 46.
        MessageAvatar(
            participant.avatarUrl,
            participant.fullName ?: participant.username ?: "Unknown",
            46,
        )
        Column(modifier = Modifier.weight(1f)) {
            VerifiedName(
                participant.fullName ?: participant.username ?: "Unknown",
                participant.verificationBadges.orEmpty(),
                AppTypography.current().bodyMedium.copy(fontWeight = FontWeight.Medium),
                MaterialTheme.colorScheme.onSurface,
            )
            // Lowercasing with Locale.ROOT keeps the match independent of the device locale, so
            // "ADMIN" becomes "Admin"; a null or unrecognized role is shown as "Member".
            val roleLabel = when (participant.role?.lowercase(Locale.ROOT)) {
                "owner" -> "Owner"
                "admin" -> "Admin"
                "moderator" -> "Moderator"
                else -> "Member"
            }
            Text(
                text = roleLabel,
                style = AppTypography.current().bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // Mute toggle
        if (showMute) {
            // isMuted picks both the label and the handler, so a muted member shows unmute and a
            // tap calls onUnmute; the label is capped at 120 dp and ellipsized.
            Text(
                text = if (isMuted) stringResource(R.string.chat_rules_unmute) else stringResource(R.string.chat_rules_mute),
                style = AppTypography.current().bodySmall.copy(fontWeight = FontWeight.SemiBold),
                color = if (isSelf) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline,
                modifier = Modifier
                    .widthIn(max = 120.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .clickable(enabled = isSelf, onClick = if (isMuted) onUnmute else onMute)
                    .padding(horizontal = 8.dp, vertical = 6.dp),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // Moderator promote/demote
        if (canPromote) {
            // Like the role label above, this comparison ignores letter case.
            Text(
                text = if (participant.role.equals("moderator", ignoreCase = true)) stringResource(R.string.room_members_remove_moderator) else stringResource(R.string.room_members_make_moderator),
                style = AppTypography.current().bodySmall.copy(fontWeight = FontWeight.SemiBold),
                color = if (isSelf) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline,
                modifier = Modifier
                    .widthIn(max = 120.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .clickable(enabled = isSelf, onClick = onPromote)
                    .padding(horizontal = 8.dp, vertical = 6.dp),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // The remove button only calls onRemove, which in the screen stores the participant and
        // opens the removal sheet; nothing is removed until the sheet confirms.
        if (isAdmin) {
            Box(
                modifier = Modifier
                    .size(34.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.error.copy(alpha = 0.12f))
                    .clickable(enabled = isSelf, onClick = onRemove),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painterResource(R.drawable.ic_minus_circle),
                    contentDescription = stringResource(R.string.group_members_remove),
                    modifier = Modifier.size(18.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.error),
                )
            }
        }
    }
}
