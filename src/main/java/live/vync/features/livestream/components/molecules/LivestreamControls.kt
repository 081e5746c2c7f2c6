/*
 * Draws the bottom bar of round livestream controls: camera, mic and camera-rotate buttons, an
 * info button, and a pill-shaped End button pushed to the right edge. The composable keeps no
 * state of its own. The caller passes the current camera and mic flags, which only choose icon and
 * color, and each tap goes straight to the matching callback, so the caller must flip its own
 * state for the button to change. Every round button is drawn by the private ControlButton helper.
 */
package live.vync.features.livestream.components.molecules

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography

@Composable
fun LivestreamControls(
    isCameraOn: Boolean,
    isMicOn: Boolean,
    visible: Boolean,
    /** When true, hide broadcast controls (camera/mic/rotate) but keep info + end. */
    compact: Boolean = false,
    onCameraToggle: () -> Unit,
    onMicToggle: () -> Unit,
    onCameraRotate: () -> Unit,
    onInfo: () -> Unit,
    onEnd: () -> Unit,
    modifier: Modifier = Modifier
) {
    // When hidden, nothing is emitted at all, so the bar takes no layout space rather than leaving
    // an empty row.
    if (!visible) return

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // In compact mode only Info and End remain, with the spacer still pushing End to the far
        // right.
        if (!compact) {
            // Camera — on = dark, off = red
            ControlButton(
                iconRes = if (isCameraOn) R.drawable.ic_video else R.drawable.ic_video_off,
                onClick = onCameraToggle,
                active = isCameraOn
            )

            // Mic — on = dark, off = red
            ControlButton(
                iconRes = if (isMicOn) R.drawable.ic_mic else R.drawable.ic_mic_off,
                onClick = onMicToggle,
                active = isMicOn
            )

            // Camera rotate — always dark
            ControlButton(
                iconRes = R.drawable.ic_camera_rotate,
                onClick = onCameraRotate,
                active = true
            )
        }

        // Info
        ControlButton(
            iconRes = R.drawable.ic_info,
            onClick = onInfo,
            active = true
        )

        // The weighted spacer takes all leftover width after the fixed-size buttons, which is what
        // pins End to the right edge whatever number of buttons come before it.
        Spacer(modifier = Modifier.weight(1f))

        // End button
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(AppColors.ErrorContainer)
                .clickable(onClick = onEnd)
                .padding(horizontal = 20.dp, vertical = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = "End",
                style = AppTypography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                color = AppColors.White
            )
        }
    }
}

/**
 * The active flag picks the background: true gives translucent black, false gives the red
 * ErrorContainer. For example, isCameraOn = false yields ic_video_off on red, while Rotate and
 * Info always pass true and stay dark.
 */
@Composable
private fun ControlButton(
    iconRes: Int,
    onClick: () -> Unit,
    active: Boolean,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .size(48.dp)
            .clip(CircleShape)
            .background(
                if (active) Color.Black.copy(alpha = 0.5f)
                else AppColors.ErrorContainer
            )
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The 24dp icon sits centered in the 48dp circle and is tinted white in both states, so
        // only the background and icon resource show the on/off difference.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AppColors.White
        )
    }
}
