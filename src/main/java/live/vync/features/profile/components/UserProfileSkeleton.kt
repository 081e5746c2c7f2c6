/*
 * Draws a static loading placeholder for the profile from plain boxes, all filled with the theme's
 * surfaceVariant color over the background color. The blocks stack in one column with no
 * animation: cover band, ringed avatar circle, three text bars and three card shapes.
 */
package live.vync.features.profile.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The profile's shape while it loads: cover, avatar, name lines and the first rows of posts. */
@Composable
fun UserProfileSkeleton() {
    val block = MaterialTheme.colorScheme.surfaceVariant
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        Box(Modifier.fillMaxWidth().height(CoverHeight).background(block))
        // The avatar is pulled up 40dp to overlap the cover. Offset moves only the drawing, not
        // the layout, so the next column still starts below the avatar's unshifted 88dp slot. The
        // background-colored circle with 4dp padding leaves a ring around an 80dp inner circle.
        Box(Modifier.padding(start = 16.dp).offset(y = (-40).dp).size(88.dp).background(MaterialTheme.colorScheme.background, CircleShape).padding(4.dp).background(block, CircleShape))
        Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // Text bars at 50%, 30% and full width of the column, inside its 16dp side padding.
            Box(Modifier.fillMaxWidth(0.5f).height(20.dp).background(block, RoundedCornerShape(6.dp)))
            Box(Modifier.fillMaxWidth(0.3f).height(14.dp).background(block, RoundedCornerShape(6.dp)))
            Box(Modifier.fillMaxWidth().height(14.dp).background(block, RoundedCornerShape(6.dp)))
            // Padding comes before background, so each 96dp slot shows an 84dp colored card with a
            // 12dp gap above it. That gap is on top of the column's 10dp spacing.
            repeat(3) { Box(Modifier.fillMaxWidth().height(96.dp).padding(top = 12.dp).background(block, RoundedCornerShape(12.dp))) }
        }
    }
}
