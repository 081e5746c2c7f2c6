/*
 * Shows the livestream viewer list in a bottom sheet only while isVisible is true, with a header
 * holding the viewer count and a close button above TheatreViewers, which receives the list, host
 * flags and callbacks unchanged. The header's close button calls the same onDismiss that is given
 * to BottomSheetWrapper.
 */
package live.vync.features.livestream.components.molecules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.home.components.bottomsheets.BottomSheetWrapper
import live.vync.features.livestream.models.ParticipantInfo

/**
 * Everything after onRemoveClick is optional: the host-related callbacks default to null and
 * onInviteClick to a no-op, and all of them are passed through to TheatreViewers.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ParticipantsBottomSheet(
    isVisible: Boolean,
    viewers: List<ParticipantInfo>,
    isHost: Boolean,
    outerAudiencePagerTitle: String,
    onDismiss: () -> Unit,
    onRemoveClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    hostFollowState: HostFollowState? = null,
    onInviteClick: () -> Unit = {},
    onHostFollowClick: ((String) -> Unit)? = null,
    onHostInviteMuteClick: (() -> Unit)? = null,
    currentUserId: String? = null,
) {
    // Keeps no visibility state of its own, so the sheet stays composed until the caller sets
    // isVisible to false.
    if (!isVisible) return

    BottomSheetWrapper(onDismiss) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The header count is viewers.size, so a list of 3 viewers fills the
                // livestream_tab_viewers string with 3.
                Text(
                    text = stringResource(R.string.livestream_tab_viewers, viewers.size),
                    style = AppTypography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                    color = MaterialTheme.colorScheme.onSurface,
                )
                IconButton(onClick = onDismiss) {
                    // The content description is a fixed literal, not a string resource.
                    Icon(painterResource(R.drawable.social_x), "Close", tint = MaterialTheme.colorScheme.onSurface)
                }
            }

            // Arguments are positional, so their order must follow TheatreViewers' parameter list.
            // The caller's modifier goes to the outer Column, while the viewer list gets its own
            // full-width modifier capped at 520 dp tall.
            TheatreViewers(
                viewers,
                isHost,
                outerAudiencePagerTitle,
                hostFollowState,
                onInviteClick,
                onRemoveClick,
                onHostFollowClick,
                Modifier
                    .fillMaxWidth()
                    .heightIn(max = 520.dp),
                onHostInviteMuteClick,
                currentUserId,
            )
        }
    }
}
