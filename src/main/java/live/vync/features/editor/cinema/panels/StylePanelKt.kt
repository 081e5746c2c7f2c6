/*
 * Draws the editor's style controls: one card with a scrolling row of filter thumbnails and one
 * card with a scrolling row of adjustment tools, topped by a slider for the tool that is selected.
 * StylePanel reads the view model's state and filter flows, works out each tile's selected flag
 * from them, and sends taps to handleEditorAction after a haptic tick. The slider appears only
 * while the selected tool is not AUTO; its value and range are picked per tool, and drags, drag
 * end and reset go to three separate model calls. The two private item composables only draw and
 * report clicks.
 */
@file:JvmName("StylePanelKt")

package live.vync.features.editor.cinema.panels

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoFilter
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import live.social.R
import live.vync.features.editor.VideoEditorViewModel
import live.vync.features.editor.cinema.CinemaDimens
import live.vync.features.editor.cinema.EditorColors
import live.vync.features.editor.models.AdjustmentTool
import live.vync.features.editor.models.FilterModel

/**
 * Sets the order of the tool row and which tools it offers; a tool missing from this list never
 * appears as a tile.
 */
val adjustmentTools = listOf(
    AdjustmentTool.AUTO,
    AdjustmentTool.BRIGHTNESS,
    AdjustmentTool.CONTRAST,
    AdjustmentTool.SATURATION,
    AdjustmentTool.EXPOSURE,
    AdjustmentTool.HIGHLIGHTS,
    AdjustmentTool.SHADOWS,
    AdjustmentTool.TEMP,
    AdjustmentTool.TINT,
    AdjustmentTool.SHARPNESS,
    AdjustmentTool.DEFINITION,
    AdjustmentTool.BRILLIANCE,
    AdjustmentTool.BLACK_POINT,
    AdjustmentTool.VIBRANCE,
    AdjustmentTool.NOISE_REDUCTION,
    AdjustmentTool.VIGNETTE
)

/**
 * Holds no local selection state: every highlight and slider value is recomputed from the view
 * model's flows on each recomposition.
 */
@Composable
fun StylePanel(model: VideoEditorViewModel) {
    // collectAsState recomposes the panel whenever a flow emits, and reading .value inside the
    // click lambdas gives the state at the moment of the tap.
    val editorState = model.state.collectAsState()
    val filtersState = model.filtersFlow.collectAsState()
    val feedback = LocalHapticFeedback.current
    
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Filters Section Card
        ControlSectionCard(
            title = stringResource(R.string.editor_filters_title),
            icon = Icons.Filled.PhotoFilter
        ) {
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 0.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // The row is indexed straight into the current filter list, so its length follows
                // the flow's latest emission.
                items(filtersState.value.size) { index ->
                    val filter = filtersState.value[index]
                    // A filter counts as selected only when both its type and its LUT path match
                    // the editor state, so two filters of the same type with different LUT files
                    // highlight separately.
                    StyleFilterItem(
                        model = filter,
                        selected = editorState.value.selectedFilter == filter.type && editorState.value.customLutPath == filter.lutPath,
                        onClick = { 
                            feedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                            model.handleEditorAction(filter)
                        }
                    )
                }
            }
        }

        // Adjustments Section Card
        ControlSectionCard(
            title = stringResource(R.string.editor_adjustments_title),
            icon = Icons.Filled.Tune
        ) {
            // SELECTED PARAM SLIDER
            if (editorState.value.selectedTool != AdjustmentTool.AUTO) {
                // Reading these here, inside the AUTO check, means they are only used while a
                // slider is being shown.
                val tool = editorState.value.selectedTool
                val adjustments = editorState.value.adjustmentState
                
                // Maps the tool to its field in adjustmentState; the else branch gives 0f for AUTO
                // or any tool not listed.
                val value = when (tool) {
                    AdjustmentTool.BRIGHTNESS -> adjustments.brightness
                    AdjustmentTool.CONTRAST -> adjustments.contrast
                    AdjustmentTool.SATURATION -> adjustments.saturation
                    AdjustmentTool.EXPOSURE -> adjustments.exposure
                    AdjustmentTool.BRILLIANCE -> adjustments.brilliance
                    AdjustmentTool.HIGHLIGHTS -> adjustments.highlights
                    AdjustmentTool.SHADOWS -> adjustments.shadows
                    AdjustmentTool.BLACK_POINT -> adjustments.blackPoint
                    AdjustmentTool.VIBRANCE -> adjustments.vibrance
                    AdjustmentTool.TEMP -> adjustments.temperature
                    AdjustmentTool.TINT -> adjustments.tint
                    AdjustmentTool.SHARPNESS -> adjustments.sharpness
                    AdjustmentTool.DEFINITION -> adjustments.definition
                    AdjustmentTool.NOISE_REDUCTION -> adjustments.noiseReduction
                    AdjustmentTool.VIGNETTE -> adjustments.vignette
                    else -> 0f
                }
                
                // BRIGHTNESS, CONTRAST and SATURATION run 0 to 2, EXPOSURE runs -2 to 2, and the
                // seven listed effects run 0 to 1. TEMP, TINT, BLACK_POINT and VIBRANCE fall to
                // else and run -1 to 1.
                val range = when(tool) {
                    AdjustmentTool.BRIGHTNESS, AdjustmentTool.CONTRAST, AdjustmentTool.SATURATION -> 0f..2f
                    AdjustmentTool.EXPOSURE -> -2f..2f
                    AdjustmentTool.BRILLIANCE, AdjustmentTool.HIGHLIGHTS, AdjustmentTool.SHADOWS, 
                    AdjustmentTool.SHARPNESS, AdjustmentTool.DEFINITION, AdjustmentTool.NOISE_REDUCTION, 
                    AdjustmentTool.VIGNETTE -> 0f..1f
                    else -> -1f..1f
                }
                
                // Passes a step of 0.1 for EXPOSURE and 0.05 for every other tool. The change
                // callback reads selectedTool from state at call time rather than using the
                // captured tool.
                PremiumSliderRow(
                    label = stringResource(tool.labelResId),
                    value = value,
                    valueRange = range,
                    step = if(tool == AdjustmentTool.EXPOSURE) 0.1f else 0.05f,
                    onValueChange = { 
                        model.updateAdjustment(editorState.value.selectedTool, it)
                    },
                    onDragFinished = {
                        model.onAdjustmentFinished()
                    },
                    onReset = {
                        model.resetSelectedAdjustment()
                    }
                )
                // Separates the slider from the tool row and is only added while the slider is
                // visible.
                Spacer(modifier = Modifier.height(CinemaDimens.sliderSpacing))
            }

            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 0.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Each tile compares itself with selectedTool, so the AUTO tile is highlighted
                // while the slider above is hidden.
                items(adjustmentTools.size) { index ->
                    StyleAdjustToolItem(
                        tool = adjustmentTools[index],
                        selected = editorState.value.selectedTool == adjustmentTools[index],
                        onClick = { 
                            feedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                            model.handleEditorAction(adjustmentTools[index])
                        }
                    )
                }
            }
        }
    }
}

/**
 * Draws one tool as a 48dp rounded tile holding a 20dp icon, with the tool's label below it. The
 * tile background, icon tint, label colour and label weight all switch on selected.
 */
@Composable
private fun StyleAdjustToolItem(
    tool: AdjustmentTool,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The remembered interaction source, together with a null indication, removes the ripple; the
    // haptic call in the caller is then the only tap feedback.
    Column(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The surface colour fills the tile only when it is selected, and the tile is transparent
        // otherwise.
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(
                    if (selected) EditorColors.themeSurface else Color.Transparent
                ),
            contentAlignment = Alignment.Center
        ) {
            // The label string doubles as the content description, so screen readers announce the
            // same text that is shown.
            Icon(
                painter = painterResource(tool.icon),
                contentDescription = stringResource(tool.labelResId),
                modifier = Modifier.size(20.dp),
                tint = if (selected) Color.White else EditorColors.amberAccent
            )
        }
        // Uses the same itemSpacing gap as the filter items, which keeps labels in both rows at a
        // matching distance from their tiles.
        Spacer(modifier = Modifier.height(CinemaDimens.itemSpacing))
        // A selected label turns white and bold.
        Text(
            text = stringResource(tool.labelResId),
            color = if (selected) EditorColors.white else EditorColors.redAccent,
            fontSize = 12.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
        )
    }
}

/**
 * Draws one filter as a 64dp rounded thumbnail with its name below it, and adds a 2dp border when
 * the filter is selected.
 */
@Composable
private fun StyleFilterItem(
    model: FilterModel,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The same size sets both the box and the image height, which keeps the thumbnail square.
    val itemSize = 64.dp
    val cornerRadius = 8.dp
    
    // The padding comes after clickable, so the tap area also takes in the padding.
    Column(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
            .padding(CinemaDimens.itemSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When a filter is not selected, both the border width and the border colour collapse to
        // nothing. The blue background only shows through when there is no bitmap.
        Box(
            modifier = Modifier
                .size(itemSize)
                .clip(RoundedCornerShape(cornerRadius))
                .background(EditorColors.blueAccent)
                .border(
                    if (selected) 2.dp else 0.dp,
                    if (selected) EditorColors.themeSurface else Color.Transparent,
                    RoundedCornerShape(cornerRadius)
                ),
            contentAlignment = Alignment.Center
        ) {
            // A preview bitmap, once present, replaces the letter placeholder on the next
            // recomposition.
            if (model.previewBitmap != null) {
                // Crop scaling fills the square thumbnail and trims any overflow, and the extra
                // clip keeps the image inside the rounded corners.
                Image(
                    bitmap = model.previewBitmap.asImageBitmap(),
                    contentDescription = model.name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(itemSize)
                        .clip(RoundedCornerShape(cornerRadius)),
                    contentScale = ContentScale.Crop
                )
            } else {
                // No preview yet: show the filter's first letter
                Text(
                    text = model.name.take(1),
                    color = EditorColors.white,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        // Gives the filter name below the thumbnail the same itemSpacing gap that the tool labels
        // use.
        Spacer(modifier = Modifier.height(CinemaDimens.itemSpacing))
        // A selected filter name takes the border colour and bold weight, which ties it to the
        // outlined thumbnail.
        Text(
            text = model.name,
            color = if (selected) EditorColors.themeSurface else EditorColors.redAccent,
            fontSize = 12.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
        )
    }
}
