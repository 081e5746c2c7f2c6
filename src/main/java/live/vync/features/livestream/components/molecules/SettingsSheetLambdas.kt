/*
 * Holds two reusable composable lambdas for a settings sheet, a slider thumb and a close icon; as
 * object properties, each is created once and shared by every caller.
 */
package live.vync.features.livestream.components.molecules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import live.social.R

internal object SettingsSheetLambdas {

    /**
     * The SliderState is ignored, so the thumb looks the same at every value; its diameter comes
     * from SheetHorizontalPadding, so changing that padding also resizes the thumb.
     */
    val thumbLambda: @Composable (SliderState) -> Unit = @Composable {
        Box(
            modifier = Modifier
                .size(SheetHorizontalPadding)
                .shadow(elevation = 2.dp, shape = CircleShape)
                .background(Color.White, CircleShape),
        )
    }

    /**
     * Uses the same icon, description and tint as the close button in ParticipantsBottomSheet.
     */
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.social_x),
            contentDescription = "Close",
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }
}
