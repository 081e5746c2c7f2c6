/*
 * Re-invokes ContextToolbarKt.ContextToolbar_uFdPcIQ with the enabled flag, size, click callback,
 * content and change flags captured when it was built. The Composer comes from the first invoke
 * argument; the second is unboxed and ignored.
 */
package live.vync.features.editor.cinema;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContextToolbarLambda implements Function2 {
    public final int changedFlags;
    public final Function2 content;
    public final Function0 onClick;
    public final boolean enabled;
    public final float size;

    public ContextToolbarLambda(boolean z, float f, Function0 function0, Function2 function2, int i) {
        this.enabled = z;
        this.size = f;
        this.onClick = function0;
        this.content = function2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set before the flags are passed through updateChangedFlags. Example: captured
        // flags 6 become 7 before that call.
        final int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ContextToolbarKt.ContextToolbar_uFdPcIQ(this.enabled, this.size, this.onClick, this.content, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
