/*
 * Draws placeholder shapes in the theme's surfaceVariant colour, sized like the explore feed's
 * suggested-user and community cards so the layout holds while data loads. Each card is a
 * fixed-width column of Spacers given a background and shape, with plain Spacers as gaps.
 */
package live.vync.features.explore.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Placeholder of a suggested-user card while the explore feed loads: avatar, name and handle. */
@Composable
fun ExploreUserCardSkeleton(modifier: Modifier = Modifier) {
    // Read once so every shape in the card shares one colour.
    val shade = MaterialTheme.colorScheme.surfaceVariant
    // The width is fixed at 120 dp; the 64 dp circle, the 80 dp name bar and the 56 dp handle bar
    // are centred in it.
    Column(modifier.width(120.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.size(64.dp).background(shade, CircleShape))
        Spacer(Modifier.height(8.dp))
        Spacer(Modifier.width(80.dp).height(12.dp).background(shade, RoundedCornerShape(4.dp)))
        Spacer(Modifier.height(6.dp))
        Spacer(Modifier.width(56.dp).height(10.dp).background(shade, RoundedCornerShape(4.dp)))
    }
}

/** Placeholder of a suggested-community card while the explore feed loads: cover and name. */
@Composable
fun ExploreCommunityCardSkeleton(modifier: Modifier = Modifier) {
    val shade = MaterialTheme.colorScheme.surfaceVariant
    // The 160 dp cover fills the card's width, and the 110 dp name bar starts at the left edge.
    Column(modifier.width(160.dp)) {
        Spacer(Modifier.width(160.dp).height(96.dp).background(shade, RoundedCornerShape(12.dp)))
        Spacer(Modifier.height(8.dp))
        Spacer(Modifier.width(110.dp).height(12.dp).background(shade, RoundedCornerShape(4.dp)))
    }
}
