/*
 * Builds the editor's framing panel: a multi-clip timeline, a scrolling row of aspect-ratio tiles,
 * a rotate card with 90° step buttons, a straightening slider and flip toggles, and a row of
 * background-colour swatches. TrimPanel reads one state value from the view model and hands plain
 * values down to private children. Every tap or drag goes back up through a lambda that calls a
 * view-model method, so none of the children keeps editor state of its own. The one call order the
 * panel sets up is for the slider: rememberSnapshot runs before each setCropRotation, and
 * commitPendingEdit runs when the drag finishes.
 */
@file:JvmName("TrimPanelKt")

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.RotateLeft
import androidx.compose.material.icons.automirrored.filled.RotateRight
import androidx.compose.material.icons.filled.AspectRatio
import androidx.compose.material.icons.filled.Flip
import androidx.compose.material.icons.filled.Rotate90DegreesCcw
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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt
import live.social.R
import live.vync.features.editor.VideoEditorViewModel
import live.vync.features.editor.cinema.CinemaDimens
import live.vync.features.editor.cinema.EditorColors
import live.vync.features.editor.components.SlimSlider
import live.vync.features.editor.models.AspectRatio

/**
 * Only the view model comes in. MultiClipTimeline gets the model itself, while every other section
 * gets fields read from state plus callbacks that forward to a single model method.
 */
@Composable
fun TrimPanel(model: VideoEditorViewModel) {
    // Collecting here means every change to the state recomposes the whole panel, so each child
    // receives fresh values from one snapshot.
    val state by model.state.collectAsState()

    // Sections are stacked 12dp apart, with extra bottom padding after the last section.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = CinemaDimens.spacingLg),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // ── Sistema de Timeline Profesional ──────────────────────
        MultiClipTimeline(model = model)

        // ── Panel de Resize con scroll horizontal de ratios ──────
        ControlSectionCard(
            title = stringResource(R.string.editor_resize_title),
            icon = Icons.Filled.AspectRatio,
        ) {
            // The tile whose ratio equals state.selectedAspectRatio is highlighted, and a tap
            // passes that ratio to setAspectRatio.
            AspectRatioRow(
                currentRatio = state.selectedAspectRatio,
                onRatioSelected = { model.setAspectRatio(it) },
            )
        }
        // ── Rotar ────────────────────────────────────────────────────────────────
        ControlSectionCard(
            title = stringResource(R.string.editor_rotate_title),
            icon = Icons.Filled.Rotate90DegreesCcw,
        ) {
            // rotation feeds only the degree label and cropRotation feeds only the slider. The 90°
            // buttons and the flips call the model directly, with no rememberSnapshot call before
            // them.
            RotateFlipCardContent(
                metaRotation = state.rotation,
                cropRotation = state.cropRotation,
                isFlippedH = state.isFlippedHorizontally,
                isFlippedV = state.isFlippedVertically,
                // One slider drag is one undo step.
                onCropRotationChange = { model.rememberSnapshot(); model.setCropRotation(it) },
                onCropRotationDone = { model.commitPendingEdit() },
                onRotate90Right = { model.rotate90Right() },
                onRotate90Left = { model.rotate90Left() },
                onFlipHorizontal = { model.toggleFlipHorizontal() },
                onFlipVertical = { model.toggleFlipVertical() },
            )
        }
        // ── Color de fondo ───────────────────────────────────────────────────────
        SectionLabel(stringResource(R.string.editor_background))
        // The selection is matched with ==, so if frameBackgroundColor holds a colour that is not
        // in the swatch list, no swatch shows as selected.
        BackgroundColorRow(
            selectedColor = state.frameBackgroundColor,
            onColorSelected = { model.setFrameBackgroundColor(it) },
        )
    }
}

// ── Selector horizontal de aspect ratio ──────────────────────────────────────

@Composable
private fun AspectRatioRow(
    currentRatio: AspectRatio,
    onRatioSelected: (AspectRatio) -> Unit,
) {
    // Zero horizontal content padding lines the first tile up with the card's inner edge, and the
    // row scrolls when the tiles are wider than the card.
    LazyRow(
        contentPadding = PaddingValues(horizontal = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(CinemaDimens.spacingMd),
    ) {
        // A tile is added for each AspectRatio entry, in declaration order. No key is given, so
        // items are tracked by position.
        items(AspectRatio.entries) { ratio ->
            AspectRatioItem(
                ratio = ratio,
                isSelected = ratio == currentRatio,
                onClick = { onRatioSelected(ratio) },
            )
        }
    }
}

/**
 * One ratio tile: a 48dp coloured square with the ratio's icon, and the label below it. A tap
 * fires a long-press haptic before calling onClick.
 */
@Composable
private fun AspectRatioItem(
    ratio: AspectRatio,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    val haptic = LocalHapticFeedback.current
    // The interaction source is remembered so it stays the same across recompositions. Because
    // indication is null there is no ripple, and the selection shows only through colour and font
    // weight.
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                onClick()
            },
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The corners are clipped before the background is drawn, so the accent or surface fill
        // follows the rounded shape.
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(CinemaDimens.spacingSm))
                .background(if (isSelected) EditorColors.accent else EditorColors.surface),
            contentAlignment = Alignment.Center,
        ) {
            // The label text also serves as the content description, so a screen reader reads the
            // same text that appears under the tile.
            Icon(
                painterResource(ratio.icon),
                contentDescription = ratio.label,
                modifier = Modifier.size(20.dp),
                tint = if (isSelected) Color.White else EditorColors.iconSecondary,
            )
        }
        // A small gap keeps the caption clear of the tile.
        Spacer(modifier = Modifier.height(CinemaDimens.spacingXs))
        Text(
            text = ratio.label,
            color = if (isSelected) Color.White else EditorColors.textSecondary,
            fontSize = 10.sp,
            fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal,
        )
    }
}

// ── Row de colores de fondo ──────────────────────────────────────────────────

@Composable
private fun BackgroundColorRow(
    selectedColor: Color,
    onColorSelected: (Color) -> Unit,
) {
    // The eleven swatches are rebuilt on each composition, and the last one follows
    // EditorColors.accent. When the accent swatch is selected, its border is drawn in the same
    // accent colour as its fill.
    val colors = listOf(
        Color.Black,
        Color(0xFF3A3A5C),
        Color(0xFF4A4A4A),
        Color(0xFF6A6A6A),
        Color(0xFF9A9A9A),
        Color.White,
        Color(0xFFDC143C),
        Color(0xFFFF6B6B),
        Color(0xFFFF8E8E),
        Color(0xFFFFB6C1),
        EditorColors.accent,
    )

    LazyRow(
        contentPadding = PaddingValues(horizontal = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(CinemaDimens.spacingMd),
    ) {
        // A selected swatch gets a 3dp accent border and the others get a 1dp surface border. This
        // clickable passes no interaction source or indication, so it uses the default click
        // feedback and fires no haptic, unlike the other taps in this panel.
        items(colors) { color ->
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(RoundedCornerShape(CinemaDimens.spacingMd))
                    .background(color)
                    .border(
                        width = if (selectedColor == color) 3.dp else 1.dp,
                        color = if (selectedColor == color) EditorColors.accent else EditorColors.surface,
                        shape = RoundedCornerShape(CinemaDimens.spacingMd),
                    )
                    .clickable { onColorSelected(color) },
            )
        }
    }
}

// ── Tarjeta combinada de rotación: presets + rectificación + flip ────────────
@Composable
private fun RotateFlipCardContent(
    metaRotation: Float,
    cropRotation: Float,
    isFlippedH: Boolean,
    isFlippedV: Boolean,

    onCropRotationChange: (Float) -> Unit,
    onCropRotationDone: () -> Unit,

    onRotate90Right: () -> Unit,
    onRotate90Left: () -> Unit,

    onFlipHorizontal: () -> Unit,
    onFlipVertical: () -> Unit,
) {
    // A single haptic handle is read here and shared by both flip icons.
    val haptic = LocalHapticFeedback.current

    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The preset row holds the left step, the degree label and the right step, spaced 48dp
        // apart.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(48.dp), verticalAlignment = Alignment.CenterVertically) {
            RotateStepButton(
                Icons.AutoMirrored.Filled.RotateLeft,
                stringResource(R.string.editor_panel_rotate_left),
                onRotate90Left,
            )
            // The rotation is rounded to the nearest whole degree, so 89.6 shows as "90°" and -0.4
            // shows as "0°". The fixed 80dp width keeps the buttons in place as the number of
            // digits changes.
            Text(
                "${metaRotation.roundToInt()}°",
                modifier = Modifier.width(80.dp),
                color = EditorColors.accent, fontSize = 24.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center,
            )
            RotateStepButton(
                Icons.AutoMirrored.Filled.RotateRight,
                stringResource(R.string.editor_panel_rotate_right),
                onRotate90Right,
            )
        }

        Spacer(modifier = Modifier.height(CinemaDimens.spacingMd))

        // The slider takes all the width left between the two 24dp flip icons through weight(1f),
        // and its value is limited to -45..45.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each flip icon needs its own remembered interaction source. They are created inside
            // the Row, so they stay tied to this composition.
            val interactionSource1 = remember { MutableInteractionSource() }
            // Flip horizontal
            Icon(
                imageVector = Icons.Filled.Flip,
                contentDescription = "Flip horizontal",
                modifier = Modifier.size(24.dp).clickable(
                    interactionSource = interactionSource1,
                    indication = null,
                    onClick = {
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        onFlipHorizontal()
                    },
                ),
                tint = if (isFlippedH) EditorColors.accent else EditorColors.textSecondary,
            )

            // Slider de rectificación ─────────────────────────────────
            SlimSlider(
                value = cropRotation,
                onValueChange = onCropRotationChange,
                onValueChangeFinished = onCropRotationDone,
                valueRange = -45f..45f,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = CinemaDimens.spacingMd),
                progressColor = EditorColors.accent,
                thumbColor = EditorColors.accent,
            )
            // The vertical toggle uses the same Flip vector as the horizontal one. Only its
            // content description and the isFlippedV tint tell the two apart.
            val interactionSource = remember { MutableInteractionSource() }
            // Flip vertical
            Icon(
                imageVector = Icons.Filled.Flip,
                contentDescription = "Flip vertical",
                modifier = Modifier.size(24.dp).clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        onFlipVertical()
                    },
                ),
                tint = if (isFlippedV) EditorColors.accent else EditorColors.textSecondary,
            )
        }
    }
}

/**
 * A 56dp rounded step button on a translucent white background. A tap gives a long-press haptic
 * and then calls onClick, with no ripple.
 */
@Composable
private fun RotateStepButton(
    icon: ImageVector,
    contentDescription: String,
    onClick: () -> Unit,
) {
    val haptic = LocalHapticFeedback.current
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .size(56.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White.copy(alpha = 0.1f))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    onClick()
                },
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The tint is always the accent colour, because a step button has no selected state.
        Icon(
            icon,
            contentDescription = contentDescription,
            modifier = Modifier.size(24.dp),
            tint = EditorColors.accent,
        )
    }
}

// ── Label de sección ─────────────────────────────────────────────────────────

@Composable
private fun SectionLabel(text: String) {
    // Used for the background heading, which sits as a plain label rather than inside a
    // ControlSectionCard like the resize and rotate sections.
    Text(
        text = text,
        modifier = Modifier.padding(top = CinemaDimens.spacingMd, bottom = CinemaDimens.spacingSm),
        color = EditorColors.textSecondary,
        fontSize = 12.sp,
    )
}
