/*
 * A stateless two-argument function that casts its arguments to SaverScope and ScrollState and
 * returns ScrollState.b on them.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function2;

public final class r0_2 implements Function2 {
    @Override
    public final Object invoke(Object scope, Object scrollState) {
        return ScrollState.b((SaverScope) scope, (ScrollState) scrollState);
    }
}
