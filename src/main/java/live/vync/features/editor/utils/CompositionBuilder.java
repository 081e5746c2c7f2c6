/*
 * Turns video segments into Media3 Transformer inputs. buildTransitionComposition splits two
 * adjacent segments around a transition window into overlapping clips and turns each into an
 * EditedMediaItem through buildEditedMediaItem. It places them in two parallel sequences and
 * scales the composite to the requested size. A dissolve is done by the compositor fading the
 * first sequence out, while other transition types apply a TransitionEffect to the first clip.
 * buildEditedMediaItem clips the source, then stacks speed, reframe crop and optional transition
 * effects in that order.
 */
package live.vync.features.editor.utils;

import androidx.media3.common.MediaItem;
import androidx.media3.effect.Crop;
import androidx.media3.effect.Presentation;
import androidx.media3.effect.SpeedChangeEffect;
import androidx.media3.transformer.Composition;
import androidx.media3.transformer.EditedMediaItem;
import androidx.media3.transformer.EditedMediaItemSequence;
import androidx.media3.transformer.Effects;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.LongRange;

import app.chat.merge.AppHelpers;
import transitions.OverlapSplitter;
import effect.TransitionEffect;
import live.vync.features.editor.VideoSegment;
import live.vync.features.editor.cinema.CropNdc;
import live.vync.features.editor.cinema.SegmentReframe;
import live.vync.features.editor.cinema.TransitionType;
import live.vync.features.editor.cinema.TransitionWindow;

public abstract class CompositionBuilder {
    public static Composition buildTransitionComposition(VideoSegment videoSegment, VideoSegment videoSegment2, TransitionWindow transitionWindow, int width, int height, boolean silentAudio, CompositionMode compositionMode) {
        long duration = transitionWindow.durationUs;
        // OverlapSplitter gives the source range each segment contributes, so the two clips cover
        // the transition together; the first component belongs to videoSegment and the second to
        // videoSegment2.
        Pair ranges = OverlapSplitter.split(videoSegment, videoSegment2, duration);
        LongRange rangeA = (LongRange) ranges.component1();
        LongRange rangeB = (LongRange) ranges.component2();
        TransitionType type = transitionWindow.type;
        // The first clip always has its audio removed, so only the second clip's audio can be
        // heard, and only when silentAudio is false.
        EditedMediaItem itemA = buildEditedMediaItem(videoSegment, rangeA, true, type != TransitionType.DISSOLVE ? new TransitionEffect(duration, type) : null, compositionMode);
        EditedMediaItem itemB = buildEditedMediaItem(videoSegment2, rangeB, silentAudio, null, compositionMode);
        EditedMediaItemSequence seqA = new EditedMediaItemSequence.Builder(CollectionsKt.listOf(itemA)).build();
        EditedMediaItemSequence seqB = new EditedMediaItemSequence.Builder(CollectionsKt.listOf(itemB)).build();
        Presentation pres = Presentation.createForWidthAndHeight(width, height, 1);
        // Presentation is a composition-level effect, so both sequences end up at one output size
        // of width by height.
        Composition.Builder builder = new Composition.Builder(CollectionsKt.listOf(new EditedMediaItemSequence[]{seqA, seqB})).setEffects(new Effects(CollectionsKt.emptyList(), CollectionsKt.listOf(pres)));
        if (type == TransitionType.DISSOLVE) {
            // Input 0 is seqA, so FadeCompositorSettings fades the outgoing clip over the window's
            // duration while seqB keeps default overlay settings.
            builder.setVideoCompositorSettings(new FadeCompositorSettings(duration));
        }
        return builder.build();
    }

    public static EditedMediaItem buildEditedMediaItem(VideoSegment videoSegment, LongRange window, boolean suppressAudio, TransitionEffect transitionEffect, CompositionMode compositionMode) {
        // The range ends go to the clipping config as millisecond positions, with getLast as the
        // end.
        MediaItem mediaItem = new MediaItem.Builder().setUri(videoSegment.sourceUri).setClippingConfiguration(new MediaItem.ClippingConfiguration.Builder().setStartPositionMs(window.getFirst()).setEndPositionMs(window.getLast()).build()).build();
        List pending = CollectionsKt.createListBuilder();
        float speed = videoSegment.speed;
        // Speeds within 0.01 of normal add no effect: 1.005 is treated as 1.0, while 0.98 or 1.5
        // add a SpeedChangeEffect.
        if (Math.abs(speed - 1.0f) >= 0.01f) {
            pending.add(new SpeedChangeEffect(speed));
        }
        SegmentReframe segmentReframe = videoSegment.reframe;
        if (segmentReframe != null) {
            // A reframe at its minimum zoom is treated as no reframe, so it adds no crop.
            SegmentReframe segmentReframe2 = AppHelpers.isZoomAtMinimum(segmentReframe) ? null : segmentReframe;
            if (segmentReframe2 != null) {
                CropNdc visible = AppHelpers.computeVisibleRect(segmentReframe2);
                // Crop reads these values as normalised device coordinates, in left, right,
                // bottom, top order.
                pending.add(new Crop(visible.left, visible.right, visible.bottom, visible.top));
            }
        }
        if (transitionEffect != null) {
            // The transition effect goes last, so it acts on frames that are already
            // speed-adjusted and cropped.
            pending.add(transitionEffect);
        }
        List effects = CollectionsKt.build(pending);
        if (compositionMode == CompositionMode.PREVIEW) {
            // Speed changes are left out in preview.
            ArrayList filtered = new ArrayList();
            for (Object element : effects) {
                if (!(element instanceof SpeedChangeEffect)) {
                    filtered.add(element);
                }
            }
            effects = filtered;
        }
        // The audio effects list stays empty; only the video effects list is set.
        return new EditedMediaItem.Builder(mediaItem).setRemoveAudio(suppressAudio).setEffects(new Effects(CollectionsKt.emptyList(), effects)).build();
    }
}
