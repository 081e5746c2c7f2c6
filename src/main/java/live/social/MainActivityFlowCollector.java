/*
 * Flow collector serving MainActivity, with the branch chosen by which. With 0, each emitted
 * Boolean is stored as the activity's videoMode; otherwise the value is ignored and the activity
 * refreshes its picture-in-picture parameters, then calls moveToBackIfNeeded.
 */
package live.social;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MainActivityFlowCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int which;
    public final MainActivity activity;

    public MainActivityFlowCollector(MainActivity mainActivity, int which) {
        this.which = which;
        this.activity = mainActivity;
    }

    @Override
    public final Object emit(Object cause, Continuation continuation) {
        MainActivity mainActivity = this.activity;
        switch (this.which) {
            case 0:
                // Unboxing throws if the flow emits null.
                this.activity.videoMode = ((Boolean) cause).booleanValue();
                return Unit.INSTANCE;
            default:
                mainActivity.updatePipParams();
                mainActivity.moveToBackIfNeeded();
                return Unit.INSTANCE;
        }
    }
}
