/*
 * The click returns as soon as launch returns, without waiting for the block. Any failure inside
 * the block therefore surfaces through the scope, not in the caller.
 */
package live.vync.features.calling.screens;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * Click handler that builds a fresh block from the captured values on every click and passes it to
 * BuildersKt.launch along with the captured scope.
 */
public final class CallScreenStartAction implements Function0 {
    public final CoroutineScope scope;
    public final Context context;
    /**
     * isEnabled, label and isActive are snapshots taken at construction. visible is handed over as
     * the state object itself.
     */
    public final boolean isEnabled;
    public final String label;
    public final boolean isActive;
    public final Function0 onDone;
    public final MutableState visible;

    public CallScreenStartAction(CoroutineScope coroutineScope, Context context2, boolean z, String str, boolean z2, Function0 function0, MutableState mutableState) {
        this.scope = coroutineScope;
        this.context = context2;
        this.isEnabled = z;
        this.label = str;
        this.isActive = z2;
        this.onDone = function0;
        this.visible = mutableState;
    }

    @Override
    public final Object invoke() {
        CallScreenKt$CallScreen$16$3$2$1$1 callScreenKt$CallScreen$16$3$2$1$1 = new CallScreenKt$CallScreen$16$3$2$1$1(this.context, this.isEnabled, this.label, this.isActive, this.onDone, this.visible, null);
        // EmptyCoroutineContext adds nothing, so the block runs with the scope's own context.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, callScreenKt$CallScreen$16$3$2$1$1);
        return Unit.INSTANCE;
    }
}
