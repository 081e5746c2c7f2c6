/*
 * Builds the text-overlay editing panel of the cinema editor as Compose UI driven entirely by the
 * view model's state flow. TextPanel collects that state, finds the selected overlay by id, and
 * passes its values down to small private control composables. Those controls report user input
 * back through lambdas that call view model methods. The add, color and font controls always show,
 * and the layer list shows once at least one overlay exists. The style, stroke, shadow,
 * background, animation and time-window controls appear only while an overlay is selected, and the
 * sliders send live values on each move and a separate commit when the drag ends.
 */
package live.vync.features.editor.cinema.panels

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Animation
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import live.social.R
import live.vync.features.editor.VideoEditorViewModel
import live.vync.features.editor.cinema.CinemaDimens
import live.vync.features.editor.cinema.EditorColors
import live.vync.features.editor.cinema.animation.AnimationPresetPicker
import live.vync.features.editor.components.ColorPicker
import live.vync.features.editor.components.SlimSlider
import live.vync.features.editor.models.TextOverlay
import live.vync.features.editor.models.TextStyle

/**
 * Font choices as (label resource, family, index) triples. FontSelectorRow draws one chip per
 * entry in list order and passes the family and the third value to its select callback. Every
 * entry here carries 0 as that value.
 */
internal val fontOptions = listOf(
    Triple(R.string.editor_panel_font_default, FontFamily.Default, 0),
    Triple(R.string.editor_panel_font_serif, FontFamily.Serif, 0),
    Triple(R.string.editor_panel_font_sans, FontFamily.SansSerif, 0),
    Triple(R.string.editor_panel_font_mono, FontFamily.Monospace, 0),
    Triple(R.string.editor_panel_font_cursive, FontFamily.Cursive, 0),
)

/**
 * Holds no state of its own. Every value shown comes from uiState, and every edit is routed
 * through the view model, so the panel changes only when a new state is emitted.
 */
@Composable
fun TextPanel(viewModel: VideoEditorViewModel) {
    // collectAsState subscribes to the state flow, so each emitted state recomposes this panel
    // with the fresh value.
    val uiState by viewModel.state.collectAsState()
    // Null when nothing is selected or when selectedTextId matches no overlay, for example after
    // the selected layer is removed. If ids repeat, the first match in list order wins.
    val selectedOverlay = uiState.textOverlays.firstOrNull { it.id == uiState.selectedTextId }
    // Recomputed from the segment list on every recomposition and handed to the animation and
    // window controls below.
    val totalDurationMs = VideoEditorViewModel.totalDurationMs(uiState.segments)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = CinemaDimens.spacingLg),
        verticalArrangement = Arrangement.spacedBy(CinemaDimens.spacingMd),
    ) {
        // The panel does not add a row itself; the new layer appears only once the view model
        // emits a state that includes it.
        AddTextButton(onClick = { viewModel.addTextOverlay() })

        SectionLabel(stringResource(R.string.editor_panel_color))
        // With no selection the picker shows uiState.currentTextColor, and the callback passes a
        // null overlay. The view model therefore decides how a color picked with no selected layer
        // is applied.
        ColorPicker(
            selectedOverlay?.color ?: uiState.currentTextColor,
            { color -> viewModel.updateTextColor(selectedOverlay, color) },
        )

        SectionLabel(stringResource(R.string.editor_panel_font))
        // With no selection the font falls back to FontFamily.Default, but hasOverlay is false, so
        // no chip is highlighted. Picking one still calls updateTextFont with a null overlay.
        FontSelectorRow(
            currentFont = selectedOverlay?.fontFamily ?: FontFamily.Default,
            hasOverlay = selectedOverlay != null,
            onFontSelect = { family, fontIndex -> viewModel.updateTextFont(selectedOverlay, family, fontIndex) },
        )

        if (uiState.textOverlays.isNotEmpty()) {
            SectionLabel(stringResource(R.string.editor_panel_layers))
            // Layers are listed in the order of uiState.textOverlays. Each row's callbacks capture
            // that overlay's id, so select, delete and animate act on that row only.
            for (overlay in uiState.textOverlays) {
                TextOverlayRow(
                    overlay = overlay,
                    isSelected = overlay.id == uiState.selectedTextId,
                    onClick = { viewModel.selectTextOverlay(overlay.id) },
                    onDelete = { viewModel.removeTextOverlay(overlay.id) },
                    onAnimate = { viewModel.setAnimationTarget(overlay.id, false) },
                )
            }
        }

        // Inside this block selectedOverlay is smart-cast to non-null. Every callback captures the
        // overlay object from this recomposition, not a later one.
        if (selectedOverlay != null) {
            SectionLabel(stringResource(R.string.editor_mode_style))
            StyleRow(
                selected = selectedOverlay.style,
                onStyleSelect = { style -> viewModel.updateTextStyle(selectedOverlay, style) },
            )

            SectionLabel(stringResource(R.string.editor_panel_stroke))
            // Stroke, shadow and background sliders send each intermediate value to their update
            // methods. They call commitTextOverlayChanges only when the drag finishes, so the view
            // model sees many updates followed by one commit per gesture.
            StrokeControls(
                strokeColor = selectedOverlay.strokeColor,
                strokeWidth = selectedOverlay.strokeWidth,
                onStrokeColorChange = { color -> viewModel.updateStrokeColor(selectedOverlay, color) },
                onStrokeWidthChange = { width -> viewModel.updateStrokeWidth(selectedOverlay, width) },
                onDone = { viewModel.commitTextOverlayChanges() },
            )

            SectionLabel(stringResource(R.string.editor_panel_shadow))
            ShadowControls(
                shadowColor = selectedOverlay.shadowColor,
                shadowRadius = selectedOverlay.shadowRadius,
                onShadowColorChange = { color -> viewModel.updateShadowColor(selectedOverlay, color) },
                onShadowRadiusChange = { radius -> viewModel.updateShadowRadius(selectedOverlay, radius) },
                onDone = { viewModel.commitTextOverlayChanges() },
            )

            SectionLabel(stringResource(R.string.editor_background))
            BackgroundControls(
                bgColor = selectedOverlay.backgroundColor,
                bgAlpha = selectedOverlay.backgroundAlpha,
                onBgColorChange = { color -> viewModel.updateBackgroundColor(selectedOverlay, color) },
                onAlphaChange = { alpha -> viewModel.updateBackgroundAlpha(selectedOverlay, alpha) },
                onDone = { viewModel.commitTextOverlayChanges() },
            )

            SectionLabel(stringResource(R.string.editor_panel_animation))
            // Arguments are positional: the current animation, then the value remainingTime
            // derives from the overlay's start, end and the total duration. They are followed by
            // the set, clear, start-preview and stop-preview callbacks.
            AnimationPresetPicker(
                selectedOverlay.resolvedOverlayAnimation,
                remainingTime(selectedOverlay.startMs, selectedOverlay.endMs, totalDurationMs),
                { animation -> viewModel.updateTextOverlayAnimation(selectedOverlay, animation) },
                { viewModel.clearTextOverlayAnimation(selectedOverlay) },
                { viewModel.startAnimationPreview() },
                { viewModel.stopAnimationPreview() },
            )

            SectionLabel(stringResource(R.string.editor_overlay_window_label))
            // Passes the overlay's id, its window bounds and the total duration. It then passes a
            // callback taking the new start and end, and begin and end callbacks that bracket a
            // window drag.
            OverlayWindowBar(
                selectedOverlay.id,
                selectedOverlay.startMs,
                selectedOverlay.endMs,
                totalDurationMs,
                { startMs, endMs -> viewModel.updateTextOverlayWindow(selectedOverlay, startMs, endMs) },
                { viewModel.beginOverlayWindowDrag() },
                { viewModel.endOverlayWindowDrag() },
            )
        }
    }
}

/**
 * A chip counts as selected only when an overlay exists and its family equals the chip's family,
 * so the highlight follows the overlay's stored family.
 */
@Composable
private fun FontSelectorRow(
    currentFont: FontFamily,
    hasOverlay: Boolean,
    onFontSelect: (FontFamily, Int) -> Unit,
) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(CinemaDimens.spacingSm),
    ) {
        // Destructures each triple into label resource, family and index; the label is resolved
        // through stringResource on each composition.
        items(fontOptions) { (labelRes, font, fontIndex) ->
            val selected = hasOverlay && currentFont == font
            FilterChip(
                selected = selected,
                onClick = { onFontSelect(font, fontIndex) },
                label = { Text(stringResource(labelRes)) },
            )
        }
    }
}

/**
 * Eight-color list with Transparent first, kept internal so other code in the module can read it.
 */
internal val colorPalette = listOf(
    Color.Transparent, Color.Black,
    Color.White, Color.Red, Color.Yellow, Color.Green,
    Color.Blue, Color.Magenta,
)

/**
 * Shared by StrokeControls and ShadowControls, so editing this list changes the swatches in both
 * rows.
 */
internal val strokeColors = listOf(
    Color.Transparent, Color.Black, Color(0x80000000),
    Color.White, Color.Red, Color.Blue,
)

/**
 * Section headings drawn in the accent color, with vertical padding only, so they align with the
 * controls beneath them.
 */
@Composable
private fun SectionLabel(text: String) {
    Text(
        text, Modifier.padding(horizontal = 0.dp, vertical = CinemaDimens.spacingXs),
        color = EditorColors.redAccent, fontSize = 13.sp, fontWeight = FontWeight.Medium,
    )
}

/**
 * Background swatches, separate from strokeColors. Selection is matched by exact Color equality,
 * so a background set to a color not listed here leaves every swatch unselected.
 */
private val swatchColors = listOf(Color.Transparent, Color.Black, Color.White, Color(0xFF333333), Color.Red, Color.Blue, Color.Green, EditorColors.themeSurface)

/**
 * Taken once at file level, so StyleRow shows chips in enum declaration order, each labeled with
 * the raw enum name.
 */
private val textStyleEntries = TextStyle.entries

/**
 * Exactly one chip is selected: the entry equal to selected.
 */
@Composable
private fun StyleRow(selected: TextStyle, onStyleSelect: (TextStyle) -> Unit) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(CinemaDimens.spacingSm),
    ) {
        items(textStyleEntries) { s ->
            FilterChip(
                selected = s == selected,
                onClick = { onStyleSelect(s) },
                label = { Text(s.name) },
            )
        }
    }
}

/**
 * The swatch matching strokeColor by exact equality gets a 2dp themeSurface ring, and all others
 * get a 1dp white ring.
 */
@Composable
private fun StrokeControls(
    strokeColor: Color,
    strokeWidth: Float,
    onStrokeColorChange: (Color) -> Unit,
    onStrokeWidthChange: (Float) -> Unit,
    onDone: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(CinemaDimens.spacingSm), horizontalAlignment = Alignment.Start) {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(CinemaDimens.spacingSm)) {
            // clip comes before background and clickable, so the fill and the touch feedback stay
            // inside the circle rather than the 32dp square.
            items(strokeColors) { col ->
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(col)
                        .then(
                            if (strokeColor != col) Modifier.border(1.dp, EditorColors.white, CircleShape)
                            else Modifier.border(2.dp, EditorColors.themeSurface, CircleShape)
                        )
                        .clickable { onStrokeColorChange(col) },
                )
            }
        }
        // The label truncates toward zero, so a width of 3.9 reads as 3.
        Text(stringResource(R.string.editor_panel_stroke_width, strokeWidth.toInt()), color = EditorColors.white, fontSize = 13.sp)
        // Width runs from 0 to 10. onValueChange fires on every move and onDone fires once when
        // the slider is released.
        SlimSlider(
            value = strokeWidth, onValueChange = onStrokeWidthChange,
            valueRange = 0f..10f,
            onValueChangeFinished = onDone,
            progressColor = EditorColors.themeSurface,
            thumbColor = EditorColors.themeSurface,
        )
    }
}

/**
 * Same swatch layout as StrokeControls over the same strokeColors list, compared against
 * shadowColor instead.
 */
@Composable
private fun ShadowControls(
    shadowColor: Color,
    shadowRadius: Float,
    onShadowColorChange: (Color) -> Unit,
    onShadowRadiusChange: (Float) -> Unit,
    onDone: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(CinemaDimens.spacingSm), horizontalAlignment = Alignment.Start) {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(CinemaDimens.spacingSm)) {
            items(strokeColors) { col ->
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(col)
                        .then(
                            if (shadowColor != col) Modifier.border(1.dp, EditorColors.white, CircleShape)
                            else Modifier.border(2.dp, EditorColors.themeSurface, CircleShape)
                        )
                        .clickable { onShadowColorChange(col) },
                )
            }
        }
        // The blur label is also truncated, for example 12.7 reads as 12.
        Text(stringResource(R.string.editor_panel_shadow_blur, shadowRadius.toInt()), color = EditorColors.white, fontSize = 13.sp)
        // Radius runs from 0 to 20, twice the stroke range, with the same live-then-commit
        // pattern.
        SlimSlider(
            value = shadowRadius, onValueChange = onShadowRadiusChange,
            valueRange = 0f..20f,
            onValueChangeFinished = onDone,
            progressColor = EditorColors.themeSurface,
            thumbColor = EditorColors.themeSurface,
        )
    }
}

/**
 * Uses swatchColors rather than strokeColors, so its color choices differ from the stroke and
 * shadow rows.
 */
@Composable
private fun BackgroundControls(
    bgColor: Color,
    bgAlpha: Float,
    onBgColorChange: (Color) -> Unit,
    onAlphaChange: (Float) -> Unit,
    onDone: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(CinemaDimens.spacingSm), horizontalAlignment = Alignment.Start) {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(CinemaDimens.spacingSm)) {
            items(swatchColors) { col ->
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(col)
                        .then(
                            if (bgColor != col) Modifier.border(1.dp, EditorColors.white, CircleShape)
                            else Modifier.border(2.dp, EditorColors.themeSurface, CircleShape)
                        )
                        .clickable { onBgColorChange(col) },
                )
            }
        }
        // Alpha is shown as a whole percent: 0.456 becomes 45.6 and then 45.
        Text(
            stringResource(R.string.editor_panel_background_opacity, (bgAlpha * 100).toInt()),
            color = EditorColors.white, fontSize = 13.sp,
        )
        // Alpha is limited to 0 to 1, matching the fraction the label multiplies by 100.
        SlimSlider(
            value = bgAlpha, onValueChange = onAlphaChange,
            valueRange = 0f..1f,
            onValueChangeFinished = onDone,
            progressColor = EditorColors.themeSurface,
            thumbColor = EditorColors.themeSurface,
        )
    }
}

/**
 * One 48dp row per layer. Selection shows as a 1dp themeSurface border plus themeSurface semibold
 * text, and unselected rows get a zero-width transparent border.
 */
@Composable
private fun TextOverlayRow(
    overlay: TextOverlay,
    isSelected: Boolean,
    onClick: () -> Unit,
    onDelete: () -> Unit,
    onAnimate: () -> Unit,
) {
    // The row's clickable uses its own remembered interaction source with null indication, so
    // tapping to select shows no ripple.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(CinemaDimens.spacingSm))
            .background(EditorColors.blueAccent)
            .border(
                if (isSelected) 1.dp else 0.dp,
                if (isSelected) EditorColors.themeSurface else Color.Transparent,
                RoundedCornerShape(CinemaDimens.spacingSm),
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
            .padding(horizontal = CinemaDimens.spacingMd, vertical = 0.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label the leftover width, which keeps both icons at the right edge.
        // maxLines 1 keeps long text on a single line.
        Text(
            text = overlay.text,
            modifier = Modifier.weight(1f),
            color = if (isSelected) EditorColors.themeSurface else EditorColors.white,
            fontSize = 14.sp,
            fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
            maxLines = 1,
        )
        // Opens the layer's keyframe studio.
        Icon(
            imageVector = Icons.Default.Animation,
            contentDescription = stringResource(R.string.editor_keyframe_studio_open),
            modifier = Modifier
                .padding(end = CinemaDimens.spacingMd)
                .size(20.dp)
                .clickable(onClick = onAnimate),
            tint = EditorColors.white,
        )
        // Has its own clickable with no ripple, so a tap on it runs onDelete for this row's id
        // rather than the row's select action.
        Icon(
            imageVector = Icons.Default.Delete,
            contentDescription = "Delete text",
            modifier = Modifier
                .size(20.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDelete,
                ),
            tint = EditorColors.redAccent,
        )
    }
}

/**
 * Full-width 48dp button. The icon has a null content description because the text beside it
 * already names the action.
 */
@Composable
private fun AddTextButton(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(CinemaDimens.spacingMd))
            .background(EditorColors.themeSurface)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Color.White,
        )
        // Fixed gap between the icon and the label.
        Spacer(Modifier.size(CinemaDimens.spacingXs))
        Text(
            text = stringResource(R.string.editor_panel_add_text),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

