/*
 * Runs one of sixteen numbered video-editor commands against a VideoEditorViewModel; the command
 * number is fixed at construction, and any other number behaves like command 7. Most commands
 * delegate to a single view-model method. The rest edit its stateFlow directly through
 * compare-and-set retry loops, work on the deques inside historyStacks, or cancel running jobs.
 * Command 0 is the largest: it converts the view model's pendingDraft into an EditorDocument,
 * clamping and validating values on the way. It then either applies that document with emptied
 * history deques and a scheduled save, or launches a coroutine in the view model scope when
 * nothing could be restored.
 */
package live.vync.features.editor;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import timber.log.Timber;
import reporting.ErrorReporter;
import android.net.Uri;

import androidx.compose.material3.v3;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.ColorKt;
import androidx.lifecycle.ViewModelKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

import mappers.CinemaStateMappers;

import live.vync.features.cylara.components.molecules.MoleculeHelpers;
import live.vync.features.editor.cinema.CinemaTool;
import live.vync.features.editor.cinema.DrawingStroke;
import live.vync.features.editor.cinema.EditorDocument;
import live.vync.features.editor.cinema.SegmentReframe;
import live.vync.features.editor.cinema.StrokePoint;
import live.vync.features.editor.cinema.TransitionType;
import live.vync.features.editor.cinema.VoiceoverSegment;
import live.social.features.editor.cinema.draft.DraftAdjustments;
import live.social.features.editor.cinema.draft.DraftReframe;
import live.social.features.editor.cinema.draft.DraftSegment;
import live.social.features.editor.cinema.draft.DraftStickerOverlay;
import live.social.features.editor.cinema.draft.DraftStroke;
import live.social.features.editor.cinema.draft.DraftStrokePoint;
import live.social.features.editor.cinema.draft.DraftTextOverlay;
import live.social.features.editor.cinema.draft.DraftVoiceoverSegment;
import live.social.features.editor.cinema.draft.EditorDraft;
import live.social.features.editor.cinema.draft.FontFamilies;
import live.vync.features.editor.models.AdjustmentState;
import live.vync.features.editor.models.AspectRatio;
import live.vync.features.editor.models.EditorAudioTrack;
import live.vync.features.editor.models.FilterType;
import live.vync.features.editor.models.StickerOverlay;
import live.vync.features.editor.models.TextAlignment;
import live.vync.features.editor.models.TextAnimation;
import live.vync.features.editor.models.TextOverlay;
import live.vync.features.editor.models.TextStyle;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class VideoEditorCommand implements Function0 {
    /**
     * Selects the branch of invoke; ids below 0 or above 15 reach the default branch.
     */
    public final int actionId;
    public final VideoEditorViewModel viewModel;

    public VideoEditorCommand(VideoEditorViewModel videoEditorViewModel, int i) {
        this.actionId = i;
        this.viewModel = videoEditorViewModel;
    }

    @Override
    public final Object invoke() {
        VideoEditorViewModel videoEditorViewModel = this.viewModel;
        switch (this.actionId) {
            case 0:
                // The draft is read once. When it is null nothing is parsed and editorDocument
                // stays null, which leads to the coroutine launch further down.
                EditorDraft editorDraft = videoEditorViewModel.pendingDraft;
                EditorDocument editorDocument = null;
                if (editorDraft != null) {
                    int schemaVersion = editorDraft.schemaVersion;
                    List cropValues = editorDraft.cropRect;
                    // Only drafts up to schema version 1 with a four-value crop rect are restored;
                    // a draft with invalid values is dropped.
                    if (schemaVersion <= 1 && (cropValues == null || cropValues.size() == 4)) {
                        // Any IllegalArgumentException thrown during conversion, such as an enum
                        // valueOf meeting an unknown name, discards the whole document rather than
                        // restoring part of it.
                        try {
                            Iterable draftSegments = editorDraft.segments;
                            // collectionSizeOrDefault presizes each list to the source's size when
                            // the source is a Collection, and to 10 otherwise.
                            ArrayList segments = new ArrayList(CollectionsKt.collectionSizeOrDefault(draftSegments, 10));
                            Iterator segmentIterator = draftSegments.iterator();
                            while (segmentIterator.hasNext()) {
                                DraftSegment draftSegment = (DraftSegment) segmentIterator.next();
                                String segmentId = draftSegment.id;
                                Uri sourceUri = Uri.parse(draftSegment.sourceUri);
                                long trimStart = draftSegment.trimStart;
                                long trimEnd = draftSegment.trimEnd;
                                long sourceDuration = draftSegment.sourceDuration;
                                float speed = draftSegment.speed;
                                DraftReframe draftReframe = draftSegment.reframe;
                                SegmentReframe segmentReframe = null;
                                if (draftReframe != null) {
                                    float scale = draftReframe.scale;
                                    float offsetX = draftReframe.offsetX;
                                    float offsetY = draftReframe.offsetY;
                                    // Scale is clamped to [1, 4]; offsets to the range that scale allows.
                                    float coerceIn = RangesKt.coerceIn(scale, 1.0f, 4.0f);
                                    // maxOffset is (scale - 1) / scale. Scale 2 allows offsets in
                                    // [-0.5, 0.5], and scale 4 allows [-0.75, 0.75]. A stored
                                    // scale of 0.5 is raised to 1, giving maxOffset 0 and forcing
                                    // both offsets to 0.
                                    float maxOffset = (coerceIn - 1.0f) / coerceIn;
                                    segmentReframe = new SegmentReframe(coerceIn, RangesKt.coerceIn(offsetX, -maxOffset, maxOffset), RangesKt.coerceIn(offsetY, -maxOffset, maxOffset));
                                }
                                Object transition;
                                // Only the transition name is parsed in its own try, so a bad
                                // value here never drops the draft. An unrecognised or null name
                                // throws, the failure is captured in a Result, and the segment
                                // falls back to NONE.
                                try {
                                    Result.Companion companion = Result.Companion;
                                    transition = Result.constructor_impl(TransitionType.valueOf(draftSegment.transition));
                                } catch (Throwable th) {
                                    Result.Companion companion = Result.Companion;
                                    transition = Result.constructor_impl(ResultKt.createFailure(th));
                                }
                                // isFailure_impl is true only when valueOf threw; otherwise
                                // transition already holds the parsed enum.
                                if (Result.isFailure_impl(transition)) {
                                    transition = TransitionType.NONE;
                                }
                                segments.add(new VideoSegment(segmentId, sourceUri, trimStart, trimEnd, sourceDuration, speed, segmentReframe, (TransitionType) transition));
                            }
                            Iterable draftTextOverlays = editorDraft.textOverlays;
                            ArrayList textOverlays = new ArrayList(CollectionsKt.collectionSizeOrDefault(draftTextOverlays, 10));
                            Iterator textOverlayIterator = draftTextOverlays.iterator();
                            while (textOverlayIterator.hasNext()) {
                                DraftTextOverlay draftTextOverlay = (DraftTextOverlay) textOverlayIterator.next();
                                // Alignment, style and animation are parsed with valueOf outside
                                // any local try, so an unknown name reaches the outer catch. The
                                // stored ARGB ints become Compose colors through ColorKt.Color.
                                textOverlays.add(new TextOverlay(draftTextOverlay.id, draftTextOverlay.text, draftTextOverlay.x, draftTextOverlay.y, draftTextOverlay.scale, draftTextOverlay.rotation, ColorKt.Color(draftTextOverlay.colorArgb), TextAlignment.valueOf(draftTextOverlay.alignment), draftTextOverlay.fontSize, TextStyle.valueOf(draftTextOverlay.style), TextAnimation.valueOf(draftTextOverlay.animation), FontFamilies.resolveFontFamily(draftTextOverlay.fontFamily), draftTextOverlay.backgroundEnabled, ColorKt.Color(draftTextOverlay.backgroundColorArgb), draftTextOverlay.outlineEnabled, ColorKt.Color(draftTextOverlay.outlineColorArgb), draftTextOverlay.shadowEnabled, ColorKt.Color(draftTextOverlay.shadowColorArgb), draftTextOverlay.startMs, draftTextOverlay.endMs, draftTextOverlay.opacity, draftTextOverlay.letterSpacing, draftTextOverlay.lineHeight, null));
                            }
                            Iterable draftStickerOverlays = editorDraft.stickerOverlays;
                            ArrayList stickerOverlays = new ArrayList(CollectionsKt.collectionSizeOrDefault(draftStickerOverlays, 10));
                            Iterator stickerOverlayIterator = draftStickerOverlays.iterator();
                            while (stickerOverlayIterator.hasNext()) {
                                DraftStickerOverlay draftStickerOverlay = (DraftStickerOverlay) stickerOverlayIterator.next();
                                stickerOverlays.add(new StickerOverlay(draftStickerOverlay.id, draftStickerOverlay.assetPath, draftStickerOverlay.x, draftStickerOverlay.y, draftStickerOverlay.scale, draftStickerOverlay.rotation, draftStickerOverlay.width, draftStickerOverlay.height, null, draftStickerOverlay.flipped, draftStickerOverlay.startMs, draftStickerOverlay.endMs));
                            }
                            DraftAdjustments draftAdjustments = editorDraft.adjustments;
                            AdjustmentState adjustmentState = new AdjustmentState(draftAdjustments.brightness, draftAdjustments.contrast, draftAdjustments.saturation, draftAdjustments.exposure, draftAdjustments.highlights, draftAdjustments.shadows, draftAdjustments.warmth, draftAdjustments.tint, draftAdjustments.vibrance, draftAdjustments.sharpness, draftAdjustments.vignette, draftAdjustments.grain, draftAdjustments.fade, draftAdjustments.clarity, draftAdjustments.hue);
                            // FilterType and AspectRatio are likewise parsed by name, and the
                            // draft is dropped when a name is unrecognised.
                            FilterType filterType = FilterType.valueOf(editorDraft.filterType);
                            String customLutPath = editorDraft.customLutPath;
                            AspectRatio aspectRatio = AspectRatio.valueOf(editorDraft.aspectRatio);
                            long frameBackgroundColor = ColorKt.Color(editorDraft.frameBackgroundColorArgb);
                            // The size check above guarantees four entries here, read in order as
                            // left, top, right and bottom; a null list leaves the crop unset.
                            Rect rect = cropValues != null ? new Rect(((Number) cropValues.get(0)).floatValue(), ((Number) cropValues.get(1)).floatValue(), ((Number) cropValues.get(2)).floatValue(), ((Number) cropValues.get(3)).floatValue()) : null;
                            float rotation = editorDraft.rotation;
                            float cropRotation = editorDraft.cropRotation;
                            boolean flippedH = editorDraft.flippedH;
                            boolean flippedV = editorDraft.flippedV;
                            boolean originalSoundMuted = editorDraft.originalSoundMuted;
                            EditorAudioTrack audioTrack = editorDraft.audioTrack;
                            Iterable draftVoiceovers = editorDraft.voiceoverSegments;
                            ArrayList voiceovers = new ArrayList(CollectionsKt.collectionSizeOrDefault(draftVoiceovers, 10));
                            Iterator voiceoverIterator = draftVoiceovers.iterator();
                            while (voiceoverIterator.hasNext()) {
                                DraftVoiceoverSegment draftVoiceoverSegment = (DraftVoiceoverSegment) voiceoverIterator.next();
                                voiceovers.add(new VoiceoverSegment(draftVoiceoverSegment.id, draftVoiceoverSegment.filePath, draftVoiceoverSegment.startMs, draftVoiceoverSegment.durationMs));
                            }
                            Iterable draftStrokes = editorDraft.drawingStrokes;
                            ArrayList strokes = new ArrayList(CollectionsKt.collectionSizeOrDefault(draftStrokes, 10));
                            Iterator strokeIterator = draftStrokes.iterator();
                            while (strokeIterator.hasNext()) {
                                DraftStroke draftStroke = (DraftStroke) strokeIterator.next();
                                Iterable draftPoints = draftStroke.points;
                                ArrayList points = new ArrayList(CollectionsKt.collectionSizeOrDefault(draftPoints, 10));
                                Iterator pointIterator = draftPoints.iterator();
                                while (pointIterator.hasNext()) {
                                    DraftStrokePoint draftStrokePoint = (DraftStrokePoint) pointIterator.next();
                                    points.add(new StrokePoint(draftStrokePoint.x, draftStrokePoint.y));
                                }
                                // Each stroke's points are converted first, keeping their order,
                                // and the stroke carries its color, width, opacity and eraser flag
                                // unchanged.
                                strokes.add(new DrawingStroke(points, draftStroke.color, draftStroke.width, draftStroke.opacity, draftStroke.eraser));
                            }
                            Integer canvasWidth = editorDraft.drawingCanvasWidth;
                            Integer canvasHeight;
                            // The canvas size is kept only when both width and height are stored.
                            // For example, width 1080 with a null height yields a null pair.
                            Pair pair = (canvasWidth == null || (canvasHeight = editorDraft.drawingCanvasHeight) == null) ? null : TuplesKt.to(canvasWidth, canvasHeight);
                            editorDocument = new EditorDocument(segments, textOverlays, stickerOverlays, adjustmentState, filterType, customLutPath, aspectRatio, frameBackgroundColor, rect, rotation, cropRotation, flippedH, flippedV, originalSoundMuted, audioTrack, voiceovers, strokes, pair);
                        } catch (IllegalArgumentException e) {
                            editorDocument = null;
                        }
                    }
                }
                // The pending draft is cleared on every path, parsed or not, so it is consumed
                // only once.
                videoEditorViewModel.pendingDraft = null;
                MutableStateFlow stateFlow = videoEditorViewModel.stateFlow;
                // Compare-and-set retry loop: the copy is rebuilt from the latest value until no
                // other writer has intervened between the read and the write.
                while (true) {
                    Object value = stateFlow.getValue();
                    if (stateFlow.compareAndSet(value, VideoEditorState.copy$default((VideoEditorState) value, null, false, 0L, 0L, null, null, null, null, 0.0f, null, null, null, 0, false, 0, false, null, null, null, null, false, 0L, null, 0, 0, 0L, false, 0.0f, false, false, null, false, 0.0f, null, null, false, 0.0f, 0L, false, false, false, null, false, false, null, null, null, null, null, 0L, 0.0f, false, -1, 2096639))) {
                        break;
                    }
                }
                if (editorDocument != null) {
                    // Voiceover segments whose recording file is gone are dropped.
                    List voiceoverSegments = editorDocument.voiceoverSegments;
                    // Example: three voiceover segments with one recording file deleted leave two
                    // entries and a missing count of 1, which is reported; the document is still
                    // restored.
                    ArrayList existingVoiceovers = new ArrayList();
                    for (Object obj : voiceoverSegments) {
                        if (new File(((VoiceoverSegment) obj).filePath).exists()) {
                            existingVoiceovers.add(obj);
                        }
                    }
                    int missingCount = voiceoverSegments.size() - existingVoiceovers.size();
                    if (missingCount > 0) {
                        Timber.tag("VideoEditor");
                        ErrorReporter.report(missingCount);
                    }
                    List segments = editorDocument.segments;
                    List textOverlays = editorDocument.textOverlays;
                    List stickerOverlays = editorDocument.stickerOverlays;
                    AdjustmentState adjustmentState = editorDocument.adjustmentState;
                    FilterType filterType = editorDocument.selectedFilter;
                    String customLutPath = editorDocument.customLutPath;
                    AspectRatio aspectRatio = editorDocument.selectedAspectRatio;
                    long frameBackgroundColor = editorDocument.frameBackgroundColor;
                    Rect cropRect = editorDocument.cropRect;
                    float rotation = editorDocument.rotation;
                    float cropRotation = editorDocument.cropRotation;
                    boolean flippedHorizontally = editorDocument.isFlippedHorizontally;
                    boolean flippedVertically = editorDocument.isFlippedVertically;
                    boolean originalSoundMuted = editorDocument.isOriginalSoundMuted;
                    EditorAudioTrack audioTrack = editorDocument.selectedAudioTrack;
                    List drawingStrokes = editorDocument.drawingStrokes;
                    Pair drawingCanvasSize = editorDocument.drawingCanvasSize;
                    // The document is rebuilt field by field from the parsed one and is identical
                    // to it, except that voiceoverSegments is replaced by the filtered list.
                    videoEditorViewModel.applySnapshot(new EditorDocument(segments, textOverlays, stickerOverlays, adjustmentState, filterType, customLutPath, aspectRatio, frameBackgroundColor, cropRect, rotation, cropRotation, flippedHorizontally, flippedVertically, originalSoundMuted, audioTrack, existingVoiceovers, drawingStrokes, drawingCanvasSize));
                    // After the snapshot is applied, both deques in historyStacks are emptied and
                    // its d field cleared, so nothing recorded before the restore remains in them;
                    // a draft save is then scheduled.
                    androidx.appcompat.app.l0_2 historyStacks = videoEditorViewModel.historyStacks;
                    ((ArrayDeque) historyStacks.b).clear();
                    ((ArrayDeque) historyStacks.c).clear();
                    historyStacks.d = null;
                    videoEditorViewModel.scheduleDraftSave();
                } else {
                    // Reached when there was no draft, when its schema or crop failed the check,
                    // or when conversion threw. The coroutine starts in the view model scope with
                    // no extra context.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(videoEditorViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VideoEditorViewModel$resumeDraft$2(videoEditorViewModel, null));
                }
                return Unit.INSTANCE;
            case 1:
                videoEditorViewModel.clearSelection();
                return Unit.INSTANCE;
            case 2:
                videoEditorViewModel.setTool(CinemaTool.DRAW);
                return Unit.INSTANCE;
            case 3:
                videoEditorViewModel.setPreviewMode(false);
                return Unit.INSTANCE;
            case 4:
                videoEditorViewModel.redo();
                return Unit.INSTANCE;
            case 5:
                // Redo: pop from the redo stack and push the current snapshot onto the undo stack.
                androidx.appcompat.app.l0_2 history = videoEditorViewModel.historyStacks;
                // The current state is converted to a snapshot before any deque changes, so the
                // pushed entry reflects the state from before the popped document is applied.
                EditorDocument snapshot = CinemaStateMappers.toSnapshot((VideoEditorState) videoEditorViewModel.stateFlow.getValue());
                // Field d is cleared even when the deque in c is empty and nothing else happens.
                history.d = null;
                EditorDocument redoneDocument = (EditorDocument) ((ArrayDeque) history.c).removeLastOrNull();
                // removeLastOrNull returns null on an empty deque. In that case nothing is pushed,
                // nothing is applied and no save is scheduled.
                if (redoneDocument != null) {
                    ((ArrayDeque) history.b).addLast(snapshot);
                }
                if (redoneDocument != null) {
                    videoEditorViewModel.applySnapshot(redoneDocument);
                    videoEditorViewModel.scheduleDraftSave();
                }
                return Unit.INSTANCE;
            case 6:
                MutableStateFlow closingStateFlow = videoEditorViewModel.stateFlow;
                while (true) {
                    Object value = closingStateFlow.getValue();
                    // The state write completes before closedState is consulted, so the callback
                    // below runs only after the updated state is published.
                    if (closingStateFlow.compareAndSet(value, VideoEditorState.copy$default((VideoEditorState) value, null, false, 0L, 0L, null, null, null, null, 0.0f, null, null, null, 0, false, 0, false, null, null, null, null, false, 0L, null, 0, 0, 0L, false, 0.0f, false, false, null, false, 0.0f, null, null, false, 0.0f, 0L, false, false, false, null, false, false, null, null, null, null, null, 0L, 0.0f, false, -65537, 2097151))) {
                        break;
                    }
                }
                v3 closedState = videoEditorViewModel.closedState;
                // closedState is optional; when it is null, this command only updates the state.
                if (closedState != null) {
                    closedState.invoke();
                }
                return Unit.INSTANCE;
            case 7:
                videoEditorViewModel.dismissDraft();
                return Unit.INSTANCE;
            case 8:
                // Same retry loop as in command 0, but the stateFlow reference is re-read on each
                // pass, and the command returns as soon as a write succeeds.
                while (true) {
                    MutableStateFlow resetStateFlow = videoEditorViewModel.stateFlow;
                    Object value = resetStateFlow.getValue();
                    if (resetStateFlow.compareAndSet(value, VideoEditorState.copy$default((VideoEditorState) value, null, false, 0L, 0L, null, null, null, null, 0.0f, null, null, null, 0, false, 0, false, null, null, null, null, false, 0L, null, 0, 0, 0L, false, 0.0f, false, false, null, false, 0.0f, null, null, false, 0.0f, 0L, false, false, false, null, false, false, null, null, null, null, null, 0L, 0.0f, false, -1, 2031615))) {
                        return Unit.INSTANCE;
                    }
                }
            case 9:
                // Commands 9 and 12 make the same call, as do commands 10 and 13.
                videoEditorViewModel.rememberSnapshot();
                return Unit.INSTANCE;
            case 10:
                videoEditorViewModel.undo();
                return Unit.INSTANCE;
            case 11:
                videoEditorViewModel.togglePlayback();
                return Unit.INSTANCE;
            case 12:
                videoEditorViewModel.rememberSnapshot();
                return Unit.INSTANCE;
            case 13:
                videoEditorViewModel.undo();
                return Unit.INSTANCE;
            case 14:
                // Any running export job is cancelled and the reference dropped before the state
                // is rewritten, so later checks of exportJob see null.
                Job job = videoEditorViewModel.exportJob;
                if (job != null) {
                    job.cancel(null);
                }
                videoEditorViewModel.exportJob = null;
                while (true) {
                    MutableStateFlow exportStateFlow = videoEditorViewModel.stateFlow;
                    Object value = exportStateFlow.getValue();
                    if (exportStateFlow.compareAndSet(value, VideoEditorState.copy$default((VideoEditorState) value, null, false, 0L, 0L, null, null, null, null, 0.0f, null, null, null, 0, false, 0, false, null, null, null, null, false, 0L, null, 0, 0, 0L, false, 0.0f, false, false, null, false, 0.0f, null, null, false, 0.0f, 0L, false, false, false, null, false, false, null, null, null, null, null, 0L, 0.0f, false, -114689, 2097151))) {
                        return Unit.INSTANCE;
                    }
                }
            case 15:
                // Append the stroke in progress to the drawing strokes, then record the change.
                MutableStateFlow drawingStateFlow = videoEditorViewModel.stateFlow;
                // The snapshot is taken before the loop, so it holds the drawing without the new
                // stroke. It is later passed to bindEditorCinemaSession together with
                // historyStacks.
                EditorDocument strokeSnapshot = CinemaStateMappers.toSnapshot((VideoEditorState) drawingStateFlow.getValue());
                while (true) {
                    Object value = drawingStateFlow.getValue();
                    VideoEditorState editorState = (VideoEditorState) value;
                    DrawingStroke drawingStroke = editorState.currentDrawingStroke;
                    // When no stroke is in progress, editorState stays the very object that was
                    // read, so compareAndSet writes the same value back. stateDirty is still set
                    // and the binding still runs.
                    if (drawingStroke != null) {
                        // CollectionsKt.plus returns a new list with the stroke appended last,
                        // leaving the old list untouched.
                        editorState = VideoEditorState.copy$default(editorState, null, false, 0L, 0L, null, null, null, null, 0.0f, null, null, null, 0, false, 0, false, null, null, null, null, false, 0L, null, 0, 0, 0L, false, 0.0f, false, false, null, false, 0.0f, null, null, false, 0.0f, 0L, false, false, false, null, false, false, null, CollectionsKt.plus((Collection) editorState.drawingStrokes, drawingStroke), null, null, null, 0L, 0.0f, false, -1, 2015231);
                    }
                    if (drawingStateFlow.compareAndSet(value, editorState)) {
                        // stateDirty is set only after the write succeeds, and the binding reads
                        // the value that was just published.
                        videoEditorViewModel.stateDirty = true;
                        MoleculeHelpers.bindEditorCinemaSession((VideoEditorState) drawingStateFlow.getValue(), videoEditorViewModel.historyStacks, strokeSnapshot, videoEditorViewModel);
                        return Unit.INSTANCE;
                    }
                }
            default:
                // Unlisted ids, including 16 and negative ones, dismiss the draft exactly as
                // command 7 does.
                videoEditorViewModel.dismissDraft();
                return Unit.INSTANCE;
        }
    }
}
