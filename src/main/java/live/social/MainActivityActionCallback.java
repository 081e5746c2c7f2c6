/*
 * Clears one piece of MainActivity state when invoked; caseId, fixed at construction, selects
 * which piece. Cases 0 and 1 both set the update prompt's loading state to false. Cases 2, 3 and 4
 * set shareTarget, notificationTarget and pendingChatRoute to null. Every other id, negative ones
 * included, clears quickAction.
 */
package live.social;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainActivityActionCallback implements Function0 {
    public final int caseId;
    public final MainActivity activity;

    public MainActivityActionCallback(MainActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Each branch changes a single field and returns Unit, so a callback never clears more
        // than one value.
        switch (caseId) {
            case 0: {
                Set set = MainActivity.CONSTANT_SET;
                kotlinx.coroutines.flow.MutableStateFlow value = activity.getUpdatePromptController().loadingState;
                // getClass() throws NullPointerException if the controller's loadingState is null,
                // before setValue is reached.
                value.getClass();
                value.setValue(false);
                return Unit.INSTANCE;
            }
            case 1: {
                Set set = MainActivity.CONSTANT_SET;
                kotlinx.coroutines.flow.MutableStateFlow state = activity.getUpdatePromptController().loadingState;
                state.getClass();
                state.setValue(false);
                return Unit.INSTANCE;
            }
            case 2: {
                Set set = MainActivity.CONSTANT_SET;
                activity.shareTarget.setValue(null);
                return Unit.INSTANCE;
            }
            case 3: {
                Set set = MainActivity.CONSTANT_SET;
                activity.notificationTarget.setValue(null);
                return Unit.INSTANCE;
            }
            case 4: {
                Set set = MainActivity.CONSTANT_SET;
                activity.pendingChatRoute.setValue(null);
                return Unit.INSTANCE;
            }
            // Any caseId outside 0 to 4 lands here.
            default: {
                Set set = MainActivity.CONSTANT_SET;
                activity.quickAction.setValue(null);
                return Unit.INSTANCE;
            }
        }
    }
}
