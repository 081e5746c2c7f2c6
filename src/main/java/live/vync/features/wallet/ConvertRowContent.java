/*
 * Captures the arguments of one convertRow call and replays them with the given Composer, so the
 * row can be drawn again with the same offer, formatter, enabled flag, elevation, click callback
 * and $$changed value.
 */
package live.vync.features.wallet;

import androidx.compose.runtime.Composer;

import java.text.NumberFormat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConvertRowContent implements Function2 {
    public final float $elevation;
    public final boolean $enabled;
    public final int $$changed;
    public final PackUi $offer;
    public final NumberFormat $numberFormat;
    public final Function0 $onClick;

    public ConvertRowContent(PackUi packUi, NumberFormat numberFormat, boolean z, float f2, Function0 function0, int i2) {
        this.$offer = packUi;
        this.$numberFormat = numberFormat;
        this.$enabled = z;
        this.$elevation = f2;
        this.$onClick = function0;
        this.$$changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer p1Extra = (Composer) p1;
        // The second invoke argument is ignored; only the stored $$changed is passed on.
        return WalletScreenKt.convertRow(this.$offer, this.$numberFormat, this.$enabled, this.$elevation, this.$onClick, p1Extra, this.$$changed);
    }
}
