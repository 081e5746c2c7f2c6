package live.vync.features.calling.screens;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * Click handler like the start action, but without the enabled, active and visibility inputs. Each
 * click passes a new block built from the context, label and onDone to BuildersKt.launch.
 */
public final class CallScreenLaunchAction implements Function0 {
    public final CoroutineScope scope;
    public final Context context;
    public final String label;
    public final Function0 onDone;

    public CallScreenLaunchAction(CoroutineScope coroutineScope, Context context2, String str, Function0 function0) {
        this.scope = coroutineScope;
        this.context = context2;
        this.label = str;
        this.onDone = function0;
    }

    @Override
    public final Object invoke() {
        CallScreenKt$CallScreen$16$5$3$1$1 callScreenKt$CallScreen$16$5$3$1$1 = new CallScreenKt$CallScreen$16$5$3$1$1(this.context, this.label, this.onDone, null);
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, callScreenKt$CallScreen$16$5$3$1$1);
        return Unit.INSTANCE;
    }
}
