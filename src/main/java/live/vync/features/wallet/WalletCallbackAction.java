/*
 * Holds three no-argument actions in one class, picked by kind. Kinds 0 and 1 pass a nullable Long
 * to a Function1 callback, either as it is or as a UTC LocalDate, and do nothing when it is null.
 * The default kind returns whether a history list is scrolled near its end.
 */
package live.vync.features.wallet;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;

import java.time.Instant;
import java.time.ZoneOffset;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WalletCallbackAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object callback;

    public WalletCallbackAction(int i, Object first, Object callback) {
        this.kind = i;
        this.first = first;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Number number;
        switch (this.kind) {
            case 0:
                Long valueOf = (Long) this.first;
                Function1 callback = (Function1) this.callback;
                if (valueOf != null) {
                    long longValue = valueOf.longValue();
                    callback.invoke(Long.valueOf(longValue));
                }
                return Unit.INSTANCE;
            case 1:
                Long birthMillis = (Long) this.first;
                Function1 callback2 = (Function1) this.callback;
                if (birthMillis != null) {
                    long longValue2 = birthMillis.longValue();
                    // Example: 86,400,000 ms becomes 1970-01-02, because the zone is fixed to UTC
                    // and the device zone plays no part.
                    callback2.invoke(Instant.ofEpochMilli(longValue2).atZone(ZoneOffset.UTC).toLocalDate());
                }
                return Unit.INSTANCE;
            default:
                LazyListState lazyListState = (LazyListState) this.first;
                HistoryLoaded loaded = (HistoryLoaded) this.callback;
                // With no visible items, the index falls back to 0.
                LazyListItemInfo lazyListItemInfo = CollectionsKt.lastOrNull(lazyListState.getLayoutInfo().getVisibleItemsInfo());
                if (lazyListItemInfo != null) {
                    number = Integer.valueOf(lazyListItemInfo.getIndex());
                } else {
                    number = 0;
                }
                // True once the last visible index is within five rows of the end: with 20 loaded
                // rows, index 15 gives true and 14 gives false; with 5 rows or fewer it is always
                // true.
                return Boolean.valueOf(number.intValue() >= loaded.rows.size() - 5);
        }
    }
}
