/*
 * A Function3 that receives an item scope, a Composer and an Integer changed mask, and forwards
 * them with a captured object c and int index b. When a is 0 it calls LazyListIntervalContent.d
 * with c cast to Function4. Any other value calls dateGroupItem with c cast to RecencyGroup.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import live.vync.features.chat.components.AssistantDrawerContentKt;
import live.vync.features.chat.components.RecencyGroup;

public final class g_2 implements Function3 {
    public final int a;
    public final Object c;
    public final int b;

    public g_2(Object content, int index, int kind) {
        this.a = kind;
        this.c = content;
        this.b = index;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (a) {
            case 0:
                return LazyListIntervalContent.d((Function4) this.c, this.b, (LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
            default:
                return AssistantDrawerContentKt.dateGroupItem((RecencyGroup) this.c, this.b, (LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
