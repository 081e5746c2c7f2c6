/*
 * A no-argument callback that writes a fixed Boolean into the MutableState it holds; kind selects
 * which value, so one class serves several call sites.
 */
package live.vync.features.wallet;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagSetter implements Function0 {
    public final int kind;

    public final MutableState $flag;

    public FlagSetter(MutableState mutableState, int kind) {
        this.kind = kind;
        this.$flag = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 3 store false; 4, 5 and every other value, including negatives, store true,
        // and each call returns Unit.
        switch (this.kind) {
            case 0:
                this.$flag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.$flag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.$flag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.$flag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.$flag.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                this.$flag.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.$flag.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
