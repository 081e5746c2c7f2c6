/*
 * When the effect is disposed, calls show with the fixed insets types value 519 on the stored
 * WindowInsetsControllerCompat, if one was given. classId is stored but has no effect on dispose.
 */
package live.vync.features.livestream.components.organisms;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.core.view.WindowInsetsControllerCompat;

public final class SurfaceDisposer implements DisposableEffectResult {
    public final int classId;
    public final WindowInsetsControllerCompat target;

    public SurfaceDisposer(WindowInsetsControllerCompat activityTapHandler, int i) {
        this.classId = i;
        this.target = activityTapHandler;
    }

    @Override
    public final void dispose() {
        if (this.target != null) {
            this.target.show(519);
        }
    }
}
