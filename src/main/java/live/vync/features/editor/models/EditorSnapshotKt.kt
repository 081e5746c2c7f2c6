@file:JvmName("EditorSnapshotKt")

package live.vync.features.editor.models

import live.vync.features.editor.ImageEditorState

/**
 * Returns a snapshot of the current state.
 */
fun ImageEditorState.snapshot() = EditorSnapshot(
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
    backgroundMode = backgroundMode,
    backgroundColor = backgroundColor,
    backgroundBlurRadius = backgroundBlurRadius,
    backgroundImage = backgroundImage,
    drawingPaths = drawingPaths
)

/**
 * Restore editor state from an EditorSnapshot copy.
 * The current text, sticker and drawing selections are cleared.
 */
fun ImageEditorState.restore(snap: EditorSnapshot): ImageEditorState = this.copy(
    brightness = snap.brightness,
    contrast = snap.contrast,
    saturation = snap.saturation,
    selectedFilter = snap.selectedFilter,
    customLutPath = snap.customLutPath,
    selectedAspectRatio = snap.selectedAspectRatio,
    cropRect = snap.cropRect,
    rotation = snap.rotation,
    textOverlays = snap.textOverlays,
    selectedTextId = null,
    stickerOverlays = snap.stickerOverlays,
    selectedStickerId = null,
    backgroundMode = snap.backgroundMode,
    backgroundColor = snap.backgroundColor,
    backgroundBlurRadius = snap.backgroundBlurRadius,
    backgroundImage = snap.backgroundImage,
    drawingPaths = snap.drawingPaths,
    currentDrawingPath = null
)
