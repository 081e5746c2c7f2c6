package live.vync.features.livestream.components.organisms;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.core.view.c3_2;

/**
 * Disposal result whose dispose step acts on target. classId is stored but never read here.
 */
public final class SurfaceDisposer implements DisposableEffectResult {
    public final int classId;
    public final c3_2 target;

    public SurfaceDisposer(c3_2 activityTapHandler, int i) {
        this.classId = i;
        this.target = activityTapHandler;
    }

    @Override
    public final void dispose() {
        // A null target makes dispose a no-op.
        if (this.target != null) {
            this.target.a.M(519);
        }
    }
}
