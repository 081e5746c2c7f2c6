/*
 * Wraps a StageJoinForm as a composable taking a Composer and an Integer. $classId 0 draws the
 * microphone toggle icon through micToggleIcon, and any other value draws the camera icon through
 * cameraToggleIcon. Each returns the callee's result.
 */
package live.vync.features.cylara.components.organisms;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.features.cylara.video.StageJoinForm;

public final class StageSheetComposable implements Function2 {
    public final int $classId;
    public final StageJoinForm $stage;

    /**
     * The form is captured when the instance is built, so the icon reflects that form rather than
     * any later state.
     */
    public StageSheetComposable(StageJoinForm stageJoinForm, int i) {
        this.$classId = i;
        this.$stage = stageJoinForm;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        switch (this.$classId) {
            case 0:
                return StageJoinSheetKt.micToggleIcon(this.$stage, (Composer) p0, ((Integer) p1).intValue());
            default:
                return StageJoinSheetKt.cameraToggleIcon(this.$stage, (Composer) p0, ((Integer) p1).intValue());
        }
    }
}
