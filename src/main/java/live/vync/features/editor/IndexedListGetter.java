/*
 * Callback over a fixed list that reads the element at the index it is given and returns null in
 * every case.
 */
package live.vync.features.editor;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedListGetter implements Function1 {
    public final int caseIndex;
    public final List items;

    public IndexedListGetter(List list, int i) {
        this.caseIndex = i;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        Object item;
        switch (this.caseIndex) {
            case 0:
                Number num = (Number) p0;
                // p0 must be a Number. Its intValue is used as the index, and the element that is
                // read is not kept.
                this.items.get(num.intValue());
                item = null;
                break;
            case 1:
                Number num2 = (Number) p0;
                this.items.get(num2.intValue());
                item = null;
                break;
            default:
                Number num3 = (Number) p0;
                this.items.get(num3.intValue());
                item = null;
                break;
        }
        return item;
    }
}
