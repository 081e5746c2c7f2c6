/*
 * Builds the full-screen image editor in Compose: a preview box shows the bitmap through a view
 * that PreviewRenderer creates, with drawing, text, sticker and crop layers stacked on it, and
 * below it an options panel that changes with the selected tab, plus the tool and action bars.
 * Every edit flows into the view model's uiState, either through updateState or through direct
 * uiState.update calls, and gestures are usually bracketed by captureSnapshot and commitSnapshot.
 * The screen recomposes from the collected state, and the AndroidView update re-renders the
 * preview. Private view-model extensions at the end carry out the screen's gestures. On Save,
 * toConfig turns the final state into the config handed to onSave together with the exported
 * bitmap.
 */
package live.vync.features.editor

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaPickerConfig
import live.vync.core.theme.AppColors
import live.vync.features.editor.components.ColorPicker
import live.vync.features.editor.components.CropOverlay
import live.vync.features.editor.components.DraggableSticker
import live.vync.features.editor.components.DraggableText
import live.vync.features.editor.components.DrawingPath
import live.vync.features.editor.components.DrawingCanvas
import live.vync.features.editor.components.DrawingColorPickerPanel
import live.vync.features.editor.components.EditorActionBar
import live.vync.features.editor.components.EditorToolBar
import live.vync.features.editor.components.TextInputDialog
import live.vync.features.editor.models.AdjustmentTool
import live.vync.features.editor.models.AspectRatio
import live.vync.features.editor.models.BackgroundMode
import live.vync.features.editor.models.DrawingTool
import live.vync.features.editor.models.FilterModel
import live.vync.features.editor.models.ImageEditorConfig
import live.vync.features.editor.models.ImageEditorTab
import live.vync.features.editor.models.StickerOverlay
import live.vync.features.editor.models.TextOverlay
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Path
import live.vync.features.home.components.mediapicker.MediaPickerBottomSheet
import render.PreviewRenderer
import kotlin.math.abs

/**
 * Loads [bitmap] into the view model, then draws everything from the collected uiState. onSave
 * receives the renderer's export together with toConfig of the state at the moment Save was
 * tapped, and onBack goes straight to the action bar. The lint suppression covers reading
 * resources through LocalContext, because setFilter and export are both handed that context.
 */
@SuppressLint("LocalContextResourcesRead")
@Composable
fun ImageEditorScreen(
    bitmap: Bitmap,
    initialConfig: ImageEditorConfig? = null,
    onBack: () -> Unit,
    onSave: (Bitmap, ImageEditorConfig) -> Unit,
    viewModel: ImageEditorViewModel = hiltViewModel()
) {
    // uiState, history and filters are collected as Compose state, so any emission recomposes the
    // screen; history supplies only the undo and redo enabled flags.
    val uiState by viewModel.uiStateFlow.collectAsState()
    val history by viewModel.history.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current

    // The observer is registered with the current lifecycle owner and removed on dispose. A new
    // owner therefore gets a fresh registration, and the old lifecycle does not keep a reference
    // to the view model.
    DisposableEffect(lifecycleOwner) {
        val observer = ImageEditorLifecycleObserver(viewModel)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // The filter list drives the FILTER tab's row; the current selection is matched against it by
    // type and LUT path.
    val filters by viewModel.filters.collectAsState()
    val context = LocalContext.current

    // Keyed on the bitmap only: a different bitmap reloads with whatever initialConfig is current,
    // but a changed initialConfig with the same bitmap does not reload.
    LaunchedEffect(bitmap) {
        viewModel.loadImage(bitmap, initialConfig)
    }

    // One renderer survives recomposition. The filter set on it stays in force until the next
    // setFilter call, and the AndroidView update, the filter effect and the export all use this
    // same instance.
    val renderer = remember { PreviewRenderer() }
    val scope = rememberCoroutineScope()
    // Written by the AndroidView factory. The filter effect checks it for null, and the Save
    // handler passes it to export as it is, null or not.
    var previewView by remember { mutableStateOf<View?>(null) }

    // What the markup tab and drawing mode started from, for their Cancel buttons.
    var markupStart by remember { mutableStateOf<ImageEditorState?>(null) }
    // Strokes present when Draw was tapped, set in that button's click handler, so that drawing
    // mode's Cancel can put back exactly those.
    var drawingStart by remember { mutableStateOf(emptyList<DrawingPath>()) }
    // Keyed on the boolean, so the body runs only when the tab switches into or out of MARKUP.
    // Entering records the whole state once, and later edits made inside the tab do not overwrite
    // that record.
    LaunchedEffect(uiState.selectedTab == ImageEditorTab.MARKUP) {
        if (uiState.selectedTab == ImageEditorTab.MARKUP) markupStart = uiState
    }

    // Activity launching state
    val stickerPickerPending = remember { mutableStateOf(false) }
    var isActivityLaunchPending by stickerPickerPending
    // Opened by choosing the image background or by its choose-image link; the sheet's dismiss
    // callback closes it.
    var showMediaPicker by remember { mutableStateOf(false) }

    // Prepare the subject mask once a background mode is selected
    LaunchedEffect(uiState.backgroundMode) {
        // Runs each time the mode changes. Switching back to NONE asks for nothing, while
        // switching between two non-NONE modes calls ensureMask again.
        if (uiState.backgroundMode != BackgroundMode.NONE) {
            viewModel.ensureMask()
        }
    }

    // Changing the filter pushes its LUT into the renderer and redraws the preview. previewView is
    // still null before the AndroidView factory has run, and then only the renderer is updated.
    LaunchedEffect(uiState.selectedFilter, uiState.customLutPath) {
        // Uses the same arguments as the AndroidView update lambda, so a filter change shows in
        // the preview straight away once the view exists.
        renderer.setFilter(context, uiState.selectedFilter, uiState.customLutPath)
        val view = previewView
        val image = uiState.originalImage
        if (view != null && image != null) renderer.render(view, image, uiState, viewModel.segmentationMask)
    }

    // The clickable has a no-op handler and no indication, so it swallows taps on otherwise empty
    // areas and keeps them from reaching content beneath the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {}
            )
            .navigationBarsPadding()
    ) {
        // canvasSize is the measured size of the padded canvas box. imageViewSize is the fitted
        // image size computed from it, kept at this level so the crop overlay, which sits outside
        // the computing block, can use it.
        var canvasSize by remember { mutableStateOf(IntSize.Zero) }
        var imageViewSize by remember { mutableStateOf(IntSize.Zero) }

        // Canvas Area
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(Color.Black)
                .onSizeChanged { canvasSize = it },
            contentAlignment = Alignment.Center
        ) {
            val displayBitmap = uiState.originalImage
            // Nothing is laid out until an image exists and the box has been measured; the zero
            // checks also keep viewAspect from dividing by zero.
            if (displayBitmap != null && canvasSize.width > 0 && canvasSize.height > 0) {
                // Calculate fitted size
                val rotation = uiState.rotation
                // Width and height swap only when the whole-degree rotation is an odd multiple of
                // 90. For example, 90 gives 90 % 180 = 90, and -270 gives abs(-90) = 90. The
                // rotation slider's -45..45 range never reaches such a value.
                val aspect = if (abs(rotation.toInt() % 180) == 90) {
                    displayBitmap.height.toFloat() / displayBitmap.width
                } else {
                    displayBitmap.width.toFloat() / displayBitmap.height
                }
                val viewAspect = canvasSize.width.toFloat() / canvasSize.height

                // Letterboxes the image inside the canvas: an image wider than the box fills the
                // width, otherwise it fills the height. A 1000x1500 canvas (viewAspect 0.667) with
                // a 4000x3000 bitmap at rotation 0 has aspect 1.333, so the fit is 1000x750. At
                // rotation 90 the aspect is 0.75, still wider, giving 1000x1333. A 1000x500 canvas
                // (viewAspect 2) gives 666x500.
                val fitted = if (aspect > viewAspect) {
                    IntSize(canvasSize.width, (canvasSize.width / aspect).toInt())
                } else {
                    IntSize((canvasSize.height * aspect).toInt(), canvasSize.height)
                }
                // This writes state during composition. An unchanged size writes an equal IntSize,
                // which does not invalidate readers, so it does not keep triggering recomposition.
                imageViewSize = fitted

                // Converts the fitted pixels to dp at the current density so the inner box matches
                // them. Every layer inside is laid out in this box, so overlay coordinates are
                // relative to the image, not to the padded canvas.
                val sizeDp = with(LocalDensity.current) {
                    Modifier.size(
                        fitted.width.toDp(),
                        fitted.height.toDp()
                    )
                }
                Box(
                    modifier = sizeDp,
                    contentAlignment = Alignment.TopStart
                ) {
                    // factory runs once and publishes the created view to previewView. update
                    // re-runs whenever the state it reads changes, rendering the bitmap with the
                    // full uiState and the view model's segmentation mask.
                    AndroidView(
                        factory = { ctx -> renderer.createView(ctx).also { previewView = it } },
                        modifier = Modifier.fillMaxSize(),
                        update = { view -> renderer.render(view, displayBitmap, uiState, viewModel.segmentationMask) }
                    )

                    // Composed above the preview at the image's size. The isDrawing flag is passed
                    // in, and the three stroke callbacks feed startStroke, extendStroke and
                    // finishStroke below.
                    DrawingCanvas(
                        uiState.drawingPaths,
                        uiState.currentDrawingPath,
                        { x, y -> viewModel.startStroke(x, y) },
                        { x, y -> viewModel.extendStroke(x, y) },
                        { viewModel.finishStroke() },
                        uiState.isDrawing,
                        Modifier.fillMaxSize()
                    )

                    // One draggable per text overlay, sized against the fitted image. Tapping a
                    // text selects it and clears any sticker selection; the sticker handler does
                    // the reverse. The capture and commit callbacks bracket a drag or transform as
                    // a single snapshot pair.
                    for (overlay in uiState.textOverlays) {
                        DraggableText(
                            overlay,
                            overlay.id == uiState.selectedTextId,
                            fitted.width.toFloat(),
                            fitted.height.toFloat(),
                            { x, y -> viewModel.moveText(overlay, x, y) },
                            TextOverlayUpdater(viewModel, overlay, 1),
                            TextOverlayUpdater(viewModel, overlay, 0),
                            { viewModel.uiState.update { it.copy(selectedTextId = overlay.id, selectedStickerId = null) } },
                            { viewModel.updateState(OverlayRemover(overlay.id, 0)) },
                            { viewModel.captureSnapshot() },
                            { viewModel.commitSnapshot() }
                        )
                    }

                    // Stickers are composed after the texts, so they sit above them in the box.
                    // Delete goes through updateState with OverlayRemover, as it does for texts.
                    for (sticker in uiState.stickerOverlays) {
                        DraggableSticker(
                            sticker,
                            sticker.id == uiState.selectedStickerId,
                            fitted.width.toFloat(),
                            fitted.height.toFloat(),
                            { x, y -> viewModel.moveSticker(sticker, x / fitted.width, y / fitted.height) },
                            StickerOverlayUpdater(viewModel, sticker, 0),
                            StickerOverlayUpdater(viewModel, sticker, 1),
                            { viewModel.uiState.update { it.copy(selectedStickerId = sticker.id, selectedTextId = null) } },
                            { viewModel.updateState(OverlayRemover(sticker.id, 1)) },
                            { viewModel.captureSnapshot() },
                            { viewModel.commitSnapshot() }
                        )
                    }
                }
            }

            // Crop Overlay
            if (uiState.selectedTab == ImageEditorTab.RESIZE && imageViewSize.width > 0 && imageViewSize.height > 0) {
                // Shown only on the RESIZE tab once a fitted size exists. It is sized to the
                // fitted image and centred in the canvas box, where the image is also centred, so
                // crop coordinates line up with the picture.
                val density = LocalDensity.current
                val cropWidth = with(density) { imageViewSize.width.toDp() }
                val cropHeight = with(density) { imageViewSize.height.toDp() }
                // Crop drags write cropRect straight into uiState; the capture and commit
                // callbacks bracket each drag as one snapshot pair.
                CropOverlay(
                    uiState.selectedAspectRatio,
                    uiState.cropRect,
                    { rect -> viewModel.uiState.update { it.copy(cropRect = rect) } },
                    { viewModel.captureSnapshot() },
                    { viewModel.commitSnapshot() },
                    Modifier
                        .size(cropWidth, cropHeight)
                        .align(Alignment.Center)
                )
            }
        }

        // Tool Options Area
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Black)
        ) {
            // The options panel switches on the selected tab; any other value, including no tab at
            // all, shows nothing here.
            when (uiState.selectedTab) {
                ImageEditorTab.ADJUST -> {
                    // Slider for adjustment
                    val currentValue = when (uiState.selectedTool) {
                        AdjustmentTool.BRIGHTNESS -> uiState.brightness
                        AdjustmentTool.CONTRAST -> uiState.contrast
                        AdjustmentTool.SATURATION -> uiState.saturation
                        else -> 0f
                    }
                    // Dragging calls setAdjustment, which takes a snapshot on every change, and
                    // releasing commits. Brightness, contrast and saturation move within 0..2; any
                    // other tool shows 0 on a 0..1 track, and setAdjustment leaves the state
                    // unchanged for it.
                    Slider(
                        value = currentValue,
                        onValueChange = { viewModel.setAdjustment(uiState.selectedTool, it) },
                        onValueChangeFinished = { viewModel.commitSnapshot() },
                        valueRange = when (uiState.selectedTool) {
                            AdjustmentTool.BRIGHTNESS, AdjustmentTool.CONTRAST, AdjustmentTool.SATURATION -> 0f..2f
                            else -> 0f..1f
                        },
                        modifier = Modifier.padding(horizontal = 24.dp).height(40.dp),
                        colors = SliderDefaults.colors(
                            thumbColor = MaterialTheme.colorScheme.surface,
                            activeTrackColor = AppColors.Accent,
                            inactiveTrackColor = MaterialTheme.colorScheme.surfaceVariant
                        )
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    LazyRow(
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // Choosing a tool writes uiState directly, not through updateState, and
                        // takes no snapshot.
                        items(AdjustmentTool.entries) { tool ->
                            ToolItem(tool, tool == uiState.selectedTool) { viewModel.uiState.update { it.copy(selectedTool = tool) } }
                        }
                    }
                }
                ImageEditorTab.RESIZE -> {
                    Column(modifier = Modifier) {
                        LazyRow(
                            contentPadding = PaddingValues(horizontal = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(16.dp)
                        ) {
                            // A new ratio goes through updateState and clears cropRect, so no
                            // rectangle drawn for the old ratio survives the change.
                            items(AspectRatio.entries) { ratio ->
                                RatioItem(ratio, ratio == uiState.selectedAspectRatio) { viewModel.updateState { it.copy(selectedAspectRatio = ratio, cropRect = null) } }
                            }
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                        // Rotation is limited to -45..45 degrees here. Each change calls
                        // captureSnapshot before writing rotation straight to uiState, and release
                        // commits.
                        Slider(
                            value = uiState.rotation,
                            onValueChange = { value -> viewModel.captureSnapshot(); viewModel.uiState.update { it.copy(rotation = value) } },
                            onValueChangeFinished = { viewModel.commitSnapshot() },
                            valueRange = -45f..45f,
                            modifier = Modifier.padding(horizontal = 24.dp).height(40.dp),
                            colors = SliderDefaults.colors(
                                thumbColor = MaterialTheme.colorScheme.surface,
                                activeTrackColor = AppColors.Accent,
                                inactiveTrackColor = MaterialTheme.colorScheme.surfaceVariant
                            )
                        )
                    }
                }
                // The background modes rely on the subject mask that the effect near the top
                // requests whenever the mode is not NONE.
                ImageEditorTab.BACKGROUND -> {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 8.dp)
                    ) {
                        // The note appears only when hasSubject compares equal to false; the
                        // explicit comparison keeps a null value, where the type allows one, from
                        // showing it.
                        if (uiState.hasSubject == false) {
                            Text(
                                text = stringResource(R.string.editor_background_no_subject),
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                                color = Color.White.copy(alpha = 0.6f),
                                fontSize = 12.sp
                            )
                        }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 8.dp),
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Each mode chip goes through updateState. Picking IMAGE also opens
                            // the media sheet at once, while COLOR and BLUR show their controls
                            // below. Tapping the chip that is already selected still calls
                            // updateState with the same mode.
                            BackgroundOptionItem(
                                stringResource(R.string.editor_background_original),
                                uiState.backgroundMode == BackgroundMode.NONE
                            ) { viewModel.updateState { it.copy(backgroundMode = BackgroundMode.NONE) } }
                            BackgroundOptionItem(
                                stringResource(R.string.editor_background_color),
                                uiState.backgroundMode == BackgroundMode.COLOR
                            ) { viewModel.updateState { it.copy(backgroundMode = BackgroundMode.COLOR) } }
                            BackgroundOptionItem(
                                stringResource(R.string.editor_background_image),
                                uiState.backgroundMode == BackgroundMode.IMAGE
                            ) {
                                viewModel.updateState { it.copy(backgroundMode = BackgroundMode.IMAGE) }
                                showMediaPicker = true
                            }
                            BackgroundOptionItem(
                                stringResource(R.string.editor_background_blur),
                                uiState.backgroundMode == BackgroundMode.BLUR
                            ) { viewModel.updateState { it.copy(backgroundMode = BackgroundMode.BLUR) } }
                        }
                        // Mode-specific controls: COLOR shows a colour picker, IMAGE a link that
                        // reopens the sheet, BLUR a radius slider, and NONE shows nothing.
                        when (uiState.backgroundMode) {
                            BackgroundMode.COLOR -> {
                                ColorPicker(
                                    uiState.backgroundColor,
                                    { color -> viewModel.updateState { it.copy(backgroundColor = color) } },
                                    Modifier.fillMaxWidth()
                                )
                            }
                            BackgroundMode.IMAGE -> {
                                Text(
                                    text = stringResource(R.string.editor_background_choose_image),
                                    modifier = Modifier
                                        .padding(start = 16.dp, top = 8.dp)
                                        .clickable { showMediaPicker = true },
                                    color = AppColors.Accent,
                                    fontSize = 14.sp
                                )
                            }
                            BackgroundMode.BLUR -> {
                                // The thumb position is coerced into 2..24, so a stored radius
                                // outside that range, such as 0 or 30, shows at the nearest end (2
                                // or 24) until the slider is moved.
                                Slider(
                                    value = uiState.backgroundBlurRadius.coerceIn(2f, 24f),
                                    onValueChange = { value -> viewModel.captureSnapshot(); viewModel.uiState.update { it.copy(backgroundBlurRadius = value) } },
                                    onValueChangeFinished = { viewModel.commitSnapshot() },
                                    valueRange = 2f..24f,
                                    modifier = Modifier.padding(horizontal = 24.dp).height(40.dp),
                                    colors = SliderDefaults.colors(
                                        thumbColor = MaterialTheme.colorScheme.surface,
                                        activeTrackColor = AppColors.Accent,
                                        inactiveTrackColor = MaterialTheme.colorScheme.surfaceVariant
                                    )
                                )
                            }
                            else -> {}
                        }
                    }
                }
                ImageEditorTab.MARKUP -> {
                    // While drawing, the panel shows the colour swatch, the tool row and
                    // Cancel/Done for the drawing session. Otherwise it shows the Text, Sticker
                    // and Draw entries, with Cancel/Done for the whole tab.
                    if (uiState.isDrawing) {
                        // Remembered inside the drawing branch, so leaving drawing mode discards
                        // it and each new drawing session starts with the colour panel closed.
                        var showColorPanel by remember { mutableStateOf(false) }
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.Black.copy(alpha = 0.8f))
                        ) {
                            // Colour changes write currentDrawingColor directly; startStroke reads
                            // it when the next stroke begins, so an open stroke keeps its colour.
                            if (showColorPanel) {
                                DrawingColorPickerPanel(
                                    uiState.currentDrawingColor,
                                    { color -> viewModel.uiState.update { it.copy(currentDrawingColor = color) } },
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 12.dp)
                                )
                            }
                            // The weights 1, 5 and 0.5 split the row: the swatch takes 1/6.5 of
                            // the width, the tools 5/6.5, and the trailing spacer the rest.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(120.dp)
                                    .padding(horizontal = 16.dp),
                                verticalAlignment = Alignment.Bottom
                            ) {
                                Box(
                                    modifier = Modifier
                                        .weight(1f)
                                        .height(80.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // A sweep-gradient ring drawn around an inner circle filled
                                    // with the current drawing colour; tapping the inner circle
                                    // toggles the colour panel.
                                    Box(
                                        modifier = Modifier
                                            .size(44.dp)
                                            .background(
                                                Brush.sweepGradient(
                                                    listOf(
                                                        Color.Red,
                                                        Color.Magenta,
                                                        Color.Blue,
                                                        Color.Cyan,
                                                        Color.Green,
                                                        Color.Yellow,
                                                        Color.Red
                                                    )
                                                ),
                                                CircleShape
                                            )
                                            .padding(4.dp),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Box(
                                            modifier = Modifier
                                                .fillMaxSize()
                                                .clip(CircleShape)
                                                .background(uiState.currentDrawingColor)
                                                .border(2.dp, Color.White, CircleShape)
                                                .clickable { showColorPanel = !showColorPanel }
                                        )
                                    }
                                }
                                Row(
                                    modifier = Modifier
                                        .weight(5f)
                                        .fillMaxHeight(),
                                    horizontalArrangement = Arrangement.SpaceEvenly,
                                    verticalAlignment = Alignment.Bottom
                                ) {
                                    // Each tool pairs a body drawable with a tip drawable; the
                                    // eraser's tip is null, so only its body is drawn.
                                    val tools = listOf(
                                        DrawingTool.PEN to (R.drawable.ic_tool_pen_body to R.drawable.ic_tool_pen_tip),
                                        DrawingTool.PENCIL to (R.drawable.ic_tool_pencil_body to R.drawable.ic_tool_pencil_tip),
                                        DrawingTool.MARKER to (R.drawable.ic_tool_marker_body to R.drawable.ic_tool_marker_tip),
                                        DrawingTool.FOUNTAIN_PEN to (R.drawable.ic_tool_fountain_body to R.drawable.ic_tool_fountain_tip),
                                        DrawingTool.ERASER to (R.drawable.ic_tool_eraser to null)
                                    )
                                    for ((tool, icons) in tools) {
                                        val (bodyRes, tipRes) = icons
                                        // The selected tool is raised unless the color panel is open
                                        val toolOffset by animateDpAsState(
                                            targetValue = if (uiState.selectedDrawingTool == tool && !showColorPanel) (-40).dp else 0.dp,
                                            label = "tool_offset"
                                        )
                                        val toolAlpha by animateFloatAsState(
                                            targetValue = if (showColorPanel) 0.35f else 1f,
                                            label = "tool_alpha"
                                        )
                                        // While the colour panel is open, every tool is dimmed to
                                        // 0.35, none is raised and taps are disabled. Otherwise
                                        // the selected tool rises 40 dp. The offset lambda applies
                                        // the animated value during layout.
                                        Box(
                                            modifier = Modifier
                                                .offset { IntOffset(0, toolOffset.roundToPx()) }
                                                .graphicsLayer { alpha = toolAlpha }
                                                .clickable(enabled = !showColorPanel) { viewModel.uiState.update { it.copy(selectedDrawingTool = tool) } },
                                            contentAlignment = Alignment.BottomCenter
                                        ) {
                                            Image(
                                                painter = painterResource(bodyRes),
                                                contentDescription = tool.name,
                                                modifier = Modifier.height(110.dp).width(30.dp),
                                                contentScale = ContentScale.FillBounds
                                            )
                                            // The tip is drawn over the body, tinted with the
                                            // current drawing colour, so each tool shows the
                                            // colour it will draw with.
                                            if (tipRes != null) {
                                                Image(
                                                    painter = painterResource(tipRes),
                                                    contentDescription = null,
                                                    modifier = Modifier.height(110.dp).width(30.dp),
                                                    contentScale = ContentScale.FillBounds,
                                                    colorFilter = ColorFilter.tint(uiState.currentDrawingColor)
                                                )
                                            }
                                        }
                                    }
                                }
                                Spacer(modifier = Modifier.weight(0.5f))
                            }
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(64.dp)
                                    .padding(horizontal = 24.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Cancel restores the strokes saved when Draw was tapped, and Done
                                // keeps the new ones. Both leave drawing mode but stay on the
                                // markup tab.
                                Text(
                                    text = "Cancel",
                                    modifier = Modifier.clickable { viewModel.endDrawing(false, drawingStart) },
                                    color = Color(0xFFFFA500),
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Medium
                                )
                                Text(
                                    text = "Markup",
                                    color = Color.White,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold
                                )
                                Text(
                                    text = "Done",
                                    modifier = Modifier.clickable { viewModel.endDrawing(true, drawingStart) },
                                    color = Color(0xFFFFA500),
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    } else {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 8.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // With a text selected, the entry row is replaced by a colour picker
                            // showing that text's colour, falling back to currentTextColor if no
                            // overlay has the selected id. Picking a colour recolours the text and
                            // also becomes the colour for new text.
                            if (uiState.selectedTextId != null) {
                                ColorPicker(
                                    uiState.textOverlays.firstOrNull { it.id == uiState.selectedTextId }?.color ?: uiState.currentTextColor,
                                    { color -> uiState.selectedTextId?.let { id -> viewModel.updateTextColor(id, color) } },
                                    Modifier.fillMaxWidth()
                                )
                            } else {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = 8.dp),
                                    horizontalArrangement = Arrangement.SpaceEvenly
                                ) {
                                    // The Text entry calls setBusy(true). The text dialog further
                                    // down is shown from showTextInput, and its first callback
                                    // calls setBusy(false).
                                    Column(
                                        modifier = Modifier.clickable { viewModel.setBusy(true) },
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        Box(
                                            modifier = Modifier
                                                .size(56.dp)
                                                .clip(CircleShape)
                                                .background(MaterialTheme.colorScheme.surfaceVariant),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            Icon(
                                                painter = painterResource(R.drawable.ic_text),
                                                contentDescription = "Text",
                                                tint = MaterialTheme.colorScheme.onSurfaceVariant
                                            )
                                        }
                                        Spacer(modifier = Modifier.height(4.dp))
                                        Text(
                                            text = "Text",
                                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                                            fontSize = 12.sp
                                        )
                                    }
                                    // Only raises the pending flag; the block at the end of the
                                    // screen sees it and launches the sticker picker.
                                    Column(
                                        modifier = Modifier.clickable { isActivityLaunchPending = true },
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        Box(
                                            modifier = Modifier
                                                .size(56.dp)
                                                .clip(CircleShape)
                                                .background(MaterialTheme.colorScheme.surfaceVariant),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            Icon(
                                                painter = painterResource(R.drawable.ic_emoji),
                                                contentDescription = "Sticker",
                                                tint = MaterialTheme.colorScheme.onSurfaceVariant
                                            )
                                        }
                                        Spacer(modifier = Modifier.height(4.dp))
                                        Text(
                                            text = "Sticker",
                                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                                            fontSize = 12.sp
                                        )
                                    }
                                    // Copies the current strokes into drawingStart before entering
                                    // drawing mode, so Cancel rolls back only the strokes of this
                                    // session.
                                    Column(
                                        modifier = Modifier.clickable { drawingStart = uiState.drawingPaths; viewModel.startDrawing() },
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        Box(
                                            modifier = Modifier
                                                .size(56.dp)
                                                .clip(CircleShape)
                                                .background(MaterialTheme.colorScheme.surfaceVariant),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            Icon(
                                                painter = painterResource(R.drawable.ic_markup_pen),
                                                contentDescription = "Draw",
                                                tint = MaterialTheme.colorScheme.onSurfaceVariant
                                            )
                                        }
                                        Spacer(modifier = Modifier.height(4.dp))
                                        Text(
                                            text = "Draw",
                                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                                            fontSize = 12.sp
                                        )
                                    }
                                }
                            }
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(64.dp)
                                    .padding(horizontal = 24.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Cancel hands markupStart to endMarkup, which restores the text,
                                // stickers and strokes from when the tab opened; Done keeps them.
                                // Either way the tab closes and, since drawing is off here, the
                                // bottom bars reappear.
                                Text(
                                    text = "Cancel",
                                    modifier = Modifier.clickable { viewModel.endMarkup(false, markupStart) },
                                    color = Color(0xFFFFA500),
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Medium
                                )
                                Text(
                                    text = "Markup",
                                    color = Color.White,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold
                                )
                                Text(
                                    text = "Done",
                                    modifier = Modifier.clickable { viewModel.endMarkup(true, markupStart) },
                                    color = Color(0xFFFFA500),
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    }
                }
                ImageEditorTab.FILTER -> {
                    LazyRow(
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // A filter is marked selected only when both its type and its LUT path
                        // match, so entries that share a type but use different LUT files are told
                        // apart. Choosing one goes through updateState, and the filter effect
                        // above re-renders the preview.
                        items(filters) { filter ->
                            FilterItem(filter, filter.type == uiState.selectedFilter && filter.lutPath == uiState.customLutPath) {
                                viewModel.updateState { it.copy(selectedFilter = filter.type, customLutPath = filter.lutPath) }
                            }
                        }
                    }
                }
                else -> {}
            }
        }

        // Bottom Controls
        if (!uiState.isDrawing && uiState.selectedTab != ImageEditorTab.MARKUP) {
            // The tab bar and action bar are hidden while drawing and on the markup tab, whose own
            // Cancel/Done rows take their place.
            EditorToolBar(
                uiState.selectedTab,
                { viewModel.setTab(it) }
            )

            EditorActionBar(
                onBack,
                {
                    // The state is read once into snapshot, so the exported bitmap and the saved
                    // config describe the same edits even if uiState changes while export runs.
                    // The scope is tied to this composition and is cancelled when the screen
                    // leaves it.
                    scope.launch {
                        val snapshot = uiState
                        val exported = renderer.export(context, snapshot, previewView)
                        onSave(exported, snapshot.toConfig())
                    }
                },
                history.canUndo,
                history.canRedo,
                { viewModel.undo() },
                { viewModel.redo() }
            )
        }

        // Text Input Overlay
        if (uiState.showTextInput) {
            // The second callback adds the entered text in the current text colour; addText
            // ignores blank input and also closes the input.
            TextInputDialog(
                { viewModel.setBusy(false) },
                { text -> viewModel.addText(text, uiState.currentTextColor) }
            )
        }

        // Media Picker
        if (showMediaPicker) {
            // Only the first selected file is used, and an empty selection does nothing. The
            // background image is set on the IO dispatcher from the screen's scope.
            MediaPickerBottomSheet(
                config = MediaPickerConfig(false, 10, true, true, true),
                onDismiss = { showMediaPicker = false },
                onMediaSelected = { files: List<MediaFile> -> files.firstOrNull()?.let { scope.launch(Dispatchers.IO) { viewModel.setBackgroundImage(it.uri) } } }
            )
        }

        // The effect is keyed on Unit, so it runs once each time this block enters composition.
        // While the flag stays true it is not relaunched, and it can run again only after the flag
        // turns false and back to true.
        if (isActivityLaunchPending) {
            // The cast yields null when the context is not a FragmentActivity, and that null is
            // passed on to the picker call as it is.
            val activity = context as? FragmentActivity
            LaunchedEffect(Unit) {
                openGiphyStickerPicker(activity, viewModel, stickerPickerPending)
            }
        }
    }
}

/**
 * Adjustment tool tile with the icon and label from the tool's resources; the selected tool gets a
 * Secondary-coloured background behind the icon and a bold, Secondary-coloured label.
 */
@Composable
fun ToolItem(
    tool: AdjustmentTool,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(if (isSelected) AppColors.Secondary else Color.Transparent),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(tool.icon),
                contentDescription = stringResource(tool.labelResId),
                modifier = Modifier.size(24.dp),
                tint = if (isSelected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(tool.labelResId),
            fontSize = 12.sp,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
            color = if (isSelected) AppColors.Secondary else MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

/**
 * Pill-shaped chip for a background mode. When selected it gets a lighter shade, a 1 dp Secondary
 * border and a semi-bold Secondary label; otherwise a darker shade, no visible border and a grey
 * label.
 */
@Composable
fun BackgroundOptionItem(
    label: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(18.dp))
            .background(color = if (isSelected) Color(0xFF1E1E1E) else Color(0xFF111111))
            .border(
                width = if (isSelected) 1.dp else 0.dp,
                color = if (isSelected) AppColors.Secondary else Color.Transparent,
                shape = RoundedCornerShape(18.dp)
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = label,
            fontSize = 12.sp,
            fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
            color = if (isSelected) AppColors.Secondary else Color.Gray
        )
    }
}

/**
 * Filter tile: the preview bitmap cropped to fill 64 dp when there is one, otherwise the first
 * character of the name (nothing for an empty name). A 2 dp Secondary border and a bold label mark
 * the selected filter.
 */
@Composable
fun FilterItem(
    filter: FilterModel,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(64.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .border(
                    width = if (isSelected) 2.dp else 0.dp,
                    color = if (isSelected) AppColors.Secondary else Color.Transparent,
                    shape = RoundedCornerShape(8.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            if (filter.previewBitmap != null) {
                Image(
                    bitmap = filter.previewBitmap.asImageBitmap(),
                    contentDescription = filter.name,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            } else {
                Text(
                    text = filter.name.take(1),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = filter.name,
            fontSize = 12.sp,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
            color = if (isSelected) AppColors.Secondary else MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

/**
 * Aspect ratio tile laid out like ToolItem, but the icon and text come from the ratio's own icon
 * and label values rather than string resources.
 */
@Composable
fun RatioItem(
    ratio: AspectRatio,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(if (isSelected) AppColors.Secondary else Color.Transparent),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(ratio.icon),
                contentDescription = ratio.label,
                modifier = Modifier.size(24.dp),
                tint = if (isSelected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = ratio.label,
            fontSize = 12.sp,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
            color = if (isSelected) AppColors.Secondary else MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

// The edits the screen makes through the view model's state: a gesture captures the state it
// starts from and commits it as one undo step when it ends; a single tap commits at once.

/** Drags a text overlay to ([x], [y]), fractions of the image box. */
private fun ImageEditorViewModel.moveText(overlay: TextOverlay, x: Float, y: Float) =
    uiState.update { s -> s.copy(textOverlays = s.textOverlays.map { if (it.id == overlay.id) it.copy(x = x, y = y) else it }) }

/** Drags a sticker to ([x], [y]), fractions of the image box. */
private fun ImageEditorViewModel.moveSticker(sticker: StickerOverlay, x: Float, y: Float) =
    uiState.update { s -> s.copy(stickerOverlays = s.stickerOverlays.map { if (it.id == sticker.id) it.copy(x = x, y = y) else it }) }

/** Moves the selected adjustment slider; the slider's release commits the step. */
private fun ImageEditorViewModel.setAdjustment(tool: AdjustmentTool, value: Float) {
    // The snapshot is taken before the write, so the value from before the drag is what gets
    // captured.
    captureSnapshot()
    uiState.update {
        when (tool) {
            AdjustmentTool.BRIGHTNESS -> it.copy(brightness = value)
            AdjustmentTool.CONTRAST -> it.copy(contrast = value)
            AdjustmentTool.SATURATION -> it.copy(saturation = value)
            else -> it
        }
    }
}

/**
 * Starts a stroke at ([x], [y]) with the current tool, colour and width: the marker draws at half
 * opacity, the pencil at 0.7, and the eraser clears what is under it.
 */
private fun ImageEditorViewModel.startStroke(x: Float, y: Float) {
    // The state is read once, so tool, colour and width all come from the moment the stroke
    // starts. The eraser keeps alpha 1 and clears through BlendMode.Clear; every tool other than
    // the eraser draws with SrcOver.
    val state = uiState.value
    val alpha = when (state.selectedDrawingTool) {
        DrawingTool.MARKER -> 0.5f
        DrawingTool.PENCIL -> 0.7f
        else -> 1f
    }
    val blendMode = if (state.selectedDrawingTool == DrawingTool.ERASER) BlendMode.Clear else BlendMode.SrcOver
    // The snapshot is taken before the new path is written, so the undo step that finishStroke
    // commits starts from the drawing without this stroke.
    captureSnapshot()
    val path = Path().apply { moveTo(x, y) }
    uiState.update { it.copy(currentDrawingPath = DrawingPath(path, state.currentDrawingColor, state.currentStrokeWidth, alpha, blendMode)) }
}

/** Extends the stroke in progress; each move stores a new version so the canvas redraws. */
private fun ImageEditorViewModel.extendStroke(x: Float, y: Float) = uiState.update { state ->
    val current = state.currentDrawingPath ?: return@update state
    // lineTo changes the same Path object in place, so the copied state would otherwise hold an
    // identical reference; the version bump makes the new value differ from the previous one.
    current.path.lineTo(x, y)
    state.copy(currentDrawingPath = current.copy(version = current.version + 1))
}

/** Adds the stroke in progress to the drawing, as one undo step. */
private fun ImageEditorViewModel.finishStroke() {
    // With no stroke in progress this returns without committing. The stroke is appended before
    // commitSnapshot, so the committed step includes it.
    val current = uiState.value.currentDrawingPath ?: return
    uiState.update { it.copy(drawingPaths = it.drawingPaths + current, currentDrawingPath = null) }
    commitSnapshot()
}

/**
 * Enters drawing mode and clears both overlay selections, written directly to uiState rather than
 * through updateState.
 */
private fun ImageEditorViewModel.startDrawing() = uiState.update { it.copy(isDrawing = true, selectedTextId = null, selectedStickerId = null) }

/** Leaves drawing mode; without [keep], the strokes return to [before], as one undo step. */
private fun ImageEditorViewModel.endDrawing(keep: Boolean, before: List<DrawingPath>) {
    // Done only writes uiState directly, since each stroke was already committed by finishStroke.
    // Cancel goes through updateState with [before]. An unfinished stroke is dropped either way.
    if (keep) uiState.update { it.copy(isDrawing = false, currentDrawingPath = null) }
    else updateState { it.copy(isDrawing = false, currentDrawingPath = null, drawingPaths = before) }
}

/**
 * Leaves the markup tab; without [keep], its text, stickers and strokes return to what they were
 * when the tab opened ([before]), as one undo step.
 */
private fun ImageEditorViewModel.endMarkup(keep: Boolean, before: ImageEditorState?) {
    // A null [before] skips the restore even on Cancel. Selected text and sticker ids are not
    // restored, only the overlay lists and the strokes.
    if (!keep && before != null) {
        updateState {
            it.copy(textOverlays = before.textOverlays, stickerOverlays = before.stickerOverlays, drawingPaths = before.drawingPaths)
        }
    }
    // Always runs, outside updateState, whether or not anything was restored. With the tab set to
    // null, the bottom bars show again.
    uiState.update { it.copy(selectedTab = null, selectedTextId = null, selectedStickerId = null) }
}

/**
 * Recolours the overlay with [id] and makes [color] the default for new text, in one updateState;
 * an id with no match still changes the default.
 */
private fun ImageEditorViewModel.updateTextColor(id: String, color: Color) = updateState { s ->
    s.copy(currentTextColor = color, textOverlays = s.textOverlays.map { if (it.id == id) it.copy(color = color) else it })
}

/** Adds [text] in the middle of the image, selected, and closes the text input. */
private fun ImageEditorViewModel.addText(text: String, color: Color) {
    // Blank or whitespace-only text adds nothing and leaves the input open.
    if (text.isBlank()) return
    // The id is not passed here, so it comes from TextOverlay itself and is used at once as the
    // selection.
    val overlay = TextOverlay(text = text, x = 0.5f, y = 0.5f, color = color)
    updateState { it.copy(textOverlays = it.textOverlays + overlay, selectedTextId = overlay.id, showTextInput = false) }
}

/** The edits of [this] state as the config the editor can be opened with again. */
internal fun ImageEditorState.toConfig() = ImageEditorConfig(
    brightness = brightness,
    contrast = contrast,
    saturation = saturation,
    selectedFilter = selectedFilter,
    customLutPath = customLutPath,
    selectedAspectRatio = selectedAspectRatio,
    cropRect = cropRect,
    rotation = rotation,
    textOverlays = textOverlays,
    stickerOverlays = stickerOverlays,
    drawingPaths = drawingPaths,
    backgroundMode = backgroundMode,
    backgroundColor = backgroundColor,
    backgroundBlurRadius = backgroundBlurRadius,
)
