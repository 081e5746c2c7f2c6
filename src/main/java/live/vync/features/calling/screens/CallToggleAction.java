/*
 * Click handler for call controls that may flip a Boolean state and then launches a coroutine on
 * the captured scope. Modes 0 and 1 toggle state before building their block, so the block is
 * created after the new value is written. The default mode launches without toggling. Each mode
 * uses a different block, and the default branch passes the two states in the opposite order from
 * modes 0 and 1.
 */
package live.vync.features.calling.screens;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class CallToggleAction implements Function0 {
    public final int mode;
    public final CoroutineScope scope;
    public final MutableState state;
    public final MutableState state2;

    public CallToggleAction(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, int i) {
        this.mode = i;
        this.scope = coroutineScope;
        this.state = mutableState;
        this.state2 = mutableState2;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        switch (i) {
            case 0:
                MutableState mutableState = this.state;
                // A null or non-Boolean value throws here, before anything is launched. A false
                // value becomes true.
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                CallScreenKt$CallScreen$16$13$1$1$1$1 callScreenKt$CallScreen$16$13$1$1$1$1 = new CallScreenKt$CallScreen$16$13$1$1$1$1(this.state2, mutableState, null);
                // launch returns at once, so the toggled value stays in place even if the block
                // fails later.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, callScreenKt$CallScreen$16$13$1$1$1$1);
                return Unit.INSTANCE;
            case 1:
                MutableState mutableState2 = this.state;
                mutableState2.setValue(!((Boolean) mutableState2.getValue()).booleanValue());
                CallScreenKt$CallScreen$16$13$1$2$1$1 callScreenKt$CallScreen$16$13$1$2$1$1 = new CallScreenKt$CallScreen$16$13$1$2$1$1(this.state2, mutableState2, null);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, callScreenKt$CallScreen$16$13$1$2$1$1);
                return Unit.INSTANCE;
            default:
                // No toggle in this branch; state comes first and state2 second.
                CallScreenKt$CallScreen$16$13$1$3$1$1 callScreenKt$CallScreen$16$13$1$3$1$1 = new CallScreenKt$CallScreen$16$13$1$3$1$1(this.state, this.state2, null);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, callScreenKt$CallScreen$16$13$1$3$1$1);
                return Unit.INSTANCE;
        }
    }
}
