/*
 * Draws an audio attachment's circular play/pause button and thin progress bar, both from an
 * AudioPlaybackState that rememberAudioAttachmentPlayback builds for one clip url. That function
 * reads the playing flag and duration from VoicePlaybackManager on each recomposition. It keeps
 * the position in remembered state, which a coroutine refreshes. The two composables hold no state
 * of their own, and a tap goes back to the manager through onToggle.
 */
package live.vync.features.messaging.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import live.social.R
import app.voice.VoicePlaybackManager
import modifiers.roundedCorners

/**
 * The icon and its spoken description both follow isPlaying, so the button offers pause while the
 * clip plays and play otherwise.
 */
@Composable
fun AudioAttachmentButton(
    playback: AudioPlaybackState,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .size(36.dp)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.primary)
            .clickable(onClick = playback.onToggle),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(
                if (playback.isPlaying) R.drawable.ic_pause else R.drawable.ic_play
            ),
            contentDescription = stringResource(
                if (playback.isPlaying) R.string.shared_audio_pause else R.string.shared_audio_play
            ),
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimary),
        )
    }
}

@Composable
fun AudioAttachmentProgress(
    playback: AudioPlaybackState,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(3.dp)
            .roundedCorners(2f)
            .background(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.25f)),
    ) {
        // The position is clamped before dividing, so the bar never overflows or goes negative:
        // position 45 with duration 30 gives 30/30 = 1.0. An unknown duration of 0 yields an empty
        // bar instead of a division by zero.
        val fraction = if (playback.durationSeconds > 0) {
            playback.positionSeconds.coerceIn(0, playback.durationSeconds).toFloat() /
                playback.durationSeconds.toFloat()
        } else {
            0f
        }
        // The filled bar is drawn over the faint track at the computed fraction of its width.
        Box(
            modifier = Modifier
                .fillMaxWidth(fraction)
                .height(3.dp)
                .roundedCorners(2f)
                .background(MaterialTheme.colorScheme.primary),
        )
    }
}

@Composable
fun rememberAudioAttachmentPlayback(url: String): AudioPlaybackState {
    val context = LocalContext.current
    val isPlaying = VoicePlaybackManager.isPlaying(url)
    val durationSeconds = VoicePlaybackManager.durations[url] ?: 0
    // Keyed on url, so a new clip starts at 0 until the effect reads its real position.
    val positionSeconds = remember(url) { mutableIntStateOf(0) }

    // Restarts whenever url or the playing flag changes. When the clip is not playing, one read
    // shows where it stopped or paused.
    LaunchedEffect(url, isPlaying) {
        if (!isPlaying) {
            positionSeconds.intValue = VoicePlaybackManager.getPositionSeconds(url)
            return@LaunchedEffect
        }
        // Poll the playback position while the clip is playing
        while (VoicePlaybackManager.isPlaying(url)) {
            positionSeconds.intValue = VoicePlaybackManager.getPositionSeconds(url)
            delay(150)
        }
        // A last read after the loop leaves the bar at the final position.
        positionSeconds.intValue = VoicePlaybackManager.getPositionSeconds(url)
    }

    // A fresh state is built on every recomposition; onToggle captures the current context and
    // url.
    return AudioPlaybackState(
        isPlaying = isPlaying,
        positionSeconds = positionSeconds.intValue,
        durationSeconds = durationSeconds,
        onToggle = { VoicePlaybackManager.toggle(context, url) },
    )
}

/**
 * What an audio attachment row shows of its clip: whether it plays, where it is and how long it
 * lasts (whole seconds; 0 while the duration is unknown), and the tap that starts or stops it.
 */
data class AudioPlaybackState(
    val isPlaying: Boolean,
    val positionSeconds: Int,
    val durationSeconds: Int,
    val onToggle: () -> Unit,
)
