/*
 * Runs a video editor screen: one StateFlow holds the whole editor state, one ExoPlayer plays the
 * timeline as a playlist of clipped segments, and a second ExoPlayer plays the chosen soundtrack.
 * User actions become state changes, and most edits capture an EditorDocument snapshot before they
 * change anything, push it onto a bounded undo history, mark the state dirty and schedule a draft
 * save that maps the document into an EditorDraft for the DraftStore. Gestures such as sliders,
 * reframe pinches and window drags remember a snapshot when they start and commit it as one step
 * when they end. Voiceover takes are recorded with MediaRecorder into the app's files directory
 * and join the timeline as segments, and export goes through ExportContext with an optional
 * watermark pass. load must run first, because it creates the timeline player, starts position
 * tracking and sets the draft id that saving needs.
 */
package live.vync.features.editor

import timber.log.Timber
import live.social.R
import reporting.ErrorReporter
import android.content.Context
import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.net.Uri
import android.os.SystemClock
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontFamily
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import kotlinx.coroutines.withContext
import androidx.media3.exoplayer.ExoPlayer
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import live.vync.core.media.BackgroundPauseRegistry
import live.vync.core.media.VideoWatermarkExporter
import kotlinx.coroutines.CancellationException
import live.vync.features.editor.api.EditorAudioApi
import live.vync.features.editor.cinema.CinemaTool
import live.vync.features.editor.cinema.EditorDocument
import live.vync.features.editor.cinema.captureSnapshot
import live.vync.features.editor.cinema.SegmentReframe
import live.vync.features.editor.cinema.TransitionType
import live.vync.features.editor.cinema.DrawingStroke
import live.vync.features.editor.cinema.StrokePoint
import live.vync.features.editor.cinema.animation.KeyframeTrack
import live.vync.features.editor.models.AspectRatio
import live.vync.features.editor.models.DrawingTool
import live.vync.features.editor.models.EditHistory
import live.vync.features.editor.models.FilterType
import live.vync.features.editor.models.TextAlignment
import live.vync.features.editor.models.TextStyle
import live.vync.features.editor.models.TextOverlay
import live.vync.features.editor.models.StickerOverlay
import live.vync.features.editor.cinema.VoiceoverSegment
import live.vync.features.editor.cinema.animation.AnimatedProperty
import live.vync.features.editor.cinema.animation.AnimationSourceMode
import live.vync.features.editor.cinema.animation.Keyframe
import live.vync.features.editor.cinema.animation.OverlayAnimationData
import live.social.features.editor.cinema.draft.DraftAdjustments
import live.social.features.editor.cinema.draft.DraftReframe
import live.social.features.editor.cinema.draft.DraftSegment
import live.social.features.editor.cinema.draft.DraftStickerOverlay
import live.social.features.editor.cinema.draft.DraftStore
import live.social.features.editor.cinema.draft.DraftStroke
import live.social.features.editor.cinema.draft.DraftStrokePoint
import live.social.features.editor.cinema.draft.DraftTextOverlay
import live.social.features.editor.cinema.draft.DraftVoiceoverSegment
import live.social.features.editor.cinema.draft.EditorDraft
import live.vync.features.editor.cinema.panels.OverlayTiming
import live.vync.features.editor.models.AdjustmentTool
import live.vync.features.editor.models.EditorAudioTrack
import live.vync.features.editor.models.ExportResolution
import live.vync.features.editor.models.FilterModel
import live.vync.features.editor.models.TextAnimation
import live.vync.features.editor.utils.AudioWaveform
import live.vync.features.editor.utils.ExportContext
import live.vync.features.editor.utils.VoiceoverRecorder
import reframe.ReframeChecks
import camera.output.BattleMappers
import java.io.File
import java.util.UUID
import javax.inject.Inject
import kotlin.jvm.internal.Ref

/**
 * Hilt injects the application Context, which the players, the recorder, the export context and
 * the asset listing all use. The players are released in onCleared, and the coroutines run in
 * viewModelScope, so they end with the ViewModel.
 */
@HiltViewModel
class VideoEditorViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    internal val audioApi: EditorAudioApi,
    private val draftRepository: DraftStore
) : ViewModel() {

    /**
     * Every change goes through update, so writes from player callbacks, the 30 ms position loop
     * and coroutines each apply to the latest state instead of overwriting one another.
     */
    private val _state = MutableStateFlow(VideoEditorState())
    val state: StateFlow<VideoEditorState> = _state.asStateFlow()

    private val _segments = MutableStateFlow<List<VideoSegment>>(emptyList())
    val segments: StateFlow<List<VideoSegment>> = _segments.asStateFlow()

    /**
     * Maps the state to the five fields of the voiceover panel. distinctUntilChanged keeps the
     * position ticks written every 30 ms from reaching collectors when none of these fields
     * changed. WhileSubscribed(5_000) keeps the mapping running for 5 s after the last collector
     * leaves, and the initial value shows until the first mapping arrives.
     */
    val playbackState: StateFlow<VoiceoverUiState> = state
        .map {
            VoiceoverUiState(
                it.isRecordingVoiceover,
                it.voiceoverAmplitude,
                it.voiceoverElapsedMs,
                it.voiceoverSegments,
                it.isExporting
            )
        }
        .distinctUntilChanged()
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            VoiceoverUiState(false, 0f, 0L, emptyList(), false)
        )

    /**
     * The audio panel's view: the mute flag, the chosen track and whether its preview plays,
     * emitted only when one of the three changes.
     */
    val overlayState: StateFlow<AudioPanelUiState> = state
        .map { AudioPanelUiState(it.isOriginalSoundMuted, it.selectedAudioTrack, it.isAudioPreviewPlaying) }
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), AudioPanelUiState(false, null, false))

    /**
     * 120 bars at 0.15 form the flat placeholder shown when there is no source or the extraction
     * gives no samples.
     */
    private val _waveformSamples = MutableStateFlow(FloatArray(120) { 0.15f })
    val waveformSamples: StateFlow<FloatArray> = _waveformSamples.asStateFlow()

    /**
     * Keyed by the source URI string and holding the 120-bar result, so going back to a clip
     * already seen skips the extraction. Entries stay for the ViewModel's lifetime.
     */
    private val waveformCache = mutableMapOf<String, FloatArray>()
    /**
     * Used for the export and also for the preview, because scheduleEffectsApply asks it for the
     * player's video effects.
     */
    private val exportContext = ExportContext(context)

    /**
     * The timeline player: null until the first load, reused by later loads, and released and
     * nulled in onCleared.
     */
    private var player: ExoPlayer? = null
    /**
     * The soundtrack player. playAudioPreview replaces it with a new instance on each call, while
     * applyAudioTrackSelection reuses it or creates one when there is none.
     */
    internal var audioPreviewPlayer: ExoPlayer? = null
    // Plays the voiceover takes in step with the timeline; the background pause stops it too.
    @JvmField var releasedPlayer: ExoPlayer? = null
    private var pendingSeekMs: Long? = null
    /**
     * Replaced on each scheduleDraftSave, so a save still suspended inside draftRepository.save is
     * cancelled by the next edit's save.
     */
    private var autosaveJob: Job? = null
    /**
     * The seek of the last scrubTo; a newer scrub cancels one that has not run yet.
     */
    private var scrubJob: Job? = null
    /**
     * The polling loop started by load; each load cancels the previous loop.
     */
    private var positionJob: Job? = null
    private val textSelectionHistory = mutableMapOf<String, Long>()

    /**
     * The running export, launched by saveVideo.
     */
    private var exportJob: Job? = null
    private var pendingExportPath: String? = null

    // Undo history: pending snapshot, undo stack and redo stack
    private var history = EditHistory<EditorDocument>()
    // The state before the gesture in progress, committed as one edit when it ends
    private var pendingSnapshot: EditorDocument? = null

    /**
     * Holds the MediaRecorder, its output file, its start time and the recording flag.
     * startVoiceoverRecording fills these fields directly, and stopVoiceoverRecording reads them
     * before it resets the holder.
     */
    private val voiceoverRecorder = VoiceoverRecorder(context)
    /**
     * The take in progress: its file, the timeline position it starts at and the longest it may
     * run. They are set only after the recorder starts and go back to null and 0 when the take is
     * stopped or discarded.
     */
    private var voiceoverFile: File? = null
    private var voiceoverStartMs: Long = 0L
    private var voiceoverDurationMs: Long = 0L
    /**
     * The ticker that updates the voiceover progress and stops the take when its time runs out.
     */
    private var voiceoverJob: Job? = null

    /**
     * Only the latest effects application survives, because each schedule cancels the one before
     * it.
     */
    private var effectsJob: Job? = null
    private var pendingDraft: EditorDraft? = null
    /**
     * The URI string of the loaded video. It stops load from resetting the same video, and
     * saveDraftInternal saves nothing while it is null.
     */
    private var draftId: String? = null
    private var draftSaveJob: Job? = null
    /**
     * Set by each committed edit and read by saveDraftInternal, which writes nothing until it is
     * true. Only load sets it back to false, so a freshly opened video is not saved before its
     * first edit.
     */
    private var stateDirty: Boolean = false

    /**
     * Registered with BackgroundPauseRegistry in init and removed from the registry's collections
     * in onCleared.
     */
    private val mediaListener = PlayerPauseCallbackImpl(this)

    /**
     * Recomputes the timeline waveform whenever the current segment's source changes.
     * distinctUntilChanged ignores the position ticks that leave the URI the same, and
     * collectLatest cancels an extraction still running for the previous URI.
     */
    init {
        viewModelScope.launch {
            state
                .map { it.segments.getOrNull(it.currentSegmentIndex)?.sourceUri?.toString() }
                .distinctUntilChanged()
                .collectLatest { uri -> refreshTimelineWaveform(uri) }
        }
        BackgroundPauseRegistry.addPauseSource(mediaListener)
    }

    /**
     * Gets the 120 bars for a source: the placeholder for a null URI, the cached array when there
     * is one, and otherwise a fresh extraction that is cached and then published.
     */
    suspend fun refreshTimelineWaveform(uri: String?) {
        if (uri == null) {
            _waveformSamples.value = FloatArray(120) { 0.15f }
            return
        }
        val cached = waveformCache[uri]
        if (cached != null) {
            _waveformSamples.value = cached
            return
        }
        val samples = AudioWaveform.extractWaveformSamples(context, Uri.parse(uri))
        // Resample to the fixed bar count of the timeline
        val resampled = if (samples.isEmpty()) {
            FloatArray(120) { 0.15f }
        } else {
            // Bar i takes samples[i % size]. With 50 samples, bar 60 shows samples[10] and the
            // pattern repeats. With 300 samples, only the first 120 are used.
            FloatArray(120) { samples[it % samples.size] }
        }
        // The cache stores the 120-bar array, so a cache hit and a fresh extraction publish the
        // same shape.
        waveformCache[uri] = resampled
        _waveformSamples.value = resampled
    }

    /** The timeline's player, for the editor screen's preview. */
    val exoPlayer: Player? get() = player

    /**
     * Opens [sourceUri] in the editor: one segment over the whole clip (cut at [maxDurationMs]
     * when given, as for a video too long for a post), the timeline's player and its position
     * tracking. Opening the video already open keeps its edit.
     */
    fun load(sourceUri: Uri, maxDurationMs: Long? = null) {
        // Reopening the same URI keeps the state, segments and history as they are. A different
        // URI goes on to reset everything, and draftId is set at once, before any of the
        // asynchronous work below.
        if (draftId == sourceUri.toString()) return
        draftId = sourceUri.toString()
        // History, the pending gesture snapshot and the dirty flag are reset before the state is
        // replaced, so undo cannot reach the previous video's edits and nothing is saved until the
        // first edit.
        history = EditHistory()
        pendingSnapshot = null
        stateDirty = false
        // The state is replaced whole, so overlays, drawings, voiceovers, selections and flags of
        // the previous video are gone. Segments stay empty until the duration read below finishes.
        _state.value = VideoEditorState(sourceUri = sourceUri)
        // The player is built once. Its listener writes isPlaying, isPlayerReady and the video
        // size into the state, and isPlayerReady is only ever set to true here.
        if (player == null) {
            player = ExoPlayer.Builder(context).build().also { created ->
                created.addListener(object : Player.Listener {
                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        _state.update { it.copy(isPlaying = isPlaying) }
                    }

                    override fun onPlaybackStateChanged(playbackState: Int) {
                        if (playbackState == Player.STATE_READY) _state.update { it.copy(isPlayerReady = true) }
                    }

                    override fun onVideoSizeChanged(videoSize: VideoSize) {
                        // A size of 0 is ignored, which also keeps the division below from
                        // dividing by zero.
                        if (videoSize.width > 0 && videoSize.height > 0) {
                            _state.update {
                                it.copy(
                                    videoWidth = videoSize.width,
                                    videoHeight = videoSize.height,
                                    videoAspectRatio = videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height
                                )
                            }
                        }
                    }
                })
            }
        }
        // The duration is read on IO with MediaMetadataRetriever, which is released in finally.
        // Any exception, or a missing or non-numeric value, gives 0.
        viewModelScope.launch {
            // An unreadable duration gives an empty segment rather than failing.
            val durationMs = withContext(Dispatchers.IO) {
                runCatching {
                    val retriever = MediaMetadataRetriever()
                    try {
                        retriever.setDataSource(context, sourceUri)
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
                    } finally {
                        retriever.release()
                    }
                }.getOrNull()
            } ?: 0L
            // For a 90 s clip with a limit of 60 s, trimEnd is 60000. With no limit it stays
            // 90000, and a limit longer than the clip is cut to the clip's 90000.
            val trimEnd = maxDurationMs?.let { minOf(it, durationMs) } ?: durationMs
            val segment = VideoSegment(UUID.randomUUID().toString(), sourceUri, 0L, trimEnd, durationMs, 1f, null, TransitionType.NONE)
            // The new segment is selected and the duration becomes the trimmed length.
            // reloadPlayerItems runs after this update because it reads the segments from _state.
            _state.update { it.copy(segments = listOf(segment), selectedSegmentId = segment.id, duration = trimEnd) }
            reloadPlayerItems()
        }
        positionJob?.cancel()
        // Every 30 ms the player's position within its current item, and that item's index, are
        // copied into the state. The index matches the segment list because reloadPlayerItems
        // builds one item per segment in order.
        positionJob = viewModelScope.launch {
            while (isActive) {
                // A scrub in progress keeps its own position.
                player?.let { p ->
                    if (!_state.value.isScrubbingTimeline) {
                        _state.update { it.copy(currentPosition = p.currentPosition, currentSegmentIndex = p.currentMediaItemIndex) }
                    }
                    // Each clip plays at its own speed; a missing clip plays at 1.
                    val speed = _state.value.segments.getOrNull(p.currentMediaItemIndex)?.speed ?: 1f
                    // The speed is set only when it differs, so the loop does not reset the
                    // playback parameters on every tick.
                    if (p.playbackParameters.speed != speed) p.setPlaybackSpeed(speed)
                }
                delay(30L)
            }
        }
        // Builds the preview effects for the freshly reset state.
        scheduleEffectsApply()
    }

    // ── AUDIO PREVIEW ────────────────────────────────────────────────────
    fun playAudioPreview(track: EditorAudioTrack) {viewModelScope.launch {
        val previewUrl = track.url
        if (previewUrl.isNullOrBlank()) {
            return@launch
        }
        audioPreviewPlayer?.release()
        audioPreviewPlayer = ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(previewUrl))
            prepare()
            play()
        }
        _state.update { it.copy(isAudioPreviewPlaying = true) }
    }
    }

    /**
     * Rebuilds the whole playlist, one item per segment clipped to its trimStart..trimEnd of the
     * source, so the player's place in the old list is not kept. It does nothing before load has
     * created the player.
     */
    fun reloadPlayerItems() {
        val currentSegments = _state.value.segments
        player?.let { exoPlayer ->
            val items = currentSegments.map { segment ->
                MediaItem.Builder()
                    .setUri(segment.sourceUri)
                    .setClippingConfiguration(
                        MediaItem.ClippingConfiguration.Builder()
                            .setStartPositionMs(segment.trimStart)
                            .setEndPositionMs(segment.trimEnd)
                            .build()
                    )
                    .build()
            }
            exoPlayer.clearMediaItems()
            exoPlayer.addMediaItems(items)
            exoPlayer.prepare()
        }
    }

    /**
     * Runs on IO and does not wait; any failure of the usage call is swallowed by runCatching.
     */
    fun recordAudioUsage(trackId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { audioApi.recordUsage(trackId) }
        }
    }

    /**
     * Without a video URI this returns without calling the callback. isExporting is set before the
     * state is captured, so autosave skips while exporting and the exported state has
     * effectsEnabled off.
     */
    fun saveVideo(
        resolution: ExportResolution,
        watermarkEnabled: Boolean,
        callback: (Boolean, String?) -> Unit
    ) {
        if (state.value.sourceUri == null) return
        _state.update {
            it.copy(isExporting = true, exportProgress = 0, showExportResult = false, effectsEnabled = false)
        }
        val exportState = state.value
        exportJob = viewModelScope.launch {
            // The callback hears whether the export (and the watermark, when asked for) succeeded,
            // with the exported file's path.
            val exportDir = File(context.cacheDir, "exports").apply { mkdirs() }
            // One timestamp names both files, exported_video_<label>_<stamp>.mp4 and the same name
            // with _wm, so a watermarked output sits beside its source.
            val stamp = System.currentTimeMillis()
            // A failed export gives null. A CancellationException is rethrown, so a cancelled
            // export ends the coroutine without the result update or the callback below.
            val exported = runCatching {
                exportContext.exportVideo(
                    exportState,
                    File(exportDir, "exported_video_${resolution.label}_$stamp.mp4"),
                    resolution.height,
                    resolution.bitrateBps
                ) { progress -> _state.update { it.copy(exportProgress = progress) } }
            }.onFailure { if (it is CancellationException) throw it }.getOrNull()
            // The watermark pass writes a second file. When burn returns false the output is null
            // and the export counts as failed, even though the unmarked file exists.
            val output = if (exported != null && watermarkEnabled) {
                val marked = File(exportDir, "exported_video_${resolution.label}_${stamp}_wm.mp4")
                if (VideoWatermarkExporter.burn(context, exported, marked, null)) marked else null
            } else {
                exported
            }
            // exportError is true exactly when no output file came out, and showExportResult opens
            // the result in either case.
            _state.update {
                it.copy(isExporting = false, showExportResult = true, exportError = output == null)
            }
            // The callback runs on the main thread of viewModelScope, with the path of the
            // watermarked file when one was made.
            callback(output != null, output?.absolutePath)
        }
    }

    /**
     * Moves the preview to a timeline position during a scrub. The state is updated at once so the
     * UI follows the finger, and the seek runs in a job that the next scrub cancels.
     */
    fun scrubTo(positionMs: Long) {
        val totalDuration = totalDurationMs(_state.value.segments)
        // Clamped to [0, total − 1], so the end of the timeline still maps inside the last
        // segment: with a total of 10000, a request for 12000 becomes 9999. On an empty timeline
        // the range collapses to 0.
        val clamped = positionMs.coerceIn(0L, (totalDuration - 1).coerceAtLeast(0))
        val mapped = BattleMappers.locateSegment(clamped, _state.value.segments) ?: return
        val (segmentIndex, segmentMs) = mapped
        // currentPosition holds the position within the segment, not on the timeline, the same as
        // the position loop writes.
        _state.update { it.copy(currentPosition = segmentMs, currentSegmentIndex = segmentIndex) }
        scrubJob?.cancel()
        scrubJob = viewModelScope.launch {
            player?.seekTo(segmentIndex, segmentMs)
        }
    }

    /**
     * With one argument, ExoPlayer seeks within its current item. The soundtrack player is sent to
     * the same millisecond value.
     */
    fun seekTo(positionMs: Long) {
        player?.seekTo(positionMs)
        audioPreviewPlayer?.seekTo(positionMs)
        _state.update { it.copy(currentPosition = positionMs) }
    }

    /**
     * Seeks to the studio overlay's start plus offsetMs, on the timeline. A missing overlay or a
     * position outside the segments does nothing.
     */
    fun seekToOverlayStart(offsetMs: Long) {
        val current = _state.value
        val overlayId = current.studioOverlayId ?: return
        val startMs = if (current.studioOverlayIsSticker) {
            current.stickerOverlays.firstOrNull { it.id == overlayId }?.startMs
        } else {
            current.textOverlays.firstOrNull { it.id == overlayId }?.startMs
        } ?: return
        val targetMs = (startMs + offsetMs).coerceAtLeast(0L)
        val mapped = BattleMappers.locateSegment(targetMs, current.segments) ?: return
        val (segmentIndex, segmentMs) = mapped
        player?.seekTo(segmentIndex, segmentMs)
    }

    fun pausePlayback() {
        player?.pause()
        audioPreviewPlayer?.pause()
    }

    /**
     * A finished timeline restarts from the first item at 0, with the soundtrack back at 0. The
     * soundtrack resumes only when a track is selected.
     */
    fun togglePlayback() {
        val activePlayer = player ?: return
        if (activePlayer.isPlaying) {
            activePlayer.pause()
            audioPreviewPlayer?.pause()
        } else {
            if (activePlayer.playbackState == Player.STATE_ENDED) {
                activePlayer.seekTo(0, 0)
                audioPreviewPlayer?.seekTo(0)
            }
            activePlayer.play()
            if (_state.value.selectedAudioTrack != null) {
                audioPreviewPlayer?.play()
            }
        }
    }

    /**
     * Choosing the open tool again closes it. Opening Reframe with no segment selected selects the
     * current one, because the reframe gestures need selectedSegmentId.
     */
    fun setActiveTool(tool: CinemaTool?) {
        _state.update {
            val nextTool = if (it.selectedMode == tool) null else tool
            val nextSegmentId = if (nextTool == CinemaTool.REFRAME && it.selectedMode != CinemaTool.REFRAME && it.selectedSegmentId == null) {
                it.segments.getOrNull(it.currentSegmentIndex)?.id
            } else {
                it.selectedSegmentId
            }
            it.copy(selectedMode = nextTool, selectedSegmentId = nextSegmentId)
        }
    }

    /**
     * A known id seeks to that item's default position. A null or unknown id still changes the
     * selection but does not seek.
     */
    fun selectSegment(segmentId: String?) {
        _state.update { it.copy(selectedSegmentId = segmentId) }
        val targetIndex = _state.value.segments.indexOfFirst { it.id == segmentId }
        if (targetIndex != -1) {
            player?.seekToDefaultPosition(targetIndex)
        }
    }

    /**
     * Selecting a sticker clears the text selection, and selecting a text layer below clears the
     * sticker selection. A null only clears its own kind.
     */
    fun selectStickerOverlay(overlayId: String?) {
        _state.update {
            it.copy(
                selectedTextId = if (overlayId != null) null else it.selectedTextId,
                selectedStickerId = overlayId
            )
        }
    }

    fun selectTextOverlay(overlayId: String?) {
        _state.update {
            it.copy(
                selectedTextId = overlayId,
                selectedStickerId = if (overlayId != null) null else it.selectedStickerId
            )
        }
    }

    /**
     * Not recorded in history. saveVideo and applySnapshot also turn effects off.
     */
    fun setEffectsEnabled(enabled: Boolean) {
        _state.update { it.copy(effectsEnabled = enabled) }
        scheduleEffectsApply()
    }

    /**
     * Sets both flips directly, outside the history, unlike the toggles below.
     */
    fun setFlip(horizontal: Boolean, vertical: Boolean) {
        _state.update { it.copy(isFlippedHorizontally = horizontal, isFlippedVertically = vertical) }
        scheduleEffectsApply()
    }

    /** The tool of the strokes drawn next. */
    fun setDrawingTool(tool: DrawingTool) = _state.update { it.copy(selectedDrawingTool = tool) }

    /** The colour of the strokes drawn next. */
    fun setDrawingColor(color: Color) = _state.update { it.copy(currentDrawingColor = color) }

    /** The width of the strokes drawn next; strokes already drawn keep theirs. */
    fun setDrawingStrokeWidth(width: Float) = _state.update { it.copy(currentDrawingStrokeWidth = width) }

    /**
     * A stroke starts at (x, y) with the current tool, colour and width (a marker draws at half
     * strength, a pencil at 0.7); the canvas size is recorded with the first stroke. A stroke still
     * in progress is kept first.
     */
    fun startStroke(x: Float, y: Float, canvasWidth: Int, canvasHeight: Int) {
        endStroke()
        _state.update {
            val alpha = when (it.selectedDrawingTool) { DrawingTool.MARKER -> 0.5f; DrawingTool.PENCIL -> 0.7f; else -> 1f }
            val stroke = DrawingStroke(listOf(StrokePoint(x, y)), it.currentDrawingColor.toArgb(), it.currentDrawingStrokeWidth, alpha, it.selectedDrawingTool == DrawingTool.ERASER)
            it.copy(currentDrawingStroke = stroke, drawingCanvasSize = it.drawingCanvasSize ?: (canvasWidth to canvasHeight))
        }
    }

    /** The stroke in progress goes on to (x, y). */
    fun extendStroke(x: Float, y: Float) = _state.update { s ->
        s.copy(currentDrawingStroke = s.currentDrawingStroke?.let { it.copy(points = it.points + StrokePoint(x, y)) })
    }

    /** The stroke in progress joins the drawing, as one undo step. */
    fun endStroke() {
        // With no stroke in progress nothing happens, so no empty step enters the history.
        val stroke = _state.value.currentDrawingStroke ?: return
        editTextStep { it.copy(drawingStrokes = it.drawingStrokes + stroke, currentDrawingStroke = null) }
    }

    /**
     * A pinch or drag over the frame while Reframe is open zooms ([zoomChange]) and pans (pixels) the
     * selected segment, zoom held between 1 and 4 and the pan so that the frame stays covered; an
     * unzoomed, unpanned frame is stored as no reframe.
     */
    fun reframeSegment(zoomChange: Float, panX: Float, panY: Float, viewportWidth: Int, viewportHeight: Int) {
        val segmentId = _state.value.selectedSegmentId ?: return
        // Playback is paused and only the first call of a gesture stores the snapshot, so the
        // whole pinch or drag undoes as one step once commitPendingEdit runs.
        pausePlayback()
        rememberSnapshot()
        _state.update { state ->
            state.copy(segments = state.segments.map { segment ->
                if (segment.id != segmentId) return@map segment
                val current = segment.reframe
                val scale = ((current?.scale ?: 1f) * zoomChange).coerceIn(1f, 4f)
                // The pan limit keeps the zoomed frame covering the view: scale 2 gives ±0.5,
                // scale 4 gives ±0.75, and scale 1 gives 0, so no pan is possible.
                val limit = (scale - 1f) / scale
                // Pixels become offset units of half the viewport, divided by the scale. A 100 px
                // drag in a 1080 px wide view at scale 2 takes 100 / 540 / 2 ≈ 0.093 off offsetX,
                // so the image moves against the finger. A zero-size viewport keeps the offset.
                val x = if (viewportWidth > 0) (current?.offsetX ?: 0f) - panX / (viewportWidth / 2f) / scale else current?.offsetX ?: 0f
                val y = if (viewportHeight > 0) (current?.offsetY ?: 0f) - panY / (viewportHeight / 2f) / scale else current?.offsetY ?: 0f
                val reframe = SegmentReframe(scale, x.coerceIn(-limit, limit), y.coerceIn(-limit, limit))
                segment.copy(reframe = reframe.takeUnless { ReframeChecks.isIdentity(it) })
            })
        }
    }

    /** Reset: the selected segment is seen at its original framing again, as one undo step. */
    fun resetReframe() {
        // With no segment selected nothing changes and no step is recorded.
        val segmentId = _state.value.selectedSegmentId ?: return
        editTextStep { state -> state.copy(segments = state.segments.map { if (it.id == segmentId) it.copy(reframe = null) else it }) }
    }

    /** A new output ratio, as one undo step; the crop rectangle is cleared. */
    fun setAspectRatio(ratio: AspectRatio) {
        editTextStep { it.copy(selectedAspectRatio = ratio, cropRect = null) }
        scheduleEffectsApply()
    }

    /** The straightening angle while its slider moves; the panel brackets a drag as one undo step. */
    fun setCropRotation(degrees: Float) {
        _state.update { it.copy(cropRotation = degrees) }
        scheduleEffectsApply()
    }

    /**
     * Adds a quarter turn and wraps: 270 + 90 = 360 becomes 0.
     */
    fun rotate90Right() = orientationStep { it.copy(rotation = (it.rotation + 90f) % 360f) }

    /**
     * Turning left adds 270 rather than taking off 90, so the value stays in [0, 360): 0 becomes
     * 270 and 90 becomes 0.
     */
    fun rotate90Left() = orientationStep { it.copy(rotation = (it.rotation + 270f) % 360f) }

    fun toggleFlipHorizontal() = orientationStep { it.copy(isFlippedHorizontally = !it.isFlippedHorizontally) }

    fun toggleFlipVertical() = orientationStep { it.copy(isFlippedVertically = !it.isFlippedVertically) }

    /** The colour around the video in the output frame, as one undo step. */
    fun setFrameBackgroundColor(color: Color) = orientationStep { it.copy(frameBackgroundColor = color) }

    /** A frame edit as one undo step, then the preview's effects are rebuilt. */
    private fun orientationStep(change: (VideoEditorState) -> VideoEditorState) {
        // The edit is applied first, so the effects are built from the new state.
        editTextStep(change)
        scheduleEffectsApply()
    }

    /**
     * Outside the history. It also sets the player volume, so setMuted(false) while a soundtrack
     * is selected plays the original sound under it, although applyAudioTrackSelection had
     * silenced it.
     */
    fun setMuted(muted: Boolean) {
        _state.update { it.copy(isOriginalSoundMuted = muted) }
        player?.volume = if (muted) 0f else 1f
    }

    fun setTrimming(isTrimming: Boolean) {
        _state.update { it.copy(isTrimming = isTrimming) }
    }

    /**
     * Records a voiceover from the playhead. It refuses while exporting, while already recording,
     * or on an empty timeline.
     */
    fun startVoiceoverRecording() {
        val current = _state.value
        if (current.isExporting || current.isRecordingVoiceover || current.segments.isEmpty()) return
        // The playhead's timeline position, built from the current segment index and the position
        // within that segment.
        val positionMs = BattleMappers.timelinePositionMs(
            current.segments,
            current.currentSegmentIndex,
            current.currentPosition
        )
        val voiceoverSegments = current.voiceoverSegments
        val totalDuration = totalDurationMs(current.segments)
        // A take covers [start, start + duration). With a take at 12000 lasting 3000, a playhead
        // at 12500 is inside it, so no room is left.
        val isInsideExisting = voiceoverSegments.any {
            positionMs >= it.startMs && positionMs < (it.startMs + it.durationMs)
        }
        // Recording may only run up to the next voiceover or the end of the timeline
        val maxDurationMs = if (isInsideExisting) {
            0L
        } else {
            // Example: a 30000 ms timeline, the playhead at 5000 and takes starting at 12000 and
            // 20000 give a limit of 12000 − 5000 = 7000 ms.
            val nextOverlapStart = voiceoverSegments
                .map { it.startMs }
                .filter { it >= positionMs }
                .minOrNull()
            val nextBoundary = nextOverlapStart?.let { minOf(it, totalDuration) } ?: totalDuration
            (nextBoundary - positionMs).coerceAtLeast(0L)
        }
        // With no room nothing starts, and the refusal is reported with the position and the
        // computed limit.
        if (maxDurationMs <= 0L) {
            Timber.tag("VideoEditor")
            ErrorReporter.reportNoVoiceoverRoom(positionMs, maxDurationMs)
            return
        }
        // Each take gets a random name in the voiceover directory.
        val outputFile = File(voiceoverDir(), "${UUID.randomUUID()}.m4a")
        val recorder = voiceoverRecorder
        val started: Boolean
        // A new recorder is set up only when the holder is idle; any other case is reported as
        // unavailable.
        if (recorder.recorder == null && !recorder.recording) {
            started = runCatching {
                // The MediaRecorder calls come in the order the platform requires: source, then
                // format, then encoder and its settings, then the output file, then prepare and
                // start. This take is mono AAC at 44.1 kHz and 96 kbps in an MPEG-4 file. The
                // recorder is put on the holder before configuration, so it is already there when
                // reset(true) runs on failure.
                val mediaRecorder = MediaRecorder()
                recorder.recorder = mediaRecorder
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                mediaRecorder.setAudioSamplingRate(44100)
                mediaRecorder.setAudioChannels(1)
                mediaRecorder.setAudioEncodingBitRate(96000)
                mediaRecorder.setOutputFile(outputFile.absolutePath)
                mediaRecorder.prepare()
                mediaRecorder.start()
                recorder.outputFile = outputFile
                // The start time and the recording flag are set only after start succeeds;
                // stopVoiceoverRecording uses them to estimate the length.
                recorder.startedAtMs = SystemClock.elapsedRealtime()
                recorder.recording = true
                true
            }.getOrElse {
                Timber.tag("ACME_VOICEOVER_REC")
                ErrorReporter.reportRecorderFailure()
                recorder.reset(true)
                false
            }
        } else {
            Timber.tag("ACME_VOICEOVER_REC")
            ErrorReporter.reportVoiceoverUnavailable()
            started = false
        }
        if (!started) {
            Timber.tag("VideoEditor")
            ErrorReporter.reportVoiceoverUnavailable()
            return
        }
        // These fields are set only after a successful start, so a refused or failed start leaves
        // them as they were.
        voiceoverFile = outputFile
        voiceoverStartMs = positionMs
        voiceoverDurationMs = maxDurationMs
        // Both players are paused and isPlaying is cleared directly, so the timeline stands still
        // while the take records.
        player?.pause()
        audioPreviewPlayer?.pause()
        _state.update {
            it.copy(isPlaying = false, isRecordingVoiceover = true, voiceoverProgress = 0f, voiceoverElapsedMs = 0L)
        }
        voiceoverJob?.cancel()
        // Every 100 ms the progress becomes elapsed / limit (3500 of 7000 gives 0.5). At the limit
        // the take stops. stopVoiceoverRecording cancels this very job, but it does not suspend,
        // so it runs to the end and break leaves the loop.
        voiceoverJob = viewModelScope.launch {
            val startedAt = SystemClock.elapsedRealtime()
            while (isActive) {
                val elapsed = SystemClock.elapsedRealtime() - startedAt
                _state.update {
                    it.copy(
                        voiceoverProgress = (elapsed.toFloat() / maxDurationMs).coerceIn(0f, 1f),
                        voiceoverElapsedMs = elapsed
                    )
                }
                if (elapsed >= maxDurationMs) {
                    stopVoiceoverRecording()
                    break
                }
                delay(100L)
            }
        }
    }

    /**
     * With a selected track, the preview player is reloaded with it, prepared but not playing.
     * Without one it is stopped and emptied. isAudioPreviewPlaying is always cleared.
     */
    fun stopAudioPreview() {
        val track = _state.value.selectedAudioTrack
        if (track != null) {
            viewModelScope.launch {
                val previewUrl = track.url ?: return@launch
                audioPreviewPlayer?.run {
                    pause()
                    setMediaItem(MediaItem.fromUri(previewUrl))
                    prepare()
                }
            }
        } else {
            audioPreviewPlayer?.stop()
            audioPreviewPlayer?.clearMediaItems()
        }
        _state.update { it.copy(isAudioPreviewPlaying = false) }
    }

    /**
     * Ends the take, measures its length and, when it has one, adds it to the timeline as one undo
     * step. When no take is recording, nothing happens.
     */
    fun stopVoiceoverRecording() {
        if (!_state.value.isRecordingVoiceover) return
        voiceoverJob?.cancel()
        voiceoverJob = null
        // The take's fields are read before they are cleared below.
        val outputFile = voiceoverFile
        val startMs = voiceoverStartMs
        val maxDurationMs = voiceoverDurationMs
        val recorder = voiceoverRecorder
        val mediaRecorder = recorder.recorder
        val recordedOutput = recorder.outputFile
        var recordedDuration: Long
        if (mediaRecorder != null && recorder.recording) {
            // A start time of 0 gives no wall-clock length. Otherwise the elapsed wall-clock time
            // is the first estimate.
            recordedDuration = if (recorder.startedAtMs == 0L) {
                0L
            } else {
                (SystemClock.elapsedRealtime() - recorder.startedAtMs).coerceAtLeast(0L)
            }
            // MediaRecorder.stop can throw, for example when the take captured no valid data. The
            // failure is reported and the holder is reset either way.
            val stopResult = runCatching { mediaRecorder.stop() }
            if (stopResult.exceptionOrNull() != null) {
                Timber.tag("ACME_VOICEOVER_REC")
                ErrorReporter.reportRecorderFailure()
            }
            recorder.reset(false)
            // Only a clean stop with an existing file is measured from the file. Any other stop
            // gives a length of 0, so the take is discarded.
            if (stopResult.isSuccess && recordedOutput != null && recordedOutput.exists()) {
                // Prefer the container's duration over the wall-clock estimate
                val retriever = MediaMetadataRetriever()
                val metadataDuration = runCatching {
                    retriever.setDataSource(recorder.context, Uri.fromFile(recordedOutput))
                    // A value that is not a number throws, is reported, and leaves the wall-clock
                    // estimate in place. The retriever is released whatever happened.
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
                }.getOrElse {
                    Timber.tag("ACME_VOICEOVER_REC")
                    ErrorReporter.reportDurationReadFailure()
                    null
                }
                runCatching { retriever.release() }
                if (metadataDuration != null) {
                    recordedDuration = metadataDuration
                }
            } else {
                recordedDuration = 0L
            }
        } else {
            Timber.tag("ACME_VOICEOVER_REC")
            ErrorReporter.reportVoiceoverUnavailable()
            recordedDuration = 0L
        }
        // The length is capped at the room measured when the take started, so a take cannot run
        // into the next one: a wall-clock 7200 against a limit of 7000 becomes 7000.
        val clampedDuration = recordedDuration.coerceAtMost(maxDurationMs).coerceAtLeast(0L)
        _state.update { it.copy(isRecordingVoiceover = false, voiceoverProgress = 0f, voiceoverElapsedMs = 0L) }
        voiceoverFile = null
        voiceoverStartMs = 0L
        voiceoverDurationMs = 0L
        // A take is kept only when there is a file and its length is above 0. Otherwise it is
        // reported as discarded and the timeline is unchanged.
        if (outputFile != null && clampedDuration > 0L) {
            val segment = VoiceoverSegment(
                id = UUID.randomUUID().toString(),
                filePath = outputFile.absolutePath,
                startMs = startMs,
                durationMs = clampedDuration
            )
            // The snapshot is taken before the take is added, so the new take undoes as one step.
            // Takes stay sorted by their start.
            val current = captureSnapshot(_state.value)
            _state.update {
                it.copy(voiceoverSegments = (it.voiceoverSegments + segment).sortedBy { voiceover -> voiceover.startMs })
            }
            stateDirty = true
            commitEdit(current)
            return
        }
        Timber.tag("VideoEditor")
        ErrorReporter.reportVoiceoverDiscarded(recordedDuration)
    }

    /**
     * Drops the take in progress without adding a segment or a history step. When nothing is
     * recording, nothing happens.
     */
    fun discardVoiceover() {
        if (!_state.value.isRecordingVoiceover) return
        voiceoverJob?.cancel()
        voiceoverJob = null
        voiceoverRecorder.cancel()
        voiceoverFile = null
        voiceoverStartMs = 0L
        voiceoverDurationMs = 0L
        _state.update { it.copy(isRecordingVoiceover = false, voiceoverProgress = 0f, voiceoverElapsedMs = 0L) }
    }

    /**
     * filesDir/editor/voiceover, created on each call; the result of mkdirs is not checked.
     */
    fun voiceoverDir(): File {
        val baseDir = File(context.filesDir, "editor")
        val dir = File(baseDir, "voiceover")
        dir.mkdirs()
        return dir
    }

    /**
     * canUndo and canRedo are copied from the history here. Each history change in this class is
     * followed by this call, so the flags stay current.
     */
    fun scheduleDraftSave() {
        _state.update {
            it.copy(
                canUndo = history.canUndo,
                canRedo = history.canRedo
            )
        }
        autosaveJob?.cancel()
        autosaveJob = viewModelScope.launch {
            saveDraftInternal()
        }
    }

    /**
     * Writes the current document as a draft. It writes nothing before the first edit, before
     * load, during an export or on an empty timeline.
     */
    suspend fun saveDraftInternal() {
        if (!stateDirty) return
        val snapshot = _state.value
        if (draftId == null) return
        if (snapshot.isExporting || snapshot.segments.isEmpty()) return
        val document = captureSnapshot(snapshot)
        val updatedAt = System.currentTimeMillis()
        val draft = EditorDraft(
            savedAtMs = updatedAt,
            primarySourceUri = (snapshot.sourceUri ?: document.segments.first().sourceUri).toString(),
            segments = document.segments.map {
                DraftSegment(
                    id = it.id,
                    sourceUri = it.sourceUri.toString(),
                    trimStart = it.trimStart,
                    trimEnd = it.trimEnd,
                    sourceDuration = it.sourceDuration,
                    speed = it.speed,
                    reframe = it.reframe
                        ?.takeIf { state -> !ReframeChecks.isIdentity(state) }
                        ?.let { state ->
                            val zoom = state.scale.coerceIn(1f, 4f)
                            val maxOffset = (zoom - 1f) / zoom
                            DraftReframe(
                                scale = zoom,
                                offsetX = state.offsetX.coerceIn(-maxOffset, maxOffset),
                                offsetY = state.offsetY.coerceIn(-maxOffset, maxOffset)
                            )
                        },
                    transition = it.transition.name
                )
            },
            textOverlays = document.textOverlays.map {
                DraftTextOverlay(
                    id = it.id,
                    text = it.text,
                    x = it.x,
                    y = it.y,
                    scale = it.scale,
                    rotation = it.rotation,
                    colorArgb = it.color.toArgb(),
                    alignment = it.alignment.name,
                    baseFontSizeSp = it.baseFontSizeSp,
                    style = it.style.name,
                    animation = it.animation.name,
                    fontFamily = when (it.fontFamily) {
                        FontFamily.Serif -> "serif"
                        FontFamily.SansSerif -> "sans"
                        FontFamily.Monospace -> "mono"
                        FontFamily.Cursive -> "cursive"
                        else -> "default"
                    },
                    fontResId = it.fontResId,
                    strokeColorArgb = it.strokeColor.toArgb(),
                    strokeWidth = it.strokeWidth,
                    shadowColorArgb = it.shadowColor.toArgb(),
                    shadowRadius = it.shadowRadius,
                    backgroundColorArgb = it.backgroundColor.toArgb(),
                    backgroundAlpha = it.backgroundAlpha,
                    cornerRadius = it.cornerRadius,
                    startMs = it.startMs,
                    endMs = it.endMs,
                    overlayAnimation = it.overlayAnimation?.withoutPreset()
                )
            },
            stickerOverlays = document.stickerOverlays.map {
                DraftStickerOverlay(
                    id = it.id,
                    mediaUrl = it.mediaUrl,
                    x = it.x,
                    y = it.y,
                    scale = it.scale,
                    rotation = it.rotation,
                    width = it.width,
                    height = it.height,
                    startMs = it.startMs,
                    endMs = it.endMs,
                    overlayAnimation = it.overlayAnimation?.withoutPreset()
                )
            },
            adjustments = document.adjustmentState.let { adjustments ->
                DraftAdjustments(
                    exposure = adjustments.exposure,
                    brilliance = adjustments.brilliance,
                    highlights = adjustments.highlights,
                    shadows = adjustments.shadows,
                    contrast = adjustments.contrast,
                    brightness = adjustments.brightness,
                    blackPoint = adjustments.blackPoint,
                    saturation = adjustments.saturation,
                    vibrance = adjustments.vibrance,
                    temperature = adjustments.temperature,
                    tint = adjustments.tint,
                    sharpness = adjustments.sharpness,
                    definition = adjustments.definition,
                    noiseReduction = adjustments.noiseReduction,
                    vignette = adjustments.vignette
                )
            },
            filterType = document.selectedFilter.name,
            customLutPath = document.customLutPath,
            aspectRatio = document.selectedAspectRatio.name,
            frameBackgroundColorArgb = document.frameBackgroundColor.toArgb(),
            cropRect = document.cropRect?.let { listOf(it.left, it.top, it.right, it.bottom) },
            rotation = document.rotation,
            cropRotation = document.cropRotation,
            flippedH = document.isFlippedHorizontally,
            flippedV = document.isFlippedVertically,
            originalSoundMuted = document.isOriginalSoundMuted,
            audioTrack = document.selectedAudioTrack,
            voiceoverSegments = document.voiceoverSegments.map {
                DraftVoiceoverSegment(
                    id = it.id,
                    filePath = it.filePath,
                    startMs = it.startMs,
                    durationMs = it.durationMs
                )
            },
            drawingStrokes = document.drawingStrokes.map { stroke ->
                DraftStroke(
                    points = stroke.points.map { DraftStrokePoint(it.x, it.y) },
                    colorArgb = stroke.colorArgb,
                    strokeWidthPx = stroke.strokeWidthPx,
                    alpha = stroke.alpha,
                    eraser = stroke.eraser
                )
            },
            drawingCanvasWidth = document.drawingCanvasSize?.first,
            drawingCanvasHeight = document.drawingCanvasSize?.second
        )
        // Colours are stored as ARGB ints and the crop rectangle as [left, top, right, bottom];
        // the store receives the finished draft.
        draftRepository.save(draft)
    }

    /**
     * Forgets the pending draft, clears the store in the background and deletes every file in the
     * voiceover directory.
     */
    fun dismissDraft() {
        pendingDraft = null
        _state.update { it.copy(hasPendingDraft = false) }
        viewModelScope.launch {
            draftRepository.clear()
        }
        clearVoiceoverDir()
    }

    /**
     * Undo, and redo below, hand the current document to the history. A null step, at either end
     * of the history, changes nothing.
     */
    fun undo() = moveInHistory { history.undo(it) }

    /** The reverse of undo: the current state becomes undoable again. */
    fun redo() = moveInHistory { history.redo(it) }

    /**
     * The pending gesture snapshot is dropped first, so a gesture in progress is not committed
     * afterwards against the state from before the move. The history is replaced, the restored
     * document applied and a save scheduled.
     */
    private inline fun moveInHistory(move: (EditorDocument) -> EditHistory.Step<EditorDocument>?) {
        val current = captureSnapshot(_state.value)
        pendingSnapshot = null
        val step = move(current)
        if (step != null) {
            history = step.history
            applySnapshot(step.state)
            scheduleDraftSave()
        }
    }

    /**
     * The first call wins: later calls during the same gesture keep the earliest state, so the
     * gesture commits as one step.
     */
    fun rememberSnapshot() {
        val current = captureSnapshot(_state.value)
        if (pendingSnapshot == null) {
            pendingSnapshot = current
        }
    }

    /**
     * Marks the state dirty even when no gesture is pending. In that case nothing enters the
     * history, but the save is still scheduled.
     */
    fun commitPendingEdit() {
        stateDirty = true
        val current = captureSnapshot(_state.value)
        val pending = pendingSnapshot
        if (pending != null) {
            pendingSnapshot = null
            recordEdit(pending, current)
        }
        scheduleDraftSave()
    }

    /** [before] becomes the undo target of an edit that changed the document; redo is dropped. */
    private fun recordEdit(before: EditorDocument, after: EditorDocument) {
        // An unchanged document pushes nothing, so the redo stack survives edits that changed
        // nothing. The stack holds at most HISTORY_LIMIT entries.
        if (before != after) history = history.push(before, HISTORY_LIMIT)
    }

    /** Ends an edit that started from [before]: records it and schedules the draft save. */
    private fun commitEdit(before: EditorDocument) {
        recordEdit(before, captureSnapshot(_state.value))
        scheduleDraftSave()
    }

    /**
     * Sets the filter type and its LUT path together as one undo step and rebuilds the preview
     * effects.
     */
    fun applyFilter(filter: FilterModel) {
        val current = captureSnapshot(_state.value)
        _state.update {
            it.copy(selectedFilter = filter.type, customLutPath = filter.lutPath)
        }
        scheduleEffectsApply()
        stateDirty = true
        commitEdit(current)
    }

    /**
     * Sets or clears (null) an overlay's animation as one undo step. A text layer's TextAnimation
     * is set to NONE in both cases; stickers have no such field.
     */
    fun setOverlayAnimation(overlayId: String, isSticker: Boolean, animation: OverlayAnimationData?) {
        val current = captureSnapshot(_state.value)
        if (isSticker) {
            _state.update { currentState ->
                currentState.copy(
                    stickerOverlays = currentState.stickerOverlays.map { overlay ->
                        if (overlay.id == overlayId) overlay.copy(overlayAnimation = animation) else overlay
                    }
                )
            }
        } else {
            _state.update { currentState ->
                currentState.copy(
                    textOverlays = currentState.textOverlays.map { overlay ->
                        if (overlay.id == overlayId) {
                            overlay.copy(animation = TextAnimation.NONE, overlayAnimation = animation)
                        } else overlay
                    }
                )
            }
        }
        stateDirty = true
        commitEdit(current)
    }

    /**
     * Sets a layer's background, shadow (below) and stroke (further below) without touching the
     * history. The slider methods of the text panel call them after rememberSnapshot.
     */
    fun setTextBackground(id: String, color: Color, alpha: Float, cornerRadius: Float) {
        _state.update { currentState ->
            currentState.copy(
                textOverlays = currentState.textOverlays.map { overlay ->
                    if (overlay.id == id) {
                        overlay.copy(backgroundColor = color, backgroundAlpha = alpha, cornerRadius = cornerRadius)
                    } else overlay
                }
            )
        }
    }

    fun setTextShadow(id: String, color: Color, radius: Float) {
        _state.update { currentState ->
            currentState.copy(
                textOverlays = currentState.textOverlays.map { overlay ->
                    if (overlay.id == id) overlay.copy(shadowColor = color, shadowRadius = radius) else overlay
                }
            )
        }
    }

    fun setTextStroke(id: String, color: Color, width: Float) {
        _state.update { currentState ->
            currentState.copy(
                textOverlays = currentState.textOverlays.map { overlay ->
                    if (overlay.id == id) overlay.copy(strokeColor = color, strokeWidth = width) else overlay
                }
            )
        }
    }

    // ── The text panel's edits. A tap is one undo step; a slider or window drag changes the layer
    // as it moves and becomes one step when it ends (commitTextOverlayChanges / endOverlayWindowDrag).

    /** Adds a text layer in the middle of the frame, in the current text colour, and selects it. */
    fun addTextOverlay() {
        // Position 0.5, 0.5 is the centre of the frame. The text comes from the string resource,
        // and the layer is added and selected in one step.
        val overlay = TextOverlay(
            text = context.getString(R.string.editor_cinema_text),
            x = 0.5f,
            y = 0.5f,
            color = _state.value.currentTextColor,
        )
        editTextStep { it.copy(textOverlays = it.textOverlays + overlay, selectedTextId = overlay.id) }
    }

    /** With no layer given, the colour becomes the one new layers get. */
    fun updateTextColor(overlay: TextOverlay?, color: Color) {
        // Changing the colour for new layers is not recorded in the history.
        if (overlay == null) _state.update { it.copy(currentTextColor = color) }
        else editTextStep { updateTextLayer(it, overlay.id) { layer -> layer.copy(color = color) } }
    }

    fun updateTextFont(overlay: TextOverlay?, family: FontFamily, fontIndex: Int) {
        // With no layer, nothing changes.
        overlay ?: return
        editTextStep { updateTextLayer(it, overlay.id) { layer -> layer.copy(fontFamily = family, fontResId = fontIndex) } }
    }

    fun updateTextStyle(overlay: TextOverlay, style: TextStyle) =
        editTextStep { updateTextLayer(it, overlay.id) { layer -> layer.copy(style = style) } }

    fun updateStrokeColor(overlay: TextOverlay, color: Color) =
        editTextStep { updateTextLayer(it, overlay.id) { layer -> layer.copy(strokeColor = color) } }

    /**
     * The layer is read again from the state, so the stroke colour kept is the current one, not
     * the one of the passed copy. A missing layer only remembers the snapshot. The shadow and
     * background sliders below work the same way.
     */
    fun updateStrokeWidth(overlay: TextOverlay, width: Float) {
        rememberSnapshot()
        currentTextLayer(overlay.id)?.let { setTextStroke(it.id, it.strokeColor, width) }
    }

    fun updateShadowColor(overlay: TextOverlay, color: Color) =
        editTextStep { updateTextLayer(it, overlay.id) { layer -> layer.copy(shadowColor = color) } }

    fun updateShadowRadius(overlay: TextOverlay, radius: Float) {
        rememberSnapshot()
        currentTextLayer(overlay.id)?.let { setTextShadow(it.id, it.shadowColor, radius) }
    }

    fun updateBackgroundColor(overlay: TextOverlay, color: Color) =
        editTextStep { updateTextLayer(it, overlay.id) { layer -> layer.copy(backgroundColor = color) } }

    fun updateBackgroundAlpha(overlay: TextOverlay, alpha: Float) {
        rememberSnapshot()
        currentTextLayer(overlay.id)?.let { setTextBackground(it.id, it.backgroundColor, alpha, it.cornerRadius) }
    }

    /** Ends a slider drag of the text panel as one undo step. */
    fun commitTextOverlayChanges() = commitPendingEdit()

    fun updateTextOverlayAnimation(overlay: TextOverlay, animation: OverlayAnimationData) =
        setOverlayAnimation(overlay.id, false, animation)

    fun clearTextOverlayAnimation(overlay: TextOverlay) = setOverlayAnimation(overlay.id, false, null)

    /** Plays the selected text layer (else the selected sticker) from its start, so its animation shows. */
    fun startAnimationPreview() {
        val state = _state.value
        // The selected text layer wins over the selected sticker. With neither selected, or a
        // start outside the segments, nothing plays.
        val startMs = state.textOverlays.firstOrNull { it.id == state.selectedTextId }?.startMs
            ?: state.stickerOverlays.firstOrNull { it.id == state.selectedStickerId }?.startMs ?: return
        val mapped = BattleMappers.locateSegment(startMs, state.segments) ?: return
        player?.seekTo(mapped.first, mapped.second)
        player?.play()
    }

    fun stopAnimationPreview() = pausePlayback()

    /** Moves the layer's visible window while its bar is dragged. */
    fun updateTextOverlayWindow(overlay: TextOverlay, startMs: Long, endMs: Long) = _state.update {
        // Not recorded here; beginOverlayWindowDrag and endOverlayWindowDrag make the drag one
        // step.
        updateTextLayer(it, overlay.id) { layer -> layer.copy(startMs = startMs, endMs = endMs) }
    }

    /** Changes a text layer as it is dragged, pinched or turned on the preview. */
    fun transformTextOverlay(id: String, change: (TextOverlay) -> TextOverlay) =
        _state.update { updateTextLayer(it, id, change) }

    /** Adds a sticker and selects it, as one undo step. */
    fun addStickerOverlay(sticker: StickerOverlay) = editTextStep {
        it.copy(stickerOverlays = it.stickerOverlays + sticker, selectedStickerId = sticker.id)
    }

    /** Changes a sticker as it is dragged, pinched or turned, or its window moves. */
    fun transformStickerOverlay(id: String, change: (StickerOverlay) -> StickerOverlay) = _state.update { state ->
        state.copy(stickerOverlays = state.stickerOverlays.map { if (it.id == id) change(it) else it })
    }

    // ── The style panel's edits.

    /** The built-in filters, then the custom `.cube` LUTs among the assets. */
    val filtersFlow: StateFlow<List<FilterModel>> = MutableStateFlow(
        FilterType.entries.filter { it != FilterType.CUSTOM }.map { FilterModel(it, it.label, it.lutResId) } +
            (runCatching { context.assets.list("luts").orEmpty().toList() }.getOrDefault(emptyList()))
                .filter { it.endsWith(".cube") }
                .map { FilterModel(FilterType.CUSTOM, it.removeSuffix(".cube").replace("_", " "), lutPath = "luts/$it") }
    ).asStateFlow()

    fun handleEditorAction(filter: FilterModel) = applyFilter(filter)

    /**
     * Only picks which slider is shown; not recorded.
     */
    fun handleEditorAction(tool: AdjustmentTool) = _state.update { it.copy(selectedTool = tool) }

    /** Moves an adjustment slider; the drag becomes one undo step when it ends. */
    fun updateAdjustment(tool: AdjustmentTool, value: Float) {
        // The first call of a drag stores the snapshot, and each move updates the value and the
        // preview effects.
        rememberSnapshot()
        setAdjustment(tool, value)
        scheduleEffectsApply()
    }

    fun onAdjustmentFinished() = commitPendingEdit()

    /** Puts the selected adjustment back to neutral (1 for brightness, contrast, saturation; else 0). */
    fun resetSelectedAdjustment() {
        // Example: contrast 1.4 goes back to 1 and exposure 0.3 goes back to 0. A tool that
        // setAdjustment does not handle changes nothing, so recordEdit pushes no step.
        val before = captureSnapshot(_state.value)
        val tool = _state.value.selectedTool
        val neutral = when (tool) {
            AdjustmentTool.BRIGHTNESS, AdjustmentTool.CONTRAST, AdjustmentTool.SATURATION -> 1f
            else -> 0f
        }
        setAdjustment(tool, neutral)
        scheduleEffectsApply()
        stateDirty = true
        commitEdit(before)
    }

    fun beginOverlayWindowDrag() = rememberSnapshot()

    fun endOverlayWindowDrag() = commitPendingEdit()

    private fun currentTextLayer(id: String): TextOverlay? = _state.value.textOverlays.firstOrNull { it.id == id }

    /**
     * Applies change to the layer with that id and returns the new state, leaving the other layers
     * alone; an unknown id leaves the list as it is.
     */
    private fun updateTextLayer(state: VideoEditorState, id: String, change: (TextOverlay) -> TextOverlay) =
        state.copy(textOverlays = state.textOverlays.map { if (it.id == id) change(it) else it })

    /** One undo step: [change] applied to the state, then recorded against the state before it. */
    internal fun editTextStep(change: (VideoEditorState) -> VideoEditorState) {
        // Used by edits of every kind, not only text. The document before the change becomes the
        // undo target once it differs from the document after.
        val before = captureSnapshot(_state.value)
        _state.update(change)
        stateDirty = true
        commitEdit(before)
    }

    /**
     * Restores an undo or redo document. Selections are kept only when their items still exist,
     * and effects are turned off. The players are then brought in line with what changed.
     */
    fun applySnapshot(snapshot: EditorDocument) {
        val previous = captureSnapshot(_state.value)
        val previousMuted = previous.isOriginalSoundMuted
        val previousTrack = previous.selectedAudioTrack
        _state.update { current ->
            // Drop selections that no longer exist in the restored snapshot
            val selectedTextId = current.selectedTextId
                ?.takeIf { id -> snapshot.textOverlays.any { it.id == id } }
            val selectedStickerId = current.selectedStickerId
                ?.takeIf { id -> snapshot.stickerOverlays.any { it.id == id } }
            val selectedSegmentId = current.selectedSegmentId
                ?.takeIf { id -> snapshot.segments.any { it.id == id } }
            current.copy(
                adjustmentState = snapshot.adjustmentState,
                selectedFilter = snapshot.selectedFilter,
                customLutPath = snapshot.customLutPath,
                cropRect = snapshot.cropRect,
                rotation = snapshot.rotation,
                textOverlays = snapshot.textOverlays,
                segments = snapshot.segments,
                selectedSegmentId = selectedSegmentId,
                selectedAspectRatio = snapshot.selectedAspectRatio,
                selectedTextId = selectedTextId,
                selectedStickerId = selectedStickerId,
                stickerOverlays = snapshot.stickerOverlays,
                frameBackgroundColor = snapshot.frameBackgroundColor,
                isOriginalSoundMuted = snapshot.isOriginalSoundMuted,
                cropRotation = snapshot.cropRotation,
                isFlippedHorizontally = snapshot.isFlippedHorizontally,
                isFlippedVertically = snapshot.isFlippedVertically,
                selectedAudioTrack = snapshot.selectedAudioTrack,
                voiceoverSegments = snapshot.voiceoverSegments,
                drawingStrokes = snapshot.drawingStrokes,
                drawingCanvasSize = snapshot.drawingCanvasSize,
                effectsEnabled = false
            )
        }
        // Only the source and trim of each segment are compared. Undoing a split changes them and
        // reloads the playlist, while speed, reframe or transition changes do not.
        val segmentsChanged = previous.segments.map { Triple(it.sourceUri, it.trimStart, it.trimEnd) } !=
            snapshot.segments.map { Triple(it.sourceUri, it.trimStart, it.trimEnd) }
        // A changed soundtrack or mute flag also reloads the playlist, after a pause. The track is
        // then loaded or cleared and the mute flag applied.
        val audioChanged = previousTrack != snapshot.selectedAudioTrack || previousMuted != snapshot.isOriginalSoundMuted
        // Only the adjustments, the filter and the LUT path are compared to decide whether the
        // effects are rebuilt.
        val effectsChanged = !(previous.adjustmentState == snapshot.adjustmentState &&
            previous.selectedFilter == snapshot.selectedFilter &&
            previous.customLutPath == snapshot.customLutPath)
        if (segmentsChanged || audioChanged) {
            player?.pause()
            _state.update { it.copy(isPlaying = false) }
            reloadPlayerItems()
            if (previousTrack != snapshot.selectedAudioTrack) {
                val restoredTrack = snapshot.selectedAudioTrack
                if (restoredTrack != null) {
                    applyAudioTrackSelection(restoredTrack)
                } else {
                    clearAudioTrackSelection()
                }
            }
            if (previousMuted != snapshot.isOriginalSoundMuted) {
                setMuted(snapshot.isOriginalSoundMuted)
            }
        }
        if (effectsChanged) {
            scheduleEffectsApply()
        }
    }

    /** Picks [track] as the soundtrack, as one undoable edit, and counts its use. */
    fun selectAudioTrack(track: EditorAudioTrack) {
        // The snapshot is taken before the track is applied, so undo brings back the previous
        // track or none.
        val current = captureSnapshot(_state.value)
        applyAudioTrackSelection(track)
        recordAudioUsage(track.id)
        stateDirty = true
        commitEdit(current)
    }

    /** Takes a recorded voiceover off the timeline; undo puts it back (its file stays). */
    fun deleteVoiceoverSegment(id: String) {
        val current = captureSnapshot(_state.value)
        _state.update { it.copy(voiceoverSegments = it.voiceoverSegments.filterNot { segment -> segment.id == id }) }
        stateDirty = true
        commitEdit(current)
    }

    fun removeAudioTrack() {
        val current = captureSnapshot(_state.value)
        clearAudioTrackSelection()
        stateDirty = true
        commitEdit(current)
    }

    /**
     * The main player's volume follows isOriginalSoundMuted again.
     */
    fun clearAudioTrackSelection() {
        // Clears the track and its preview flag, then stops and empties the soundtrack player.
        _state.update { it.copy(selectedAudioTrack = null, isAudioPreviewPlaying = false) }
        audioPreviewPlayer?.stop()
        audioPreviewPlayer?.clearMediaItems()
        player?.volume = if (_state.value.isOriginalSoundMuted) 0f else 1f
    }

    /**
     * Silences the timeline player while a track is chosen. The soundtrack player is reused or
     * created, then loaded and prepared but not started. A track with no URL is still selected but
     * loads nothing.
     */
    fun applyAudioTrackSelection(track: EditorAudioTrack) {
        _state.update { it.copy(selectedAudioTrack = track) }
        player?.volume = 0f
        viewModelScope.launch {
            val previewUrl = track.url ?: return@launch
            val trackPlayer = audioPreviewPlayer ?: ExoPlayer.Builder(context).build().also { audioPreviewPlayer = it }
            trackPlayer.setMediaItem(MediaItem.fromUri(previewUrl))
            trackPlayer.prepare()
        }
    }

    /**
     * Cancels the previous job and launches on Dispatchers.Main rather than the scope's immediate
     * dispatcher, so the work is posted. When several calls come in one main-thread pass, only the
     * last builds effects, from the final state.
     */
    fun scheduleEffectsApply() {
        effectsJob?.cancel()
        effectsJob = viewModelScope.launch(Dispatchers.Main) {
            player?.setVideoEffects(exportContext.buildEffects(_state.value))
        }
    }

    /**
     * Removing a sticker, or a text layer below, clears that kind of selection even when the
     * removed item was not the selected one.
     */
    fun removeStickerOverlay(id: String) {
        val current = captureSnapshot(_state.value)
        _state.update { currentState ->
            currentState.copy(
                stickerOverlays = currentState.stickerOverlays.filterNot { it.id == id },
                selectedStickerId = null
            )
        }
        stateDirty = true
        commitEdit(current)
    }

    fun removeTextOverlay(id: String) {
        val current = captureSnapshot(_state.value)
        _state.update { currentState ->
            currentState.copy(
                textOverlays = currentState.textOverlays.filterNot { it.id == id },
                selectedTextId = null
            )
        }
        stateDirty = true
        commitEdit(current)
    }

    /**
     * Writes one adjustment value. A tool outside this list leaves the adjustments unchanged.
     */
    fun setAdjustment(tool: AdjustmentTool, value: Float) {
        _state.update {
            val updated = when (tool) {
                AdjustmentTool.EXPOSURE -> it.adjustmentState.copy(exposure = value)
                AdjustmentTool.BRILLIANCE -> it.adjustmentState.copy(brilliance = value)
                AdjustmentTool.HIGHLIGHTS -> it.adjustmentState.copy(highlights = value)
                AdjustmentTool.SHADOWS -> it.adjustmentState.copy(shadows = value)
                AdjustmentTool.CONTRAST -> it.adjustmentState.copy(contrast = value)
                AdjustmentTool.BRIGHTNESS -> it.adjustmentState.copy(brightness = value)
                AdjustmentTool.BLACK_POINT -> it.adjustmentState.copy(blackPoint = value)
                AdjustmentTool.SATURATION -> it.adjustmentState.copy(saturation = value)
                AdjustmentTool.VIBRANCE -> it.adjustmentState.copy(vibrance = value)
                AdjustmentTool.TEMP -> it.adjustmentState.copy(temperature = value)
                AdjustmentTool.TINT -> it.adjustmentState.copy(tint = value)
                AdjustmentTool.SHARPNESS -> it.adjustmentState.copy(sharpness = value)
                AdjustmentTool.DEFINITION -> it.adjustmentState.copy(definition = value)
                AdjustmentTool.NOISE_REDUCTION -> it.adjustmentState.copy(noiseReduction = value)
                AdjustmentTool.VIGNETTE -> it.adjustmentState.copy(vignette = value)
                else -> it.adjustmentState
            }
            it.copy(adjustmentState = updated)
        }
    }

    /**
     * Moves a segment by delta places: [A, B, C] with C moved by −2 becomes [C, A, B]. A target
     * outside the list, an unknown id or a delta of 0 changes nothing, and recordEdit then pushes
     * no step.
     */
    fun moveSegment(delta: Int, segmentId: String) {
        val current = captureSnapshot(_state.value)
        val currentSegments = _state.value.segments
        val fromIndex = currentSegments.indexOfFirst { it.id == segmentId }
        if (fromIndex != -1) {
            val toIndex = fromIndex + delta
            if (toIndex in currentSegments.indices && fromIndex != toIndex) {
                val reordered = _state.value.segments.toMutableList()
                reordered.add(toIndex, reordered.removeAt(fromIndex))
                _state.update { it.copy(segments = reordered) }
                reloadPlayerItems()
            }
        }
        stateDirty = true
        commitEdit(current)
    }

    /**
     * Cuts a clip in two at [atMs] of its source, as one undo step. Both halves get fresh ids and
     * the second becomes the selection. A cut on or outside the trimmed span's edges is ignored.
     */
    fun splitSegment(segmentId: String, atMs: Long) {
        // Cuts in source time. A clip trimmed 2000..10000 cut at 6000 becomes 2000..6000 and
        // 6000..10000, while cuts at 2000 or 10000 are ignored. Both halves get fresh ids and the
        // playlist is rebuilt afterwards.
        val segments = _state.value.segments
        val index = segments.indexOfFirst { it.id == segmentId }
        if (index == -1) return
        val clip = segments[index]
        if (atMs <= clip.trimStart || atMs >= clip.trimEnd) return
        val first = clip.copy(id = UUID.randomUUID().toString(), trimEnd = atMs)
        val second = clip.copy(id = UUID.randomUUID().toString(), trimStart = atMs)
        editTextStep { state ->
            state.copy(
                segments = segments.toMutableList().apply { set(index, first); add(index + 1, second) },
                selectedSegmentId = second.id,
            )
        }
        reloadPlayerItems()
    }

    /** Sets a clip's playback speed (the export and the preview play it at that speed), as one undo step. */
    fun setSegmentSpeed(segmentId: String, speed: Float) = editTextStep { state ->
        state.copy(segments = state.segments.map { if (it.id == segmentId) it.copy(speed = speed) else it })
    }

    /** Sets the transition into a clip (played from the clip before it), as one undo step. */
    fun setTransition(segmentId: String, transition: TransitionType) = editTextStep { state ->
        state.copy(segments = state.segments.map { if (it.id == segmentId) it.copy(transition = transition) else it })
    }

    /** Removes a clip, and its selection, as one undo step. */
    fun removeSegment(segmentId: String) {
        // The selection is cleared only when it was the removed segment, and the playlist is
        // rebuilt.
        editTextStep { state ->
            state.copy(
                segments = state.segments.filterNot { it.id == segmentId },
                selectedSegmentId = state.selectedSegmentId.takeIf { it != segmentId },
            )
        }
        reloadPlayerItems()
    }

    /**
     * Keeps at least 300 ms between the ends: moving the start of 0..10000 to 9900 leaves it at
     * 9700. Not recorded in the history, and the playlist item is not rebuilt here.
     */
    fun trimSegment(isStart: Boolean, segmentId: String, trimStart: Long, trimEnd: Long) {
        _state.update { state ->
            val updated = state.segments.map { segment ->
                if (segment.id != segmentId) return@map segment
                if (isStart) {
                    val clampedStart = trimStart.coerceAtMost(trimEnd - 300)
                    segment.copy(trimStart = clampedStart, trimEnd = trimEnd)
                } else {
                    val clampedEnd = trimEnd.coerceAtLeast(trimStart + 300)
                    segment.copy(trimStart = trimStart, trimEnd = clampedEnd)
                }
            }
            state.copy(segments = updated)
        }
        // Only start trims move the playhead, so the new first frame shows.
        if (!isStart) return
        _state.value.segments.firstOrNull { it.id == segmentId } ?: return
        val index = _state.value.segments.indexOfFirst { it.id == segmentId }
        if (index == -1) return
        val exoPlayer = player ?: return
        if (index >= exoPlayer.mediaItemCount) return
        try {
            val mediaItem = exoPlayer.getMediaItemAt(index)
            val clip = mediaItem.clippingConfiguration
            val sourceStartMs = clip.startPositionMs
            // The seek is relative to the item's current clipping start: an item clipped from 2000
            // and a new start of 3500 give 1500 into the item. A start before the clip's start
            // gives 0.
            val relativeMs = (trimStart - sourceStartMs).coerceAtLeast(0L)
            player?.seekTo(index, relativeMs)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds or replaces a keyframe on the open overlay as one undo step. The BooleanRef records
     * whether the transform ran, which it does only when an overlay is open and found, and only
     * then is the keyframe selected.
     */
    fun addKeyframe(property: AnimatedProperty, keyframe: Keyframe) {
        val current = captureSnapshot(_state.value)
        val updated = Ref.BooleanRef()
        updateSelectedAnimation { tracks ->
            val track = tracks.firstOrNull { it.property == property } ?: KeyframeTrack(property)
            val updatedKeyframes = track.keyframes.toMutableList()
            // A keyframe of the property at the same time is replaced; otherwise the new one is
            // appended.
            val index = updatedKeyframes.indexOfFirst { it.timeMs == keyframe.timeMs }
            if (index >= 0) {
                updatedKeyframes[index] = keyframe
            } else {
                updatedKeyframes.add(keyframe)
            }
            updated.element = true
            val updatedTrack = track.copy(keyframes = updatedKeyframes.toList())
            if (tracks.any { it.property == property }) {
                tracks.map { if (it.property == property) updatedTrack else it }
            } else {
                tracks + updatedTrack
            }
        }
        if (updated.element) {
            _state.update { it.copy(selectedKeyframe = property to keyframe.timeMs) }
        }
        stateDirty = true
        commitEdit(current)
    }

    /**
     * Removes the keyframe of [property] at [timeMs] from the open overlay's tracks, or the
     * property's whole track when [timeMs] is null, as one undo step.
     */
    fun removeKeyframe(property: AnimatedProperty, timeMs: Long?) {
        // Taking away every track lets resolveAnimationData fall back to the presets, or drop the
        // animation when there are none.
        val current = captureSnapshot(_state.value)
        updateSelectedAnimation { tracks ->
            tracks.mapNotNull { track ->
                when {
                    track.property != property -> track
                    timeMs == null -> null
                    else -> track.copy(keyframes = track.keyframes.filter { it.timeMs != timeMs })
                }
            }
        }
        stateDirty = true
        commitEdit(current)
    }

    /**
     * Moves the keyframe at timeMs to value, clamped to [0, the overlay's duration]. A missing
     * overlay still ends as a commit, which pushes no step because nothing changed.
     */
    fun updateOverlayAnimation(property: AnimatedProperty, timeMs: Long, value: Long) {
        val current = captureSnapshot(_state.value)
        val snapshot = _state.value
        val overlayId = snapshot.studioOverlayId
        if (overlayId != null) {
            val window = if (snapshot.studioOverlayIsSticker) {
                val overlay = snapshot.stickerOverlays.firstOrNull { it.id == overlayId }
                if (overlay == null) {
                    stateDirty = true
                    commitEdit(current)
                    return
                }
                overlay.startMs to overlay.endMs
            } else {
                val overlay = snapshot.textOverlays.firstOrNull { it.id == overlayId }
                if (overlay == null) {
                    stateDirty = true
                    commitEdit(current)
                    return
                }
                overlay.startMs to overlay.endMs
            }
            val durationMs = OverlayTiming.durationMs(window.first, window.second, totalDurationMs(snapshot.segments))
            updateSelectedAnimation { tracks ->
                tracks.map { track ->
                    if (track.property != property) track
                    else track.copy(keyframes = track.keyframes.map { keyframe ->
                        if (keyframe.timeMs == timeMs) keyframe.copy(timeMs = value.coerceIn(0L, durationMs)) else keyframe
                    })
                }
            }
        }
        stateDirty = true
        commitEdit(current)
    }

    /**
     * Edits the tracks of the overlay open in the studio. An overlay without custom tracks starts
     * from sampleTracks over its duration, so the first custom edit begins from that motion. The
     * result goes through resolveAnimationData before it is stored.
     */
    fun updateSelectedAnimation(transform: (List<KeyframeTrack>) -> List<KeyframeTrack>) {
        val snapshot = _state.value
        val overlayId = snapshot.studioOverlayId ?: return
        val segments = snapshot.segments
        if (snapshot.studioOverlayIsSticker) {
            val overlay = snapshot.stickerOverlays.firstOrNull { it.id == overlayId } ?: return
            val data = overlay.overlayAnimation ?: OverlayAnimationData()
            val current = data.customTracks ?: data.sampleTracks(
                OverlayTiming.durationMs(overlay.startMs, overlay.endMs, totalDurationMs(segments))
            )
            val updated = resolveAnimationData(data, transform(current))
            _state.update { currentState ->
                currentState.copy(
                    stickerOverlays = currentState.stickerOverlays.map {
                        if (it.id == overlayId) it.copy(overlayAnimation = updated) else it
                    }
                )
            }
        } else {
            val overlay = snapshot.textOverlays.firstOrNull { it.id == overlayId } ?: return
            val data = overlay.overlayAnimation ?: OverlayAnimationData()
            val current = data.customTracks ?: data.sampleTracks(
                OverlayTiming.durationMs(overlay.startMs, overlay.endMs, totalDurationMs(segments))
            )
            val updated = resolveAnimationData(data, transform(current))
            _state.update { currentState ->
                currentState.copy(
                    textOverlays = currentState.textOverlays.map {
                        if (it.id == overlayId) it.copy(overlayAnimation = updated) else it
                    }
                )
            }
        }
    }

    /**
     * Picks the overlay whose keyframes the studio edits; clearAnimationTarget below closes it.
     */
    fun setAnimationTarget(overlayId: String?, isSticker: Boolean) {
        _state.update { it.copy(studioOverlayId = overlayId, studioOverlayIsSticker = isSticker) }
    }

    fun clearAnimationTarget() {
        _state.update { it.copy(studioOverlayId = null, studioOverlayIsSticker = false) }
    }

    fun dismissExportResult() {
        _state.update { it.copy(showExportResult = false) }
    }

    /**
     * While this flag is set the position loop stops writing the position, so the scrub's own
     * position is not overwritten.
     */
    fun startScrubbing() {
        _state.update { it.copy(isScrubbingTimeline = true) }
    }

    /**
     * Ends a scrub with the same clamp as scrubTo. A position that maps to no segment only clears
     * the flag.
     */
    fun endScrub(positionMs: Long) {
        scrubJob?.cancel()
        scrubJob = null
        val current = _state.value
        val totalDuration = totalDurationMs(current.segments)
        val clamped = positionMs.coerceIn(0L, (totalDuration - 1).coerceAtLeast(0L))
        val mapped = BattleMappers.locateSegment(clamped, current.segments)
        if (mapped == null) {
            _state.update { it.copy(isScrubbingTimeline = false) }
        } else {
            val (segmentIndex, segmentMs) = mapped
            _state.update {
                it.copy(currentPosition = segmentMs, currentSegmentIndex = segmentIndex, isScrubbingTimeline = false)
            }
            player?.seekTo(segmentIndex, segmentMs)
        }
    }

    /**
     * Rebuilds one segment's playlist item from its current trim, keeping the rest of the playlist
     * and the player's place in it.
     */
    fun refreshSegmentMediaItem(segmentId: String) {
        val segment = _state.value.segments.firstOrNull { it.id == segmentId } ?: return
        val index = _state.value.segments.indexOfFirst { it.id == segmentId }
        if (index != -1) {
            val item = MediaItem.Builder()
                .setUri(segment.sourceUri)
                .setClippingConfiguration(
                    MediaItem.ClippingConfiguration.Builder()
                        .setStartPositionMs(segment.trimStart)
                        .setEndPositionMs(segment.trimEnd)
                        .build()
                )
                .build()
            player?.replaceMediaItem(index, item)
        }
    }

    /**
     * Removes the listener from both registry collections, cancels the jobs and the recorder, and
     * releases all three players.
     */
    public override fun onCleared() {
        BackgroundPauseRegistry.observers.remove(mediaListener)
        BackgroundPauseRegistry.pausedActions.remove(mediaListener)
        draftSaveJob?.cancel()
        scrubJob?.cancel()
        positionJob?.cancel()
        voiceoverJob?.cancel()
        voiceoverRecorder.cancel()
        player?.release()
        player = null
        audioPreviewPlayer?.release()
        audioPreviewPlayer = null
        releasedPlayer?.release()
        releasedPlayer = null
    }

    /**
     * Deletes on IO every file in the voiceover directory; a directory that cannot be listed is
     * skipped.
     */
    fun clearVoiceoverDir() {
        viewModelScope.launch(Dispatchers.IO) {
            voiceoverDir().listFiles()?.forEach { it.delete() }
        }
    }

    companion object {
        /**
         * The undo stack keeps at most 24 earlier states.
         */
        private const val HISTORY_LIMIT = 24

        /**
         * The timeline length is the timeline position of the end of the last segment's trimmed
         * span, and 0 for no segments.
         */
        fun totalDurationMs(segments: List<VideoSegment>): Long {
            if (segments.isEmpty()) return 0L
            return BattleMappers.timelinePositionMs(
                segments,
                segments.lastIndex,
                segments.last().let { it.trimEnd - it.trimStart }
            )
        }

        /**
         * A sourceDuration of 0 or less means no upper bound, and an end of Long.MAX_VALUE means
         * an open end. With an open end and a 10000 ms source, a start of 9900 becomes 9750. With
         * a closed end, the span is at least 250 ms: start 1000 and end 1100 on a 10000 ms source
         * give 1000..1250.
         */
        fun clampTrimRange(start: Long, end: Long, sourceDuration: Long): Pair<Long, Long> {
            val maxDuration = if (sourceDuration > 0) sourceDuration else Long.MAX_VALUE
            if (end == Long.MAX_VALUE) {
                val maxStart = (maxDuration - 250L).coerceAtLeast(0L).let { if (maxDuration == Long.MAX_VALUE) Long.MAX_VALUE else it }
                val clampedStart = start.coerceIn(0L, maxStart)
                return clampedStart to Long.MAX_VALUE
            }
            val clampedStart = start.coerceIn(0L, maxDuration)
            val minEnd = if (clampedStart <= Long.MAX_VALUE - 250L) clampedStart + 250L else Long.MAX_VALUE
            val clampedEnd = end.coerceIn(minEnd, maxDuration.coerceAtLeast(minEnd))
            return clampedStart to clampedEnd
        }

        /**
         * Turns edited tracks into stored animation data. No tracks switches back to preset mode,
         * and tracks switch to custom mode. In preset mode with no entrance, loop or exit preset
         * the result is null, so the overlay loses its animation.
         */
        fun resolveAnimationData(
            animationState: OverlayAnimationData,
            tracks: List<KeyframeTrack>
        ): OverlayAnimationData? {
            val updated = if (tracks.isEmpty()) {
                animationState.copy(
                    sourceMode = AnimationSourceMode.PRESET,
                    customTracks = null
                )
            } else {
                animationState.copy(
                    sourceMode = AnimationSourceMode.CUSTOM,
                    customTracks = tracks
                )
            }.withoutPreset()
            return when (updated.effectiveMode()) {
                AnimationSourceMode.PRESET -> when {
                    updated.entrancePreset != null -> updated
                    updated.loopPreset != null -> updated
                    updated.exitPreset != null -> updated
                    else -> null
                }
                AnimationSourceMode.CUSTOM -> updated
            }
        }
    }
}
