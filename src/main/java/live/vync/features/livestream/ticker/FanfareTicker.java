/*
 * Keeps the livestream ticker. One StateFlow holds at most three recent lines, newest first, fed
 * by onJoin for viewer arrivals and by announce for gifts. A second StateFlow shows one join at a
 * time, with a queue of at most two waiting behind it. onJoin throttles each viewer to one line
 * per minute using lastJoinTimes. pruneExpired drops lines older than six seconds, and its nowMs
 * must use the same epoch-millisecond clock as the atMs values and System.currentTimeMillis.
 */
package live.vync.features.livestream.ticker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.FlowKt;

import live.vync.features.livestream.gift.GiftAsset;
import live.vync.features.livestream.gift.GiftEvent;

public final class FanfareTicker {
    public static final TickerCompanion Companion = new TickerCompanion();
    /**
     * The list is replaced with a new one on each change, so collectors of fanfares see every
     * update.
     */
    public final MutableStateFlow mutableFanfares = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    /**
     * Maps a throttle key to the atMs of that viewer's last announced join.
     */
    public final HashMap lastJoinTimes = new HashMap();
    public final StateFlow fanfares = FlowKt.asStateFlow(this.mutableFanfares);
    /**
     * Holds the join on display, or null; onJoin only sets it when it is null and the queue is
     * empty.
     */
    public final MutableStateFlow mutableJoin = StateFlowKt.MutableStateFlow(null);
    /**
     * Joins waiting behind the shown one; onJoin stops adding at two.
     */
    public final ArrayDeque joinQueue = new ArrayDeque();
    public final StateFlow joinFlow = FlowKt.asStateFlow(this.mutableJoin);

    public final void onJoin(String userId, String username, String avatarUrl, long atMs) {
        if (username == null) {
            return;
        }
        // A blank name is dropped like a null one, so a join without a readable name is never
        // announced.
        String name = !StringsKt.isBlank(username) ? username : null;
        if (name == null) {
            return;
        }
        // The key is the user id unless it is null or blank, in which case the name stands in;
        // e.g. userId " " with name Ana is throttled under Ana.
        String key;
        if (userId != null) {
            key = !StringsKt.isBlank(userId) ? userId : null;
            if (key == null) {
                key = name;
            }
        } else {
            key = name;
        }
        HashMap hashMap = this.lastJoinTimes;
        // Entries older than a minute no longer throttle anyone.
        CollectionsKt.removeAll((Iterable<Map.Entry<String, Long>>) hashMap.entrySet(), entry -> atMs - entry.getValue() > 60000L);
        // Pruning runs before the lookup, so an entry older than 60000 ms counts as absent; e.g.
        // with a last join at 0, atMs 60001 is announced but atMs 60000 is not.
        Long l = (Long) hashMap.get(key);
        // Each user is announced at most once per minute.
        if (l == null || atMs - l.longValue() > 60000L) {
            // The time is recorded only when a join is announced, so a suppressed repeat doesn't
            // extend the minute.
            hashMap.put(key, atMs);
            // The id joins "join:", the user id (empty when null) and atMs, so the same user at
            // different times gets distinct ids; gift fields stay null or zero.
            TickerItem tickerItem = new TickerItem("join:" + (userId == null ? "" : userId) + ":" + atMs, FanfareKind.JOIN, name, avatarUrl, null, null, null, 0, atMs, CollectionsKt.emptyList(), 0, null, null);
            Collection listOf = (Collection) CollectionsKt.listOf(tickerItem);
            MutableStateFlow fanfareState = this.mutableFanfares;
            // Prepends the new line and keeps the first three; e.g. [B, C, D] becomes [A, B, C].
            fanfareState.setValue(CollectionsKt.take((Iterable) CollectionsKt.plus(listOf, (Iterable) fanfareState.getValue()), 3));
            MutableStateFlow joinState = this.mutableJoin;
            Object current = joinState.getValue();
            ArrayDeque queue = this.joinQueue;
            // A join is shown at once only when nothing is displayed and nothing is waiting, so
            // queued joins keep their order.
            if (current == null && queue.isEmpty()) {
                joinState.setValue(tickerItem);
                return;
            }
            // With two already waiting, a further join still reaches the three-line list but not
            // the queue.
            if (queue.size() < 2) {
                queue.addLast(tickerItem);
            }
        }
    }

    /**
     * Puts a gift line on the ticker for [event], sent by [senderName], with the gift's name and
     * thumbnail from [asset] when the catalog has it. A gift without a sender name isn't shown.
     */
    public final void announce(GiftEvent event, String senderName, GiftAsset asset) {
        if (senderName == null || StringsKt.isBlank(senderName)) {
            return;
        }
        // A missing banner tier becomes 0 in the item.
        Integer bannerTier = event.getGifterBannerTier();
        // The timestamp is the wall clock at announce time, not a time taken from the event, so
        // pruneExpired measures age from this call.
        TickerItem tickerItem = new TickerItem("gift:" + event.getEventId(), FanfareKind.GIFT, senderName, null,
                event.getGiftId(), asset == null ? null : asset.getName(), asset == null ? null : asset.getThumbUrl(), 1,
                System.currentTimeMillis(), CollectionsKt.emptyList(), bannerTier == null ? 0 : bannerTier.intValue(),
                event.getGifterLevel(), event.getGifterBadgeTier());
        // Newest first, three lines at the most, as for joins.
        this.mutableFanfares.setValue(CollectionsKt.take((Iterable) CollectionsKt.plus(CollectionsKt.listOf(tickerItem), (Iterable) this.mutableFanfares.getValue()), 3));
    }

    public final StateFlow getFanfares() {
        return this.fanfares;
    }

    /**
     * Keeps lines whose age (nowMs minus atMs) is at most 6000 ms; e.g. at nowMs 10000 a line from
     * 4000 stays and one from 3999 is dropped.
     */
    public final void pruneExpired(long nowMs) {
        MutableStateFlow fanfareState = this.mutableFanfares;
        Iterable items = (Iterable) fanfareState.getValue();
        ArrayList arrayList = new ArrayList();
        for (Object obj : items) {
            if (nowMs - ((TickerItem) obj).getAtMs() <= 6000L) {
                arrayList.add(obj);
            }
        }
        // The filter can only remove lines, so equal sizes mean nothing changed and no new list is
        // published.
        if (arrayList.size() != ((List) fanfareState.getValue()).size()) {
            fanfareState.setValue(arrayList);
        }
    }
}
