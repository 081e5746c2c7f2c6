/*
 * Builds the two overlays shown in the video editor's drawing mode: a top bar with clear and done
 * buttons, and a bottom panel with a color swatch, a strip of tool icons, a slider and an undo
 * button. Neither composable holds the drawing state itself; the caller passes the current tool,
 * color and slider value, and user input goes back to the model through setDrawingColor,
 * setDrawingTool or action objects built from the model and a numeric code. The only local UI
 * state is whether the color picker is open. When reduce motion is on, the show and hide
 * animations snap instead of springing.
 */
package live.vync.features.editor.cinema.panels

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.features.editor.VideoEditorViewModel
import live.vync.features.editor.cinema.EditorColors
import live.vync.features.editor.cinema.pressScale
import live.vync.features.editor.cinema.rememberReduceMotion
import live.vync.features.editor.cinema.animation.EditorActionRunner
import live.vync.features.editor.cinema.animation.EditorValueAction
import live.vync.features.editor.cinema.animation.StateSetterAction
import live.vync.features.editor.components.DrawingColorPickerPanel
import live.vync.features.editor.components.SlimSlider
import live.vync.features.editor.models.DrawingTool
import modifiers.panelSurface

// Body drawable and optional tip drawable per tool; the tip is tinted with the current color.
private val toolIcons = listOf(
    DrawingTool.PEN to (R.drawable.ic_tool_pen_body to R.drawable.ic_tool_pen_tip),
    DrawingTool.PENCIL to (R.drawable.ic_tool_pencil_body to R.drawable.ic_tool_pencil_tip),
    DrawingTool.MARKER to (R.drawable.ic_tool_marker_body to R.drawable.ic_tool_marker_tip),
    DrawingTool.FOUNTAIN_PEN to (R.drawable.ic_tool_fountain_body to R.drawable.ic_tool_fountain_tip),
    DrawingTool.ERASER to (R.drawable.ic_tool_eraser to null)
)

/**
 * Shows the clear and done buttons in a row under the status bar, fading the whole row in and out
 * as visible changes. Each button passes an EditorActionRunner built from the model and its own
 * code straight to onClick, so the runner itself is the click callback.
 */
@Composable
fun DrawActionBar(model: VideoEditorViewModel, visible: Boolean, modifier: Modifier = Modifier) {
    val reduceMotion = rememberReduceMotion()
    // Both directions use the same spec: with reduce motion it is snap(), which jumps to the end
    // value at once; otherwise it is a spring with damping ratio 0.75 and stiffness 273.
    AnimatedVisibility(modifier = modifier,
        visible = visible,
        enter = fadeIn(
            animationSpec = if (reduceMotion) snap() else spring(0.75f, 273f),
            initialAlpha = 0f
        ),
        exit = fadeOut(
            animationSpec = if (reduceMotion) snap() else spring(0.75f, 273f),
            targetAlpha = 0f
        )
    ) {
        // statusBarsPadding keeps the buttons below the system status bar, and the extra padding
        // is added on top of that inset.
        Row(modifier = Modifier.statusBarsPadding().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The same interaction source drives pressScale and clickable, so the button
            // scales on press. indication is null, which makes the scale the only press feedback.
            val clearInteraction = remember { MutableInteractionSource() }
            // The clear button has its modifiers in this order: scale, size, circular clip, accent
            // background, then clickable. Because the clip comes before clickable, the touch
            // target is the clipped 44dp circle.
            Box(
                modifier = Modifier
                    .then(Modifier.pressScale(clearInteraction))
                    .size(44.dp)
                    .clip(CircleShape)
                    .background(EditorColors.blueAccent)
                    .clickable(
                        interactionSource = clearInteraction,
                        indication = null,
                        onClick = EditorActionRunner(model, 11)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The icon gets a fixed tint that does not follow the theme. The done button's
                // icon is tinted white instead.
                Image(painter = painterResource(id = R.drawable.ic_delete),
                    contentDescription = stringResource(R.string.editor_draw_clear),
                    modifier = Modifier.size(22.dp),
                    colorFilter = ColorFilter.tint(Color(0xFFE53935))
                )
            }

            // This second source is kept apart from the clear button's, so pressing one button
            // scales only that button.
            val doneInteraction = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .then(Modifier.pressScale(doneInteraction))
                    .size(44.dp)
                    .clip(CircleShape)
                    .background(EditorColors.themeSurface)
                    .clickable(
                        interactionSource = doneInteraction,
                        indication = null,
                        onClick = EditorActionRunner(model, 12)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Image(painter = painterResource(id = R.drawable.ic_check_single),
                    contentDescription = stringResource(R.string.editor_draw_done),
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(Color.White)
                )
            }
        }
    }
}

/**
 * Shows the bottom drawing panel, which slides up into view and fades in as visible changes. The
 * tool, color and sliderValue passed in are used only for display; every change goes out through
 * the model, so the panel updates only once the caller passes back new values.
 */
@Composable
fun DrawToolRow(model: VideoEditorViewModel, visible: Boolean, tool: DrawingTool, color: Color, sliderValue: Float, modifier: Modifier = Modifier) {
    val reduceMotion = rememberReduceMotion()
    // This label is attached to the swatch's click as its accessibility action label.
    val colorLabel = stringResource(R.string.editor_draw_color)
    // The slide lambda returns twice the content height, so the panel starts and ends two full
    // heights below its resting place. The fade and the slide share the same spring, or snap under
    // reduce motion.
    AnimatedVisibility(modifier = modifier,
        visible = visible,
        enter = fadeIn(
            animationSpec = if (reduceMotion) snap() else spring(0.75f, 273f),
            initialAlpha = 0f
        ) + slideInVertically(animationSpec = if (reduceMotion) snap() else spring(0.75f, 273f)) { it * 2 },
        exit = fadeOut(
            animationSpec = if (reduceMotion) snap() else spring(0.75f, 273f),
            targetAlpha = 0f
        ) + slideOutVertically(animationSpec = if (reduceMotion) snap() else spring(0.75f, 273f)) { it * 2 }
    ) {
            // The first padding is a margin outside the panel surface. The second padding, applied
            // after panelSurface, insets the content inside the rounded surface.
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .panelSurface(RoundedCornerShape(16.dp))
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                // This state is remembered inside the AnimatedVisibility content, so it is dropped
                // once the exit animation removes the content, and the picker starts closed the
                // next time the panel is shown.
                val showPicker = remember { mutableStateOf(false) }
                // When open, the picker sits above the tool strip and makes the column taller, so
                // the panel grows upward.
                if (showPicker.value) {
                    DrawingColorPickerPanel(
                        color,
                        { model.setDrawingColor(it) },
                        Modifier.fillMaxWidth().padding(bottom = 12.dp)
                    )
                }

                // The row is 120dp tall and its children are aligned to the bottom, so the 110dp
                // tool images leave 10dp of headroom. A tool lifted by 40dp is drawn partly above
                // the row's bounds, because offset moves only where it is drawn, not its layout
                // size.
                Row(
                    modifier = Modifier.fillMaxWidth().height(120.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // With weights 1 and 5, the swatch column gets one sixth of the row width and
                    // the tool strip gets five sixths.
                    Box(
                        modifier = Modifier.weight(1f).fillMaxHeight(),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        // Red is both the first and last stop, so the sweep gradient has no
                        // visible seam where it wraps around.
                        val rainbowColors = listOf(Color.Red, Color.Magenta, Color.Blue, Color.Cyan, Color.Green, Color.Yellow, Color.Red)
                        Box(
                            modifier = Modifier
                                .size(44.dp)
                                .background(Brush.sweepGradient(rainbowColors), CircleShape)
                                .padding(4.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // After the 4dp padding, this inner circle is 44 - 8 = 36dp, which
                            // leaves a 4dp rainbow ring showing around the current color. Tapping
                            // it runs a StateSetterAction on showPicker, built with code 6.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .fillMaxHeight()
                                    .clip(CircleShape)
                                    .background(color)
                                    .border(2.dp, Color.White, CircleShape)
                                    .clickable(onClickLabel = colorLabel, onClick = { StateSetterAction(showPicker, 6).invoke() })
                            )
                        }
                    }

                    // Tools appear left to right in toolIcons order, spaced evenly across the
                    // width, with their bottoms aligned.
                    Row(
                        modifier = Modifier.weight(5f).fillMaxHeight(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        toolIcons.forEach { (drawTool, icons) ->
                            val (bodyIcon, tipIcon) = icons
                            // Only the selected tool is raised by 40dp, and only while the picker
                            // is closed. Opening the picker animates it back down to 0 so that all
                            // tools line up.
                            val isSelected = tool == drawTool
                            // The selected tool is lifted while the color picker is closed.
                            val offsetY by androidx.compose.animation.core.animateDpAsState(
                                targetValue = if (isSelected && !showPicker.value) (-40).dp else 0.dp,
                                label = "tool_offset"
                            )
                            // All tools dim to 0.35 while the picker is open, and their clicks are
                            // disabled at the same time, so a tool cannot be changed mid-pick.
                            val alpha by androidx.compose.animation.core.animateFloatAsState(
                                targetValue = if (showPicker.value) 0.35f else 1f,
                                label = "tool_alpha"
                            )

                            // offsetY and alpha are delegated state read inside the offset and
                            // graphicsLayer lambdas. That means each animation frame re-reads them
                            // during placement and drawing, not during composition.
                            Box(
                                modifier = Modifier
                                    .offset { IntOffset(0, offsetY.roundToPx()) }
                                    .graphicsLayer { this.alpha = alpha }
                                    .clickable(
                                        onClick = { model.setDrawingTool(drawTool) },
                                        enabled = !showPicker.value
                                    ),
                                contentAlignment = Alignment.BottomCenter
                            ) {
                                // The body image uses the tool's name property as its description.
                                // The tip image is marked decorative, so each tool is announced
                                // only once.
                                Image(
                                    painter = painterResource(id = bodyIcon),
                                    contentDescription = drawTool.name,
                                    modifier = Modifier.height(110.dp).width(30.dp),
                                    contentScale = ContentScale.FillBounds
                                )
                                // The tip is drawn over the body in the same 110x30dp box with
                                // FillBounds, so the two images line up exactly and only the tip
                                // takes the current color. The eraser has a null tip, so it shows
                                // no color.
                                if (tipIcon != null) {
                                    Image(
                                        painter = painterResource(id = tipIcon),
                                        contentDescription = null,
                                        modifier = Modifier.height(110.dp).width(30.dp),
                                        contentScale = ContentScale.FillBounds,
                                        colorFilter = ColorFilter.tint(color)
                                    )
                                }
                            }
                        }
                    }
                }

                // The slider takes all the remaining width, and the undo button keeps a fixed 40dp
                // to its right with a 16dp gap.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The slider is bounded to 4 to 40. Each change creates an EditorValueAction
                    // from the model and code 3 and calls it with the new value; the thumb moves
                    // only when the caller passes back a new sliderValue.
                    SlimSlider(value = sliderValue, onValueChange = { EditorValueAction(model, 3).invoke(it) },
                        modifier = Modifier.weight(1f), valueRange = 4f..40f,
                        progressColor = EditorColors.themeSurface,
                        thumbColor = EditorColors.themeSurface)

                    // Like the top-bar buttons, undo scales on press instead of showing a ripple,
                    // and its onClick is an EditorActionRunner with code 10.
                    val undoInteraction = remember { MutableInteractionSource() }
                    Box(
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .then(Modifier.pressScale(undoInteraction))
                            .size(40.dp)
                            .clip(CircleShape)
                            .background(EditorColors.blueAccent)
                            .clickable(
                                interactionSource = undoInteraction,
                                indication = null,
                                onClick = EditorActionRunner(model, 10)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The undo icon uses the editor palette's white, while the done icon in
                        // the top bar uses Color.White directly.
                        Image(painter = painterResource(id = R.drawable.ic_undo),
                            contentDescription = stringResource(R.string.editor_draw_undo),
                            modifier = Modifier.size(20.dp),
                            colorFilter = ColorFilter.tint(EditorColors.white)
                        )
                    }
                }
            }

    }
}
