package live.vync.features.calling.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import live.vync.core.theme.AppTypography
import live.vync.features.calling.api.CallParticipantItem
import modifiers.roundedCorners

/** Shows one call participant as a small label with its name and status. */
class CallParticipantItemContent(val participants: List<CallParticipantItem>) {
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    // The index must be within participants; an index out of range throws.
    val item = participants[index]
    // Blank full names fall back to the username, then to a generic label.
    val name = item.full_name?.takeIf { !it.isBlank() } ?: item.username ?: "User"
    Box(
      modifier = Modifier.roundedCorners(10)
        .background(Color.White.copy(alpha = 0.12f))
        .padding(horizontal = 8.dp, vertical = 5.dp),
    ) {
      Text(
        text = name + " (" + item.status + ")",
        color = Color.White,
        style = AppTypography.typography.labelSmall,
      )
    }
  }
}
