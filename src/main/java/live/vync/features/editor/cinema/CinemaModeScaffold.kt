/*
 * Lays out the cinema editor: a canvas pinned to the top whose height animates, a floating export
 * button at the top end, and a bottom deck holding the context toolbar and the mode bar. The deck
 * reports its measured height back into state, so the canvas shrinks by that amount while a
 * non-draw mode is active. Before the first measurement, an estimate built from toolbarWidth and
 * the fixed dimensions is used instead. Every transition takes its spec from buildTransitionSpec
 * with the reduce-motion flag.
 */
package live.vync.features.editor.cinema

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Scaffold with the canvas at the top. While a mode other than draw is active, the canvas
 * shrinks to leave room for the bottom tool deck. In draw mode the deck and the export
 * button are hidden.
 */
@Composable
fun CinemaModeScaffold(
    /** Active mode. `null` is Home/Main. */
    mode: CinemaTool?,
    onModeSelected: (CinemaTool?) -> Unit,
    onRestart: () -> Unit,
    onExport: () -> Unit,
    /** Width used by the parameter toolbar. */
    toolbarWidth: Dp = 360.dp,
    canvas: @Composable () -> Unit,
    modeContent: @Composable (CinemaTool) -> Unit,
    /** Optional undo/redo controls passed to the mode bar. */
    undoRedo: UndoRedoControls? = null,
) {
    // Only a non-null mode other than DRAW shrinks the canvas. With mode null (Home) the deck is
    // still shown, but the canvas keeps the full height and the deck sits over it.
    val hasMode = mode != null
    val draw = mode == CinemaTool.DRAW
    val reduceMotion = rememberReduceMotion()
    // The bottom navigation inset goes into the estimate because the measured deck includes
    // navigationBarsPadding.
    val navBottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

    BoxWithConstraints(modifier = Modifier.fillMaxSize().background(EditorColors.greenAccent)) {
        val density = LocalDensity.current
        // Measured height of the bottom tool deck. Until first measurement the estimate is used.
        var contentHeightRaw by remember { mutableIntStateOf(0) }
        // The estimate treats toolbarWidth as the toolbar's height, matching the maxHeight passed
        // to ContextToolbar below.
        val contentHeightEstimate = toolbarWidth + CinemaDimens.controlHeight +
            CinemaDimens.gap + CinemaDimens.pad + navBottom
        // A raw height of 0 means the deck has not been measured yet, so the estimate applies.
        // Otherwise the pixel height is converted to dp and pad is added.
        val contentHeightDp =
            if (contentHeightRaw > 0) with(density) { contentHeightRaw.toDp() } + CinemaDimens.pad
            else contentHeightEstimate
        // The deck takes at most 80% of the available height; the canvas gets the rest.
        val targetCanvasHeight = maxHeight - minOf(contentHeightDp, maxHeight * 0.8f)
        // For example, with maxHeight 800dp and a deck of 700dp, the deck is capped at 640dp and
        // the canvas animates to 160dp. With a 300dp deck, the canvas gets 500dp.
        val canvasHeight by animateDpAsState(
            targetValue = if (hasMode && !draw) targetCanvasHeight else maxHeight,
            animationSpec = buildTransitionSpec(reduceMotion),
            label = "canvasHeight",
        )

        // Canvas
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(canvasHeight)
                .align(Alignment.TopCenter),
        ) { canvas() }

        // Floating export button
        AnimatedVisibility(
            visible = !draw,
            enter = fadeIn(buildTransitionSpec(reduceMotion)),
            exit = fadeOut(buildTransitionSpec(reduceMotion)),
        ) {
            // The box fills the screen below the status bar only to position the button. The
            // button itself sits at the top end, inside gap and edgePad.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .padding(horizontal = CinemaDimens.gap, vertical = CinemaDimens.edgePad),
            ) {
                Box(modifier = Modifier.align(Alignment.TopEnd)) {
                    FloatingExportButton(onClick = onExport)
                }
            }
        }

        // Bottom tool deck: context toolbar and mode bar.
        AnimatedVisibility(
            visible = !draw,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = fadeIn(buildTransitionSpec(reduceMotion)) +
                slideInVertically(buildTransitionSpec(reduceMotion)) { it },
            exit = fadeOut(buildTransitionSpec(reduceMotion)) +
                slideOutVertically(buildTransitionSpec(reduceMotion)) { it },
        ) {
            // onSizeChanged writes contentHeightRaw, which retargets the canvas animation. While
            // the deck is hidden in draw mode, the last measured value stays in state.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .onSizeChanged { contentHeightRaw = it.height }
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Swiping down returns to Home by selecting null, and does nothing when no mode is
                // active.
                ContextToolbar(
                    visible = hasMode,
                    maxHeight = toolbarWidth,
                    onSwipeDown = { if (mode != null) onModeSelected(null) },
                ) {
                    // modeContent is only called with a non-null mode, so it never receives Home.
                    if (mode != null) modeContent(mode)
                }
                Box(modifier = Modifier.padding(horizontal = CinemaDimens.gap).padding(bottom = CinemaDimens.gap)) {
                    // The mode bar's back action restarts through onRestart rather than clearing
                    // the mode.
                    EditorModeBar(mode = mode, onModeSelected = onModeSelected, onBack = onRestart, undoRedo = undoRedo)
                }
            }
        }
    }
}
