/*
 * Shows a bottom sheet where the user picks an export destination and a quality tier, then passes
 * both choices to onExport. ExportOptionsSheet holds the two selections as remembered state. The
 * row composables read that state through their selected flags and change it through their onClick
 * lambdas. Nothing reaches the caller until the primary button is tapped, which calls onExport and
 * then onDismiss. A null resolution stands for exporting at the source height. DestinationRow and
 * QualityRow share the same card styling, and qualityLabel picks each tier's title.
 */
package live.vync.features.editor.cinema.panels

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Launch
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.outlined.Circle
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import live.social.R
import live.vync.features.editor.cinema.CinemaDimens
import live.vync.features.editor.cinema.EditorColors
import live.vync.features.editor.models.ExportResolution
import live.vync.features.editor.models.formatEstimatedSize

/**
 * Export options sheet — destination + quality-tier picker.
 *
 * Structure:
 *   1. Header — title + subtitle + close.
 *   2. **Destination** card group: "Use inside Vync" (default) or
 *      "Save to device".
 *   3. **Video Quality** card group: Original (source native res)
 *      followed by the resolutions available for the source height.
 *   4. Primary button shows the chosen destination.
 */
@Composable
fun ExportOptionsSheet(
    sourceHeight: Int,
    /** Duration in ms, used for the estimated-size labels.
     *  0 or less → labels show no size text. */
    durationMs: Long,
    onDismiss: () -> Unit,
    onExport: (ExportResolution?, ExportAction) -> Unit,
) {
    // Producible-resolution list for the source height.
    // "Original" (sourceHeight) is always shown.
    val availableResolutions = remember(sourceHeight) {
        // Keyed only on sourceHeight, so the list is rebuilt only when the source height changes.
        // durationMs is not a key, but the size labels below are computed again on every
        // composition, so a new duration still shows up.
        ExportResolution.getAvailableResolutions(sourceHeight)
    }

    // Both selections are held by remember inside the sheet's composition. Each time the sheet
    // enters composition, they start again from "Use inside Vync" and Original.
    var selectedAction by remember { mutableStateOf(ExportAction.USE_IN_VYNC) }
    // null == "Original" (export at source height).
    var selectedResolution by remember { mutableStateOf<ExportResolution?>(null) }
    // Captured once and shared by every row's onClick lambda, so each selection change gives the
    // same light tick.
    val haptic = LocalHapticFeedback.current
    // The host view is needed only by the sound cue fired when the export is committed.
    val view = LocalView.current

    // skipPartiallyExpanded = true opens the sheet fully expanded. onDismissRequest goes straight
    // to onDismiss without calling onExport, so swiping the sheet away or tapping outside it
    // throws away the current selections.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = EditorColors.blueAccent,
        contentColor = EditorColors.white,
    ) {
        // verticalScroll comes after the padding modifiers, so content scrolls inside the padded
        // area. navigationBarsPadding keeps the bottom button clear of the system navigation bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(
                    horizontal = CinemaDimens.sectionGap,
                    vertical = CinemaDimens.rowGap,
                )
                .verticalScroll(rememberScrollState()),
        ) {
            // Header — title (20sp) + subtitle (13sp, 0.6α).
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) gives the text column all the width the close button does not use,
                // which keeps the close button pinned to the right edge.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        stringResource(R.string.editor_export_options_title),
                        color = EditorColors.white,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Spacer(Modifier.height(2.dp))
                    Text(
                        stringResource(R.string.editor_export_options_subtitle),
                        color = Color.White.copy(alpha = 0.6f),
                        fontSize = 13.sp,
                    )
                }
                // The close target is 30dp with a 20dp icon inside. It calls onDismiss directly,
                // so closing here never exports.
                Box(
                    modifier = Modifier
                        .size(30.dp)
                        .clip(CircleShape)
                        .clickable(onClick = onDismiss),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        Icons.Filled.Close,
                        contentDescription = stringResource(R.string.editor_close),
                        tint = EditorColors.amberAccent,
                        modifier = Modifier.size(20.dp),
                    )
                }
            }

            // sectionGap separates the groups, while rowGap separates cards within a group.
            Spacer(Modifier.height(CinemaDimens.sectionGap))

            // ── Destination card group ──────────────────────────
            DestinationRow(
                icon = Icons.AutoMirrored.Filled.Launch,
                title = stringResource(R.string.editor_export_dest_use_in_vync),
                subtitle = stringResource(R.string.editor_export_dest_use_in_vync_desc),
                selected = selectedAction == ExportAction.USE_IN_VYNC,
                onClick = {
                    haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    selectedAction = ExportAction.USE_IN_VYNC
                },
            )
            Spacer(Modifier.height(CinemaDimens.rowGap))
            // The two destination rows are mutually exclusive because both compare against the
            // single selectedAction value. Tapping one selects it, and the other becomes
            // unselected on the next recomposition.
            DestinationRow(
                icon = Icons.Filled.Download,
                title = stringResource(R.string.editor_export_dest_save_to_device),
                subtitle = stringResource(R.string.editor_export_dest_save_to_device_desc),
                selected = selectedAction == ExportAction.SAVE_TO_DEVICE,
                onClick = {
                    haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    selectedAction = ExportAction.SAVE_TO_DEVICE
                },
            )

            // This starts the quality group. The Original row above the loop is the only way to
            // set selectedResolution back to null.
            Spacer(Modifier.height(CinemaDimens.sectionGap))

            // ── Video Quality card group ───────────────────────
            // "Original" row always first — export at the clip's
            // native height. Selected by default.
            QualityRow(
                title = stringResource(R.string.editor_ratio_original),
                resolutionLabel = "${sourceHeight}p",
                sizeLabel = null,
                is4K = false,
                isSelected = selectedResolution == null,
                onClick = {
                    haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    selectedResolution = null
                },
            )
            // Producible tiers for the source height.
            availableResolutions.forEach { resolution ->
                Spacer(Modifier.height(CinemaDimens.rowGap))
                // The size hint appears only for a positive duration. For durationMs = 0, subLabel
                // is null, and the row's second line reads just "720p" for the 720p tier. For a
                // positive duration, the formatted estimate gets a "~" prefix to mark it as
                // approximate.
                val subLabel = if (durationMs > 0L) {
                    "~" + formatEstimatedSize(resolution.estimatedSizeBytes(durationMs))
                } else null
                // is4K is true only for RES_2160P, which adds the badge. The title comes from
                // qualityLabel, which also special-cases that tier.
                QualityRow(
                    title = qualityLabel(resolution),
                    resolutionLabel = "${resolution.height}p",
                    sizeLabel = subLabel,
                    is4K = resolution == ExportResolution.RES_2160P,
                    isSelected = selectedResolution == resolution,
                    onClick = {
                        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                        selectedResolution = resolution
                    },
                )
            }

            Spacer(Modifier.height(CinemaDimens.sectionGap))

            // ── Primary CTA ─────────────────────────────────────
            // 16 dp rounded button labelled with the chosen destination.
            val primaryIcon = when (selectedAction) {
                // Both when expressions are exhaustive over ExportAction, so any new action needs
                // a branch here and in primaryLabel.
                ExportAction.USE_IN_VYNC -> Icons.AutoMirrored.Filled.Launch
                ExportAction.SAVE_TO_DEVICE -> Icons.Filled.Download
            }
            // The button reuses the destination rows' title strings, so its label always matches
            // the selected destination card.
            val primaryLabel = when (selectedAction) {
                ExportAction.USE_IN_VYNC -> stringResource(R.string.editor_export_dest_use_in_vync)
                ExportAction.SAVE_TO_DEVICE -> stringResource(
                    R.string.editor_export_dest_save_to_device,
                )
            }
            // The interaction source is remembered so it survives recomposition. Together with
            // indication = null, it removes the ripple from the button.
            val ctaInteraction = remember { MutableInteractionSource() }
            val ctaShape = RoundedCornerShape(16.dp)
            // On tap, the click plays the sound cue, then hands the current selections to
            // onExport, then closes the sheet. Calling onExport first means the caller gets the
            // choice before the sheet starts to leave.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .clip(ctaShape)
                    .background(EditorColors.themeSurface)
                    .clickable(
                        interactionSource = ctaInteraction,
                        indication = null,
                        onClick = {
                            // Navigation-tick sound cue on commit.
                            com.vyncnewv2.core.design.SystemSounds.navigation(view)
                            onExport(selectedResolution, selectedAction)
                            onDismiss()
                        },
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon has no content description because the label next to it already names
                // the action.
                Icon(
                    primaryIcon,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = Color.White,
                )
                Spacer(Modifier.width(CinemaDimens.rowGap))
                Text(
                    primaryLabel,
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }

            // This trailing gap keeps the button from sitting flush against the bottom inset.
            Spacer(Modifier.height(CinemaDimens.rowGap))
        }
    }
}

/**
 * Destination row — icon + title + subtitle + check indicator.
 * Selected rows get a subtle 8%-opacity accent fill.
 */
@Composable
private fun DestinationRow(
    icon: ImageVector,
    title: String,
    subtitle: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The shape is used by both clip and border, so the fill, the outline and the click ripple
    // share the same 12dp corners.
    val cornerShape = RoundedCornerShape(12.dp)
    // A selected card gets themeSurface at 8% alpha. An unselected card falls back to cyanAccent
    // rather than staying transparent.
    val fill = if (selected) EditorColors.themeSurface.copy(alpha = 0.08f)
               else EditorColors.cyanAccent
    // A selected card's outline is themeSurface at half opacity, which matches the icon tints
    // below.
    val stroke = if (selected) EditorColors.themeSurface.copy(alpha = 0.5f)
                 else EditorColors.whiteFaint
    // clip comes before background and clickable, so both stay inside the rounded shape. padding
    // comes last, so the whole card, including its 14dp inset, responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(cornerShape)
            .background(fill)
            .border(1.dp, stroke, cornerShape)
            .clickable(onClick = onClick)
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Destination icon — 17dp, accent tint when selected,
        // 0.6-α white otherwise.
        Icon(
            icon,
            contentDescription = null,
            tint = if (selected) EditorColors.themeSurface
                   else Color.White.copy(alpha = 0.6f),
            modifier = Modifier.size(17.dp),
        )
        // iconGap separates the icon from the text, which is tighter than the rowGap used between
        // cards.
        Spacer(Modifier.width(CinemaDimens.iconGap))
        // weight(1f) pushes the check indicator to the card's trailing edge, whatever the text
        // length.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                title,
                color = EditorColors.white,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // The subtitle has no line limit, so a long translation makes the card taller rather
            // than cutting off the text.
            Text(
                subtitle,
                color = Color.White.copy(alpha = 0.6f),
                fontSize = 12.sp,
            )
        }
        // Selection indicator — check in accent when selected,
        // faded white otherwise.
        Icon(
            Icons.Filled.CheckCircle,
            contentDescription = null,
            tint = if (selected) EditorColors.themeSurface
                   else Color.White.copy(alpha = 0.28f),
            modifier = Modifier.size(20.dp),
        )
    }
}

/**
 * Quality row — checkbox-style selector + resolution label + optional
 * 4K badge + size hint.
 */
@Composable
private fun QualityRow(
    title: String,
    resolutionLabel: String,
    sizeLabel: String?,
    is4K: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // The card styling repeats DestinationRow's exactly, so a change to one card style usually
    // needs the same change in the other.
    val cornerShape = RoundedCornerShape(12.dp)
    val fill = if (isSelected) EditorColors.themeSurface.copy(alpha = 0.08f)
               else EditorColors.cyanAccent
    val stroke = if (isSelected) EditorColors.themeSurface.copy(alpha = 0.5f)
                 else EditorColors.whiteFaint
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(cornerShape)
            .background(fill)
            .border(1.dp, stroke, cornerShape)
            .clickable(onClick = onClick)
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Selection indicator: solid check when selected, empty circle otherwise.
        Icon(
            if (isSelected) Icons.Filled.CheckCircle else Icons.Outlined.Circle,
            contentDescription = null,
            tint = if (isSelected) EditorColors.themeSurface
                   else Color.White.copy(alpha = 0.28f),
            modifier = Modifier.size(20.dp),
        )
        // The spacing matches DestinationRow, so titles in both groups line up at the same inset.
        Spacer(Modifier.width(CinemaDimens.iconGap))
        // weight(1f) lets the text column use the rest of the card's width.
        Column(modifier = Modifier.weight(1f)) {
            // The title and the optional 4K badge share one row, centred vertically so the 10sp
            // badge lines up with the 15sp title.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Unlike the destination cards, the quality title itself takes the accent colour
                // when selected.
                Text(
                    title,
                    color = if (isSelected) EditorColors.themeSurface else EditorColors.white,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // The badge is drawn only when is4K is true, and the 6dp spacer belongs with it,
                // so other tiers keep no trailing gap.
                if (is4K) {
                    Spacer(Modifier.width(6.dp))
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(EditorColors.themeSurface.copy(alpha = 0.12f))
                            .padding(horizontal = 6.dp, vertical = 1.dp),
                    ) {
                        Text(
                            stringResource(R.string.editor_export_resolution_4k_label),
                            color = EditorColors.themeSurface,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
            // Secondary line: resolution px · estimated size.
            Text(
                text = buildString {
                    // The line always starts with the resolution label. With sizeLabel null, the
                    // text is just "720p". With a size hint, it becomes the resolution, a bullet
                    // separator and the "~"-prefixed estimate.
                    append(resolutionLabel)
                    if (sizeLabel != null) {
                        append(" • ")
                        append(sizeLabel)
                    }
                },
                color = Color.White.copy(alpha = 0.6f),
                fontSize = 12.sp,
            )
        }
    }
}

/**
 * Resolution tier label for the picker: the 4K tier uses its string
 * resource, every other tier uses the resolution's own label.
 */
@androidx.compose.runtime.Composable
private fun qualityLabel(res: ExportResolution): String = when (res) {
    // This must run in composition because stringResource reads the current resources. Only
    // RES_2160P is mapped to a resource, and every other tier shows its own label field.
    ExportResolution.RES_2160P -> stringResource(R.string.editor_export_resolution_4k_label)
    else -> res.label
}
