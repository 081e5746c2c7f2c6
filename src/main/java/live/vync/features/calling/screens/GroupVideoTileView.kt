/*
 * Draws one participant's rounded tile for a group call's grid: the border colour is picked from
 * speaking and featured state, then the tile shows live video, an avatar or an initial, with a
 * name row pinned to the bottom-left.
 */
package live.vync.features.calling.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import io.livekit.android.room.Room
import live.vync.core.theme.AppTypography

/**
 * One shape for both clip and border, so the border follows the clipped corners.
 */
private val TILE_SHAPE = RoundedCornerShape(12.dp)

/**
 * One participant's square in a group call's grid ([GroupTileItem]): their camera while it shows, else their avatar
 * or initial, with their name and a mute mark. A speaker's tile has a green border, a featured one a white border.
 */
@Composable
internal fun GroupVideoTileView(room: Room?, tile: GroupVideoTile, onClick: () -> Unit, isFeatured: Boolean, modifier: Modifier = Modifier) {
    // Speaking takes precedence: a speaking tile that is also featured gets the green border.
    val border = when {
        tile.isSpeaking -> Color(0xFF34C759)
        isFeatured -> Color.White
        else -> Color.Transparent
    }
    Box(
        modifier.clip(TILE_SHAPE).background(Color(0xFF2C2C2E)).border(2.dp, border, TILE_SHAPE).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        val track = tile.videoTrack
        // Video needs a track, a camera not marked off and a room to render with; if any is
        // missing the tile falls back to the avatar.
        if (track != null && !tile.isVideoOff && room != null) {
            CallVideo(room, track, Modifier.fillMaxSize())
        } else if (tile.avatarUrl != null) {
            AsyncImage(model = tile.avatarUrl, contentDescription = null, modifier = Modifier.size(64.dp).clip(CircleShape))
        } else {
            // With neither video nor avatar, the name's first letter in upper case; an empty name
            // shows nothing.
            Text(tile.displayName.take(1).uppercase(), color = Color.White, style = AppTypography.headlineMedium)
        }
        Row(Modifier.align(Alignment.BottomStart).padding(8.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(tile.displayName, color = Color.White, style = AppTypography.labelSmall, maxLines = 1)
            // The mute mark sits beside the name, dimmed.
            if (tile.isMuted) Text("Muted", color = Color.White.copy(alpha = 0.7f), style = AppTypography.labelSmall)
        }
    }
}
