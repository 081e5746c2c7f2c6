/*
 * A no-argument callback that starts a coroutine running the activity's generated suspend block in
 * the given scope. It returns Unit at once without waiting for the block. The block's lifetime,
 * including cancellation, follows that scope.
 */
package live.social;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MessageSoundToggleCallback implements Function0 {
    public final MainActivity activity;
    public final CoroutineScope scope;

    public MessageSoundToggleCallback(CoroutineScope coroutineScope, MainActivity mainActivity) {
        this.scope = coroutineScope;
        this.activity = mainActivity;
    }

    @Override
    public Object invoke() {
        Set set = MainActivity.CONSTANT_SET;
        MainActivity$onCreate$6$1$2$1$2$4$2$16$1$1 fn = new MainActivity$onCreate$6$1$2$1$2$4$2$16$1$1(activity, null);
        // With DEFAULT start the block is scheduled immediately, and EmptyCoroutineContext adds
        // nothing to the scope's own context.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, fn);
        return Unit.INSTANCE;
    }
}
