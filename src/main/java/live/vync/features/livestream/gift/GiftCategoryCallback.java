/*
 * Passes the id of the held gift category to the selection callback when invoked. Both branches of
 * the switch do the same thing.
 */
package live.vync.features.livestream.gift;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GiftCategoryCallback implements Function0 {
    /**
     * Picks a switch branch, but any value gives the same result.
     */
    public final int $r8$classId;

    public final GiftCategory category;
    public final Function1 onCategorySelected;

    public GiftCategoryCallback(Function1 function1, GiftCategory giftCategory, int i) {
        this.$r8$classId = i;
        this.onCategorySelected = function1;
        this.category = giftCategory;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                String str = this.category.id;
                // Only the id string reaches the callback, not the whole category.
                this.onCategorySelected.invoke(str);
                return Unit.INSTANCE;
            default:
                String str2 = this.category.id;
                this.onCategorySelected.invoke(str2);
                return Unit.INSTANCE;
        }
    }
}
