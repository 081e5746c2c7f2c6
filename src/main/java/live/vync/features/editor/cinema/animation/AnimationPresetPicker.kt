package live.vync.features.editor.cinema.animation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R

/** The presets an overlay can enter with, loop with while shown, and leave with. */
internal val entrancePresets = listOf(
    OverlayAnimationState.FADE_IN, OverlayAnimationState.SLIDE_IN_LEFT, OverlayAnimationState.SLIDE_IN_RIGHT,
    OverlayAnimationState.SLIDE_IN_UP, OverlayAnimationState.SLIDE_IN_DOWN, OverlayAnimationState.POP_IN,
    OverlayAnimationState.BOUNCE_IN, OverlayAnimationState.SPIN_IN,
)
internal val loopPresets = listOf(
    OverlayAnimationState.PULSE, OverlayAnimationState.FLOAT, OverlayAnimationState.SHAKE,
    OverlayAnimationState.TYPEWRITER, OverlayAnimationState.GLITCH,
)
internal val exitPresets = listOf(OverlayAnimationState.FADE_OUT, OverlayAnimationState.POP_OUT)

/**
 * Picks an overlay's entrance, loop and exit presets. A tap on a chosen preset takes it off again;
 * each pick hands [onChange] the whole animation, with its entrance and exit fitted into the
 * overlay's [durationMs]. "None" clears the animation ([onReset]); the preview button plays it
 * ([onPreview]) until it is pressed again or the picker leaves ([onDismiss]).
 */
@Composable
fun AnimationPresetPicker(
    data: OverlayAnimationData?,
    durationMs: Long,
    onChange: (OverlayAnimationData) -> Unit,
    onReset: () -> Unit,
    onPreview: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val current = data ?: OverlayAnimationData()
    var previewing by remember { mutableStateOf(false) }
    DisposableEffect(Unit) { onDispose { if (previewing) onDismiss() } }
    // Entrance and exit each take at most a third of the overlay's time.
    val partMs = if (durationMs > 0) minOf(600L, durationMs / 3) else 600L

    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            item {
                FilterChip(selected = data == null, onClick = onReset, label = { Text(stringResource(R.string.editor_animation_none)) })
            }
            item {
                FilterChip(
                    selected = previewing,
                    onClick = {
                        previewing = !previewing
                        if (previewing) onPreview() else onDismiss()
                    },
                    label = { Text(stringResource(R.string.editor_animation_preview)) },
                )
            }
        }
        PresetRow(entrancePresets, current.entrancePreset) {
            onChange(current.copy(sourceMode = AnimationSourceMode.PRESET, entrancePreset = it, entranceDurationMs = partMs))
        }
        PresetRow(loopPresets, current.loopPreset) {
            onChange(current.copy(sourceMode = AnimationSourceMode.PRESET, loopPreset = it))
        }
        PresetRow(exitPresets, current.exitPreset) {
            onChange(current.copy(sourceMode = AnimationSourceMode.PRESET, exitPreset = it, exitDurationMs = partMs))
        }
    }
}

@Composable
private fun PresetRow(
    presets: List<OverlayAnimationState>,
    selected: OverlayAnimationState?,
    onSelect: (OverlayAnimationState?) -> Unit,
) {
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(presets) { preset ->
            FilterChip(
                selected = preset == selected,
                onClick = { onSelect(if (preset == selected) null else preset) },
                label = { Text(stringResource(presetLabel(preset))) },
            )
        }
    }
}

internal fun presetLabel(preset: OverlayAnimationState): Int = when (preset) {
    OverlayAnimationState.FADE_IN -> R.string.editor_animation_preset_fade_in
    OverlayAnimationState.SLIDE_IN_LEFT -> R.string.editor_animation_preset_slide_in_left
    OverlayAnimationState.SLIDE_IN_RIGHT -> R.string.editor_animation_preset_slide_in_right
    OverlayAnimationState.SLIDE_IN_UP -> R.string.editor_animation_preset_slide_in_up
    OverlayAnimationState.SLIDE_IN_DOWN -> R.string.editor_animation_preset_slide_in_down
    OverlayAnimationState.POP_IN -> R.string.editor_animation_preset_pop_in
    OverlayAnimationState.BOUNCE_IN -> R.string.editor_animation_preset_bounce_in
    OverlayAnimationState.SPIN_IN -> R.string.editor_animation_preset_spin_in
    OverlayAnimationState.FADE_OUT -> R.string.editor_animation_preset_fade_out
    OverlayAnimationState.POP_OUT -> R.string.editor_animation_preset_pop_out
    OverlayAnimationState.PULSE -> R.string.editor_animation_preset_pulse
    OverlayAnimationState.FLOAT -> R.string.editor_animation_preset_float
    OverlayAnimationState.SHAKE -> R.string.editor_animation_preset_shake
    OverlayAnimationState.TYPEWRITER -> R.string.editor_animation_preset_typewriter
    OverlayAnimationState.GLITCH -> R.string.editor_animation_preset_glitch
}
