package live.vync.features.livestream.gift;

import androidx.compose.ui.graphics.Color;





/**
 * Five packed Compose colors for the gift UI. Equality and hashing cover all five fields.
 */
public final class GiftColors {
    public final long accent;
    public final long primary;
    public final long secondary;
    public final long sheet;
    public final long tile;

    public GiftColors(long sheet, long tile, long accent, long primary, long secondary) {
        this.sheet = sheet;
        this.tile = tile;
        this.accent = accent;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GiftColors)) {
            return false;
        }
        GiftColors giftColors = (GiftColors) obj;
        // Fields are raw packed longs, so they are compared with Color.equals_impl0.
        if (!Color.equals_impl0(this.sheet, giftColors.sheet)) {
            return false;
        }
        if (!Color.equals_impl0(this.tile, giftColors.tile)) {
            return false;
        }
        if (!Color.equals_impl0(this.accent, giftColors.accent)) {
            return false;
        }
        if (!Color.equals_impl0(this.primary, giftColors.primary)) {
            return false;
        }
        if (!Color.equals_impl0(this.secondary, giftColors.secondary)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds sheet, tile, accent and primary in that order with multiplier 31, then adds
        // secondary. When adding a field, update equals, hashCode and toString together.
        int hash = ((((((Color.hashCode_impl(this.sheet) * 31) + Color.hashCode_impl(this.tile)) * 31) + Color.hashCode_impl(this.accent)) * 31) + Color.hashCode_impl(this.primary)) * 31;
        return Color.hashCode_impl(this.secondary) + hash;
    }

    @Override
    public final String toString() {
        String sheetString = Color.toString_impl(this.sheet);
        String tileString = Color.toString_impl(this.tile);
        String accentString = Color.toString_impl(this.accent);
        String primaryString = Color.toString_impl(this.primary);
        String secondaryString = Color.toString_impl(this.secondary);
        // Prints fields in constructor order, for example "GiftColors(sheet=…, tile=…, accent=…,
        // primary=…, secondary=…)".
        return "GiftColors(sheet=" + sheetString + ", tile=" + tileString + ", accent=" + accentString
                + ", primary=" + primaryString + ", secondary=" + secondaryString + ")";
    }
}
