/*
 * Shows reframe controls inside a section card: a hint, the current zoom factor and a reset chip.
 * The zoom state belongs to the caller. The panel only displays the value it is given and forwards
 * reset taps to resetZoom.
 */
@file:JvmName("ReframePanelKt")

package live.vync.features.editor.cinema.panels

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ZoomOutMap
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp

import live.social.R
import live.vync.features.editor.cinema.CinemaDimens
import live.vync.features.editor.cinema.EditorColors

@Composable
fun ReframePanel(zoom: Float, resetZoom: () -> Unit) {
    // It is read during composition because CompositionLocals cannot be read inside the click
    // lambda.
    val haptics = LocalHapticFeedback.current
    ControlSectionCard(title = stringResource(R.string.editor_reframe_title), icon = Icons.Filled.ZoomOutMap) {
        Text(
            stringResource(R.string.editor_panel_reframe_hint),
            color = EditorColors.whiteStrong,
            fontSize = 13.sp
        )
        Spacer(modifier = Modifier.height(CinemaDimens.sectionSpacing))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "${"%.1f".format(zoom)}×",
                color = EditorColors.white,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = stringResource(R.string.editor_panel_reset),
                color = Color.White,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(EditorColors.themeSurface)
                    .clickable {
                        // The haptic fires before resetZoom, so the user feels it even when the
                        // zoom is already at its reset value.
                        haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                        resetZoom()
                    }
                    .padding(horizontal = CinemaDimens.chipHorizontalPadding, vertical = CinemaDimens.chipVerticalPadding)
            )
        }
    }
}
