/*
 * Collects realtime gift events from a flow and turns each one not marked mirrored into flight
 * launches on the GiftFlightState it was built with. The mode fixed at construction chooses the
 * event type: mode 0 handles single gifts, and any other mode handles combos. Both branches map
 * the receivers to their user ids, then pass the sender id, that id list, the gift id and a count
 * to launchFlights.
 */
package live.social.features.cylara;

import java.util.ArrayList;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import live.vync.features.cylara.gift.GiftFlightState;
import live.vync.features.cylara.realtime.GiftComboEvent;
import live.vync.features.cylara.realtime.GiftEvent;
import live.vync.features.cylara.realtime.GiftReceiver;

public final class GiftFlightCollector implements FlowCollector {
    /** 0 collects gift events, any other value collects combo events. */
    public final int mode;
    public final GiftFlightState giftFlightState;

    public GiftFlightCollector(GiftFlightState giftFlightState, int mode) {
        this.mode = mode;
        this.giftFlightState = giftFlightState;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.mode) {
            case 0: {
                // A value that is not a GiftEvent throws ClassCastException in mode 0, as does a
                // non-GiftComboEvent in any other mode.
                GiftEvent giftEvent = (GiftEvent) value;
                if (!giftEvent.getMirrored()) {
                    String senderId = giftEvent.getUserId();
                    Iterable receivers = giftEvent.getReceivers();
                    // Presized to the receiver count, or to 10 when the Iterable is not a
                    // Collection.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(receivers, 10));
                    for (GiftReceiver giftReceiver : (Iterable<GiftReceiver>) receivers) {
                        arrayList.add(giftReceiver.getUserId());
                    }
                    // A single gift launches with count 1; for example, one sender to receivers a,
                    // b and c gives launchFlights(sender, [a, b, c], giftId, 1).
                    this.giftFlightState.launchFlights(senderId, arrayList, giftEvent.getGiftId(), 1);
                }
                // Returns Unit without suspending, so each emit finishes before the next value is
                // collected.
                return Unit.INSTANCE;
            }
            default: {
                GiftComboEvent comboEvent = (GiftComboEvent) value;
                if (!comboEvent.getMirrored()) {
                    String userId = comboEvent.getUserId();
                    Iterable receivers = comboEvent.getReceivers();
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(receivers, 10));
                    for (GiftReceiver giftReceiver : (Iterable<GiftReceiver>) receivers) {
                        arrayList.add(giftReceiver.getUserId());
                    }
                    // The combo count passes through unchanged; for example, a combo of 5 to two
                    // receivers gives launchFlights(user, [a, b], giftId, 5).
                    this.giftFlightState.launchFlights(userId, arrayList, comboEvent.getGiftId(), comboEvent.getCount());
                }
                return Unit.INSTANCE;
            }
        }
    }
}
