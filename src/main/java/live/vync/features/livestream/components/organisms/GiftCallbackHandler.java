/*
 * Forwards a string chosen in the gift picker to the view model: kind 0 passes it to
 * selectCategory, and every other kind passes it to selectGift.
 */
package live.vync.features.livestream.components.organisms;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.livestream.gift.GiftPickerViewModel;

public final class GiftCallbackHandler implements Function1 {

    public final int kind;

    public final GiftPickerViewModel giftManager;

    public GiftCallbackHandler(GiftPickerViewModel giftManager, int kind) {
        this.kind = kind;
        this.giftManager = giftManager;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both branches cast the argument to String, so any other argument type throws before the
        // view model is called.
        switch (this.kind) {
            case 0:
                this.giftManager.selectCategory((String) obj);
                return Unit.INSTANCE;
            default:
                this.giftManager.selectGift((String) obj);
                return Unit.INSTANCE;
        }
    }
}
