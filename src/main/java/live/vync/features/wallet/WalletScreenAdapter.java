/*
 * Two-argument composable lambda bound to one captured object. Kind 0 casts target to
 * WalletHistoryViewModel for actsSegmentedControl, and any other kind casts it to Function0 for
 * birthdayNameInput. Both pass the composer and Integer through unchanged.
 */
package live.vync.features.wallet;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WalletScreenAdapter implements Function2 {

    public final int kind;

    public final Object target;

    public WalletScreenAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0: {
                return WalletHistoryScreenKt.actsSegmentedControl(
                        (WalletHistoryViewModel) target,
                        (Composer) p0, (Integer) p1);
            }
            default: {
                return WalletScreenKt.birthdayNameInput((Function0) target, (Composer) p0, (Integer) p1);
            }

        }
    }
}
