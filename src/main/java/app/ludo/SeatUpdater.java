/*
 * Implements a one-argument function that rebuilds a LudoGameState around the seat named by the
 * event. It returns a copy with a new seat list, or null when the seat index lies outside the
 * list. Kind 0 copies that seat with true as its third value; any other kind replaces its tokens
 * with -1 entries and passes false as its third value. Seats at other indexes are carried over as
 * the same objects, and the input state is not modified.
 */
package app.ludo;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import live.vync.features.cylara.game.ludo.model.LudoEvent;
import live.vync.features.cylara.game.ludo.model.LudoGameState;
import live.vync.features.cylara.game.ludo.model.LudoSeat;

public final class SeatUpdater implements Function1 {
    public final int kind;
    public final LudoEvent event;

    public SeatUpdater(LudoEvent ludoEvent, int i) {
        this.kind = i;
        this.event = ludoEvent;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                LudoGameState ludoGameState = (LudoGameState) obj;
                int i = this.event.seat;
                // Valid indexes are 0 to size - 1; with 4 seats, seat 3 is rebuilt, while seat 4
                // or -1 yields null.
                if (i < 0 || i >= ludoGameState.seats.size()) {
                    return null;
                }
                Iterable<LudoSeat> iterable = ludoGameState.seats;
                // The capacity hint is the seat count when seats is a Collection, and 10
                // otherwise.
                ArrayList<LudoSeat> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                int i2 = 0;
                for (Object next : iterable) {
                    int i3 = i2 + 1;
                    // The counter goes negative only after int overflow, which throwIndexOverflow
                    // turns into an exception.
                    if (i2 < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    LudoSeat ludoSeat = (LudoSeat) next;
                    if (i2 == i) {
                        ludoSeat = LudoSeat.copy$default(ludoSeat, null, null, true, false, 11);
                    }
                    arrayList.add(ludoSeat);
                    i2 = i3;
                }
                return LudoGameState.copy$default(ludoGameState, null, 0, arrayList, 0, 0, 0, 0L, 0L, 0, null, 1019);
            default:
                LudoGameState ludoGameState2 = (LudoGameState) obj;
                int i4 = this.event.seat;
                if (i4 < 0 || i4 >= ludoGameState2.seats.size()) {
                    return null;
                }
                Iterable<LudoSeat> iterable2 = ludoGameState2.seats;
                ArrayList<LudoSeat> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                int i5 = 0;
                for (Object next2 : iterable2) {
                    int i6 = i5 + 1;
                    if (i5 < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    LudoSeat ludoSeat2 = (LudoSeat) next2;
                    if (i5 == i4) {
                        // Every token of the seat is reset to -1
                        Iterable<Number> iterable3 = ludoSeat2.tokens;
                        ArrayList<Integer> arrayList3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable3, 10));
                        for (Number intValue : iterable3) {
                            intValue.intValue();
                            arrayList3.add(-1);
                        }
                        // The new token list keeps the old length, so a seat with 4 tokens gets
                        // [-1, -1, -1, -1].
                        ludoSeat2 = LudoSeat.copy$default(ludoSeat2, null, arrayList3, false, false, 9);
                    }
                    arrayList2.add(ludoSeat2);
                    i5 = i6;
                }
                return LudoGameState.copy$default(ludoGameState2, null, 0, arrayList2, 0, 0, 0, 0L, 0L, 0, null, 1019);
        }
    }
}
