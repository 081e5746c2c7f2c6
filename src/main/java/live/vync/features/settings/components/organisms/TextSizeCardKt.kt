/*
 * Renders a settings card where the user picks an AppTextSize from a discrete slider and sees a
 * live preview of the choice. TextSizeCard keeps the in-progress index in local state, so the
 * preview, step dots and size label follow a drag at once, while onTextSizeChange fires only when
 * the slider reports that the drag finished. Accessibility adjustments arrive through setProgress
 * and are debounced: each one restarts a 1.5 second coroutine that applies the latest index.
 * TextSizePreview multiplies the system font scale by the selected size's scale, StepDots draws
 * the step markers over the slider, and getTextSizeLabelRes maps each size to its label string.
 */
@file:JvmName("TextSizeCardKt")

package live.vync.features.settings.components.organisms

import android.content.res.Resources
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTextSize
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor
import live.vync.features.editor.components.SlimSlider
import app.settings.ui.SettingsCardDivider

val SliderSpacing = 16.dp

/**
 * Card for selecting the app-wide text size via a discrete slider.
 *
 * Displays a live preview of text at the selected size, then a slider with an
 * “A” label on each side and the current size name below. The new size is applied
 * when the user finishes dragging; accessibility adjustments are applied after a
 * short delay.
 *
 * @param textSize Currently selected text size (for display/initial position).
 * @param onTextSizeChange Called with the new size after the user has finished dragging (or tapping/selecting).
 * @param modifier Modifier for the card container.
 */
@Composable
fun TextSizeCard(
        textSize: AppTextSize,
        onTextSizeChange: (AppTextSize) -> Unit,
        modifier: Modifier = Modifier
) {
    val entries = AppTextSize.entries
    // Keyed on textSize, so a new value from the caller resets the position to its ordinal, while
    // local drags override it until then. The slider order is therefore the enum declaration
    // order.
    val selectedIndex = remember(textSize) { mutableIntStateOf(textSize.ordinal) }
    val scope = rememberCoroutineScope()
    // Holds the pending debounced accessibility job across recompositions, so each new setProgress
    // call can cancel the one before it.
    val pendingApplyJob = remember { mutableStateOf<Job?>(null) }
    // The delayed coroutine calls through this holder, so it reaches the newest callback rather
    // than the one captured when it was launched 1.5 seconds earlier.
    val currentOnTextSizeChange = rememberUpdatedState(onTextSizeChange)

    // Every label is resolved during composition because stringResource is composable and cannot
    // be called from inside the semantics block below.
    val labels = entries.map { stringResource(getTextSizeLabelRes(it)) }
    // Derived from the local index rather than textSize, so the preview and label change during a
    // drag, before anything is committed.
    val currentAppTextSize = entries[selectedIndex.intValue]
    val sizeLabel = stringResource(getTextSizeLabelRes(currentAppTextSize))

    Column(
            modifier =
                    modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(16.dp))
                            .background(MaterialTheme.colorScheme.surface)
                            .border(1.dp, LocalThemeColor.current, RoundedCornerShape(16.dp))
                            .padding(horizontal = 12.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        TextSizePreview(textSize = currentAppTextSize)
        Spacer(modifier = Modifier.height(12.dp))
        SettingsCardDivider()
        Spacer(modifier = Modifier.height(8.dp))
        val sliderDescription = stringResource(R.string.device_text_size_title)
        Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
        ) {
            // Converting 12.dp to sp divides by the font scale, so this "A" renders at a fixed
            // pixel size that ignores font scaling.
            Text(
                    text = "A",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = with(LocalDensity.current) { 12.dp.toSp() }
            )
            Spacer(modifier = Modifier.width(10.dp))
            val sliderThemeColor = AppColors.Accent
            // The slider reports floats, and rounding snaps them to the nearest step, so 2.6
            // becomes 3. Values outside the entries' indices are ignored, which keeps the entries
            // lookups in bounds.
            val onSelectionChangedCallback = remember(selectedIndex, entries) {
                { newIndex: Float ->
                    if (newIndex.roundToInt() in entries.indices) {
                        selectedIndex.intValue = newIndex.roundToInt()
                    }
                }
            }
            // Reports the entry at whatever index the last onValueChange stored. The remember key
            // includes onTextSizeChange, so the lambda is rebuilt when the caller passes a new
            // callback.
            val onSelectionFinishedCallback = remember(entries, onTextSizeChange, selectedIndex) {
                {
                    onTextSizeChange(entries[selectedIndex.intValue])
                }
            }
            Box(
                    modifier =
                            Modifier
                                    .weight(1f)
                                    .testTag("text_size_slider")
                                    .clearAndSetSemantics {
                                        contentDescription = sliderDescription
                                        // The lookup falls back to an empty description when the
                                        // index has no matching label.
                                        stateDescription = labels.getOrNull(selectedIndex.intValue) ?: ""
                                        // Treats the requested progress as an index and rounds it;
                                        // 3.4 becomes 3. Returning false for an out-of-range
                                        // target signals that the action was not performed and
                                        // leaves the selection unchanged.
                                        setProgress { targetValue ->
                                            val newIndex = targetValue.roundToInt()
                                            if (newIndex !in entries.indices) return@setProgress false
                                            selectedIndex.intValue = newIndex
                                            // Cancelling the previous job means only the last of
                                            // several quick adjustments reaches onTextSizeChange.
                                            pendingApplyJob.value?.cancel()
                                            pendingApplyJob.value = scope.launch {
                                                // Wait before applying so repeated adjustments settle first.
                                                delay(1500L)
                                                // Reads selectedIndex when the delay ends, not the
                                                // newIndex captured at launch, so any later change
                                                // made in the meantime wins.
                                                currentOnTextSizeChange.value(entries[selectedIndex.intValue])
                                            }
                                            true
                                        }
                                    },
                    contentAlignment = Alignment.TopStart
            ) {
                // The range runs from 0 to lastIndex, so each whole value is one entry; with five
                // sizes the range is 0f..4f.
                SlimSlider(
                        value = selectedIndex.intValue.toFloat(),
                        onValueChange = onSelectionChangedCallback,
                        onValueChangeFinished = onSelectionFinishedCallback,
                        valueRange = 0f..entries.lastIndex.toFloat(),
                        progressColor = sliderThemeColor,
                        trackColor =
                                MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.35f),
                        thumbColor = sliderThemeColor
                )
                // matchParentSize overlays the dots on the slider's area. Because they are
                // declared after the slider, they draw on top of it.
                StepDots(
                        stepCount = entries.size,
                        selectedIndex = selectedIndex.intValue,
                        modifier = Modifier.matchParentSize()
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                    text = "A",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = with(LocalDensity.current) { 20.dp.toSp() }
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        Text(
                text = sizeLabel,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = MaterialTheme.colorScheme.onSurface,
                style = AppTypography.labelMedium
        )
    }
}

@Composable
private fun TextSizePreview(textSize: AppTextSize) {
    val currentDensity = LocalDensity.current.density
    // The scale comes from the system-wide configuration, not from a context's configuration.
    val systemFontScale = Resources.getSystem().configuration.fontScale
    // For example, a system scale of 1.15 and a size scale of 1.2 give an effective font scale of
    // 1.38.
    val effectiveFontScale = systemFontScale * textSize.scale
    val previewDensity = Density(density = currentDensity, fontScale = effectiveFontScale)
    // Only the preview Text sees this density, so its sp-based style grows or shrinks while the
    // rest of the card stays unscaled.
    CompositionLocalProvider(LocalDensity provides previewDensity) {
        Text(
                text = stringResource(R.string.device_text_size_title),
                style = MaterialTheme.typography.bodyMedium
        )
    }
}

/** Draws one dot per slider step, highlighting the steps up to the selected one. */
@Composable
private fun StepDots(stepCount: Int, selectedIndex: Int, modifier: Modifier) {
    val activeColor = AppColors.Accent
    val inactiveColor = AppColors.AccentMuted
    Canvas(modifier = modifier) {
        // With fewer than two steps, the spacing below would divide by zero, so nothing is drawn.
        if (stepCount < 2) return@Canvas
        val dotRadius = 2.dp.toPx()
        // The dots are inset by one radius at each end so the outer circles fit inside the canvas.
        // Example: width 200px, radius 5px and 5 steps give (200 - 10) / 4 = 47.5, so the centers
        // sit at 5, 52.5, 100, 147.5 and 195.
        val stepWidth = (size.width - dotRadius * 2) / (stepCount - 1)
        for (index in 0 until stepCount) {
            drawCircle(
                    color = if (index <= selectedIndex) activeColor else inactiveColor,
                    radius = dotRadius,
                    center = Offset(dotRadius + stepWidth * index, center.y)
            )
        }
    }
}

/** Get the localized label resource ID for a text size. */
internal fun getTextSizeLabelRes(textSize: AppTextSize): Int {
    // The when is exhaustive over the enum, so a new AppTextSize value fails to compile until it
    // gets a label here.
    return when (textSize) {
        AppTextSize.VERY_SMALL -> R.string.device_text_size_very_small
        AppTextSize.SMALL -> R.string.device_text_size_small
        AppTextSize.NORMAL -> R.string.device_text_size_normal
        AppTextSize.MEDIUM -> R.string.device_text_size_medium
        AppTextSize.LARGE -> R.string.device_text_size_large
    }
}
