/*
 * Stores a size, an int value and a mask, and when invoked with a Composer passes them to one of
 * two helpers, chosen by which constructor built the instance.
 */
package live.vync.features.cylara.game.ui.table;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.gift.GiftPickerKt;

public final class SeatAnimationLambda implements Function2 {
    public final int kind;
    public final int value;
    public final float size;
    public final int changed;

    /**
     * Kind 0 routes to SeatViewKt.updateCardCountRow.
     */
    public SeatAnimationLambda(int value, float size, int changed) {
        this.kind = 0;
        this.value = value;
        this.size = size;
        this.changed = changed;
    }

    /**
     * Kind 1 routes to GiftPickerKt.updateCoinGlyph; the constructors differ only in whether size
     * or value comes first, and overload resolution on that order picks the kind.
     */
    public SeatAnimationLambda(float size, int value, int changed) {
        this.kind = 1;
        this.size = size;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        float size = this.size;
        switch (kind) {
            case 0:
                return SeatViewKt.updateCardCountRow(size, composer, this.value, this.changed);
            default:
                return GiftPickerKt.updateCoinGlyph(size, composer, this.value, this.changed);
        }
    }
}
