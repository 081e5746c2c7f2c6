/*
 * Builds the video editor's audio panel in Compose. It shows a card with a mute toggle for the
 * original sound and a music row, followed by a voiceover section. AudioPanel collects
 * overlayState for the mute flag and chosen track, and playbackState for recording, then passes
 * plain values and lambdas to the private composables, which never receive the model. Taps come
 * back up as model calls, except the music row, which flips a local flag that shows
 * MusicPickerSheet until its dismiss callback clears it. formatDuration turns millisecond counts
 * into minutes:seconds for the live timer and segment ranges.
 */
@file:JvmName("AudioPanelKt")

package live.vync.features.editor.cinema.panels

import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import live.social.R
import live.vync.features.editor.VideoEditorViewModel
import live.vync.features.editor.cinema.CinemaDimens
import live.vync.features.editor.cinema.EditorColors
import live.vync.features.editor.cinema.VoiceoverSegment
import live.vync.features.editor.models.EditorAudioTrack

@Composable
fun AudioPanel(model: VideoEditorViewModel) {
    // Each new overlayState emission recomposes the panel, so the toggle and music row always
    // reflect the latest mute flag and track.
    val audioState by model.overlayState.collectAsState()
    val hapticFeedback = LocalHapticFeedback.current
    var musicSearchSheetOpen by remember { mutableStateOf(false) }
    // Keyed on Unit, so the effect is set up once when the panel enters composition; onDispose
    // runs when the panel leaves, stopping any audio preview so it does not keep playing after the
    // panel closes.
    DisposableEffect(Unit) {
        onDispose { model.stopAudioPreview() }
    }
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        ControlSectionCard(stringResource(R.string.editor_audio_title), Icons.AutoMirrored.Filled.VolumeUp) {
            // The new mute value is the negation of the flag read in this composition, so each tap
            // asks the model for the opposite of what is currently shown.
            OriginalSoundToggle(audioState.isOriginalSoundMuted) { model.setMuted(!audioState.isOriginalSoundMuted) }
            MusicRow(
                audioState.selectedAudioTrack,
                {
                    // A tap flips the flag rather than setting it, so tapping the row while the
                    // sheet is open would close it again.
                    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    musicSearchSheetOpen = !musicSearchSheetOpen
                },
                { model.removeAudioTrack() }
            )
        }
        // Read through .value below, so the voiceover section recomposes on every playbackState
        // emission, including each amplitude and elapsed-time change while recording.
        val voiceoverState = model.playbackState.collectAsState()
        // Only starting a recording depends on export state, because the record button is disabled
        // while isExporting is true; stop, cancel and segment delete stay active.
        VoiceoverSection(
            voiceoverState.value.isRecording,
            voiceoverState.value.amplitude,
            voiceoverState.value.elapsedMs,
            voiceoverState.value.segments,
            !voiceoverState.value.isExporting,
            { model.startVoiceoverRecording() },
            { model.stopVoiceoverRecording() },
            { model.discardVoiceover() },
            { model.deleteVoiceoverSegment(it) }
        )
    }
    // The sheet sits after the Column, outside the card layout, and exists only while the flag is
    // true; its dismiss lambda is the only place here that forces the flag back to false.
    if (musicSearchSheetOpen) {
        MusicPickerSheet(model) {
            musicSearchSheetOpen = false
        }
    }
}

/**
 * The whole row opens the picker even when a track is already chosen. The close icon has its own
 * clickable, which takes the tap, so removing a track does not also toggle the picker.
 */
@Composable
private fun MusicRow(track: EditorAudioTrack?, onAddMusic: () -> Unit, onRemoveMusic: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable { onAddMusic() }.padding(vertical = CinemaDimens.spacingMd),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Background and icon tint switch together on whether a track is set: a translucent theme
        // colour when set, a muted surface with the red accent when empty.
        Box(
            Modifier.size(44.dp).clip(CircleShape).background(if (track != null) EditorColors.themeSurface.copy(alpha = 0.2f) else EditorColors.surfaceMuted),
            Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Default.MusicNote,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = if (track != null) EditorColors.themeSurface else EditorColors.redAccent
            )
        }
        Spacer(Modifier.width(CinemaDimens.spacingMd))
        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (track != null) {
                Text(track.title, color = EditorColors.white, fontSize = 13.sp, fontWeight = FontWeight.Medium, overflow = TextOverflow.Ellipsis, maxLines = 1)
                // The artist line appears only when the track has an artist name, so the title can
                // stand alone.
                track.artistName?.let { artistName ->
                    Text(artistName, color = EditorColors.redAccent, fontSize = 11.sp, maxLines = 1)
                }
            } else {
                Text(stringResource(R.string.editor_panel_add_music), color = EditorColors.whiteStrong, fontSize = 13.sp, fontWeight = FontWeight.Medium)
            }
        }
        // The remove control appears only with a track, so onRemoveMusic is never triggered when
        // nothing is selected.
        if (track != null) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Remove",
                modifier = Modifier.size(20.dp).clickable { onRemoveMusic() },
                tint = EditorColors.redAccent
            )
        }
    }
}

/**
 * Icon, tint and label text are all chosen from the same muted flag, so they cannot disagree; the
 * full-width row is the tap target.
 */
@Composable
private fun OriginalSoundToggle(muted: Boolean, onToggle: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable { onToggle() }.padding(vertical = CinemaDimens.spacingMd),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = if (muted) Icons.AutoMirrored.Filled.VolumeOff else Icons.AutoMirrored.Filled.VolumeUp,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = if (muted) EditorColors.redAccent else EditorColors.themeSurface
        )
        Spacer(Modifier.width(CinemaDimens.spacingMd))
        Text(
            if (muted) stringResource(R.string.editor_panel_original_sound_muted) else stringResource(R.string.editor_panel_original_sound_on),
            Modifier.weight(1f),
            color = EditorColors.white,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

@Composable
private fun VoiceoverRecordButton(enabled: Boolean, onStartRecording: () -> Unit) {
    val context = LocalContext.current
    // The launcher must be registered during composition. Its result starts recording only when
    // permission is granted, and a denial leaves the button as it is with no message.
    val launcher = rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) onStartRecording()
    }
    // When disabled, alpha 0.4 dims the button and clickable(enabled = false) ignores taps, so the
    // permission check below cannot run during export.
    Row(
        Modifier
            .padding(vertical = CinemaDimens.spacingXs)
            .clip(RoundedCornerShape(20.dp))
            .background(EditorColors.surfaceMuted)
            .alpha(if (enabled) 1f else 0.4f)
            .clickable(enabled = enabled) {
                // Record right away when the microphone permission is already granted, otherwise ask for it first
                if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) onStartRecording() else launcher.launch("android.permission.RECORD_AUDIO")
            }
            .padding(horizontal = CinemaDimens.spacingLg, vertical = CinemaDimens.spacingSm),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(imageVector = Icons.Default.Mic, contentDescription = null, modifier = Modifier.size(18.dp), tint = EditorColors.themeSurface)
        Spacer(Modifier.width(CinemaDimens.spacingSm))
        Text(stringResource(R.string.editor_voiceover_record), color = EditorColors.white, fontSize = 14.sp, fontWeight = FontWeight.Medium)
    }
}

@Composable
private fun VoiceoverRecordingBar(amplitude: Float, elapsedMs: Long, onStopRecording: () -> Unit, onCancelRecording: () -> Unit) {
    val infiniteTransition = rememberInfiniteTransition("voiceoverPulse")
    // The dot's alpha goes from 1 to 0.3 over 600 ms and then reverses, giving a steady pulse for
    // as long as the bar is composed.
    val dotAlpha = infiniteTransition.animateFloat(1f, 0.3f, infiniteRepeatable(tween(600), RepeatMode.Reverse), label = "voiceoverDotAlpha")
    Column(
        Modifier.fillMaxWidth().padding(vertical = CinemaDimens.spacingXs),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(10.dp).alpha(dotAlpha.value).clip(CircleShape).background(Color.Red))
            Spacer(Modifier.width(CinemaDimens.spacingSm))
            // The timer text updates with each new elapsedMs, e.g. 65,400 ms shows as 1:05.
            Text(formatDuration(elapsedMs), Modifier.weight(1f), color = EditorColors.white, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            Text(
                stringResource(R.string.editor_voiceover_stop),
                color = Color.White,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(EditorColors.themeSurface)
                    .clickable { onStopRecording() }
                    .padding(horizontal = CinemaDimens.spacingMd, vertical = 6.dp)
            )
            Spacer(Modifier.width(CinemaDimens.spacingSm))
            Text(
                stringResource(R.string.editor_voiceover_cancel),
                color = EditorColors.white,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(EditorColors.surfaceMuted)
                    .clickable { onCancelRecording() }
                    .padding(horizontal = CinemaDimens.spacingMd, vertical = 6.dp)
            )
        }
        Spacer(Modifier.height(CinemaDimens.spacingSm))
        Box(
            Modifier.fillMaxWidth().height(4.dp).clip(RoundedCornerShape(2.dp)).background(EditorColors.surfaceMuted),
            Alignment.TopStart
        ) {
            // The amplitude is clamped to 0..1 because it is used as a width fraction: 1.4 fills
            // the track, -0.2 leaves it empty, and 0.5 fills half of it.
            Box(Modifier.fillMaxWidth(amplitude.coerceIn(0f, 1f)).height(4.dp).clip(RoundedCornerShape(2.dp)).background(EditorColors.themeSurface))
        }
    }
}

@Composable
private fun VoiceoverSection(isRecording: Boolean, amplitude: Float, elapsedMs: Long, voiceoverSegments: List<VoiceoverSegment>, isEnabled: Boolean, onStartRecording: () -> Unit, onStopRecording: () -> Unit, onCancelRecording: () -> Unit, onDeleteSegment: (String) -> Unit) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(stringResource(R.string.editor_panel_voiceover), Modifier.padding(vertical = CinemaDimens.spacingXs), color = EditorColors.redAccent, fontSize = 13.sp, fontWeight = FontWeight.Medium)
        // The record button and the recording bar take turns, so recording cannot be started again
        // while one is in progress.
        if (isRecording) VoiceoverRecordingBar(amplitude, elapsedMs, onStopRecording, onCancelRecording)
        else VoiceoverRecordButton(isEnabled, onStartRecording)
        // Segments are listed in the order given. Delete passes the segment's filePath, not its
        // index, so the model is handed the path to find the segment to remove.
        voiceoverSegments.forEachIndexed { index, seg ->
            VoiceoverSegmentRow(index, seg) { onDeleteSegment(seg.filePath) }
        }
        Spacer(Modifier.height(CinemaDimens.spacingSm))
    }
}

@Composable
private fun VoiceoverSegmentRow(index: Int, segment: VoiceoverSegment, onDeleteSegment: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = CinemaDimens.spacingXs), verticalAlignment = Alignment.CenterVertically) {
        // The label is one-based, so the first segment shows #1.
        Text("#${index + 1}", color = EditorColors.redAccent, fontSize = 13.sp, fontWeight = FontWeight.Medium)
        Spacer(Modifier.width(CinemaDimens.spacingMd))
        // The end time is start plus duration, e.g. start 5,000 ms and duration 12,500 ms shows
        // "0:05 – 0:17", because each end is truncated to whole seconds.
        Text(formatDuration(segment.startMs) + " – " + formatDuration(segment.startMs + segment.durationMs), Modifier.weight(1f), color = EditorColors.white, fontSize = 13.sp)
        Icon(imageVector = Icons.Default.Delete, contentDescription = "Delete", modifier = Modifier.size(18.dp).clickable { onDeleteSegment() }, tint = EditorColors.redAccent)
    }
}

/**
 * Integer division drops partial seconds: 125,999 ms gives 125 s, shown as 2:05. Minutes are never
 * wrapped into hours, so 3,725,000 ms shows as 62:05. Locale.US keeps ASCII digits whatever the
 * device locale is.
 */
fun formatDuration(ms: Long): String {
    val totalSeconds = ms / 1000
    val minutes = totalSeconds / 60
    return String.format(java.util.Locale.US, "%d:%02d", minutes, totalSeconds % 60)
}
