/*
 * Shows a modal bottom sheet for changing one video segment's playback speed, looked up by id in
 * the editor view model's state. The picked value lives only in a remembered float draft that the
 * readout, Reset, preset chips and slider all read and write. Only the Apply button passes that
 * draft to the view model's setSegmentSpeed and then closes the sheet. Every other way out goes
 * through onDismiss without writing anything. So the segment stays unchanged until Apply.
 */
package live.vync.features.editor.cinema.panels

import android.view.HapticFeedbackConstants
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import formatting.SpeedFormatter
import kotlin.math.abs
import live.social.R
import live.vync.features.editor.VideoEditorViewModel
import live.vync.features.editor.cinema.CinemaDimens
import live.vync.features.editor.cinema.EditorColors
import live.vync.features.editor.components.SlimSlider

/** Preset speeds shown as quick-pick chips, ordered slow to fast. */
private val speedSteps = listOf(0.25f, 0.5f, 1.0f, 2.0f, 4.0f)

/**
 * Speed picker bottom sheet. It holds the large speed readout, a Reset
 * button, a row of preset chips, a fine-adjust slider (capped at x4), and an
 * Apply button.
 *
 * [speed] is local draft state. Picking a preset or dragging the slider only
 * updates this draft; the segment speed changes when the user taps **Apply**.
 * Reset sets the draft back to x1. Closing the sheet by dragging it down or
 * tapping outside is treated as **Cancel** and applies nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SpeedPickerSheet(viewModel: VideoEditorViewModel, segmentId: String, onDismiss: () -> Unit) {
    // collectAsState recomposes the sheet on each new state, so the segment lookup below runs
    // again every time.
    val state by viewModel.state.collectAsState()
    // Matches on id, and the first match wins, so a duplicate id resolves to the earliest segment
    // in the list.
    val segment = state.segments.firstOrNull { it.id == segmentId }
    // If the segment is gone, for example removed while the sheet was open, the caller is asked to
    // close the sheet and nothing is drawn.
    if (segment == null) {
        onDismiss()
        return
    }

    // Keyed on segmentId, the draft starts from the segment's stored speed and keeps the user's
    // edits across recompositions. A later change to segment.speed in state does not reset it;
    // only a different segmentId does.
    val speed = remember(segmentId) { mutableFloatStateOf(segment.speed) }

    // Skipping the partly expanded state makes the sheet open straight to full height and collapse
    // straight to hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val haptic = LocalHapticFeedback.current
    val view = LocalView.current

    // Dragging down or tapping the scrim reaches onDismiss directly, so that path never calls
    // setSegmentSpeed.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = EditorColors.greenAccent,
        contentColor = EditorColors.white,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = CinemaDimens.spacingLarge, vertical = CinemaDimens.spacingMedium),
        ) {
            // ── Title row ──────────────────────────────────────────────────
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = stringResource(R.string.editor_panel_speed),
                    color = EditorColors.white,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
                // The close button calls onDismiss just like the scrim, so it discards the draft.
                // The clip comes before clickable so the touch area and ripple stay circular.
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .clip(CircleShape)
                        .clickable(onClick = onDismiss),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        Icons.Filled.Close,
                        contentDescription = stringResource(R.string.editor_close),
                        modifier = Modifier.size(20.dp),
                        tint = EditorColors.amberAccent,
                    )
                }
            }

            Spacer(Modifier.height(CinemaDimens.spacingLarge))

            // ── Large speed readout + Reset ([speed] not yet applied) ──────
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Shows the draft rather than segment.speed, so while editing it can differ from
                // what the segment actually plays at.
                Text(
                    text = SpeedFormatter.format(speed.floatValue),
                    color = EditorColors.themeSurface,
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold,
                )
                // The weighted spacer takes the free width and pushes the Reset control to the
                // row's end.
                Spacer(Modifier.weight(1f))
                // Compared with a tolerance since slider values are not exact.
                val isAtOne = abs(speed.floatValue - 1.0f) < 0.001f
                // When the draft is already x1, the control is dimmed to 40% and gets no click
                // handler. This makes Reset a no-op visually and functionally in that case.
                Row(
                    modifier = Modifier
                        .alpha(if (isAtOne) 0.4f else 1f)
                        .then(
                            if (isAtOne) {
                                Modifier
                            } else {
                                // Indication is null, so there is no ripple; the haptic tick is
                                // the only touch feedback.
                                Modifier.clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                ) {
                                    // Sets exactly 1.0, so isAtOne becomes true on the next
                                    // recomposition and the x1 chip also lights up.
                                    speed.floatValue = 1.0f
                                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                }
                            },
                        )
                        .padding(vertical = CinemaDimens.spacingSmall),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Icon(
                        Icons.Filled.Replay,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = EditorColors.amberAccent,
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(
                        text = stringResource(R.string.editor_panel_reset),
                        color = EditorColors.amberAccent,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }

            Spacer(Modifier.height(CinemaDimens.spacingLarge))

            // ── Preset chips ([speed] not yet applied) ─────────────────────
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(CinemaDimens.spacingMedium),
            ) {
                // Each preset counts as selected when the draft is within 0.001 of it. The presets
                // are far more than that apart, so at most one chip is highlighted. For example, a
                // slider value of 2.0004 highlights x2, while 1.9 highlights none.
                speedSteps.forEach { p ->
                    val selected = abs(speed.floatValue - p) < 0.001f
                    // Weight 1 gives all five chips an equal share of the row width left after the
                    // fixed spacing.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(40.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(
                                if (selected) EditorColors.themeSurface else EditorColors.indigoAccent,
                            )
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) {
                                // A chip tap replaces the draft outright, so any fine slider value
                                // is lost. The slider thumb then jumps to the preset, since both
                                // read the same draft.
                                speed.floatValue = p.toFloat()
                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        // Uses the same formatter as the large readout, so a selected chip's label
                        // matches the readout text.
                        Text(
                            text = SpeedFormatter.format(p.toFloat()),
                            color = if (selected) Color.White else EditorColors.amberAccent,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                }
            }

            // SlimSlider writes every drag value into the draft, and its range ends match the
            // slowest and fastest presets, 0.25 and 4.
            Spacer(Modifier.height(CinemaDimens.spacingLarge))

            // ── Fine-adjust slider — caps at x4 ([speed] not yet applied) ──
            SlimSlider(
                value = speed.floatValue,
                onValueChange = { speed.floatValue = it },
                valueRange = 0.25f..4f,
                progressColor = EditorColors.themeSurface,
                thumbColor = EditorColors.themeSurface,
            )

            Spacer(Modifier.height(CinemaDimens.spacingLarge))

            // ── Apply — commits [speed] to the segment ─────────────────────
            val applyInteraction = remember { MutableInteractionSource() }
            // Apply is always clickable. If the draft equals the segment's current speed, it still
            // calls setSegmentSpeed with that unchanged value and then closes.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(EditorColors.themeSurface)
                    .clickable(
                        interactionSource = applyInteraction,
                        indication = null,
                    ) {
                        // The draft is read before onDismiss runs.
                        val newSpeed = speed.floatValue
                        // This uses the platform View haptic with the CONFIRM constant, unlike the
                        // LongPress feedback on chips and Reset, so committing feels different
                        // from adjusting.
                        view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                        // The speed is committed before onDismiss runs, so the write is issued
                        // even if closing removes this composable and its draft state.
                        viewModel.setSegmentSpeed(segmentId, newSpeed)
                        onDismiss()
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.editor_speed_picker_apply),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }

            // Leaves a small gap under the Apply button, above the navigation bar inset that the
            // column already pads for.
            Spacer(Modifier.height(CinemaDimens.spacingMedium))
        }
    }
}
