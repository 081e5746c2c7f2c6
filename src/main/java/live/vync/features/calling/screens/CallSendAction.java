package live.vync.features.calling.screens;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * Send handler. Each click builds a block from the enabled flag, context, active flag, label and
 * onDone, and passes it to BuildersKt.launch on the captured scope. The flags and label are fixed at
 * construction.
 */
public final class CallSendAction implements Function0 {
    public final CoroutineScope scope;
    public final boolean isEnabled;
    public final Context context;
    public final boolean isActive;
    public final String label;
    public final Function0 onDone;

    public CallSendAction(CoroutineScope coroutineScope, boolean z, Context context2, boolean z2, String str, Function0 function0) {
        this.scope = coroutineScope;
        this.isEnabled = z;
        this.context = context2;
        this.isActive = z2;
        this.label = str;
        this.onDone = function0;
    }

    @Override
    public final Object invoke() {
        CallScreenKt$CallScreen$16$13$1$5$1$1 callScreenKt$CallScreen$16$13$1$5$1$1 = new CallScreenKt$CallScreen$16$13$1$5$1$1(this.isEnabled, this.context, this.isActive, this.label, this.onDone, null);
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, callScreenKt$CallScreen$16$13$1$5$1$1);
        return Unit.INSTANCE;
    }
}
