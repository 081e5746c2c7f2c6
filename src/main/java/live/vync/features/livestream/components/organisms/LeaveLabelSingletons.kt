package live.vync.features.livestream.components.organisms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Shared composable slot content used by the livestream screen.
 */
object LeaveLabelSingletons {
  /** Singleton: "Leave" white-70 % label. */
  val LeaveLabel: @Composable (RowScope.() -> Unit) = @Composable {
    // The text is fixed, and alpha 0.7 keeps it dimmer than full white.
    Text("Leave", color = Color.White.copy(alpha = 0.7f))
  }
}
