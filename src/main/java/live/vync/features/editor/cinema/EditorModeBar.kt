/*
 * Composables for the editor's top chrome: a glass capsule rail and a separate floating export
 * button. EditorModeBar lays out a back button, optional undo/redo buttons, a divider and a
 * horizontally scrolling row of ModePill items. Each pill reports its bounds into a shared state
 * map, and the bounds of the current mode drive an animated highlight puck drawn behind the pills.
 * Taps go out through onModeSelected, and the caller passes the chosen tool back in as mode, so
 * the rail holds no selection of its own. The reduce-motion flag is read once and makes the puck
 * snap instead of spring.
 */
package live.vync.features.editor.cinema

import android.view.HapticFeedbackConstants
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Redo
import androidx.compose.material.icons.automirrored.filled.Undo
import androidx.compose.material.icons.filled.IosShare
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import glass.liquidGlass
import live.social.R

// HORIZONTAL PILL-RAIL: a selection puck slides between modes, and the active
// pill widens to reveal its label.
@Composable
internal fun EditorModeBar(
    mode: CinemaTool?,
    onModeSelected: (CinemaTool) -> Unit,
    onBack: () -> Unit,
    modes: List<CinemaTool> = CinemaTool.modes,
    undoRedo: UndoRedoControls? = null,
) {
    // Read once here and passed to the puck's animation spec and to every pill, so the whole rail
    // follows one setting.
    val reduceMotion = rememberReduceMotion()
    // The same source goes to pressScale and clickable, so the press effect follows this button's
    // own presses and no ripple is drawn.
    val chromeInteraction = remember { MutableInteractionSource() }
    // Compose haptics are used for undo, redo and mode taps; the back button gives none.
    val hapticView = LocalHapticFeedback.current

    // RoundedCornerShape(50) means 50 percent corners, which gives the rail fully round capsule
    // ends at any height.
    Row(
        modifier = Modifier
            .height(CinemaDimens.pillRowHeight)
            .liquidGlass(RoundedCornerShape(50))
            .padding(start = CinemaDimens.screenPadding, end = CinemaDimens.trailingPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 40 by 36 dp box is the touch target, larger than the 21 dp icon it centres.
        Box(
            modifier = Modifier
                .size(width = 40.dp, height = 36.dp)
                .pressScale(chromeInteraction)
                .clickable(
                    interactionSource = chromeInteraction,
                    indication = null,
                    onClick = onBack,
                ),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(R.string.back),
                modifier = Modifier.size(21.dp),
                tint = Color.White,
            )
        }

        // Undo/redo buttons are shown only when controls are provided; disabled ones are dimmed.
        if (undoRedo != null) {
            // The haptic fires before the callback. When canUndo is false, the clickable is
            // disabled, so neither the haptic nor onUndo runs.
            UndoRedoButton(
                icon = Icons.AutoMirrored.Filled.Undo,
                contentDescription = stringResource(R.string.editor_undo),
                enabled = undoRedo.canUndo,
                onClick = {
                    hapticView.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    undoRedo.onUndo()
                },
            )
            UndoRedoButton(
                icon = Icons.AutoMirrored.Filled.Redo,
                contentDescription = stringResource(R.string.editor_redo),
                enabled = undoRedo.canRedo,
                onClick = {
                    hapticView.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    undoRedo.onRedo()
                },
            )
        }

        // A 1 dp by 20 dp divider that separates the fixed buttons from the scrolling mode pills.
        Box(
            modifier = Modifier
                .width(1.dp)
                .height(20.dp)
                .background(EditorColors.whiteSubtle),
        )

        Spacer(Modifier.width(CinemaDimens.screenPadding))

        // The mode pills scroll horizontally when they overflow the rail.
        val railScroll = rememberScrollState()
        // weight(1f) gives this box only the width left after the buttons and divider, and
        // horizontalScroll lets the pill row inside measure wider than that.
        Box(
            modifier = Modifier
                .weight(1f)
                .horizontalScroll(railScroll),
        ) {
            // Sliding selection puck measured exactly to the active pill.
            val pillPositions = remember { mutableStateMapOf<CinemaTool, Rect>() }
            // The map is snapshot state, so a write from onGloballyPositioned recomposes this
            // block. It is remembered without keys, so entries for tools no longer in modes stay
            // but are never looked up.
            val density = LocalDensity.current
            // Null when no mode is selected or when the selected pill has not been laid out yet.
            // In that case no puck is drawn until the first layout pass fills the map.
            val activeRect = mode?.let { pillPositions[it] }
            if (activeRect != null) {
                // The 2 dp inset on each side matches ModePill's outer 2 dp padding, so the puck
                // covers only the clipped pill body. For example, at density 2 a pill at left 100
                // px and width 80 px becomes left 50 dp and width 40 dp, giving a puck offset of
                // 52 dp and a width of 36 dp.
                val targetOffset = with(density) { activeRect.left.toDp() } + 2.dp
                val targetWidth = with(density) { activeRect.width.toDp() } - 4.dp
                // Only the horizontal offset and the width are animated. Y and height jump
                // straight to the pill's values.
                val targetY = with(density) { activeRect.top.toDp() }
                val targetH = with(density) { activeRect.height.toDp() }
                // A damping ratio of 0.75 lets the spring overshoot slightly before it settles.
                // snap() moves the puck straight to the target.
                val spec: AnimationSpec<Dp> =
                    if (reduceMotion) snap() else spring(dampingRatio = 0.75f, stiffness = 273f)
                val pillOffset by animateDpAsState(targetOffset, spec, label = "modePillSelectionOffset")
                val pillWidth by animateDpAsState(targetWidth, spec, label = "modePillSelectionWidth")
                // The puck is declared before the Row, so it draws underneath the pills. Its
                // offset is read inside the absoluteOffset lambda, at placement time.
                Box(
                    modifier = Modifier
                        .absoluteOffset { IntOffset(pillOffset.roundToPx(), targetY.roundToPx()) }
                        .width(pillWidth)
                        .height(targetH)
                        .clip(RoundedCornerShape(50))
                        .background(EditorColors.themeSurface.copy(alpha = 0.18f)),
                )
            }
            // The Row sits at the Box's top start, so each pill's boundsInParent coordinates also
            // work as puck coordinates inside this Box.
            Row(verticalAlignment = Alignment.CenterVertically) {
                modes.forEach { m ->
                    ModePill(
                        mode = m,
                        selected = mode == m,
                        onClick = {
                            hapticView.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                            onModeSelected(m)
                        },
                        reduceMotion = reduceMotion,
                        modifier = Modifier.onGloballyPositioned { c ->
                            pillPositions[m] = c.boundsInParent()
                        },
                    )
                }
            }
        }
    }
}

/**
 * Padding of 12 dp when selected and 9 dp otherwise, together with the label shown only when
 * selected, changes the pill's width, and animateContentSize animates that change. The outer 2 dp
 * padding comes before clip and clickable, so the gaps between pills take no taps. The inner
 * padding comes after them, so it counts as touch area.
 */
@Composable
private fun ModePill(
    mode: CinemaTool,
    selected: Boolean,
    onClick: () -> Unit,
    reduceMotion: Boolean,
    modifier: Modifier = Modifier,
) {
    // Each pill has its own interaction source, so a press scales only that pill.
    val pillInteraction = remember { MutableInteractionSource() }
    Row(
        modifier = modifier
            .padding(horizontal = 2.dp)
            .clip(RoundedCornerShape(50))
            .pressScale(pillInteraction)
            .clickable(
                interactionSource = pillInteraction,
                indication = null,
                onClick = onClick,
            )
            .padding(
                horizontal = if (selected) 12.dp else 9.dp,
                vertical = 7.dp,
            )
            .animateContentSize(
                animationSpec = buildTransitionSpec(reduceMotion),
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon always carries the label text as its description, so the pill is still
        // announced when its visible label is hidden.
        Icon(
            imageVector = mode.icon,
            contentDescription = stringResource(mode.labelRes),
            modifier = Modifier.size(20.dp),
            tint = if (selected) EditorColors.themeSurface else Color.White,
        )
        // The { -it } offsets slide the label in from, and back out to, one full label width to
        // its left while it fades.
        AnimatedVisibility(
            visible = selected,
            enter = fadeIn(buildTransitionSpec(reduceMotion)) +
                slideInHorizontally(buildTransitionSpec(reduceMotion)) { -it },
            exit = fadeOut(buildTransitionSpec(reduceMotion)) +
                slideOutHorizontally(buildTransitionSpec(reduceMotion)) { -it },
        ) {
            // One line with ellipsis keeps a long label from pushing the pill taller.
            Text(
                text = stringResource(mode.labelRes),
                color = EditorColors.themeSurface,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(start = 5.dp),
            )
        }
    }
}

/**
 * The enabled flag goes to clickable, so a disabled button ignores taps. Its icon is shown at 30
 * percent alpha.
 */
@Composable
private fun UndoRedoButton(
    icon: ImageVector,
    contentDescription: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val interaction = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .size(36.dp)
            .pressScale(interaction)
            .clickable(interactionSource = interaction, indication = null, enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = contentDescription,
            modifier = Modifier.size(20.dp),
            tint = if (enabled) Color.White else Color.White.copy(alpha = 0.3f),
        )
    }
}

// ── Floating Export Button ──────────────────────────────────────
@Composable
internal fun FloatingExportButton(onClick: () -> Unit) {
    // Owned by this button alone, so its pressScale reacts only to its own presses.
    val chromeInteraction = remember { MutableInteractionSource() }
    // Haptics go through the platform View with KEYBOARD_TAP, not through Compose's
    // HapticFeedbackType as in the rail.
    val view = LocalView.current
    // shadow comes before clip, so the glow falls outside the clipped capsule. background comes
    // after clip, so it fills only the capsule. Padding comes last, inside clickable, so it is
    // part of the touch area.
    Row(
        modifier = Modifier
            .shadow(
                elevation = 8.dp,
                shape = RoundedCornerShape(50),
                ambientColor = EditorColors.themeSurface.copy(alpha = 0.3f),
                spotColor = EditorColors.themeSurface.copy(alpha = 0.3f),
            )
            .clip(RoundedCornerShape(50))
            .background(EditorColors.themeSurface)
            .pressScale(chromeInteraction)
            .clickable(
                interactionSource = chromeInteraction,
                indication = null,
                onClick = {
                    view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                    onClick()
                },
            )
            .padding(horizontal = CinemaDimens.containerPadding, vertical = 9.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The description is null because the Text beside it already gives the button's label.
        Icon(
            imageVector = Icons.Filled.IosShare,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = Color.White,
        )
        Text(
            text = stringResource(R.string.editor_export),
            color = Color.White,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
