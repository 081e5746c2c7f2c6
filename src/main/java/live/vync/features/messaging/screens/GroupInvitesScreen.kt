/*
 * Shows the user's pending group invitations from GroupInvitesViewModel and lets them accept or
 * decline each one. A header with a back button sits above a body that shows loading, a retry
 * error, an empty message, or the invite list, depending on uiState. Each row sends accept or
 * decline to the view model by conversationId. The view model answers in two ways: it sets
 * joinedGroup in state, which the screen clears once before navigating, and it emits messages on
 * events, which appear as toasts.
 */
package live.vync.features.messaging.screens

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.flow.update
import live.social.R
import live.vync.core.components.NamedPerson
import live.vync.core.components.VerifiedSentence
import live.vync.core.theme.VyncTypography
import live.vync.features.messaging.components.atoms.MessageAvatar
import live.vync.features.messaging.components.atoms.RowActionButton
import live.social.features.messaging.models.GroupInvite
import live.vync.features.messaging.viewmodel.GroupInvitesViewModel
import app.ui.footers.VyncEmptyState
import app.ui.footers.VyncErrorState
import app.ui.footers.VyncLoadingState

/**
 * Screen entry point; onJoined receives the joined group's conversationId and name, and onBack is
 * used both by the header button and for the automatic pop after the final invite is joined.
 */
@Composable
fun GroupInvitesScreen(
    onBack: () -> Unit,
    onJoined: (conversationId: String, name: String) -> Unit,
    viewModel: GroupInvitesViewModel = hiltViewModel(),
) {
    // Delegated state recomposes the screen whenever uiState emits.
    val state by viewModel.uiState.collectAsState()
    val ctx = LocalContext.current
    // Keyed on viewModel, so flushSeen runs when the screen leaves composition or a different view
    // model is supplied; while the screen is shown, a group joined is handed on to it.
    DisposableEffect(viewModel) {
        viewModel.onScreenShown()
        onDispose { viewModel.flushSeen() }
    }
    // Keyed on Unit, so a single collector runs for as long as the screen stays composed and uses
    // the context captured when it started.
    LaunchedEffect(Unit) {
        viewModel.events.collect { message ->
            Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show()
        }
    }
    // Once a group is joined, clear it and open it.
    val joined = state.joinedGroup
    // Re-runs whenever joinedGroup changes identity; the null check below covers both the first
    // composition and the re-run caused by clearing it.
    LaunchedEffect(joined) {
        if (joined == null) return@LaunchedEffect
        // Clearing before onJoined means a later recomposition sees null and cannot open the same
        // group twice; nothing after this line suspends, so onJoined and onBack still run even
        // though the key change will cancel this coroutine.
        viewModel.mutableUiState.update { it.copy(joinedGroup = null) }
        onJoined(joined.conversationId, joined.name)
        // If that was the last invite, pop back so we don't linger on an empty screen.
        if (viewModel.uiState.value.items.isEmpty()) onBack()
    }

    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .windowInsetsPadding(WindowInsets.statusBars),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A 40dp circular tap target for back, tinted to the surfaceVariant palette.
            Box(
                modifier =
                    Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                        .clickable(onClick = onBack),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = stringResource(R.string.common_back),
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant),
                )
            }
            Text(
                stringResource(R.string.group_invites_title),
                modifier = Modifier.weight(1f).padding(start = 16.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = VyncTypography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
            )
        }

        when {
            // Branch order sets priority: loading beats failure and failure beats empty, so a
            // failed load shows the retry view even when items from an earlier load are present.
            state.isLoading -> VyncLoadingState()
            state.loadFailed ->
                VyncErrorState(
                    message = stringResource(R.string.group_invites_load_failed),
                    actionLabel = stringResource(R.string.group_invites_retry),
                    onAction = viewModel::refresh,
                )
            // Reached only once loading has finished without failure and the list is empty.
            state.items.isEmpty() ->
                VyncEmptyState(message = stringResource(R.string.group_invites_empty))
            else ->
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    contentPadding = WindowInsets.navigationBars.asPaddingValues(),
                ) {
                    // Keys are conversationIds, so a row keeps its identity when other invites are
                    // removed; the lazy list needs these keys to be unique.
                    items(state.items, key = { it.conversationId }) { invite ->
                        GroupInviteRow(
                            invite = invite,
                            onAccept = { viewModel.accept(invite.conversationId) },
                            onDecline = { viewModel.decline(invite.conversationId) },
                        )
                    }
                }
        }
    }
}

/**
 * One invite row, with the avatar, a text column that takes the remaining width, and the decline
 * and accept buttons.
 */
@Composable
private fun GroupInviteRow(
    invite: GroupInvite,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
) {
    // A blank or whitespace-only group name, such as "  ", falls back to the localized
    // unnamed-group label.
    val name = invite.name.ifBlank { stringResource(R.string.group_invites_unnamed_group) }
    // Takes the first non-blank value: fullName, then username, then a generic label; for example,
    // fullName "" and username "ana" give "ana".
    val inviterName =
        invite.invitedBy.fullName.ifBlank { invite.invitedBy.username }
            .ifBlank { stringResource(R.string.group_invites_someone) }
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Uses the resolved name, so a group without a name still gets its avatar from the
        // fallback label.
        MessageAvatar(imageUrl = invite.iconUrl, name = name, size = 46)
        Column(modifier = Modifier.weight(1f)) {
            Text(
                name,
                style = VyncTypography.bodyMedium.copy(fontWeight = FontWeight.Medium),
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // memberCount both chooses the plural form and fills the format argument, so 1 gives
            // the singular form and 5 the plural.
            Text(
                text =
                    pluralStringResource(
                        R.plurals.group_invites_member_count,
                        invite.memberCount,
                        invite.memberCount,
                    ),
                style = VyncTypography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
            )
            // The same inviterName that is formatted into the sentence is passed as the named
            // person along with the inviter's verification badges; the last two NamedPerson
            // arguments are null.
            VerifiedSentence(
                stringResource(R.string.group_invites_invited_by, inviterName),
                listOf(NamedPerson(inviterName, invite.invitedBy.verificationBadges, null, null)),
                VyncTypography.bodySmall,
                MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
            )
        }
        // Decline comes first and accept is the primary button at the end of the row; each only
        // forwards the tap to the callbacks from the screen.
        RowActionButton(stringResource(R.string.group_invites_decline), onClick = onDecline)
        RowActionButton(stringResource(R.string.group_invites_accept), onClick = onAccept, primary = true)
    }
}
