/*
 * Holds the image editor's state and its list of colour filters, and records edits as undo/redo
 * history. Each edit follows the same path: `captureSnapshot` records the state before the change,
 * `uiState` is changed, and `commitSnapshot` adds that earlier state to `_history` only if the
 * state actually changed. Undo and redo hand the current snapshot to `EditHistory`, then restore
 * the snapshot it returns. Filter thumbnails are made from a copy of the original image scaled to
 * fit within 100 pixels and are written back into `_filters`. A segmentation mask of the original
 * image is computed when first needed and kept for later calls.
 */
package live.vync.features.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import imaging.LutApplier
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import live.vync.core.ml.SegmentationUtil
import live.vync.features.editor.models.EditHistory
import live.vync.features.editor.models.EditorSnapshot
import live.vync.features.editor.models.FilterModel
import live.vync.features.editor.models.FilterType
import live.vync.features.editor.models.ImageEditorConfig
import live.vync.features.editor.models.ImageEditorTab
import live.vync.features.editor.models.restore
import live.vync.features.editor.models.snapshot
import live.vync.features.editor.utils.CubeLutBitmaps

@HiltViewModel
class ImageEditorViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
) : ViewModel() {

    /**
     * `uiState` is the writable flow; `uiStateFlow` is a read-only view of the same flow.
     */
    val uiState = MutableStateFlow(ImageEditorState())
    val uiStateFlow: StateFlow<ImageEditorState> = uiState.asStateFlow()

    /**
     * Starts empty, is filled in `init`, and is replaced as a whole list once previews have been
     * generated.
     */
    internal val _filters = MutableStateFlow<List<FilterModel>>(emptyList())
    val filters: StateFlow<List<FilterModel>> = _filters.asStateFlow()

    /**
     * Once this is non-null, `getSegmentationMask` returns it without computing it again.
     */
    internal var segmentationMask: Bitmap? = null
    private var segmentationJob: Job? = null
    internal var generateRealTimePreviewsJob: Job? = null

    // Undo/redo: snapshot at gesture/edit start, one single history push at commit.
    internal val _history = MutableStateFlow(EditHistory<EditorSnapshot>())
    val history: StateFlow<EditHistory<EditorSnapshot>> = _history.asStateFlow()
    /**
     * The state from before the current gesture, or null when no gesture is in progress; commit,
     * undo and redo all clear it.
     */
    internal var activeSnapshot: EditorSnapshot? = null


    init {
        // Every `FilterType` except `CUSTOM`, in declaration order.
        val builtins = FilterType.values().filter { it != FilterType.CUSTOM }.map {
            FilterModel(it, it.label, it.lutResId)
        }
        // Custom `.cube` LUTs in assets, appended after the built-ins.
        val assetLut = try {
            // Display names come from file names, so `warm_film.cube` becomes "Warm film".
            context.assets.list("luts").orEmpty()
                .filter { it.endsWith(".cube") }
                .map {
                    FilterModel(
                        FilterType.CUSTOM,
                        it.removeSuffix(".cube").replace("_", " ")
                            .replaceFirstChar { c -> c.uppercase() },
                        lutPath = "luts/$it",
                    )
                }
        } catch (e: IOException) {
            // If listing the assets fails, only the built-in filters are offered.
            e.printStackTrace()
            emptyList()
        }
        _filters.value = builtins + assetLut
    }

    /** Capture the pre-change state; the first call of a gesture wins. */
    fun captureSnapshot() {
        // During a drag, only the first call stores a snapshot, so the commit at the end records
        // the state from before the drag.
        if (activeSnapshot == null) activeSnapshot = uiState.value.snapshot()
    }

    /** Push the in-flight snapshot to history if the gesture/edit actually changed state. */
    fun commitSnapshot() {
        val snap = activeSnapshot ?: return
        activeSnapshot = null
        // A gesture that ends in the same state as it started adds no history entry.
        if (snap != uiState.value.snapshot()) {
            _history.update { it.push(snap) }
        }
    }

    /** Apply a state transform as one undoable operation. */
    fun updateState(transform: (ImageEditorState) -> ImageEditorState) {
        // If a gesture is already in progress, its earlier snapshot is kept, and this commit also
        // ends that gesture.
        captureSnapshot()
        uiState.update(transform)
        commitSnapshot()
    }

    suspend fun getSegmentationMask(): Bitmap? {
        if (segmentationMask != null) return segmentationMask
        
        val img = uiState.value.originalImage ?: return null
        // If this returns null, `hasSubject` becomes false and the next call tries again.
        segmentationMask = SegmentationUtil.segmentSelfie(img)
        
        uiState.update { it.copy(hasSubject = segmentationMask != null) }
        return segmentationMask
    }

    /** Opens [bitmap] in the editor, with [config] applied when it is given. */
    suspend fun loadImage(bitmap: Bitmap, config: ImageEditorConfig?) = initializeImageEditor(this, bitmap, config)

    /** Steps back one edit; the state being left becomes redoable. Nothing happens at the bottom. */
    fun undo() = moveInHistory { history, present -> history.undo(present) }

    /** Steps forward one undone edit. Nothing happens at the top. */
    fun redo() = moveInHistory { history, present -> history.redo(present) }

    private inline fun moveInHistory(
        move: (EditHistory<EditorSnapshot>, EditorSnapshot) -> EditHistory.Step<EditorSnapshot>?,
    ) {
        // `move` returns null at either end of the history, and then nothing changes; the present
        // snapshot is passed in so the history can keep it for the opposite move.
        val step = move(_history.value, uiState.value.snapshot()) ?: return
        // Drops any pending gesture snapshot, so a later commit cannot push a state from before
        // the jump.
        activeSnapshot = null
        _history.value = step.history
        uiState.update { it.restore(step.state) }
    }

    fun setTab(tab: ImageEditorTab) {
        uiState.update { it.copy(selectedTab = tab) }
    }

    fun setPreviewVisible(visible: Boolean) {
        uiState.update { it.copy(previewVisible = visible) }
    }

    fun setBusy(busy: Boolean) {
        uiState.update { it.copy(showTextInput = busy) }
    }

    /**
     * Computes the segmentation mask for the current original image, then bumps
     * [ImageEditorState.maskVersion] on the main thread so mask-dependent overlays re-render.
     */
    suspend fun ensureMask() {
        getSegmentationMask()
        // Increasing the counter produces a new state value even when the cached mask did not
        // change.
        withContext(Dispatchers.Main) { uiState.update { it.copy(maskVersion = it.maskVersion + 1) } }
    }

    internal suspend fun generateFilterPreviews(scope: CoroutineScope, baseFilters: List<FilterModel>) {
        val img = uiState.value.originalImage ?: return
        val aspect = img.width.toFloat() / img.height.toFloat()
        // Keeps the longer side at 100: a 400x200 image gives 100x50 and a 200x400 image gives
        // 50x100, and neither side can fall below 1.
        val previewWidth = if (aspect > 1f) 100 else (100 * aspect).toInt().coerceAtLeast(1)
        val previewHeight = if (aspect > 1f) (100 / aspect).toInt().coerceAtLeast(1) else 100
        
        val smallBase = Bitmap.createScaledBitmap(img, previewWidth, previewHeight, false)
        
        val generated = baseFilters.map { filter ->
            try {
                // This `return` leaves the whole function, so `_filters` keeps its previous list.
                if (!scope.isActive) return

                if (filter.type == FilterType.ORIGINAL) {
                    // Gives the filter its own copy, so recycling `smallBase` later does not
                    // affect this thumbnail.
                    return@map filter.copy(previewBitmap = smallBase.copy(smallBase.config ?: Bitmap.Config.ARGB_8888, false))
                }
                
                // Built-in filters load their LUT from a resource id; custom filters parse the
                // `.cube` file from assets.
                val lut = if (filter.lutPath == null) {
                    BitmapFactory.decodeResource(context.resources, filter.lutResId)
                } else {
                    context.assets.open(filter.lutPath).use { CubeLutBitmaps.decodeCubeLut(it) }
                }
                
                if (lut == null) {
                    return@map filter.copy(previewBitmap = smallBase.copy(smallBase.config ?: Bitmap.Config.ARGB_8888, false))
                }

                val out = LutApplier.applyLut(smallBase, lut)
                // `out` is a separate bitmap, so the LUT can be freed straight away.
                if (!lut.isRecycled) lut.recycle()

                filter.copy(previewBitmap = out)
            } catch (e: Exception) {
                e.printStackTrace()
                // If a filter fails, it is kept without a preview and the other filters continue.
                filter // return without preview if it fails
            }
        }
        
        if (!smallBase.isRecycled) smallBase.recycle()
        // All previews are published together in one assignment.
        _filters.value = generated
    }

    private suspend fun autoAddSmartStickers(scope: CoroutineScope) {
    }
    
    suspend fun setBackgroundImage(uri: Uri) {
        try {
            val stream = context.contentResolver.openInputStream(uri)
            // An image that cannot be decoded is ignored without changing the state.
            val bitmap = BitmapFactory.decodeStream(stream)
            stream?.close()
            if (bitmap != null) {
                // Goes through `updateState`, so the new background is a single undoable step,
                // applied on the main thread.
                withContext(Dispatchers.Main) { updateState { it.withBackgroundChanged(bitmap) } }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
