/*
 * Bundles several one-argument update functions behind one class, picking the body by classId and
 * reading its input from one captured value. Cases 0 to 5 take the current ImageEditorState and
 * return a new state from copy$default carrying the captured filter, aspect ratio, sticker, text
 * overlay, background mode or background bitmap. Any other classId filters a list of keyframe
 * tracks instead, so the captured value and the argument must match the case, or a
 * ClassCastException follows.
 */
package live.vync.features.editor;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import live.vync.features.editor.cinema.animation.AnimationProperty;
import live.vync.features.editor.cinema.animation.KeyframeTrack;
import live.vync.features.editor.models.AspectRatio;
import live.vync.features.editor.models.BackgroundMode;
import live.vync.features.editor.models.FilterModel;
import live.vync.features.editor.models.StickerOverlay;
import live.vync.features.editor.models.TextOverlay;

public final class EditStateTransform implements Function1{
public final int classId;
/**
 * Holds the case's input: a FilterModel, AspectRatio, StickerOverlay, TextOverlay, BackgroundMode,
 * Bitmap or AnimationProperty, depending on classId.
 */
public final Object $drawing$inlined;

public EditStateTransform(Object obj, int i) {
    this.classId = i;
    this.$drawing$inlined = obj;
}

@Override
public final Object invoke(Object obj) {
    switch (this.classId) {
        case 0:
            FilterModel filterModel = (FilterModel) this.$drawing$inlined;
            // The filter's type and its LUT path are passed together, so one call replaces both as
            // a pair.
            return ImageEditorState.copy$default((ImageEditorState) obj, null, 0.0f, 0.0f, 0.0f, null, null, null, null, false, 0L, filterModel.getType(), filterModel.getLutPath(), null, null, 0.0f, null, null, null, 0L, 0.0f, null, false, null, null, 0L, 0.0f, null, null, 0, 536867839);
        case 1:
            AspectRatio r = (AspectRatio) this.$drawing$inlined;
            return ImageEditorState.copy$default((ImageEditorState) obj, null, 0.0f, 0.0f, 0.0f, null, null, null, null, false, 0L, null, null, r, null, 0.0f, null, null, null, 0L, 0.0f, null, false, null, null, 0L, 0.0f, null, null, 0, 536858623);
        case 2:
            StickerOverlay overlay = (StickerOverlay) this.$drawing$inlined;
            ImageEditorState s3 = (ImageEditorState) obj;
            // append the sticker and select it
            return ImageEditorState.copy$default(s3, null, 0.0f, 0.0f, 0.0f, null, null, null, null, false, 0L, null, null, null, null, 0.0f, CollectionsKt.plus((Collection) s3.stickerOverlays, overlay), overlay.getId(), null, 0L, 0.0f, null, false, null, null, 0L, 0.0f, null, null, 0, 536772479);
        case 3:
            TextOverlay overlay2 = (TextOverlay) this.$drawing$inlined;
            ImageEditorState s4 = (ImageEditorState) obj;
            // append the text overlay and select it
            return ImageEditorState.copy$default(s4, null, 0.0f, 0.0f, 0.0f, null, null, CollectionsKt.plus((Collection) s4.textOverlays, overlay2), overlay2.getId(), false, 0L, null, null, null, null, 0.0f, null, null, null, 0L, 0.0f, null, false, null, null, 0L, 0.0f, null, null, 0, 536870463);
        case 4:
            BackgroundMode mode = (BackgroundMode) this.$drawing$inlined;
            return ImageEditorState.copy$default((ImageEditorState) obj, null, 0.0f, 0.0f, 0.0f, null, null, null, null, false, 0L, null, null, null, null, 0.0f, null, null, mode, 0L, 0.0f, null, false, null, null, 0L, 0.0f, null, null, 0, 536739839);
        case 5:
            Bitmap bitmap = (Bitmap) this.$drawing$inlined;
            // The bitmap case also passes BackgroundMode.IMAGE, so choosing an image sets the mode
            // in the same update without a separate case 4 call.
            return ImageEditorState.copy$default((ImageEditorState) obj, null, 0.0f, 0.0f, 0.0f, null, null, null, null, false, 0L, null, null, null, null, 0.0f, null, null, BackgroundMode.IMAGE, 0L, 0.0f, bitmap, false, null, null, 0L, 0.0f, null, null, 0, 535691263);
        default:
            // drop every track animating this property
            AnimationProperty property = (AnimationProperty) this.$drawing$inlined;
            // Here the argument is a List of KeyframeTrack, not an editor state.
            Iterable tracks = (Iterable) (List) obj;
            ArrayList remaining = new ArrayList<>();
            for (Object track : tracks) {
                // Properties are compared by identity; kept tracks stay in their original order,
                // an empty input yields an empty list, and if nothing matches every track is
                // copied into the new list.
                if (((KeyframeTrack) track).property != property) {
                    remaining.add(track);
                }
            }
            return remaining;
    }
}
}
