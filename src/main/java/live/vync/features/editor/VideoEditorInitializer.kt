/*
 * Switches the video editor to a new source URI. If a draftId is already set, the previous session
 * is torn down first: its jobs are cancelled, the players are stopped and cleared, undo/redo
 * history is wiped and state is reset. The ExoPlayer is created only once and then reused. The
 * function then starts independent coroutines and returns without waiting for them. These
 * coroutines load the saved edit project and queue its media, add the main segment, poll the
 * playback position, generate LUT previews, and seed filters once draft resolution completes.
 */
package live.vync.features.editor

import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import effect.AdjustmentEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import renderers.RenderersFactoryProvider

/**
 * Initialize video editor with a new video URI
 */
@OptIn(UnstableApi::class)
internal fun VideoEditorViewModel.initializeVideoEditor(sourceUri: Uri, preResolvedDuration: Long? = null) {
    val currentContext = context

    // A non-null draftId means a source is already open, so everything tied to it is discarded
    // before the new URI is adopted.
    if (draftId != null) {
        if (stateFlow.value.isRecordingVoiceover) {
            discardVoiceover()
        }
        draftSaveJob?.cancel()
        scrubJob?.cancel()
        exportJob?.cancel()
        exportJob = null
        pendingExportRequest = null
        autosaveJob?.cancel()

        player?.apply {
            stop()
            clearMediaItems()
            volume = 1f
            playWhenReady = true
        }
        audioPreviewPlayer?.apply { stop(); clearMediaItems() }
        releasedPlayer?.apply { stop(); clearMediaItems() }
        pendingSeekPosition = null
        pendingDraft = null
        historyStacks.undoStack.clear()
        historyStacks.redoStack.clear()
        historyStacks.pendingSnapshot = null
        stateDirty = false
        // The fresh VideoEditorState clears every overlay, segment and adjustment, and
        // scheduleEffectsApply then works from these defaults.
        stateFlow.value = VideoEditorState()
        scheduleEffectsApply()
    }

    // Set the new source URI
    overrideDurationMs = preResolvedDuration?.takeIf { it > 0L }
    draftId = sourceUri.toString()

    // Initialize player once
    if (player == null) {
        val renderersFactory = RenderersFactoryProvider.create(currentContext)
        player = ExoPlayer.Builder(currentContext)
            .setRenderersFactory(renderersFactory)
            .build().apply {
            playWhenReady = true
            repeatMode = Player.REPEAT_MODE_ALL
            addListener(VideoPlayerListener(this@initializeVideoEditor, this))

            // Effects start from the current adjustment state, which after a reset holds the
            // defaults.
            setVideoEffects(listOf(AdjustmentEffect(stateFlow.value.adjustmentState, null)))
            prepare()
        }
    }

            // 2. Prepare player with source from URI or draft
            viewModelScope.launch {
                // The project lookup runs on IO, and the player is used back on the viewModelScope
                // dispatcher.
                val editProject = withContext(Dispatchers.IO) {
                    processRepository.editProjectRepository.getEditProject(sourceUri, stateFlow.value.draftId)
                }
                player?.apply {
                    if (editProject != null) {
                        val segments             = editProject.sourceSegments
                        // The index is capped at the last segment: with 3 segments an index of 5
                        // becomes 2, and with no segments it is capped at 0, so getOrNull returns
                        // null and sourceUri is played.
                        val clampedIndex         = editProject.currentSegmentIndex.coerceAtMost(
                            (segments.size - 1).coerceAtLeast(0)
                        )
                        val clampedSeekPositionMs = editProject.seekPositionMs.coerceAtLeast(0L)

                        stateFlow.update { state ->
                            state.copy(
                                sourceSegments        = segments,
                                currentSegmentIndex   = clampedIndex,
                                seekPositionMs        = clampedSeekPositionMs,
                                adjustmentState       = editProject.adjustmentState,
                                actionSegments        = editProject.actionSegments,
                                customAudios          = editProject.customAudios,
                                drawingPaths          = editProject.drawingPaths,
                                stickerOverlays       = editProject.stickerOverlays,
                                textOverlays          = editProject.textOverlays,
                                static3DLutId         = editProject.static3DLutId,
                                static3DLutIntensity  = editProject.static3DLutIntensity.coerceIn(0f, 1f),
                                speedSegments         = editProject.speedSegments,
                            )
                        }

                        // Saved volume and LUT intensity are clamped to 0..1 before use.
                        player?.volume = editProject.originalVolume.coerceIn(0f, 1f)

                        // Register all LUT paths before the effects are applied.
                        editProject.lutPaths.forEach { (lutId, path) ->
                            VideoEditEffectsManager.registerLut(lutId, path)
                        }

                        addMediaItem(segments.getOrNull(clampedIndex)?.let { MediaItem.fromUri("file://$it") } ?: MediaItem.fromUri(sourceUri))
                        prepare()

                        val pos = editProject.seekPositionMs.coerceAtLeast(0L)
                        // A seek happens only for a positive saved position; at 0 the player
                        // starts from the beginning.
                        if (pos > 0) seekTo(pos)

                        applyAllEffects(editProject.adjustmentState)
                    } else {
                        addMediaItem(MediaItem.fromUri(sourceUri))
                        prepare()
                    }
                }
            }

    // 3. Add initial segment. Skip the duration lookup when it was pre-resolved.
    viewModelScope.launch(Dispatchers.IO) {
        addSegment(
            SourceSegment(
                title      = "Main Video",
                sourceFile = sourceUri.toString(),
                startUs    = 0,
                endUs      = overrideDurationMs
                    ?: currentContext.getDurationForUri(sourceUri),
                isAction   = false,
                isAudio    = false,
            )
        )
    }

    // 5. Restart periodic position tracking for the new player instance.
    autosaveJob?.cancel()
    // This loop has no exit of its own and stops only when autosaveJob is cancelled, here or in
    // the reset. Every 50 ms it copies the player position into state, and a tick is skipped while
    // the player is null.
    autosaveJob = viewModelScope.launch {
        while (true) {
            delay(50)
            val pos = player?.currentPosition ?: continue
            stateFlow.update { state ->
                val truncatedPos = pos.coerceAtLeast(0L)
                // When the position is unchanged, the same state object is returned, so no copy is
                // made.
                if (state.seekPositionMs == truncatedPos) return@update state
                state.copy(seekPositionMs = truncatedPos)
            }
        }
    }

    // 6. Generate LUT previews
    viewModelScope.launch(Dispatchers.IO) {
        loadFiltersAndGeneratePreviews()
    }

    // 7. Wait for draft resolution to complete, then warm the filter cache.
    val resolveJob = viewModelScope.launch {
        awaitDraftResolution()
    }
    viewModelScope.launch {
        resolveJob.join()
        // The filter table is seeded only when no filters are loaded at that moment.
        if (!stateFlow.value.loadedFilters.isNotEmpty()) {
            coreDatabase.filterDao().seedIfEmpty()
        }
    }
}
