package live.vync.features.calling.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import modifiers.roundedCorners
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.participant.RemoteParticipant
import live.vync.core.theme.AppTypography
import live.vync.features.calling.api.CallParticipantItem

// Display name: call participant's full name or username, then the LiveKit name or identity, else "Participant"
@Composable fun LazyItemScope.ParticipantItem(participants: List<Participant>, callParticipants: List<CallParticipantItem>, index: Int) { val p = participants[index] as RemoteParticipant; val nm = p.identity?.value?.let { id -> callParticipants.find { cp -> cp.user_id == id }?.let { cp -> cp.full_name?.takeIf { it.isNotBlank() } ?: cp.username?.takeIf { it.isNotBlank() } } } ?: p.name?.takeIf { it.isNotBlank() && !isValidUuid(it) } ?: p.identity?.value?.takeIf { it.isNotBlank() && !isValidUuid(it) } ?: "Participant"; Box(modifier = Modifier.roundedCorners(10).background(Color.White.copy(0.12f)).padding(8.dp, 5.dp), contentAlignment = Alignment.TopStart) { Text(nm, color = Color.White, style = AppTypography.currentTypography().labelSmall) } }
