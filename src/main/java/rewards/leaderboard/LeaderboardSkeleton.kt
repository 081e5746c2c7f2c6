/*
 * Mirrors the loaded leaderboard with blocks in surfaceVariant: a row of three 180dp blocks with
 * the cards' 20dp corners, then four 48dp bars.
 */
package rewards.leaderboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Placeholder of the leaderboard while it loads: three top cards and a few rows, in plain blocks. */
@Composable
fun LeaderboardSkeleton(modifier: Modifier = Modifier) {
    val fill = MaterialTheme.colorScheme.surfaceVariant
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // weight(1f) on each block splits the row's width equally among the three.
            repeat(3) {
                androidx.compose.foundation.layout.Box(
                    Modifier.weight(1f).height(180.dp).background(fill, RoundedCornerShape(20.dp)),
                )
            }
        }
        repeat(4) {
            // RoundedCornerShape(100) is a percentage, so the corners fully round and each bar is
            // a pill.
            androidx.compose.foundation.layout.Box(
                Modifier.fillMaxWidth().height(48.dp).background(fill, RoundedCornerShape(100)),
            )
        }
    }
}
