/*
 * Builds click callbacks that compute a new StageJoinForm from the captured $stage and write it
 * into $output$delegate. Case 0 toggles the microphone and any other case toggles the camera.
 * Because the result is derived from the form fixed at construction and not from the state's
 * current value, one instance writes an equal form every time it is invoked.
 */
package live.vync.features.cylara.components.organisms;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.features.cylara.video.StageJoinForm;

public final class StageStateUpdater implements Function0 {
    public final int $classId;
    public final StageJoinForm $stage;
    public final MutableState $output$delegate;

    public StageStateUpdater(StageJoinForm stageJoinForm, MutableState mutableState, int i) {
        this.$classId = i;
        this.$stage = stageJoinForm;
        this.$output$delegate = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$classId) {
            case 0:
                {
                    StageJoinForm stageJoinForm = this.$stage;
                    // Flip the microphone flag unless joining is in progress or the mic is unavailable
                    StageJoinForm updated = !stageJoinForm.joining && stageJoinForm.micAvailable
                            ? StageJoinForm.copyWith(stageJoinForm, null, !stageJoinForm.micEnabled, false, null, 239) : stageJoinForm;
                    // The state is assigned even when a guard blocks the change; the unchanged
                    // form is written back.
                    this.$output$delegate.setValue(updated);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Besides the two checks the next comment names, a mode whose isAudioOnly()
                    // returns true also leaves the form unchanged.
                    StageJoinForm stageJoinForm2 = this.$stage;
                    // Flip the camera flag only when the camera can be used and joining is not in progress
                    StageJoinForm updated2 = stageJoinForm2.cameraAvailable && !stageJoinForm2.mode.isAudioOnly() && !stageJoinForm2.joining
                            ? StageJoinForm.copyWith(stageJoinForm2, null, false, !stageJoinForm2.cameraEnabled, null, 223) : stageJoinForm2;
                    // As in case 0, the state is assigned on every call, whether or not the flag
                    // flipped.
                    this.$output$delegate.setValue(updated2);
                    return Unit.INSTANCE;
                }
        }
    }
}
