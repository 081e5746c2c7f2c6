/*
 * A one-argument callback whose kind chooses how a submitted value is routed to two stored
 * callbacks, onValue and onBlank: kind 0 handles text, and any other kind handles a battle side.
 */
package live.vync.features.livestream.components.organisms;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import live.vync.features.livestream.battle.BattleSide;

public final class InputSubmitHandler implements Function1 {
    // Selects which of the shared lambda bodies runs.
    public final int kind;
    public final Function1 onValue;
    public final Function0 onBlank;

    /**
     * The constructor takes onBlank before onValue, the reverse of the field order, so callers
     * must pass them in this order.
     */
    public InputSubmitHandler(int kind, Function0 onBlank, Function1 onValue) {
        this.kind = kind;
        this.onValue = onValue;
        this.onBlank = onBlank;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0:
                String status = (String) input;
                // Kind 0 treats the input as a String. Blank text such as three spaces calls only
                // onBlank; anything else calls only onValue with the text unchanged, not trimmed.
                if (!StringsKt.isBlank(status)) {
                    this.onValue.invoke(status);
                } else {
                    this.onBlank.invoke();
                }
                return Unit.INSTANCE;
            default:
                // Any other kind treats the input as a BattleSide and calls both callbacks in
                // order: onValue with the side first, then onBlank with no argument.
                BattleSide side = (BattleSide) input;
                this.onValue.invoke(side);
                this.onBlank.invoke();
                return Unit.INSTANCE;
        }
    }
}
