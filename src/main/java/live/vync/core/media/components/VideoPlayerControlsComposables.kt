/*
 * Supplies the track and thumb slots for a Material 3 Slider: a thin track filled in the app's
 * secondary colour, and a small solid circle of that colour as the thumb. Neither holds state of
 * its own.
 */
package live.vync.core.media.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import live.vync.core.theme.AppColors

object VideoPlayerControlsComposables {
    @OptIn(
        ExperimentalMaterial3Api::class
    )
    @Composable
    fun trackContent(sliderState: SliderState) {
        // A 2 dp track; the unfilled part is white at 30 % opacity.
        SliderDefaults.Track(
            sliderState = sliderState,
            modifier = Modifier.height(2.dp),
            colors = SliderDefaults.colors(
                activeTrackColor = AppColors.Secondary,
                inactiveTrackColor = Color.White.copy(alpha = 0.3f)
            )
        )
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun thumbContent(sliderState: SliderState) {
        // A 12 dp circle, clipped before the background so the fill is round.
        Box(
            modifier = Modifier
                .size(12.dp)
                .clip(CircleShape)
                .background(AppColors.Secondary)
        )
    }
}
