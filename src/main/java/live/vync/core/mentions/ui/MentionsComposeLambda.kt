/*
 * Bundles five untyped slots and an integer kind into one two-argument function, and invoke picks
 * a branch by kind. Most branches cast the slots back to their types and forward them, with p1 as
 * the Composer and p2 as the Int, to a composable content function. Kinds 4, 5 and 7 instead
 * handle an event directly: a horizontal timeline drag, a crop-handle drag and a saved edited
 * bitmap. The constructor used and the branch for that kind must agree on which slot holds which
 * value, or the casts in invoke throw ClassCastException.
 */
package live.vync.core.mentions.ui

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import live.vync.core.media.MediaFile
import live.vync.core.mentions.MentionsViewModel
import live.vync.features.cylara.models.RoomWrapUp
import live.vync.features.cylara.models.RoomWrapUpPayload
import live.vync.features.cylara.wrapup.roomWrapUpSheetContent
import live.vync.features.chat.components.InsightData
import live.vync.features.chat.components.insightCardContent
import live.vync.features.editor.cinema.animation.OverlayAnimationData
import live.vync.features.editor.cinema.animation.OverlayAnimationState2
import live.vync.features.editor.cinema.animation.animationPresetPickerContent
import live.vync.features.editor.components.CropHandle
import live.vync.features.editor.models.AspectRatio
import live.vync.features.home.video.SingleFeedPlayer
import live.vync.features.main.navigation.renderFeedPlayer
import live.vync.features.messaging.screens.chatSettingsContent
import live.vync.features.messaging.viewmodel.ChatSettingsViewModel
import live.vync.features.search.screens.searchGlobalContent
import live.vync.features.search.viewmodel.SearchGlobalState
import live.vync.features.video.bridge.PlayerHandoffBridge
import live.vync.features.widget.quickActionsWidgetContent
import androidx.navigation.NavHostController
import app.shortcut.a_2
import androidx.glance.unit.ColorProvider

/**
 * Each instance is fixed to one kind at construction, and every call to invoke runs that kind's
 * branch with the same captured slots.
 */
class MentionsComposeLambda : Function2<Any?, Any?, Any?> {

    /**
     * Values 0 to 9 select a named branch, and any other value, negative ones included, falls
     * through to the quick-actions widget branch.
     */
    @JvmField val kind: Int
    /**
     * Slot names do not fix a meaning; each kind assigns its own, for example kind 4 keeps the
     * total duration in second and the pointer scope in third.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val fifth: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?

    constructor(first: Any?, second: Any?, third: Any?, fifth: MutableState<*>, fourth: MutableState<*>, kind: Int) {
        // The fourth argument is stored in fifth and the fifth argument in fourth, so branches
        // that read fifth before fourth (kinds 3 and 8) pass them on in the order the caller gave
        // them.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fifth = fifth
        this.fourth = fourth
    }

    /**
     * Arguments land in the slots of the same name, in order.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Builds the kind 4 timeline-drag handler, whose branch reads the slots exactly as assigned
     * below.
     */
    constructor(
        isDragging: Ref.BooleanRef,
        scope: PointerInputScope,
        totalDuration: State<*>,
        accumulatedTimeMs: Ref.LongRef,
        currentTimeMs: MutableState<*>,
    ) {
        // Invoke's kind 4 branch reads duration from second and scope from third, matching these
        // assignments.
        this.kind = 4
        this.first = isDragging
        this.third = scope
        this.second = totalDuration
        this.fourth = accumulatedTimeMs
        this.fifth = currentTimeMs
    }

    /**
     * Builds the kind 7 handler; boxScope goes into second, which the kind 7 branch never reads.
     */
    constructor(
        context: Context,
        boxScope: BoxScopeInstance,
        mediaFiles: MutableState<*>,
        editIndex: Int?,
        editorState: MutableState<*>,
    ) {
        // Kind 7 receives the exported bitmap in p1. editIndex may be null here, in which case the
        // branch replaces no entry.
        this.kind = 7
        this.first = context
        this.second = boxScope
        this.fifth = mediaFiles
        this.third = editIndex
        this.fourth = editorState
    }

    constructor(
        viewModel: ChatSettingsViewModel,
        chatId: String,
        uiState: State<*>,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
    ) {
        // chatId sits in third and uiState in second, and branch 8 reads third before second, so
        // chatSettingsContent receives them in constructor order.
        this.kind = 8
        this.first = viewModel
        this.third = chatId
        this.second = uiState
        this.fifth = primaryState
        this.fourth = secondaryState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // Composable branches take the Composer from p1 and the Int from p2, so those two
            // arguments must be passed in that order.
            0 -> mentionsPopupContentImpl(
                first as Density,
                second as State<Any?>,
                third as MentionsViewModel,
                fourth as TextFieldState,
                fifth as MutableState<Any?>,
                p1 as Composer,
                p2 as Int,
            )
            1 -> roomWrapUpSheetContent(
                first as Modifier,
                second as RoomWrapUpPayload,
                third as RoomWrapUp,
                fourth as () -> Unit,
                fifth as () -> Unit,
                p1 as Composer,
                p2 as Int,
            )
            2 -> insightCardContent(
                first as InsightData,
                second as State<Any?>,
                third as State<Any?>,
                fourth as (Any?) -> Unit,
                fifth as HapticFeedback,
                p1 as Composer,
                p2 as Int,
            )
            // Reads fifth before fourth, which pairs with the primary constructor's swapped
            // storage.
            3 -> animationPresetPickerContent(
                first as (Any?) -> Unit,
                second as OverlayAnimationData,
                third as OverlayAnimationState2,
                fifth as MutableState<Any?>,
                fourth as MutableState<Any?>,
                p1 as Composer,
                p2 as Int,
            )
            // Converts a horizontal drag in pixels into a time offset in milliseconds. With width
            // 1000 px, duration 60000 ms and a 50 px drag: ratio 0.05, delta 3000 ms added to the
            // running position, then clamped to 0..60000.
            4 -> {
                val isDragging = first as Ref.BooleanRef
                val scope = third as PointerInputScope
                val totalDuration = second as State<Long>
                val accumulatedTimeMs = fourth as Ref.LongRef
                val currentTimeMs = fifth as MutableState<Long>
                val change = p1 as PointerInputChange
                val dragAmount = p2 as Float
                // Consumes the change so other pointer handlers see it as already used.
                change.consume()
                isDragging.element = true
                // The floor of 1 keeps a zero-width layout from dividing by zero.
                val ratio = dragAmount / scope.size.width.toFloat().coerceAtLeast(1f)
                val deltaMs = totalDuration.value.toFloat() * ratio
                // The running position lives in the LongRef across drag events. coerceIn throws if
                // totalDuration is negative, because the upper bound would then be below the lower
                // one.
                accumulatedTimeMs.element = (accumulatedTimeMs.element + deltaMs.roundToInt()).coerceIn(0L, totalDuration.value.toLong())
                // Publishing to MutableState lets composables reading currentTimeMs recompose with
                // the new position.
                currentTimeMs.value = accumulatedTimeMs.element
                Unit
            }
            // Crop-handle drag: moves one corner or the whole rect, clamps it to the image,
            // enforces a minimum size, then fits the aspect ratio. Only the change is consumed
            // when no rect or no handle is set.
            5 -> {
                val scope = first as PointerInputScope
                val aspectRatio = second as AspectRatio
                val onRectChange = third as (Rect) -> Unit
                val rect = fifth as MutableState<Rect?>
                val handle = fourth as MutableState<CropHandle?>
                val change = p1 as PointerInputChange
                val offset = p2 as Offset
                change.consume()
                if (rect.value != null && handle.value != null) {
                    val r = rect.value!!
                    val h = handle.value!!
                    // Bounds come from the pointer-input area's pixel size, so rect coordinates
                    // are in that same pixel space.
                    val imgW = scope.size.width.toFloat()
                    val imgH = scope.size.height.toFloat()
                    var left = r.left
                    var top = r.top
                    var right = r.right
                    var bottom = r.bottom

                    // Move the dragged handle (or the whole rect for CENTER)
                    when (h) {
                        CropHandle.TOP_LEFT -> { left += offset.x; top += offset.y }
                        CropHandle.TOP_RIGHT -> { right += offset.x; top += offset.y }
                        CropHandle.BOTTOM_LEFT -> { left += offset.x; bottom += offset.y }
                        CropHandle.BOTTOM_RIGHT -> { right += offset.x; bottom += offset.y }
                        CropHandle.CENTER -> { left += offset.x; top += offset.y; right += offset.x; bottom += offset.y }
                    }

                    // Keep the rect inside the image bounds
                    if (left < 0f) { val width = right - left; left = 0f; if (h == CropHandle.CENTER) right = width }
                    if (top < 0f) { val height = bottom - top; top = 0f; if (h == CropHandle.CENTER) bottom = height }
                    // For CENTER the rect is shifted back and keeps its size: with imgW 500 and a
                    // rect spanning 420..520, width 100 gives left 400 and right 500. Corner
                    // handles only clip the edge that crossed.
                    if (right > imgW) { val width = right - left; if (h == CropHandle.CENTER) left = imgW - width; right = imgW }
                    if (bottom > imgH) { val height = bottom - top; if (h == CropHandle.CENTER) top = imgH - height; bottom = imgH }

                    // The minimum is 100 px per side. Left-side handles pull left back from right,
                    // and all other handles, CENTER included, push the right or bottom edge out.
                    val minSize = 100f
                    if (right - left < minSize) { if (h == CropHandle.TOP_LEFT || h == CropHandle.BOTTOM_LEFT) left = right - minSize else right = left + minSize }
                    if (bottom - top < minSize) { if (h == CropHandle.TOP_LEFT || h == CropHandle.TOP_RIGHT) top = bottom - minSize else bottom = top + minSize }

                    // Enforce the selected aspect ratio by adjusting the dragged corner
                    var newLeft = left
                    // Height stays as it is and width is refit to height × ratio from the fixed
                    // opposite edge. Height changes only when the refit width would leave the
                    // image.
                    var newRight = right
                    if (!aspectRatio.isFreeform && h != CropHandle.CENTER) {
                        val targetRatio = aspectRatio.ratio
                        val height = bottom - top
                        // Exact float comparison, so any tiny mismatch still triggers the refit.
                        if ((right - left) / height != targetRatio) {
                            when (h) {
                                CropHandle.TOP_LEFT -> {
                                    // Example: height 200, ratio 1.5 gives width 300. With right
                                    // 250, newLeft is -50, clamped to 0, and top becomes bottom -
                                    // 250/1.5 ≈ bottom - 166.7.
                                    newLeft = right - height * targetRatio
                                    if (newLeft < 0f) { newLeft = 0f; top = bottom - (right - 0f) / targetRatio }
                                }
                                CropHandle.TOP_RIGHT -> {
                                    newRight = height * targetRatio + left
                                    // Example: left 300, imgW 500, height 200, ratio 1.5: newRight
                                    // is 600, so it is clamped to 500 and top becomes bottom -
                                    // 200/1.5 ≈ bottom - 133.3.
                                    if (newRight > imgW) { newRight = imgW; top = bottom - (imgW - left) / targetRatio }
                                }
                                CropHandle.BOTTOM_LEFT -> {
                                    newLeft = right - height * targetRatio
                                    if (newLeft < 0f) { newLeft = 0f; bottom = (right - 0f) / targetRatio + top }
                                }
                                CropHandle.BOTTOM_RIGHT -> {
                                    newRight = height * targetRatio + left
                                    if (newRight > imgW) { newRight = imgW; bottom = (imgW - left) / targetRatio + top }
                                }
                                CropHandle.CENTER -> {}
                            }
                        }
                    }

                    // The state is updated before the callback, so onRectChange sees a rect that
                    // matches the stored value.
                    val newRect = Rect(newLeft, top, newRight, bottom)
                    rect.value = newRect
                    onRectChange(newRect)
                }
                Unit
            }
            6 -> renderFeedPlayer(
                first as String,
                second as String,
                third as NavHostController,
                fourth as PlayerHandoffBridge,
                fifth as SingleFeedPlayer,
                p1 as Composer,
                p2 as Int,
            )
            // Writes the edited bitmap to the cache directory as a JPEG at quality 90, named with
            // the current time in ms. It then points the matching media entry at that file,
            // updating its size and pixel dimensions.
            7 -> {
                val context = first as Context
                val mediaFiles = fifth as MutableState<List<MediaFile>>
                val editIndex = third as Int?
                val editorState = fourth as MutableState<Any?>
                val exportedBitmap = p1 as Bitmap
                val tempFile = File(context.cacheDir, "chat_edit_${System.currentTimeMillis()}.jpg")
                // Any exception from opening, compressing or closing the stream makes getOrNull
                // return null, which leaves mediaFiles unchanged.
                runCatching {
                    FileOutputStream(tempFile).use { fos ->
                        exportedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                    }
                    // A file-scheme Uri for the temp file is the block's result and becomes
                    // exportUri.
                    Uri.fromFile(tempFile)
                }.getOrNull()?.let { exportUri ->
                    mediaFiles.value = mediaFiles.value.mapIndexed { index, mediaFile -> if (index == editIndex) mediaFile.copy(uri = exportUri, size = tempFile.length(), width = exportedBitmap.width, height = exportedBitmap.height) else mediaFile }
                }
                // Cleared whether or not the export succeeded, so the editor state ends empty
                // after every call.
                editorState.value = null
                Unit
            }
            8 -> chatSettingsContent(
                first as ChatSettingsViewModel,
                third as String,
                second as State<Any?>,
                fifth as MutableState<Any?>,
                fourth as MutableState<Any?>,
                p1 as Composer,
                p2 as Int,
            )
            // Kind 9 forwards to the global search content. Any kind outside 0 to 9 reaches the
            // widget branch below, which casts first, fourth and fifth to ColorProvider.
            9 -> searchGlobalContent(
                first as SearchGlobalState,
                second as (Any?) -> Unit,
                third as (Any?) -> Unit,
                fourth as (Any?, Any?) -> Unit,
                fifth as Map<Any?, Any?>,
                p1 as Composer,
                p2 as Int,
            )
            else -> quickActionsWidgetContent(
                first as ColorProvider,
                second as Context,
                third as a_2,
                fourth as ColorProvider,
                fifth as ColorProvider,
                p1 as Composer,
                p2 as Int,
            )
        }
    }
}
