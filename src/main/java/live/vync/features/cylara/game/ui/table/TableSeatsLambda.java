/*
 * Holds a seat list, a size, a TableStateHolder, a Modifier and two masks, and when invoked with a
 * Composer hands them to SeatRowKt, laid out as a row for kind 0 or as a column for any other
 * kind.
 */
package live.vync.features.cylara.game.ui.table;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class TableSeatsLambda implements Function2 {
    public final int kind;
    public final List seats;
    public final float size;
    public final TableStateHolder stateHolder;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * kind comes from the caller rather than being fixed by the constructor, and any value other
     * than 0, such as 1 or 5, selects the column layout.
     */
    public TableSeatsLambda(List seats, float size, TableStateHolder stateHolder, Modifier modifier, int changed, int defaults, int kind) {
        this.kind = kind;
        this.seats = seats;
        this.size = size;
        this.stateHolder = stateHolder;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                return SeatRowKt.seatRowContent(this.seats, this.size, this.stateHolder, this.modifier, composer, this.changed, this.defaults);
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                return SeatRowKt.seatColumnContent(this.seats, this.size, this.stateHolder, this.modifier, composer2, this.changed, this.defaults);
        }
    }
}
