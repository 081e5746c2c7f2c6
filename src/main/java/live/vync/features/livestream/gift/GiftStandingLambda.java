/*
 * Applies the captured gifter standing in one of two ways. Kind 0 adds the ladder rows to a
 * LazyColumn with the tile palette, and any other kind maps a list index to that ladder step's id.
 */
package live.vync.features.livestream.gift;

import androidx.compose.foundation.lazy.LazyListScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.wallet.GifterLadderStep;
import live.vync.features.wallet.GifterStanding;

public final class GiftStandingLambda implements Function1 {
    public final int kind;
    public final GifterStanding standing;

    public GiftStandingLambda(GifterStanding standing, int kind) {
        this.kind = kind;
        this.standing = standing;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                {
                    LazyListScope LazyColumn = (LazyListScope) obj;
                    GiftColors giftColors = GiftPickerKt.tilePalette;
                    // The last argument is always false on this path.
                    GifterBenefitsSheetKt.addLadderItems(LazyColumn, this.standing, giftColors, false);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Unboxes the incoming Integer, so a null argument fails here.
                    int index = (Integer) obj;
                    // Returns the step's id for the given position in the ladder.
                    return ((GifterLadderStep) this.standing.ladder.get(index)).id;
                }
        }
    }
}
