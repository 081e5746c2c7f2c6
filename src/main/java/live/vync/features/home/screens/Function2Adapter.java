/*
 * Two-argument callbacks over one captured target: kind 0 treats the target as a MutableState and
 * stores an ImageViewer built from a List and an index, so (list, 2) stores ImageViewer(list, 2);
 * other kinds forward two Strings to the target as a Function2.
 */
package live.vync.features.home.screens;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class Function2Adapter implements Function2 {
    public final int kind;
    public final Object target;

    public Function2Adapter(Object obj, int i) {
        kind = i;
        target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = kind;
        Object obj3 = target;
        switch (i) {
            case 0:
                ((MutableState) obj3).setValue(new ImageViewer((List) obj, ((Number) obj2).intValue()));
                return Unit.INSTANCE;
            default:
                ((Function2) target).invoke((String) obj, (String) obj2);
                return Unit.INSTANCE;
        }
    }
}
