package live.social.features.cylara;

import java.util.ArrayList;

import flow.FlowCollector;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import live.vync.features.cylara.gift.GiftFlightState;
import live.vync.features.cylara.realtime.GiftReceiver;
import live.vync.features.livestream.chat.ComboEvent;
import live.vync.features.livestream.gift.GiftEvent;

/**
 * Turns gift or combo events into launchFlights calls on giftFlightState.
 */
public final class EventCollector implements FlowCollector {
    /** 0 collects gift events, any other value collects combo events. */
    public final int mode;
    public final GiftFlightState giftFlightState;

    public EventCollector(GiftFlightState giftFlightState, int mode) {
        this.mode = mode;
        this.giftFlightState = giftFlightState;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.mode) {
            case 0: {
                // A value that is not a GiftEvent throws ClassCastException in mode 0, as does a
                // non-ComboEvent in any other mode.
                GiftEvent giftEvent = (GiftEvent) value;
                // Mirrored events are dropped, so no flight is launched for them.
                if (!giftEvent.mirrored) {
                    String senderId = giftEvent.senderId;
                    Iterable receivers = giftEvent.receivers;
                    // Presized to the receivers' size, or 10 when receivers is not a Collection.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(receivers, 10));
                    for (GiftReceiver giftReceiver : (Iterable<GiftReceiver>) receivers) {
                        arrayList.add(giftReceiver.userId);
                    }
                    // A single gift always launches with count 1. Combos pass their own count.
                    this.giftFlightState.launchFlights(senderId, arrayList, giftEvent.giftId, 1);
                }
                return Unit.INSTANCE;
            }
            default: {
                ComboEvent comboEvent = (ComboEvent) value;
                if (!comboEvent.mirrored) {
                    String userId = comboEvent.userId;
                    Iterable receivers = comboEvent.receivers;
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(receivers, 10));
                    for (GiftReceiver giftReceiver : (Iterable<GiftReceiver>) receivers) {
                        arrayList.add(giftReceiver.userId);
                    }
                    this.giftFlightState.launchFlights(userId, arrayList, comboEvent.giftId, comboEvent.count);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
