/*
 * Renders a grey loading shape laid out like a notification row: a 50dp circle, which matches the
 * avatar's default size, next to two text bars, all filled with the theme's surfaceVariant colour.
 */
package live.vync.features.notifications.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import modifiers.roundedCorners

@Composable
fun NotificationCardSkeleton(modifier: Modifier = Modifier) {
    // The text column has weight 1, so it gets the row width left after 16dp of padding on each
    // side, the 50dp circle and the 12dp gap. On a 360dp row that is 360 − 32 − 50 − 12 = 266dp.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Avatar skeleton
        Box(
            modifier = Modifier
                .size(50.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.surfaceVariant),
        )

        // Text skeleton
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The fraction is of the column width, so this title bar is 70% of 266dp, about 186dp,
            // in the example above.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .height(16.dp)
                    .roundedCorners(4f)
                    .background(MaterialTheme.colorScheme.surfaceVariant),
            )
            // The second bar is shorter and thinner, at half the column width, which is 133dp in
            // the same example.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .height(12.dp)
                    .roundedCorners(4f)
                    .background(MaterialTheme.colorScheme.surfaceVariant),
            )
        }
    }
}
