/*
 * Adapts a GiftComboSession into a lookup keyed by a string. Variants 0 and 2 build a label for
 * the key, while 1 and every other value find the matching combo and return its icon.
 */
package live.vync.features.cylara.components.organisms;

import kotlin.jvm.functions.Function1;

import live.vync.features.livestream.gift.ComboGiftDto;
import live.vync.features.livestream.gift.combo.GiftComboSession;

public final class ComboGiftFunction implements Function1 {
    // Selects whether the label or the combo's icon is looked up.
    public final int variant;
    public final GiftComboSession giftComboSession;

    public ComboGiftFunction(GiftComboSession giftComboSession, int variant) {
        this.variant = variant;
        this.giftComboSession = giftComboSession;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object key) {
        switch (this.variant) {
            case 0:
                return this.giftComboSession.buildLabel((String) key);
            case 1:
                {
                    ComboGiftDto dto = this.giftComboSession.findCombo((String) key);
                    // A key with no matching combo yields null rather than an error. The key
                    // argument must be a String, or the cast throws.
                    return dto != null ? dto.icon : null;
                }
            case 2:
                return this.giftComboSession.buildLabel((String) key);
            default:
                {
                    ComboGiftDto dto = this.giftComboSession.findCombo((String) key);
                    return dto != null ? dto.icon : null;
                }
        }
    }
}
