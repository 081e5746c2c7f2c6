/*
 * A zero-argument callback that hands a gift's icon URL to a one-argument click handler. Every
 * variant value runs the same steps: read sourceGift.getIconUrl() at invoke time, pass it to
 * onButtonClick, then return Unit. The URL therefore reflects the gift when the callback fires,
 * not when it was built.
 */
package live.vync.features.livestream.gift;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GiftTextCallback implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final Function1 onButtonClick;
    public final GiftItem sourceGift;

    public GiftTextCallback(Function1 onButtonClick, GiftItem sourceGift, int i) {
        this.variant = i;
        this.onButtonClick = onButtonClick;
        this.sourceGift = sourceGift;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                String iconUrl = this.sourceGift.getIconUrl();
                this.onButtonClick.invoke(iconUrl);
                return Unit.INSTANCE;
            default:
                String iconUrl2 = this.sourceGift.getIconUrl();
                this.onButtonClick.invoke(iconUrl2);
                return Unit.INSTANCE;
        }
    }
}
