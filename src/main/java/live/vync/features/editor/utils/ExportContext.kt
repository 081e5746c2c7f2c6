/*
 * Turns a video editor state into an H.264 MP4 through Media3 Transformer, and also supplies the
 * preview effect chain. exportVideo plans transitions with TransitionTimeline, sizes the output
 * with computeOutputSize and builds one clip sequence. When the plan requires composition, it
 * first pre-renders overlapping transitions with VideoExporter. It then adds optional music and
 * voiceover sequences and a composition-wide video effect list, and suspends until the Transformer
 * listener resumes it. The companion helpers hold no state and shape the per-clip items and the
 * voiceover track, while orientationEffect and filterLut are shared by preview and export.
 */
package live.vync.features.editor.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.media3.common.Effect
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.effect.Crop
import androidx.media3.effect.OverlayEffect
import androidx.media3.effect.Presentation
import androidx.media3.effect.ScaleAndRotateTransformation
import androidx.media3.effect.SpeedChangeEffect
import androidx.media3.effect.TextureOverlay
import androidx.media3.transformer.Composition
import androidx.media3.transformer.DefaultEncoderFactory
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.EditedMediaItemSequence
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.ProgressHolder
import androidx.media3.transformer.Transformer
import androidx.media3.transformer.VideoEncoderSettings
import com.google.common.collect.ImmutableList
import drawing.renderStrokesToBitmap
import effect.AdjustmentEffect
import effect.FadeEffect
import java.io.File
import java.net.URL
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import live.vync.features.editor.VideoEditorState
import live.vync.features.editor.VideoSegment
import live.vync.features.editor.cinema.AudioFilePiece
import live.vync.features.editor.cinema.GapMs
import live.vync.features.editor.cinema.VoiceoverSegment
import live.vync.features.editor.cinema.PlannedClip
import live.vync.features.editor.cinema.TransitionPlan
import live.vync.features.editor.cinema.TransitionType
import live.vync.features.editor.models.AdjustmentState
import live.vync.features.editor.models.AspectRatio
import live.vync.features.editor.models.FilterType
import timeline.TransitionTimeline
import transitions.OverlapSplitter
import transitions.ReframeGeometry
import transitions.TransitionTypes
import transitions.OverlapTime

/**
 * Builds and runs the Media3 export of an editor state.
 */
class ExportContext(val context: Context) {

    /**
     * The player's preview effects for [state]: rotation and flip, then the adjustments with the
     * filter's LUT, as the export applies them. None while the state has its effects turned off.
     */
    fun buildEffects(state: VideoEditorState): List<Effect> {
        // Orientation comes before the adjustment effect, the same order the export's
        // composition-wide effect list uses.
        if (!state.effectsEnabled) return emptyList()
        val effects = mutableListOf<Effect>()
        orientationEffect(state)?.let { effects += it }
        // The adjustment effect is added whenever effects are on, even when the LUT is null.
        effects += AdjustmentEffect(state.adjustmentState, filterLut(state))
        return effects
    }

    /** Rotation (with the crop's) and flips as one transformation; null when there is neither. */
    private fun orientationEffect(state: VideoEditorState): Effect? {
        // Editor rotation and crop rotation add up, so 90 plus 90 becomes one 180° rotation; a
        // scale of -1 on an axis mirrors it.
        val totalRotation = state.rotation + state.cropRotation
        val scaleX = if (state.isFlippedHorizontally) -1f else 1f
        val scaleY = if (state.isFlippedVertically) -1f else 1f
        // Returns null rather than an identity transform, so callers add no effect when nothing is
        // rotated or flipped.
        if (totalRotation == 0f && scaleX == 1f && scaleY == 1f) return null
        return ScaleAndRotateTransformation.Builder()
            .setRotationDegrees(totalRotation)
            .setScale(scaleX, scaleY)
            .build()
    }

    /**
     * The filter's LUT: a custom LUT is loaded from assets, bundled filters from resources;
     * ORIGINAL and CUSTOM without a LUT use no bitmap. A LUT that fails to load falls back to no
     * filter instead of failing the export.
     */
    private fun filterLut(state: VideoEditorState): Bitmap? {
        // A custom LUT path takes precedence over selectedFilter, whatever filter is selected.
        val customLutPath = state.customLutPath
        return if (customLutPath != null) {
            try {
                // Any exception while opening or parsing the cube file yields null, so the export
                // continues unfiltered.
                CubeLutBitmaps.decodeCubeLut(context.assets.open(customLutPath))
            } catch (_: Exception) { null }
        } else if (state.selectedFilter != FilterType.ORIGINAL && state.selectedFilter != FilterType.CUSTOM) {
            // Bundled filters are decoded from each filter type's lutResId.
            BitmapFactory.decodeResource(context.resources, state.selectedFilter.lutResId)
        } else {
            null
        }
    }

    /** Compute the final output pixel size based on aspect ratio + optional target height. */
    fun computeOutputSize(state: VideoEditorState, width: Int?): Pair<Int, Int> {
        val ratio = state.selectedAspectRatio

        // Get source resolution from first segment
        val firstSegment = state.segments.firstOrNull()
        // The 1080×1920 portrait size is kept when the ratio is not ORIGINAL, there is no segment,
        // or reading the metadata fails.
        var srcW = 1080
        var srcH = 1920
        // Only the ORIGINAL ratio probes the first segment's source file.
        if (ratio == AspectRatio.ORIGINAL && firstSegment != null) {
            try {
                val retriever = MediaMetadataRetriever()
                retriever.setDataSource(context, firstSegment.sourceUri)

                val wStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                val hStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                val rotStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)

                retriever.release()
                // A missing or non-numeric width or height falls back, each on its own, to the
                // same defaults.
                srcW = wStr?.toIntOrNull() ?: 1080
                srcH = hStr?.toIntOrNull() ?: 1920

                // Swap dimensions if rotated 90 or 270 degrees
                val rotation = rotStr?.toIntOrNull() ?: 0
                // Width and height are read without the rotation tag, so a 1920×1080 source tagged
                // 90 becomes srcW 1080 and srcH 1920.
                if (rotation == 90 || rotation == 270) {
                    val temp = srcW
                    srcW = srcH
                    srcH = temp
                }
            } catch (e: Exception) {
                // Any failure while probing resets both values, even if one had already been read.
                srcW = 1080
                srcH = 1920
            }
        }

        val maxDim = 1080
        var outW: Int
        var outH: Int

        // Freeform ratios keep the source shape; the others fix the width at 1080 and derive the
        // height from the ratio.
        if (ratio.isFreeform) {
            // Use source dimensions, falling back to 1080p portrait
            outW = if (srcW > 0) srcW else maxDim
            outH = if (srcH > 0) srcH else 1920

            // Apply rotation swap to match editor preview
            if (state.rotation.toInt() % 180 != 0) {
                val tmp = outW; outW = outH; outH = tmp
            }
        } else {
            // Width-over-height factor per ratio; ORIGINAL and FREE use 1, which would give a
            // square 1080×1080 should they reach this branch.
            val aspectW: Float = when (ratio) {
                AspectRatio.RATIO_16_9 -> 16f / 9f
                AspectRatio.RATIO_4_3 -> 4f / 3f
                AspectRatio.SQUARE -> 1f
                AspectRatio.RATIO_3_4 -> 3f / 4f
                AspectRatio.ORIGINAL -> 1f
                AspectRatio.FREE -> 1f
            }

            // Fix width to maxDim, compute height
            outW = maxDim
            // The float result is truncated: 16:9 gives 1080 / 1.778 = 607 rows, and 3:4 gives
            // 1440.
            outH = (maxDim / aspectW).toInt()
        }

        // The width argument is used as the target height, and the width scales by the same
        // factor. For example, 16:9 with width = 720 scales 1080×607 by 720/607 to 1281×720, which
        // later rounds to 1280×720.
        if (width != null && width > 0 && outH > 0) {
            val scale = width.toFloat() / outH
            outW = (outW * scale).toInt()
            outH = width
        }

        // Ensure even dimensions for encoder compatibility
        outW = (outW / 2) * 2
        outH = (outH / 2) * 2
        if (outW < 2) outW = 2
        if (outH < 2) outH = 2
        return Pair(outW, outH)
    }

    /** Full Media3 Transformer export - real MP4 encoding. */
    suspend fun exportVideo(
        state: VideoEditorState,
        outputFile: File,
        width: Int?,
        bitrate: Int?,
        onProgress: (Int) -> Unit
    ): File {
        // Scratch files and bitmaps made for this export; released once it has
        // finished or failed.
        val tempFiles = ArrayList<File>()
        // Sticker fallback bitmaps collected here are recycled in finally, after the Transformer
        // no longer reads them.
        val createdBitmaps = ArrayList<Bitmap>()
        // Each transition file is recorded before its render starts, so a render that fails midway
        // still has its file deleted in finally.
        val transitionFiles = ArrayList<File>()

        // The try spans the whole suspension, so finally runs only after completion, an error or
        // cancellation.
        try {
            // Clip audio is dropped when a music track replaces it or the clips are muted
            val removeClipAudio = state.selectedAudioTrack != null || state.isOriginalSoundMuted

            // ── 1. Compute transition plan & output size ────────────────────
            val timelineSegments = state.segments.mapIndexed { index, segment ->
                val clipUs = Math.round(
                    (segment.trimEnd - segment.trimStart).coerceAtLeast(0L) * 1000.0 /
                        segment.speed.coerceAtLeast(0.01f)
                )
                // The first clip never gets an entry transition. Duration is output microseconds:
                // 4000 ms trimmed at speed 2 gives 2,000,000 µs, and speed is floored at 0.01 to
                // avoid dividing by zero.
                PlannedClip(clipUs, if (index == 0) TransitionType.NONE else segment.transition)
            }
            // The plan supplies per-index entry and exit windows, the total output duration and
            // whether overlapping transitions need pre-rendering.
            val plan = TransitionTimeline.build(timelineSegments)
            val entryWindows = plan.entryWindows

            // Overlapping transitions as (start on the output timeline, length), in ms
            var totalMs = 0L
            // totalMs sums each clip's effective duration, and an overlap starts its own length
            // before the incoming clip's point. For example, a first clip of 5000 ms and a 1000 ms
            // overlapping entry on the second give (4000, 1000). totalMs then serves as the
            // timeline length for overlays.
            val overlaps = buildList {
                timelineSegments.forEachIndexed { index, clip ->
                    if (index >= 1) {
                        val window = entryWindows[index]
                        if (window != null && TransitionTypes.isOverlapping(window.type)) {
                            val overlapMs = window.durationUs / 1000
                            add((totalMs - overlapMs) to overlapMs)
                        }
                    }
                    totalMs += clip.effectiveDurationUs / 1000
                }
            }
            val (outW, outH) = computeOutputSize(state, width)

            // ── 2. Build clip sequence ───────────────────────────────────
            val clipItems: List<EditedMediaItem> = if (!plan.requiresComposition) {
                // Without pre-rendering, each segment becomes one item over its full trim range,
                // and fades are handled per clip in buildClipEffects.
                state.segments.mapIndexed { i, seg ->
                    buildEditedMediaItem(
                        removeAudio = removeClipAudio,
                        segment = seg,
                        startMs = seg.trimStart,
                        endMs = seg.trimEnd,
                        effects = buildClipEffects(plan, i, seg, seg.trimStart, seg.trimEnd)
                    )
                }
            } else {
                // Overlapping transitions are pre-rendered into clips of their own
                val renderer = VideoExporter(context)
                // Index 0 is excluded because it has no previous segment to blend with.
                val transitionIndices = state.segments.indices.filter { idx ->
                    idx >= 1 && entryWindows[idx]?.type?.let { TransitionTypes.isOverlapping(it) } == true
                }
                val renderedTransitions = HashMap<Int, Uri>()
                val exportDir = File(context.cacheDir, "exports")
                // Transition files go to cache/exports and are named by incoming index, so every
                // export reuses the same names.
                exportDir.mkdirs()
                // order counts only transitions, so their progress is spread evenly: with 2
                // transitions, the second at 50% reports (1 + 0.5) / 2 × 30 = 22.
                transitionIndices.forEachIndexed { order, idx ->
                    val outgoing = state.segments[idx - 1]
                    val incoming = state.segments[idx]
                    val window = entryWindows.getValue(idx)
                    val transitionFile = File(exportDir, "transition_$idx.mp4")
                    transitionFiles.add(transitionFile)
                    // Transitions render one after another; each blends the outgoing and incoming
                    // segments over the window at the output size into a standalone clip.
                    renderedTransitions[idx] = renderer.export(
                        outgoing, incoming, window, outW, outH, removeClipAudio, transitionFile
                    ) { percent: Int ->
                        val fraction = percent / 100f
                        // Transition rendering fills the first 30% of the progress
                        onProgress(((order + fraction) / transitionIndices.size * 30).toInt())
                    }
                }

                val items = ArrayList<EditedMediaItem>()
                // Each segment is trimmed where an overlapping transition covers it and is
                // followed by the pre-rendered transition into the next segment, giving the order
                // outgoing, transition, incoming.
                state.segments.forEachIndexed { i, seg ->
                    var startMs = seg.trimStart
                    var endMs = seg.trimEnd
                    // Leave out the source ranges the pre-rendered transitions cover
                    if (plan.exitWindows[i]?.type?.let { TransitionTypes.isOverlapping(it) } == true) {
                        // For an overlapping exit, the end becomes the first element of the
                        // split's outgoing part, so the kept range leaves out what the transition
                        // clip shows.
                        endMs = OverlapSplitter.split(
                            seg, state.segments[i + 1], plan.exitWindows.getValue(i).durationUs
                        ).first.first
                    }
                    if (entryWindows[i]?.type?.let { TransitionTypes.isOverlapping(it) } == true) {
                        // Likewise, for an overlapping entry the start becomes the last element of
                        // the incoming part of the split with the previous segment.
                        startMs = OverlapSplitter.split(
                            state.segments[i - 1], seg, entryWindows.getValue(i).durationUs
                        ).second.last
                    }
                    // A segment whose whole range is covered by transitions yields no item instead
                    // of an empty clip range.
                    if (endMs > startMs) {
                        items += buildEditedMediaItem(
                            removeClipAudio, seg, startMs, endMs,
                            buildClipEffects(plan, i, seg, startMs, endMs)
                        )
                    }
                    // The transition into segment i + 1 is looked up by that index and appended
                    // right after segment i.
                    renderedTransitions[i + 1]?.let { uri ->
                        val transitionItem = MediaItem.Builder().setUri(uri).build()
                        items += EditedMediaItem.Builder(transitionItem)
                            .setRemoveAudio(removeClipAudio)
                            .build()
                    }
                }
                items
            }

            val track = state.selectedAudioTrack
            // The clip sequence stays first in the list, and the music and voiceover sequences are
            // appended after it.
            val clipSequence = EditedMediaItemSequence.Builder(clipItems).build()
            val sequences = mutableListOf(clipSequence)

            // ── 3. Background music ─────────────────────────────────────
            if (track != null) {
                // Cached by track URL
                val musicFile = File(context.cacheDir, "bg_music_${track.url.hashCode()}.mp3")
                // The file name comes from the URL's hashCode, so a later export of the same track
                // skips the download.
                if (!musicFile.exists()) {
                    // The download runs on the IO dispatcher; any failure propagates out of
                    // exportVideo after the finally cleanup.
                    withContext(Dispatchers.IO) {
                        URL(track.url).openStream().use { input ->
                            musicFile.outputStream().use { input.copyTo(it) }
                        }
                    }
                }
                // Music is clipped at the plan's total output duration, converted from µs to ms,
                // so it ends with the video.
                val musicItem = MediaItem.Builder()
                    .setUri(Uri.fromFile(musicFile))
                    .setClippingConfiguration(
                        MediaItem.ClippingConfiguration.Builder()
                            .setEndPositionMs(plan.totalDurationUs / 1000)
                            .build()
                    )
                    .build()
                sequences.add(
                    EditedMediaItemSequence.Builder(listOf(EditedMediaItem.Builder(musicItem).build())).build()
                )
            }

            // ── 4. Extra audio clips ────────────────────────────────────
            if (state.voiceoverSegments.isNotEmpty()) {
                val totalOutputMs = plan.totalDurationUs / 1000
                // Each voiceover start is mapped through OverlapTime.toOutputMs with the same
                // overlap list that the text and sticker overlays receive.
                val remappedClips = state.voiceoverSegments.map { clip ->
                    clip.copy(startMs = OverlapTime.toOutputMs(clip.startMs, overlaps))
                }
                val pieces = audioPieces(remappedClips, totalOutputMs)
                // A list made only of gaps adds no sequence.
                if (pieces.any { it is AudioFilePiece }) {
                    val audioBuilder = EditedMediaItemSequence.Builder(emptyList<EditedMediaItem>())
                    for (piece in pieces) {
                        // addGap takes microseconds, hence the conversion from the gap's
                        // milliseconds by × 1000.
                        when (piece) {
                            is GapMs -> audioBuilder.addGap(piece.durationMs * 1000)
                            is AudioFilePiece -> {
                                val itemBuilder = MediaItem.Builder().setUri(Uri.fromFile(File(piece.path)))
                                // Only a take cut at the timeline end gets clipping, from 0 to its
                                // kept length.
                                piece.endMs?.let { endMs ->
                                    itemBuilder.setClippingConfiguration(
                                        MediaItem.ClippingConfiguration.Builder()
                                            .setStartPositionMs(0L)
                                            .setEndPositionMs(endMs)
                                            .build()
                                    )
                                }
                                // setRemoveVideo keeps only the audio of the take.
                                audioBuilder.addItem(
                                    EditedMediaItem.Builder(itemBuilder.build()).setRemoveVideo(true).build()
                                )
                            }
                        }
                    }
                    sequences.add(audioBuilder.build())
                }
            }

            // ── 5. Video-level Effects ──────────────────────────────────
            val videoEffectsList = mutableListOf<Effect>()

            // Rotation + Crop Rotation + Flip
            orientationEffect(state)?.let { videoEffectsList += it }

            // Scale to the output size, except for a freeform ratio with no target height
            val shouldScale = !state.selectedAspectRatio.isFreeform || (width != null && width > 0)

            if (shouldScale) {
                // Freeform uses scale-to-fit inside outW × outH; other ratios use
                // scale-to-fit-with-crop, filling the frame and cropping the excess.
                videoEffectsList += Presentation.createForWidthAndHeight(
                    outW, outH,
                    if (state.selectedAspectRatio.isFreeform) Presentation.LAYOUT_SCALE_TO_FIT else Presentation.LAYOUT_SCALE_TO_FIT_WITH_CROP
                )
            }

            // The LUT is loaded the same way buildEffects loads it, so preview and export pick the
            // same filter.
            val filterBitmap = filterLut(state)
            // Adjustments — GL shader effect for all 15 color tunings, plus the LUT
            val s = state.adjustmentState
            // A field-by-field copy of the editor's adjustment values.
            val androidAdj = AdjustmentState(
                exposure = s.exposure, brilliance = s.brilliance, highlights = s.highlights,
                shadows = s.shadows, contrast = s.contrast, brightness = s.brightness,
                blackPoint = s.blackPoint, saturation = s.saturation, vibrance = s.vibrance,
                temperature = s.temperature, tint = s.tint, sharpness = s.sharpness,
                definition = s.definition, noiseReduction = s.noiseReduction, vignette = s.vignette
            )
            videoEffectsList += AdjustmentEffect(
                androidAdj, filterBitmap
            )

            // Overlays are laid out against the preview's aspect when it is known
            val targetVideoRatio = if (state.videoWidth > 0 && state.videoHeight > 0) {
                // The aspect comes from the editor's video size, so 1080×1920 gives 0.5625; the
                // output size is used when that size is unknown.
                state.videoWidth.toFloat() / state.videoHeight.toFloat()
            } else {
                outW.toFloat() / outH.toFloat()
            }

            // Drawings — composite drawn strokes as a static texture overlay
            if (state.drawingStrokes.isNotEmpty()) {
                // Strokes are scaled from the drawing canvas size to outW × outH; a null bitmap
                // adds no overlay.
                val drawingBitmap = renderStrokesToBitmap(
                    state.drawingStrokes, state.drawingCanvasSize, outW, outH
                )
                if (drawingBitmap != null) {
                    videoEffectsList += OverlayEffect(
                        ImmutableList.of<TextureOverlay>(BitmapTextureOverlay(drawingBitmap))
                    )
                }
            }

            // Text Overlays
            if (state.textOverlays.isNotEmpty()) {
                // Resolve each overlay's animation at its end, clamped to the timeline length
                val resolvedPerOverlay = state.textOverlays.map { overlay ->
                    val resolvedMs = minOf(overlay.endMs, totalMs)
                    // For example, an overlay from 2000 to 8000 ms on a 6000 ms timeline resolves
                    // its tracks at 6000 − 2000 = 4000 ms; the offset is never negative.
                    val animationData = overlay.resolvedOverlayAnimation
                    val animationState =
                        animationData?.getTracks((resolvedMs - overlay.startMs).coerceAtLeast(0L))
                    OverlayAnimationBundle(animationState, overlay.startMs, resolvedMs)
                }

                // All text overlays share one renderer texture, which also gets the overlap list
                // to place their times on the output.
                videoEffectsList += OverlayEffect(
                    ImmutableList.of<TextureOverlay>(
                        TextOverlayRenderer(
                            context,
                            state.textOverlays,
                            outW,
                            outH,
                            targetVideoRatio,
                            resolvedPerOverlay,
                            overlaps
                        )
                    )
                )
            }

            // Stickers — layers are prepared off the main thread
            if (state.stickerOverlays.isNotEmpty()) {
                val stickerLayers = ArrayList<StickerData>()
                // Sticker layers are created on IO, and stickers for which create returns null are
                // skipped.
                withContext(Dispatchers.IO) {
                    for (sticker in state.stickerOverlays) {
                        val layer = StickerData.create(context, sticker, totalMs) ?: continue
                        // Fallback bitmaps are tracked so finally can recycle them once the export
                        // ends.
                        layer.fallbackBitmap?.let { createdBitmaps.add(it) }
                        stickerLayers.add(layer)
                    }
                }

                if (stickerLayers.isNotEmpty()) {
                    videoEffectsList += OverlayEffect(
                        ImmutableList.of<TextureOverlay>(
                            LayerTextureOverlay(stickerLayers, outW, outH, targetVideoRatio, overlaps)
                        )
                    )
                }
            }

            // ── 6. Build Composition ───────────────────────────────────
            val composition = Composition.Builder(sequences)
                .setEffects(Effects(emptyList(), videoEffectsList))
                .build()

            // ── 7. Transformer with listener ───────────────────────────
            // Pre-rendered transitions already took the first 30% of the progress
            val progressOffset = if (plan.requiresComposition) 30 else 0

            // Bridges the listener to the coroutine. onCompleted resumes with outputFile, onError
            // deletes the partial output and throws the ExportException, and cancellation cancels
            // the Transformer.
            return suspendCancellableCoroutine { cont ->
                // Stops the progress polling once the export has ended
                var isExportActive = true

                val transformerBuilder = Transformer.Builder(context)
                    .setVideoMimeType(MimeTypes.VIDEO_H264)

                // Without a bitrate, the default encoder factory and its own bitrate are used.
                bitrate?.let {
                    transformerBuilder.setEncoderFactory(
                        DefaultEncoderFactory.Builder(context)
                            .setRequestedVideoEncoderSettings(
                                VideoEncoderSettings.Builder()
                                    .setBitrate(it)
                                    .build()
                            )
                            .build()
                    )
                }

                val transformer = transformerBuilder
                    .addListener(object : Transformer.Listener {
                        override fun onCompleted(
                            composition: Composition,
                            exportResult: ExportResult
                        ) {
                            // Clearing the flag stops the polling loop at its next run.
                            isExportActive = false
                            onProgress(100)
                            // The isActive checks keep a cancelled or already-resumed continuation
                            // from being resumed again.
                            if (cont.isActive) cont.resume(outputFile)
                        }

                        override fun onError(
                            composition: Composition,
                            exportResult: ExportResult,
                            exportException: ExportException
                        ) {
                            isExportActive = false
                            outputFile.delete()
                            if (cont.isActive) cont.resumeWithException(exportException)
                        }
                    })
                    .build()

                transformer.start(composition, outputFile.absolutePath)

                // One holder is reused for every poll.
                val progressHolder = ProgressHolder()
                val progressRunnable = object : Runnable {
                    override fun run() {
                        if (!isExportActive) return
                        if (transformer.getProgress(progressHolder) == Transformer.PROGRESS_STATE_AVAILABLE) {
                            // Transformer progress is rescaled into the range left after the
                            // offset: with offset 30 and 50% done, 30 + 50 × 70 / 100 = 65.
                            onProgress(progressOffset + progressHolder.progress * (100 - progressOffset) / 100)
                        }
                        // The runnable reposts itself every 500 ms on the main looper until
                        // isExportActive turns false.
                        Handler(Looper.getMainLooper()).postDelayed(this, 500)
                    }
                }
                Handler(Looper.getMainLooper()).post(progressRunnable)

                cont.invokeOnCancellation {
                    isExportActive = false
                    transformer.cancel()
                }
            }
        } finally {
            // Transition files are deleted on IO whether the export succeeded, failed or was
            // cancelled.
            withContext(Dispatchers.IO) {
                for (file in tempFiles) file.delete()
                for (file in transitionFiles) file.delete()
            }
            // Bitmaps are recycled only here, after the composition has stopped using the sticker
            // layers.
            for (bmp in createdBitmaps) {
                try { bmp.recycle() } catch (_: Exception) { /* already recycled — safe to ignore */ }
            }
        }
    }

    companion object {
        /**
         * The extra audio track's pieces in order: a gap up to each take (none when it overlaps
         * the previous one), then the take, cut where it would pass [end]; takes that start at or
         * after [end] are left out.
         */
        @JvmStatic
        fun audioPieces(clips: List<VoiceoverSegment>, end: Long): List<Any> {
            val pieces = ArrayList<Any>()
            var cursor = 0L
            // Takes starting at or after end are dropped, and the rest are processed in start
            // order.
            for (clip in clips.filter { it.startMs < end }.sortedBy { it.startMs }) {
                // cursor marks where the previous take's audio ends. For example, end 10000 with
                // takes (2000, 3000 ms) and (4000, 8000 ms) gives Gap 2000, the first take whole
                // and cursor 5000. The second gap is −1000, so none is added, and that take,
                // ending at 12000, is cut to 6000 ms.
                val gap = clip.startMs - cursor
                if (gap > 0L) pieces.add(GapMs(gap))
                val clipEnd = clip.startMs + clip.durationMs
                pieces.add(AudioFilePiece(clip.filePath, if (clipEnd > end) end - clip.startMs else null))
                // cursor is capped at end, so a cut take does not move it past the timeline.
                cursor = minOf(clipEnd, end)
            }
            return pieces
        }

        /** Per-clip effect chain: speed change, then the reframe crop, then a fade
         *  in/out for fade transitions that touch this clip. */
        @JvmStatic
        fun buildClipEffects(
            plan: TransitionPlan,
            index: Int,
            seg: VideoSegment,
            clipStartMs: Long,
            clipEndMs: Long
        ): List<Effect> {
            val list = mutableListOf<Effect>()

            val speed = seg.speed
            // Speeds within 0.01 of 1, such as 1.005, add no speed effect.
            if (Math.abs(speed - 1f) >= 0.01f) {
                list.add(SpeedChangeEffect(speed))
            }

            // Reframe as a crop, unless the clip was never reframed
            val reframeRaw = seg.reframe
            // An identity reframe adds no crop.
            if (reframeRaw != null && !ReframeGeometry.isIdentity(reframeRaw)) {
                val rect = ReframeGeometry.toCropNdc(reframeRaw)
                // Media3's Crop takes left, right, bottom, top in normalized device coordinates,
                // hence this argument order.
                val r = Crop(
                    rect.left, rect.right, rect.bottom, rect.top
                )
                list.add(r)
            }

            // Only FADE windows count; other transition types leave the clip without a fade.
            val entry = plan.entryWindows[index]?.takeIf { it.type == TransitionType.FADE }
            val exit = plan.exitWindows[index]?.takeIf { it.type == TransitionType.FADE }
            val fadeInUs = entry?.durationUs ?: 0L
            val fadeOutUs = exit?.durationUs ?: 0L
            if (fadeInUs > 0 || fadeOutUs > 0) {
                // Source span → output span: a sped-up clip's on-screen
                // duration shrinks by 1/speed.
                val outputSpanUs = Math.round(
                    (clipEndMs - clipStartMs).coerceAtLeast(0L) * 1000.0 / speed.coerceAtLeast(0.01f)
                )
                // The span uses the same conversion as the timeline plan: 1000 to 5000 ms at speed
                // 2 gives 2,000,000 µs, so the fade-out ends at the clip's output end.
                list.add(FadeEffect(fadeInUs, fadeOutUs, outputSpanUs))
            }
            return list
        }

        /** One segment's source clipped to [startMs, endMs] with its video effects. */
        @JvmStatic
        fun buildEditedMediaItem(
            removeAudio: Boolean,
            segment: VideoSegment,
            startMs: Long,
            endMs: Long,
            effects: List<Effect>
        ): EditedMediaItem {
            // Clipping is in source milliseconds, before any speed change in the effects.
            val mediaItem = MediaItem.Builder()
                .setUri(segment.sourceUri)
                .setClippingConfiguration(
                    MediaItem.ClippingConfiguration.Builder()
                        .setStartPositionMs(startMs)
                        .setEndPositionMs(endMs)
                        .build()
                )
                .build()

            // Only video effects are set; the audio processor list is empty.
            return EditedMediaItem.Builder(mediaItem)
                .setRemoveAudio(removeAudio)
                .setEffects(Effects(emptyList(), effects))
                .build()
        }
    }
}
