/*
 * Turns an edited value into a keyframe update on one property track. The callback copies the
 * captured keyframe through Keyframe.copy, supplying the received value as either the Float
 * argument (classId 0) or the Easings argument (any other id). It then passes the copy with the
 * captured AnimatedProperty to the view model's addKeyframe.
 */
package live.vync.features.editor.cinema.animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.editor.VideoEditorViewModel;

public final class KeyframeValueUpdater implements Function1 {
    public final int classId;
    public final VideoEditorViewModel viewModel;
    public final AnimatedProperty track;
    public final Keyframe keyframe;

    public KeyframeValueUpdater(VideoEditorViewModel videoEditorViewModel, AnimatedProperty animatedProperty, Keyframe keyframe, int classId) {
        this.classId = classId;
        this.viewModel = videoEditorViewModel;
        this.track = animatedProperty;
        this.keyframe = keyframe;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // classId decides how the argument is cast: only 0 treats it as a Float, and every other
        // id casts it to Easings, so a Float sent with a nonzero id throws ClassCastException.
        switch (this.classId) {
            case 0:
                Keyframe keyframeCopy = Keyframe.copy(this.keyframe, 0L, (Float) obj, null, 5);
                // The track and keyframe are fixed per instance, so one updater always feeds the
                // same property and base keyframe.
                this.viewModel.addKeyframe(this.track, keyframeCopy);
                return Unit.INSTANCE;
            default:
                Keyframe easedCopy = Keyframe.copy(this.keyframe, 0L, 0.0f, (Easings) obj, 3);
                this.viewModel.addKeyframe(this.track, easedCopy);
                return Unit.INSTANCE;
        }
    }
}
